/*
 * Test classes extend this base. @BeforeAll starts the stub on port 0, so the system picks a free
 * port that port() then reports, and @AfterAll stops it. url(), connect() and query() work only
 * between those two calls.
 */
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/** Starts the Graph API stand-in with the data file of stubs/ and connects the driver to it. */
abstract class StubTestBase {
	static GraphApiStub stub;

	@BeforeAll
	static void startStub() throws Exception {
		// A relative path, resolved against the working directory, so the tests must run from the
		// project root.
		stub = GraphApiStub.start(0, Paths.get("stubs/graph-data.json"));
	}

	@AfterAll
	static void stopStub() {
		stub.stop();
	}

	static String url(String settings) {
		return "jdbc:instagram:GraphURL=http://localhost:" + stub.port() + ";" + settings;
	}

	static Connection connect() throws SQLException {
		return DriverManager.getConnection(url("OAuthAccessToken=stub-token"));
	}

	/** Each row as column label to string value. */
	static List<Map<String,String>> rows(ResultSet rs) throws SQLException {
		List<Map<String,String>> out = new ArrayList<>();
		ResultSetMetaData md = rs.getMetaData();
		while (rs.next()) {
			Map<String,String> row = new LinkedHashMap<>();
			// A LinkedHashMap keeps the columns in select order. Every value is read with
			// getString, so numbers and booleans compare as strings such as "3" or "true".
			for (int i = 1; i <= md.getColumnCount(); i++) row.put(md.getColumnLabel(i), rs.getString(i));
			out.add(row);
		}
		return out;
	}

	static List<Map<String,String>> query(String sql) throws SQLException {
		// The connection is closed once the rows are read, so each query() call uses a fresh
		// connection.
		try (Connection c = connect(); Statement s = c.createStatement()) {
			return rows(s.executeQuery(sql));
		}
	}

	static List<String> column(List<Map<String,String>> rows, String name) {
		List<String> out = new ArrayList<>();
		for (Map<String,String> row : rows) out.add(row.get(name));
		return out;
	}
}
