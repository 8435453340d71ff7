import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class TablesTest extends StubTestBase {
	/**
	 * Account id used as InstagramBusinessAccountId in the data file.
	 */
	static final String BAKERY = "17841400000000001";

	@Test
	void eachObjectTableReturnsTheRowsOfTheDataFile() throws Exception {
		Map<String,Integer> counts = Map.of("Media", 3, "Stories", 2, "Tags", 3, "InstagramBusinessProfile", 2, "IGMedia", 3,
			"InstagramPages", 2, "Permissions", 3, "Comments", 3, "Replies", 2);
		// The table name is passed as the assertion message, so a failure names the table whose
		// count differs.
		for (Map.Entry<String,Integer> e : counts.entrySet()) assertEquals(e.getValue(), query("SELECT * FROM " + e.getKey()).size(), e.getKey());
		// The stub answers page searches by a case-insensitive substring match of the query on
		// each page's name, which is why 'bakery' finds two pages here.
		List<Map<String,String>> pages = query("SELECT Id, City, Latitude, Zip FROM Pages WHERE SearchTerms = 'bakery'");
		assertEquals(List.of("601", "602"), column(pages, "Id"));
		assertEquals(Map.of("Id", "601", "City", "Portland", "Latitude", "45.52", "Zip", "97201"), pages.get(0));
	}

	@Test
	void readsIdsAndCaptionsThatTheApiGives() throws Exception {
		assertEquals(List.of("18000000000000011", "18000000000000012"), column(query("SELECT Id FROM Media WHERE InstagramBusinessAccountId = '" + BAKERY + "'"), "Id"));
		List<Map<String,String>> tags = query("SELECT Id, Caption, InstagramBusinessAccountId FROM Tags WHERE InstagramBusinessAccountId = '17841400000000002'");
		assertEquals(List.of(Map.of("Id", "18000000000000032", "Caption", "Brunch with @cornerbakery and @harbourcafe", "InstagramBusinessAccountId", "17841400000000002")), tags);
	}

	@Test
	void whereConditionsFeedTheRequestAndFilterTheRows() throws Exception {
		assertEquals(List.of("Croissant reel"), column(query("SELECT Caption FROM IGMedia WHERE Id = '18000000000000012'"), "Caption"));
		assertEquals(List.of("17900000000000103"), column(query("SELECT Id FROM Comments WHERE Hidden = 'true'"), "Id"));
		assertEquals(List.of("Thank you!"), column(query("SELECT Text FROM Replies WHERE CommentId = '17900000000000101'"), "Text"));
		assertEquals(List.of("cornerbakery"), column(query("SELECT UserName FROM InstagramBusinessProfile WHERE FollowersCount = 1204"), "UserName"));
		// The stub keeps items whose time is at or after since and before until, in epoch seconds.
		// Only media item ...012 falls inside this one-day window.
		assertEquals(List.of("18000000000000012"), column(query("SELECT Id FROM Media WHERE FromDateTime = '2024-05-03' AND ToDateTime = '2024-05-04'"), "Id"));
		// A condition that matches no row gives an empty result, not an error.
		assertTrue(query("SELECT * FROM Comments WHERE MediaId = '18000000000000012' AND Username = 'nobody'").isEmpty());
		SQLException e = assertThrows(SQLException.class, () -> query("SELECT * FROM IGMedia WHERE Id = 'missing'"));
		// For an id it does not hold, the stub answers 404 with a message starting "(#803)", and
		// the driver passes that text on.
		assertTrue(e.getMessage().startsWith("(#803)"));
	}

	@Test
	void insertsAndDeletesCommentsAndReplies() throws Exception {
		// This media item starts with no comments, which the CommentsCount checks of 1 and then 0
		// below rely on.
		String media = "18000000000000021";
		try (Connection c = connect(); Statement s = c.createStatement()) {
			assertEquals(1, s.executeUpdate("INSERT INTO Comments (MediaId, Text) VALUES ('" + media + "', 'Lovely view')"));
			List<Map<String,String>> added = rows(s.executeQuery("SELECT Id, Text, Username FROM Comments WHERE MediaId = '" + media + "'"));
			assertEquals("Lovely view", added.get(0).get("Text"));
			// The stub gives a new comment the username of the account that owns the media, here
			// harbourcafe.
			assertEquals("harbourcafe", added.get(0).get("Username"));
			assertEquals("1", rows(s.executeQuery("SELECT CommentsCount FROM Media WHERE Id = '" + media + "'")).get(0).get("CommentsCount"));
			// The id is made by the stub at insert time, so it is read back rather than fixed in
			// advance.
			String comment = added.get(0).get("Id");

			assertEquals(1, s.executeUpdate("INSERT INTO Replies (CommentId, Text) VALUES ('" + comment + "', 'Thanks')"));
			assertEquals(List.of("Thanks"), column(rows(s.executeQuery("SELECT Text FROM Replies WHERE CommentId = '" + comment + "'")), "Text"));
			// Both conditions must match the reply just added, and exactly one row is deleted.
			assertEquals(1, s.executeUpdate("DELETE FROM Replies WHERE CommentId = '" + comment + "' AND Text = 'Thanks'"));
			assertTrue(rows(s.executeQuery("SELECT Text FROM Replies WHERE CommentId = '" + comment + "'")).isEmpty());

			// The stub also drops every reply whose parent is the deleted comment.
			assertEquals(1, s.executeUpdate("DELETE FROM Comments WHERE Id = '" + comment + "'"));
			assertEquals("0", rows(s.executeQuery("SELECT CommentsCount FROM Media WHERE Id = '" + media + "'")).get(0).get("CommentsCount"));
			// Nothing is left to delete, so the count is 0 and no error is raised.
			assertEquals(0, s.executeUpdate("DELETE FROM Comments WHERE MediaId = '" + media + "'"));
		}
	}

	@Test
	void anInsertWithoutARequiredColumnIsRefusedNamingIt() throws Exception {
		try (Connection c = connect(); Statement s = c.createStatement()) {
			// An insert without a required column is refused, and the message names both the table
			// and the column.
			assertEquals("The table Comments requires Text.", assertThrows(SQLException.class, () -> s.executeUpdate("INSERT INTO Comments (MediaId) VALUES ('18000000000000011')")).getMessage());
			assertEquals("The table Replies requires CommentId.", assertThrows(SQLException.class, () -> s.executeUpdate("INSERT INTO Replies (Text) VALUES ('hi')")).getMessage());
		}
	}
}
