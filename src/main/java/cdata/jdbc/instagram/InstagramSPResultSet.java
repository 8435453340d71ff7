package cdata.jdbc.instagram;

import DravaZa.qhc;
import DravaZa.rob;
import DravaZa.zhc;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>Represents a generic Stored Procedure Result Set.</p>
 * 
 */
public class InstagramSPResultSet extends zhc implements ResultSet {
  /**
   * Package-private, unlike the public statement constructors; table data and connection pass
   * unchanged to the superclass.
   */
  InstagramSPResultSet(rob tableData, qhc connection) throws SQLException { 
        super(tableData, connection); 
    }
} // end of InstagramSPResultSet class
