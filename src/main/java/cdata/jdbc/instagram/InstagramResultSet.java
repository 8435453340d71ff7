/*
 * Package-private constructor wraps row data and a connection as a JDBC ResultSet; all behavior is
 * inherited.
 */
package cdata.jdbc.instagram;

import DravaZa.qhc;
import DravaZa.rob;
import DravaZa.xhc;

import java.sql.ResultSet;
import java.sql.SQLException;

public class InstagramResultSet extends xhc implements ResultSet { 
    InstagramResultSet(rob rowList, qhc conn)
        throws SQLException { 
        super(rowList, conn); 
    }

}
