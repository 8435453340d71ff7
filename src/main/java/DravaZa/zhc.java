package DravaZa;

import java.sql.SQLException;

/**
 * The ResultSet of a stored procedure: the items its script pushes, in the columns of its outputs.
 */
public class zhc extends xhc {
	protected zhc(rob result, qhc conn) throws SQLException {
		super(result, conn);
	}
}
