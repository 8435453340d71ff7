/*
 * JDBC Statement whose result-set type is fixed rather than caller-chosen; concurrency,
 * holdability and update count are forwarded to the superclass.
 */
package cdata.jdbc.instagram;

import DravaZa.aic;
import DravaZa.qhc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class InstagramStatement extends aic implements Statement { 
    public InstagramStatement(qhc conn,  
        int resultSetConcurrency, int resultSetHoldability, int updateCount)
        throws SQLException { 
        // Unlike the other arguments, the second superclass argument is a fixed 2 rather than a
        // parameter.
        super(conn, 2, resultSetConcurrency, 
        resultSetHoldability, updateCount); 
    }

    /**
     * Overrides the inherited answer so callers always see forward-only scrolling.
     */
    @Override
    public int getResultSetType() throws SQLException {
        return ResultSet.TYPE_FORWARD_ONLY;
    }

}
