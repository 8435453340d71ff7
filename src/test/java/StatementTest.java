import static org.junit.jupiter.api.Assertions.*;

import cdata.jdbc.instagram.InstagramConnection;
import cdata.jdbc.instagram.InstagramPreparedStatement;
import cdata.jdbc.instagram.InstagramStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class StatementTest extends StubTestBase {
	@Test
	void connectsThroughDriverManagerWithSettingsInAnyCase() throws Exception {
		// The setting names are written in lower case on purpose, to show that names are matched
		// regardless of case.
		try (Connection c = DriverManager.getConnection("jdbc:instagram:graphurl=http://localhost:" + stub.port() + ";oauthaccesstoken=stub-token")) {
			assertInstanceOf(InstagramConnection.class, c);
			Statement s = c.createStatement();
			assertInstanceOf(InstagramStatement.class, s);
			assertEquals(ResultSet.TYPE_FORWARD_ONLY, s.getResultSetType());
			// The 2 rows come from the stub's data file, not from anything the driver computes.
			assertEquals(2, rows(s.executeQuery("SELECT Id FROM InstagramPages")).size());
		}
		// A setting with no '=' is refused, and the message points to the Name=Value form.
		SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:instagram:GraphURL"));
		assertTrue(e.getMessage().contains("Name=Value"));
	}

	@Test
	void sysConnectPassesWithAGoodTokenAndCarriesTheApiMessageWithAWrongOne() throws Exception {
		// With the accepted token Sys_Connect gives an empty result rather than an error.
		assertTrue(query("SELECT * FROM Sys_Connect").isEmpty());
		try (Connection c = DriverManager.getConnection(url("OAuthAccessToken=wrong"))) {
			SQLException e = assertThrows(SQLException.class, () -> c.createStatement().executeQuery("SELECT * FROM Sys_Connect"));
			// This is the exact message the stub sends when a token is not in its list, passed on
			// unchanged by the driver.
			assertEquals("Invalid OAuth access token - Cannot parse access token", e.getMessage());
		}
	}

	@Test
	void sysIndexesListsTheKeyColumnsOfTheScripts() throws Exception {
		List<Map<String,String>> comments = query("SELECT * FROM Sys_Indexes WHERE TableName = 'Comments'");
		assertEquals(1, comments.size());
		assertEquals("Id", comments.get(0).get("ColumnName"));
		assertEquals("true", comments.get(0).get("IsPrimary"));
		List<Map<String,String>> all = query("SELECT TableName, ColumnName FROM Sys_Indexes");
		// 10 is the total number of key columns over every table, so adding a key to any table
		// changes this number.
		assertEquals(10, all.size());
		assertTrue(all.contains(Map.of("TableName", "Permissions", "ColumnName", "PermissionName")));
	}

	@Test
	void clearMetadataCacheDropsTheScriptsItNames() throws Exception {
		try (Connection c = connect(); Statement s = c.createStatement()) {
			// Both SELECTs are needed first. The Count values below depend on what these queries
			// and the earlier EXECs on this same connection have loaded or dropped, so these lines
			// must keep their order.
			s.executeQuery("SELECT * FROM Media").close();
			s.executeQuery("SELECT * FROM Stories").close();
			// Both the @Name and the plain Name argument forms, and both EXEC and EXECUTE, are
			// exercised here.
			assertEquals("1", rows(s.executeQuery("EXEC SYS_CLEARMETADATACACHE @Name = 'Stories'")).get(0).get("Count"));
			assertEquals("1", rows(s.executeQuery("EXEC SYS_CLEARMETADATACACHE CacheType = 'Procedures'")).get(0).get("Count"));
			assertEquals("3", rows(s.executeQuery("EXECUTE SYS_CLEARMETADATACACHE")).get(0).get("Count"));
			// An unknown CacheType is refused, and the message lists the accepted values, starting
			// "All, Tables, Views".
			SQLException e = assertThrows(SQLException.class, () -> s.executeQuery("EXEC SYS_CLEARMETADATACACHE CacheType = 'Everything'"));
			assertTrue(e.getMessage().contains("All, Tables, Views"));
		}
	}

	@Test
	void extensionColumnsHasItsColumnAndNoRows() throws Exception {
		try (Connection c = connect()) {
			ResultSet rs = c.createStatement().executeQuery("SELECT * FROM sys_extensionColumns");
			// The table declares a single column, NextPageToken, and returns no rows at all.
			assertEquals("NextPageToken", rs.getMetaData().getColumnName(1));
			assertFalse(rs.next());
		}
	}

	@Test
	void preparedParametersGiveTheSameRowsAsLiterals() throws Exception {
		// The literal query is the reference result. It must give exactly one row for the
		// comparison at the end to mean anything.
		List<Map<String,String>> literal = query("SELECT Id, Text FROM Comments WHERE MediaId = '18000000000000011' AND Likes = 3");
		assertEquals(1, literal.size());
		try (Connection c = connect()) {
			PreparedStatement ps = c.prepareStatement("SELECT Id, Text FROM Comments WHERE MediaId = ? AND Likes = ?");
			assertInstanceOf(InstagramPreparedStatement.class, ps);
			ps.setString(1, "18000000000000011");
			// Executing with a placeholder still unset fails and names its 1-based index. Here
			// parameter 1 is set and parameter 2 is not.
			SQLException unset = assertThrows(SQLException.class, ps::executeQuery);
			assertEquals("Parameter 2 is not set.", unset.getMessage());
			// There are only two placeholders, so index 3 is out of range and is refused when set,
			// not when executed.
			assertThrows(SQLException.class, () -> ps.setInt(3, 1));
			ps.setInt(2, 3);
			// The string and the int bound to the placeholders must give the same rows as the
			// quoted string and bare number of the literal query.
			assertEquals(literal, rows(ps.executeQuery()));
		}
	}

	@Test
	void metadataDescribesTheColumnsAsTheScriptDeclaresThem() throws Exception {
		try (Connection c = connect()) {
			ResultSetMetaData md = c.createStatement().executeQuery("SELECT Id, Text, MediaId, Created, Likes, Hidden FROM Comments WHERE MediaId = '18000000000000012'").getMetaData();
			assertEquals(6, md.getColumnCount());
			assertEquals("Comments", md.getTableName(1));
			assertEquals(Types.VARCHAR, md.getColumnType(1));
			// Id is read-only and nullable, while Text is writable and declared NOT NULL. This
			// matches the insert tests in TablesTest, where a Comments insert without Text is
			// refused.
			assertTrue(md.isReadOnly(1));
			assertFalse(md.isReadOnly(2));
			assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(2));
			assertEquals(ResultSetMetaData.columnNullable, md.isNullable(1));
			assertEquals(Types.TIMESTAMP, md.getColumnType(4));
			assertEquals(Types.INTEGER, md.getColumnType(5));
			assertEquals("BOOLEAN", md.getColumnTypeName(6));
		}
	}

	@Test
	void refusesWhatItCannotParseOrFind() throws Exception {
		try (Connection c = connect(); Statement s = c.createStatement()) {
			assertEquals("Unknown table: Nope", assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM Nope")).getMessage());
			assertEquals("Unknown column Color in Media.", assertThrows(SQLException.class, () -> s.executeQuery("SELECT Color FROM Media")).getMessage());
			assertEquals("Unknown column Color in Media.", assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM Media WHERE Color = 'red'")).getMessage());
			assertEquals("Unknown procedure: Media", assertThrows(SQLException.class, () -> s.executeQuery("EXEC Media")).getMessage());
			// A quote left open at the end of the statement is refused with a message about the
			// closing quote.
			assertTrue(assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM Media WHERE Caption = 'open")).getMessage().contains("closing quote"));
			// Only '=' is accepted as a comparison, so LIKE gives "Expected =".
			assertTrue(assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM Media WHERE Caption LIKE 'x'")).getMessage().contains("Expected ="));
			// UPDATE is not among the accepted verbs, and the message lists the ones that are.
			assertTrue(assertThrows(SQLException.class, () -> s.execute("UPDATE Media SET Caption = 'x'")).getMessage().contains("SELECT, INSERT, DELETE or EXEC"));
			// executeUpdate refuses a SELECT.
			assertThrows(SQLException.class, () -> s.executeUpdate("SELECT * FROM Media"));
			// Identifiers may be quoted with brackets or double quotes, and a trailing semicolon
			// is accepted.
			assertEquals("Croissant reel", rows(s.executeQuery("SELECT [Caption] FROM \"Media\" WHERE Id = '18000000000000012';")).get(0).get("Caption"));
		}
	}
}
