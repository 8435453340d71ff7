/*
 * Runs SQL through query and connect from StubTestBase and compares the rows, read as maps from
 * column name to text, with fixed figures. It covers the account, audience, online-follower and
 * media insight views. Account views are filtered by a business account id and a date range, and
 * media views by MediaId or by nothing.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class InsightsTest extends StubTestBase {
	/**
	 * Filters on one business account; the next two constants add a date range to it.
	 */
	static final String BAKERY = "InstagramBusinessAccountId = '17841400000000001'";
	static final String FIRST_DAYS = BAKERY + " AND FromDateTime = '2024-05-01' AND ToDateTime = '2024-05-03'";
	/**
	 * Unlike FIRST_DAYS, this writes its bounds once with a time and once in ISO form with a zone,
	 * so both textual forms of the range filter are exercised.
	 */
	static final String LAST_DAYS = BAKERY + " AND FromDateTime = '2024-05-03 00:00:00' AND ToDateTime = '2024-05-05T00:00:00Z'";

	@Test
	void breakdownViewsSumTheDailyFiguresOfTheRange() throws Exception {
		// Breakdown views give one row for the whole range, and the two ranges give different
		// figures.
		assertEquals(Map.of("POST", "210", "IGTV", "90"), pick(query("SELECT POST, IGTV FROM AccountMediaProductType WHERE " + FIRST_DAYS)));
		assertEquals(Map.of("POST", "490", "IGTV", "210"), pick(query("SELECT POST, IGTV FROM AccountMediaProductType WHERE " + LAST_DAYS)));
		assertEquals(Map.of("Metric", "follows_and_unfollows", "Follower", "11", "Nonfollower", "2"), pick(query("SELECT Metric, Follower, Nonfollower FROM AccountFollowType WHERE " + FIRST_DAYS)));
		List<Map<String,String>> taps = query("SELECT * FROM AccountContactButtonType WHERE " + FIRST_DAYS);
		assertEquals(List.of("3", "2", "4"), List.of(taps.get(0).get("DIRECTION"), taps.get(0).get("CALL"), taps.get(0).get("EMAIL")));
		// A breakdown column with no figures reads as null, not 0.
		assertNull(taps.get(0).get("BOOKNOW"));
		// StartDate is a timestamp, whose text ends in .0 the way java.sql.Timestamp renders it.
		assertEquals("2024-05-01 00:00:00.0", taps.get(0).get("StartDate"));
		assertEquals(Map.of("TotalValue", "700"), pick(query("SELECT TotalValue FROM AccountWithoutBreakdown WHERE " + LAST_DAYS)));
		// A Metric condition chooses which figure TotalValue reports.
		assertEquals(Map.of("TotalValue", "300"), pick(query("SELECT TotalValue FROM AccountWithoutBreakdown WHERE Metric = 'reach' AND " + FIRST_DAYS)));
	}

	@Test
	void timeSeriesViewsGiveARowPerDay() throws Exception {
		// The FIRST_DAYS range yields two daily rows, and each EndTime is a timestamp.
		assertEquals(List.of(Map.of("EndTime", "2024-05-02 00:00:00.0", "Value", "100"), Map.of("EndTime", "2024-05-03 00:00:00.0", "Value", "200")),
			query("SELECT EndTime, Value FROM AccountTimeSeriesWithoutBreakdown WHERE " + FIRST_DAYS));
		assertEquals(List.of("280", "290"), column(query("SELECT Value FROM AccountTimeSeriesMediaProductType WHERE Metric = 'views' AND " + LAST_DAYS), "Value"));
		assertEquals(List.of("300", "400"), column(query("SELECT Value FROM AccountTimeSeriesFollowType WHERE " + LAST_DAYS), "Value"));
	}

	@Test
	void accountInsightsGiveAColumnPerMetric() throws Exception {
		List<Map<String,String>> daily = query("SELECT EndTime, Views, Reach, FollowerCount, MetricType FROM AccountInsights WHERE Period = 'day' AND " + FIRST_DAYS);
		// EndTime here has no time part, unlike in the time-series views, and MetricType reads
		// default when the query does not set it.
		assertEquals(Map.of("EndTime", "2024-05-02", "Views", "260", "Reach", "100", "FollowerCount", "1201", "MetricType", "default"), daily.get(0));
		assertEquals(2, daily.size());
		// With MetricType total_value the same view gives one row of range totals instead of one
		// row per day.
		assertEquals(Map.of("Views", "530", "Reach", "300"), pick(query("SELECT Views, Reach FROM AccountInsights WHERE Period = 'day' AND MetricType = 'total_value' AND " + FIRST_DAYS)));
	}

	@Test
	void audienceAndOnlineFollowersGiveARowPerGroupAndHour() throws Exception {
		List<Map<String,String>> countries = query("SELECT AudienceGroup, TotalAudience FROM AudienceInsights WHERE " + BAKERY);
		// Without AudienceType the view gives one row per audience group, here three.
		assertEquals(List.of(Map.of("AudienceGroup", "CA", "TotalAudience", "144"), Map.of("AudienceGroup", "GB", "TotalAudience", "240"), Map.of("AudienceGroup", "US", "TotalAudience", "820")), countries);
		List<Map<String,String>> genders = query("SELECT AudienceType, AudienceGroup, TotalAudience, Timeframe FROM AudienceInsights WHERE AudienceType = 'gender' AND InstagramBusinessAccountId = '17841400000000002'");
		assertEquals(Map.of("AudienceType", "gender", "AudienceGroup", "F", "TotalAudience", "290", "Timeframe", "last_90_days"), genders.get(0));
		// With no filter the view returns six rows; the FromDateTime filter below keeps three of
		// them.
		assertEquals(6, query("SELECT * FROM OnlineFollowers").size());
		List<Map<String,String>> hours = query("SELECT StartTime, EndTime, Onlinefollowers FROM OnlineFollowers WHERE FromDateTime = '2024-05-02'");
		assertEquals(List.of("14", "9", "6"), column(hours, "Onlinefollowers"));
		// Each row spans one hour, from StartTime to EndTime.
		assertEquals(Map.of("StartTime", "2024-05-02 01:00:00.0", "EndTime", "2024-05-02 02:00:00.0", "Onlinefollowers", "9"), hours.get(1));
	}

	@Test
	void aMetricWithoutFiguresEndsInTheApiMessage() {
		SQLException e = assertThrows(SQLException.class, () -> query("SELECT * FROM AccountWithoutBreakdown WHERE Metric = 'website_clicks' AND " + BAKERY));
		// The API's error text becomes the SQLException message; only its prefix is checked, and
		// the full message is shown if the check fails.
		assertTrue(e.getMessage().startsWith("(#100) metric[0]"), e.getMessage());
	}

	@Test
	void anAccountWithoutActivityGivesAZeroTotal() throws Exception {
		// The second account has no views in the data, yet it still appears, with TotalValue 0.
		assertEquals(List.of(Map.of("InstagramBusinessAccountId", "17841400000000001", "TotalValue", "1100"), Map.of("InstagramBusinessAccountId", "17841400000000002", "TotalValue", "0")),
			query("SELECT InstagramBusinessAccountId, TotalValue FROM AccountWithoutBreakdown WHERE Metric = 'views'"));
	}

	@Test
	void mediaInsightViewsWithoutMediaIdGoThroughTheMediaOfTheirKind() throws Exception {
		// Without MediaId each view lists only the media of its own kind; the story view finds
		// two.
		assertEquals(List.of("18000000000000011"), column(query("SELECT MediaId FROM MediaInsightsPost"), "MediaId"));
		assertEquals(List.of("18000000000000021"), column(query("SELECT MediaId FROM MediaInsightsPostAlbum"), "MediaId"));
		assertEquals(List.of("18000000000000012"), column(query("SELECT MediaId FROM MediaInsightsReels"), "MediaId"));
		assertEquals(List.of("18000000000000013", "18000000000000014"), column(query("SELECT MediaId FROM MediaInsightsStory"), "MediaId"));
	}

	@Test
	void mediaInsightViewsGiveAColumnPerMetric() throws Exception {
		assertEquals(Map.of("Reach", "410", "Saved", "9"), pick(query("SELECT Reach, Saved FROM MediaInsights WHERE MediaId = '18000000000000011'")));
		assertEquals(Map.of("Likes", "42", "ProfileVisits", "11"), pick(query("SELECT Likes, ProfileVisits FROM MediaInsightsPost WHERE MediaId = '18000000000000011'")));
		assertEquals(Map.of("Views", "260", "TotalInteractions", "25"), pick(query("SELECT Views, TotalInteractions FROM MediaInsightsPostAlbum WHERE MediaId = '18000000000000021'")));
		assertEquals(Map.of("Comments", "1", "Shares", "18"), pick(query("SELECT Comments, Shares FROM MediaInsightsReels WHERE MediaId = '18000000000000012'")));
		assertEquals(Map.of("Navigation", "95", "Reach", "280"), pick(query("SELECT Navigation, Reach FROM MediaInsightsStory WHERE MediaId = '18000000000000014'")));
		List<Map<String,String>> all = query("SELECT MediaId, Views, InstagramBusinessAccountId FROM MediaInsights");
		// Rows of the unfiltered MediaInsights view carry the account that owns each medium; the
		// third row belongs to the second account.
		assertEquals(Map.of("MediaId", "18000000000000021", "Views", "260", "InstagramBusinessAccountId", "17841400000000002"), all.get(2));
		try (Connection c = connect()) {
			// The MediaId can also be bound as a prepared-statement parameter.
			PreparedStatement ps = c.prepareStatement("SELECT Reach FROM MediaInsights WHERE MediaId = ?");
			ps.setString(1, "18000000000000012");
			assertEquals(List.of(Map.of("Reach", "1500")), rows(ps.executeQuery()));
		}
	}

	/**
	 * Asserts a single row before returning it, so every pick call also checks the row count.
	 */
	private static Map<String,String> pick(List<Map<String,String>> rows) {
		assertEquals(1, rows.size());
		return rows.get(0);
	}
}
