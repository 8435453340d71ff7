/*
 * Public JDBC PreparedStatement type with all behavior inherited from its superclass.
 */
package cdata.jdbc.instagram;

import DravaZa.qhc;
import DravaZa.whc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class InstagramPreparedStatement extends whc implements PreparedStatement { 
    public InstagramPreparedStatement(String sql, qhc conn, int resultSetType, 
        int resultSetConcurrency, int resultSetHoldability, int updateCount)
        throws SQLException { 
        // Every argument, including the caller-chosen result-set type, is forwarded unchanged.
        super(sql, conn, resultSetType, resultSetConcurrency, resultSetHoldability, updateCount); 
    }
}
