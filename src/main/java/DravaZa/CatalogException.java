package DravaZa;

import java.sql.SQLException;

/**
 * Thrown when the script catalog cannot be built. It is an SQLException so that it passes through
 * the JDBC calls that open a connection.
 */
public class CatalogException extends SQLException {
	public CatalogException(String message) {
		super(message);
	}
}
