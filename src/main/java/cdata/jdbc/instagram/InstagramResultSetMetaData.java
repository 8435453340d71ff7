package cdata.jdbc.instagram;

import DravaZa.qhc;
import DravaZa.qtb;
import DravaZa.wmb;
import DravaZa.yhc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class InstagramResultSetMetaData extends yhc implements ResultSetMetaData {
    /**
     * Package-private; the connection, column array and cursor go unchanged to the superclass
     * constructor.
     */
    InstagramResultSetMetaData(qhc conn, wmb[] columns, 
                                                  qtb cursor) throws SQLException { 
        super(conn, columns, cursor); 
    }

}
