/*
 * Registers one instance with DriverManager when the class initialises. It then opens a connection
 * for any URL that starts with qhc's prefix, in any letter case.
 */
package cdata.jdbc.instagram;

import DravaZa.qhc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The JDBC driver for URLs of the form jdbc:instagram:Name=Value;...
 */
public class InstagramDriver implements Driver {
    static {
        try {
            DriverManager.registerDriver(new InstagramDriver());
        } catch (SQLException e) {
            // A failed registration stops the class from initialising, so no driver is left
            // unregistered.
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        // Returning null for a foreign URL, as JDBC requires, lets DriverManager try the next
        // driver.
        return acceptsURL(url) ? new InstagramConnection(url, info) : null;
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        // A case-insensitive prefix test; a null URL is rejected instead of throwing.
        return url != null && url.regionMatches(true, 0, qhc.URL_PREFIX, 0, qhc.URL_PREFIX.length());
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        // No properties are described, so tools receive an empty array.
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("The driver does not log.");
    }
}
