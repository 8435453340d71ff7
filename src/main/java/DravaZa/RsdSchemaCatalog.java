/*
 * Builds, once per class load, a fixed set of XML script texts and a matching list of view and
 * table descriptors, both filed under the upper-cased connector key INSTAGRAM. The static
 * initializer fills both stores before any instance exists. forConnector then returns a catalog
 * whose instance fields point at that key's table and list, or at empty ones when the key is
 * unknown. getSchema, hasSchema and getSchemaNames work on full upper-cased file names such as
 * COMMENTS.RSD or GETOAUTHACCESSTOKEN.RSB. getViews returns the shared descriptor list itself.
 */
package DravaZa;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * A catalog is a read view over one connector's entries. The constructor is private, so instances
 * come only from forConnector, or from forInstagram through it. Two catalogs for the same
 * connector hold references to the same table and list objects; nothing in this class copies them
 * per instance.
 */
public class RsdSchemaCatalog {

	
	/**
	 * Maps an upper-cased connector name to its script table. That table in turn maps an
	 * upper-cased file name, extension included, to the full script text. Only the static block
	 * below adds to this map, under the single key INSTAGRAM. Hashtable rejects null keys and
	 * values, so each put must pass a real string; here each one passes a literal key and the
	 * builder's toString().
	 */
	private static Hashtable<String,Hashtable<String,String>> schemasByConnector = new Hashtable<String,Hashtable<String,String>>();
	/**
	 * Maps the same upper-cased connector name to its list of descriptor arrays. It is declared
	 * above the static block, and Java runs static initializers in source order, so this map
	 * already exists when registerViews writes into it. Moving the static block above these
	 * declarations would leave the map null at that point.
	 */
	private static Hashtable<String,List<String[]>> viewsByConnector = new Hashtable<String,List<String[]>>();


	/**
	 * Starts as an empty table, so a catalog for an unknown connector answers every getSchema with
	 * null and getSchemaNames with a zero-length array instead of failing. forConnector replaces
	 * this with the shared table when the connector key exists.
	 */
	private Hashtable<String,String> schemas = new Hashtable<String,String>();
	/**
	 * Starts as an empty list, and forConnector swaps in the shared list for a known connector.
	 * getViews hands this reference out directly, not a copy.
	 */
	private List<String[]> views = new ArrayList<String[]>();

	// Embedded RSB scripts, keyed by upper-case file name
	static {
		// Fills viewsByConnector before the script table is built. The two stores do not depend on
		// each other, so this order has no effect on the result. Both must use the same connector
		// key, though, because forConnector reads them together under one key.
		registerViews();

		// One table collects every script for the connector. It is put into schemasByConnector
		// before it is filled. That works because the map holds a reference to the table, so the
		// entries added later are visible through it.
		Hashtable<String,String> h = new Hashtable<String,String>();
		// "Instagram".toUpperCase() yields INSTAGRAM. This is the same key registerViews uses, and
		// the same form hasConnector and forConnector produce from a caller's name. So
		// forConnector("instagram") and forConnector("INSTAGRAM") both match this entry.
		schemasByConnector.put("Instagram".toUpperCase(), h);
		// One builder is reused for every script. Each script is appended, copied into the table
		// with toString(), and then cleared with setLength(0). toString() produces a new String,
		// so clearing the builder afterwards leaves the stored text untouched.
		StringBuilder sb = new StringBuilder();
		// AccountContactButtonType is the first of eight Account scripts that follow one pattern.
		// Each has an info block listing attr columns and input parameters, then a few rsb:set
		// attributes, then a GET block that pushes the result of instagramadoSelect.
		sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
sb.append("<rsb:info title=\"AccountContactButtonType\" desc=\"Provides detailed engagement metrics for the contact buttons (DIRECTION, CALL, EMAIL) displayed on an Instagram business profile during a specific time range. It tracks the total interactions for each type of contact button tapped, allowing for in-depth analysis using the 'contact_button_type' dimension. The permissions needed for access are Instagram_basic and Instagram_manage_insights.\">");
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" description=\"A unique identifier associated with the Instagram Business Account from which the insights data is retrieved. This ID is required to accurately query engagement metrics specific to a business profile.\" />");
// values lists the metric names the column accepts, and other:default names the one used when none
// is given. Here both hold the same single name, profile_links_taps, so this script has one
// possible metric.
sb.append("<attr name=\"Metric\" xs:type=\"string\" values=\"profile_links_taps\" other:default=\"profile_links_taps\" description=\"Specifies the type of engagement metric to retrieve for contact buttons. The default metric is profile_links_taps, which reflects total interactions with all contact methods on the profile.\" />");
// Each contact-button column carries other:internalName. For DIRECTION, CALL, EMAIL, TEXT and
// UNDEFINED the internal name equals the column name. BOOKNOW and INSTANTEXPERIENCE below map to
// the underscored BOOK_NOW and INSTANT_EXPERIENCE, so renaming a column must not change its
// internalName.
sb.append("<attr name=\"DIRECTION\" xs:type=\"int\" other:internalName=\"DIRECTION\" description=\"The number of times users tapped the Direction button on the Instagram business profile, typically used to get directions to a physical business location.\" />");
sb.append("<attr name=\"CALL\" xs:type=\"int\" other:internalName=\"CALL\" description=\"The number of times users tapped the Call button on the Instagram profile, indicating intent to place a phone call to the business.\" />");
sb.append("<attr name=\"EMAIL\" xs:type=\"int\" other:internalName=\"EMAIL\" description=\"The number of times users tapped the Email button, showing user interest in initiating contact with the business via email directly through the profile.\" />");
sb.append("<attr name=\"BOOKNOW\" xs:type=\"int\" other:internalName=\"BOOK_NOW\" description=\"The number of times users engaged with the Book Now button, commonly linked to booking or reservation services integrated with the Instagram business profile.\" />");
sb.append("<attr name=\"TEXT\" xs:type=\"int\" other:internalName=\"TEXT\" description=\"The number of times users tapped the Text button on the business profile, which allows users to send a text message to the business directly.\" />");
sb.append("<attr name=\"INSTANTEXPERIENCE\" xs:type=\"int\" other:internalName=\"INSTANT_EXPERIENCE\" description=\"The number of taps on Instant Experience components refers to full-screen, mobile-optimized experiences launched from contact actions within Instagram, which include media, interactive elements, and links.\" />");
sb.append("<attr name=\"UNDEFINED\" xs:type=\"int\" other:internalName=\"UNDEFINED\" description=\"The number of taps on contact components that could not be categorized into any predefined button types, which can include unsupported, experimental, or custom implementations.\" />");
// StartDate and EndDate carry no internalName, unlike the button columns above. The same pair
// recurs in AccountFollowType, AccountInsights, AccountMediaProductType and
// AccountWithoutBreakdown.
sb.append("<attr name=\"StartDate\" xs:type=\"datetime\" description=\"The starting date of when the metric is calculated for a row.\" />");
sb.append("<attr name=\"EndDate\" xs:type=\"datetime\" description=\"The ending date of when the metric is calculated for a row.\" />");
// FromDateTime is paired with the filter name since, and ToDateTime with until; both are flagged
// other:tounix="true". Every script in this class that declares these two inputs uses this same
// pairing. A change to the filter names or the flag therefore has to be repeated in each copy.
sb.append("<input name=\"FromDateTime\" xs:type=\"datetime\" other:filterName=\"since\" other:tounix=\"true\" description=\"Represents the start of the time window for the insights data, indicating the earliest timestamp for which interaction data is included.\" />");
sb.append("<input name=\"ToDateTime\" xs:type=\"datetime\" other:filterName=\"until\" other:tounix=\"true\" description=\"Represents the end of the time window for the insights data, marking the most recent timestamp for collected interaction metrics.\" />");
sb.append("</rsb:info>");
// xpath is /json/data here and in most scripts in this table. IGMedia and InstagramBusinessProfile
// set /json instead. The Sys_ scripts and the .RSB scripts set no xpath at all.
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
// insight="true" is set by the Account scripts, AudienceInsights, the five MediaInsights scripts
// and OnlineFollowers. The entity scripts such as Comments, Media, Pages, Replies, Stories and
// Tags do not set it.
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
// hasMetricAndBreakdown is shared by seven of the eight Account scripts. AccountInsights sets
// hasAccountInsight in its place, and the audience, media-insight and online-follower scripts each
// set a flag of their own.
sb.append("<rsb:set attr=\"hasMetricAndBreakdown\" value=\"true\" />");
// The nested rsb:script with method="GET" holds the read path: it calls instagramadoSelect and
// pushes what that call yields. Comments and Replies add POST and DELETE blocks of the same shape
// that call instagramadoInsert and instagramadoDelete.
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
// Closes the outer rsb:script opened at the start. Nothing in this class parses or checks the
// text, so the opening and closing tags spread across these appends must be kept balanced by hand
// when editing.
sb.append("</rsb:script>");
		// Keys are upper-case file names that include the extension.
		// getSchema("AccountContactButtonType.rsd") is upper-cased to ACCOUNTCONTACTBUTTONTYPE.RSD
		// and finds this entry, while getSchema("AccountContactButtonType") returns null.
		h.put("ACCOUNTCONTACTBUTTONTYPE.RSD", sb.toString());
		// Clears the builder before the next script. Without this, the next toString() would hold
		// this script followed by the next one, and that combined text would be stored under the
		// next key.
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// AccountFollowType has the same layout as the script above, but with the follow_type breakdown
// columns Follower and Nonfollower in place of the contact buttons.
sb.append("<rsb:info title=\"AccountFollowType\" desc=\"Captures follower dynamics by reporting the number of new followers, unfollows, and users who deactivated accounts over a defined period. This data is aggregated under the 'follow_type' breakdown and can be used to understand audience growth trends. The permissions required are instagram_basic and instagram_manage_insights.\">");
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" description=\"The globally unique identifier assigned to the Instagram business account, used to distinguish it from other accounts within the platform's ecosystem.\" />");
// Metric accepts follows_and_unfollows or reach and defaults to follows_and_unfollows. The default
// is one of the listed values, as it is in the other scripts that give both.
sb.append("<attr name=\"Metric\" xs:type=\"string\" values=\"follows_and_unfollows,reach\" other:default=\"follows_and_unfollows\" description=\"Indicates the type of account follow activity metric to be retrieved. The default setting is follows_and_unfollows, which encompasses both new followers and unfollowers during the specified date range.\" />");
sb.append("<attr name=\"Follower\" xs:type=\"int\" other:internalName=\"FOLLOWER\" description=\"Represents the total number of new followers who began following the Instagram business account during the specified time window.\" />");
// Nonfollower maps to the underscored NON_FOLLOWER, while Follower maps to FOLLOWER. Again the
// column name drops the underscore that the internal name keeps.
sb.append("<attr name=\"Nonfollower\" xs:type=\"int\" other:internalName=\"NON_FOLLOWER\" description=\"Represents the total number of users who stopped following the Instagram business account within the defined reporting period.\" />");
sb.append("<attr name=\"StartDate\" xs:type=\"datetime\" description=\"The starting date of when the metric is calculated for a row.\" />");
sb.append("<attr name=\"EndDate\" xs:type=\"datetime\" description=\"The ending date of when the metric is calculated for a row.\" />");
sb.append("<input name=\"FromDateTime\" xs:type=\"datetime\" other:filterName=\"since\" other:tounix=\"true\" description=\"Indicates the beginning of the time interval for which insight metrics should be queried. Only data collected at or after this timestamp is considered.\" />");
sb.append("<input name=\"ToDateTime\" xs:type=\"datetime\" other:filterName=\"until\" other:tounix=\"true\" description=\"Marks the end of the time range for insight metric collection. The metrics returned will include data recorded up until this timestamp.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
sb.append("<rsb:set attr=\"hasMetricAndBreakdown\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("ACCOUNTFOLLOWTYPE.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// AccountInsights puts the attribute description, not desc, on its rsb:info element. Its
// descriptor in populateViews uses the key description to match, so the two must change together.
sb.append("<rsb:info title=\"AccountInsights\" description=\"Aggregates key performance metrics for an Instagram business account, including reach, engagement, and profile activity data. This summary serves as a central view for tracking account-level trends over time. The permissions required are instagram_basic and instagram_manage_insights.\">");
// Unlike the other Account scripts, InstagramBusinessAccountId here has an internalName,
// instagrambusinessaccountid. The metric columns below, Views, Reach and FollowerCount, carry both
// internalName and internalFilterName with the same lower-case value.
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" other:internalName=\"instagrambusinessaccountid\" description=\"The unique identifier assigned to an Instagram Business Account. This value links the insights data to a specific business entity on Instagram.\" />");
sb.append("<attr name=\"EndTime\" xs:type=\"Date\" other:internalName=\"end_time\" description=\"The final date for which insight data is relevant in the queried range. This value is not applicable when the MetricType is set to total_value.\" />");
sb.append("<attr name=\"Views\" xs:type=\"integer\" other:internalName=\"views\" other:internalFilterName=\"views\" description=\"The total number of times your content \u2014 including Reels, posts, and Stories \u2014 has been viewed. This metric is exclusively available when using the total_value setting for MetricType.\" />");
sb.append("<attr name=\"Reach\" xs:type=\"integer\" other:internalName=\"reach\" other:internalFilterName=\"reach\" description=\"The total number of distinct Instagram accounts that have seen any content associated with the business profile during the selected time frame.\" />");
sb.append("<attr name=\"FollowerCount\" xs:type=\"integer\" other:internalName=\"follower_count\" other:internalFilterName=\"follower_count\" description=\"The current count of unique Instagram accounts that follow this profile. This metric is only accessible when the MetricType is set to default.\" />");
// MetricType accepts default, total_value or time_series and defaults to default. It is marked
// other:mirror="true", a flag it shares with the InstagramBusinessAccountId column of several
// entity scripts, with CommentId in Replies, and with the media-insight account columns.
sb.append("<attr name=\"MetricType\" xs:type=\"string\" values=\"default,total_value,time_series\" other:default=\"default\" other:mirror=\"true\" description=\"Specifies the type of metric being used for the query. The common values include default and total_value, which determine the scope and structure of the data returned.\" />");
// Period pairs internalName period with other:filterName period. It is the one column in this
// script declared with filterName instead of internalFilterName.
sb.append("<attr name=\"Period\" xs:type=\"string\" other:internalName=\"period\" other:filterName=\"period\" description=\"Defines the time aggregation used for breaking down the insight data. The valid values include day, week, 28 days, and lifetime. This field is required for all queries.\" />");
sb.append("<attr name=\"StartDate\" xs:type=\"datetime\" description=\"The starting date of when the metric is calculated for a row. Only available when the MetricType is set to total_value. Otherwise, use EndTime.\" />");
sb.append("<attr name=\"EndDate\" xs:type=\"datetime\" description=\"The ending date of when the metric is calculated for a row. Only available when the MetricType is set to total_value. Otherwise, use EndTime.\" />");
sb.append("<input name=\"FromDateTime\" xs:type=\"datetime\" other:filterName=\"since\" other:tounix=\"true\" description=\"Indicates the beginning of the time window used to retrieve the insight data. This helps determine the range over which metrics are aggregated.\" />");
sb.append("<input name=\"ToDateTime\" xs:type=\"datetime\" other:filterName=\"until\" other:tounix=\"true\" description=\"Defines the end of the time window for retrieving insight data. This, combined with FromDateTime, establishes the complete time range for the query.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
// hasAccountInsight is set only by this script. It takes the place of the hasMetricAndBreakdown
// flag the other Account scripts set.
sb.append("<rsb:set attr=\"hasAccountInsight\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("ACCOUNTINSIGHTS.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// AccountMediaProductType keeps the breakdown layout, with POST and IGTV as the per-type columns
// alongside the shared StartDate and EndDate pair.
sb.append("<rsb:info title=\"AccountMediaProductType\" desc=\"Analyzes content performance by media type, including standard posts and IGTV videos, over a chosen time period. Metrics are categorized by media_product_type and offer insights into which formats enhance user engagement. The permissions required are instagram_basic and instagram_manage_insights permissions.\">");
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" description=\"The unique identifier associated with the Instagram business account used to retrieve media insights. This ID is essential for querying metrics across various media formats tied to the business profile.\" />");
// Seven metric names are accepted: reach, total_interactions, likes, comments, saves, shares and
// views. reach is the default.
sb.append("<attr name=\"Metric\" xs:type=\"string\" values=\"reach,total_interactions,likes,comments,saves,shares,views\" other:default=\"reach\" description=\"Specifies the type of performance metric to retrieve for the business account's media content. The default metric is reach.\" />");
// POST and IGTV keep internalName equal to the column name, so no underscore mapping applies here.
sb.append("<attr name=\"POST\" xs:type=\"int\" other:internalName=\"POST\" description=\"Represents the total number of standard feed posts (images or videos) published by the business account within the specified time range.\" />");
sb.append("<attr name=\"IGTV\" xs:type=\"int\" other:internalName=\"IGTV\" description=\"Represents the total number of IGTV videos published by the business account during the selected reporting period. IGTV content is long-form video hosted on the Instagram platform.\" />");
sb.append("<attr name=\"StartDate\" xs:type=\"datetime\" description=\"The starting date of when the metric is calculated for a row.\" />");
sb.append("<attr name=\"EndDate\" xs:type=\"datetime\" description=\"The ending date of when the metric is calculated for a row.\" />");
sb.append("<input name=\"FromDateTime\" xs:type=\"datetime\" other:filterName=\"since\" other:tounix=\"true\" description=\"Defines the start of the reporting window for which insights are retrieved. Only data collected on or after this timestamp will be included in the result set.\" />");
sb.append("<input name=\"ToDateTime\" xs:type=\"datetime\" other:filterName=\"until\" other:tounix=\"true\" description=\"Defines the end of the reporting window for which insights are retrieved. Only data collected up to and including this timestamp will be considered in the output.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
sb.append("<rsb:set attr=\"hasMetricAndBreakdown\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("ACCOUNTMEDIAPRODUCTTYPE.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// The three AccountTimeSeries scripts describe rows as EndTime and Value pairs instead of
// StartDate and EndDate. Their attr columns use desc, while their FromDateTime and ToDateTime
// inputs use description.
sb.append("<rsb:info title=\"AccountTimeSeriesFollowType\" desc=\"Provides time-based metrics on follower changes, tracking the fluctuations of follows and unfollows over specific intervals. This view uses follow_type as a breakdown dimension and facilitates time-series analysis for identifying trends. The permissions required include instagram_basic and instagram_manage_insights.\">");
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" desc=\"A unique string identifier representing the Instagram Business Account associated with the data. This ID is used to link insights to a specific business profile within the Instagram Graph Application Programming Interface (API).\" />");
// Metric has a default of reach but no values list, unlike AccountContactButtonType,
// AccountFollowType and AccountMediaProductType. The accepted names appear only in the description
// text.
sb.append("<attr name=\"Metric\" xs:type=\"string\" other:default=\"reach\" desc=\"Defines the type of engagement metric being measured. The supported values are reach and views. Reach refers to the number of unique accounts that have seen the content. Views typically represent the number of times a video has been played.\" />");
sb.append("<attr name=\"EndTime\" xs:type=\"datetime\" desc=\"The timestamp marking the end of the data collection period for the metric. This defines the upper boundary of the time range for the reported insights.\" />");
sb.append("<attr name=\"Value\" xs:type=\"integer\" desc=\"The total number of reach or views for the specified time period. This value quantifies overall engagement.\" />");
sb.append("<input name=\"FromDateTime\" xs:type=\"datetime\" other:filterName=\"since\" other:tounix=\"true\" description=\"The beginning of the data collection period. Insight metrics are included only if they occurred on or after this date and time.\" />");
sb.append("<input name=\"ToDateTime\" xs:type=\"datetime\" other:filterName=\"until\" other:tounix=\"true\" description=\"The ending point of the data collection window. Insight metrics are only included if they occurred on or before this datetime value.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
sb.append("<rsb:set attr=\"hasMetricAndBreakdown\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("ACCOUNTTIMESERIESFOLLOWTYPE.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// AccountTimeSeriesMediaProductType repeats the time-series layout exactly; only the title,
// descriptions and info text differ from AccountTimeSeriesFollowType.
sb.append("<rsb:info title=\"AccountTimeSeriesMediaProductType\" desc=\"Provides chronological data on various media types, such as Posts, Stories, IGTV, shared from an Instagram business account. It helps visualize performance trends over time by using media_product_type as a breakdown dimension and supports time-series metric evaluation. The required scopes include instagram_basic and instagram_manage_insights.\">");
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" desc=\"A unique identifier assigned to an Instagram Business Account. This ID is used to associate the retrieved time series insights with the correct account across Application Programming Interface (API) operations and data aggregations.\" />");
sb.append("<attr name=\"Metric\" xs:type=\"string\" other:default=\"reach\" desc=\"Describes the different types of engagement metrics being measured. The supported values are reach and views. Reach refers to the number of unique accounts that have seen the content. Views typically represent the number of times a video has been played.\" />");
// EndTime is typed datetime here, whereas AccountInsights types its EndTime as Date.
sb.append("<attr name=\"EndTime\" xs:type=\"datetime\" desc=\"Represents the endpoint of the time window for which the insight metric data was collected. This is used to define the boundary of the measurement period.\" />");
sb.append("<attr name=\"Value\" xs:type=\"integer\" desc=\"Indicates the total value of the specified metric within the defined time frame. For example, the number of unique views accumulated up to the end time.\" />");
sb.append("<input name=\"FromDateTime\" xs:type=\"datetime\" other:filterName=\"since\" other:tounix=\"true\" description=\"The beginning of the time interval during which Instagram insight data was collected. Used to filter or slice metrics based on a defined reporting window.\" />");
sb.append("<input name=\"ToDateTime\" xs:type=\"datetime\" other:filterName=\"until\" other:tounix=\"true\" description=\"The end of the time interval during which Instagram insight data was collected. Marks the upper boundary of the time range for data analysis and filtering.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
sb.append("<rsb:set attr=\"hasMetricAndBreakdown\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("ACCOUNTTIMESERIESMEDIAPRODUCTTYPE.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// AccountTimeSeriesWithoutBreakdown uses the same EndTime and Value columns and the same
// hasMetricAndBreakdown flag as the two time-series scripts before it.
sb.append("<rsb:info title=\"AccountTimeSeriesWithoutBreakdown\" desc=\"Returns time-series metrics without a specific breakdown dimension, making it useful for monitoring aggregated metrics like reach over time. It includes end-time and value pairs for temporal analysis. This requires the instagram_basic and instagram_manage_insights scopes.\">");
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" desc=\"A unique identifier assigned to the Instagram business account. This ID is used to retrieve account-specific insights and is required for linking Application Programming Interface (API) responses to the corresponding Instagram entity.\" />");
// Metric again has a default of reach with no values list. The comma-separated form is stated only
// in the desc text, not enforced by any attribute.
sb.append("<attr name=\"Metric\" xs:type=\"string\" other:default=\"reach\" desc=\"Specifies the type of engagement metric being measured. The supported values include reach, and views. By default, the reach metric is used. Values must be comma-separated as: reach, views.\" />");
sb.append("<attr name=\"EndTime\" xs:type=\"datetime\" desc=\"Represents the timestamp marking the end of the reporting interval for the metrics. This value is used to define the boundary of the aggregated insight data.\" />");
sb.append("<attr name=\"Value\" xs:type=\"integer\" desc=\"Indicates the total numeric value of the chosen metric, such as reach or views, for the specified time period. The value is computed as a cumulative count over the defined reporting duration.\" />");
sb.append("<input name=\"FromDateTime\" xs:type=\"datetime\" other:filterName=\"since\" other:tounix=\"true\" description=\"Defines the beginning of the time range for which insight data has been collected. This is a pseudo-column used for internal filtering of historical metrics.\" />");
sb.append("<input name=\"ToDateTime\" xs:type=\"datetime\" other:filterName=\"until\" other:tounix=\"true\" description=\"Defines the end of the time range for which insight data has been collected. This is a pseudo-column used for internal filtering and aggregation of recent metric data.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
sb.append("<rsb:set attr=\"hasMetricAndBreakdown\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("ACCOUNTTIMESERIESWITHOUTBREAKDOWN.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// AccountWithoutBreakdown carries a single TotalValue column plus the StartDate and EndDate pair,
// rather than one column per breakdown value.
sb.append("<rsb:info title=\"AccountWithoutBreakdown\" desc=\"Summarizes cumulative Instagram performance metrics, including total views and engagements across various content types like posts, stories, and reels. No breakdown is provided, making it suitable for overall metric tracking. The permissions required are instagram_basic and instagram_manage_insights.\">");
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" description=\"A unique string identifier assigned to the Instagram Business Account. This value is used to query and aggregate metrics specific to a business profile across the platform.\" />");
sb.append("<attr name=\"TotalValue\" xs:type=\"int\" description=\"The aggregate numeric value corresponding to the selected metric across the specified date range. This represents the total engagement or performance depending on the metric type selected.\" />");
// Metric defaults to reach and has no values list. The many accepted metric names are given only
// in the description text.
sb.append("<attr name=\"Metric\" xs:type=\"string\" other:default=\"reach\" description=\"Specifies the types of Instagram metrics available for reporting. The supported metrics include: accounts engaged, replies, website clicks, profile views, total interactions, reach, likes, comments, saves, shares, follows and unfollows, profile link taps, and views. For clarity, a space is added after each comma. The default metric is reach.\" />");
sb.append("<attr name=\"StartDate\" xs:type=\"datetime\" description=\"The starting date of when the metric is calculated for a row.\" />");
sb.append("<attr name=\"EndDate\" xs:type=\"datetime\" description=\"The ending date of when the metric is calculated for a row.\" />");
sb.append("<input name=\"FromDateTime\" xs:type=\"datetime\" other:filterName=\"since\" other:tounix=\"true\" description=\"The start timestamp defining the earliest point in time from which the insight metrics are calculated. Must be in ISO 8601 format.\" />");
sb.append("<input name=\"ToDateTime\" xs:type=\"datetime\" other:filterName=\"until\" other:tounix=\"true\" description=\"The end timestamp defining the latest point in time for which the insight metrics are included in the calculation. Must be in ISO 8601 format.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
sb.append("<rsb:set attr=\"hasMetricAndBreakdown\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("ACCOUNTWITHOUTBREAKDOWN.RSD", sb.toString());
		sb.setLength(0);
// AudienceInsights is windowed by a Timeframe column instead of the FromDateTime and ToDateTime
// inputs. It sets hasAudienceInsight alongside insight.
sb.append("<rsb:script>");
sb.append("<rsb:info title=\"AudienceInsights\" desc=\"Analyzes comprehensive demographic and behavioral data of followers for an Instagram business account, including age, gender, location, and active times. This analysis is crucial for effectively understanding and targeting audience segments. The permissions required are instagram_basic and instagram_manage_insights.\">");
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" desc=\"A unique identifier assigned to the Instagram business account associated with the data. This ID is used to distinguish insights by account.\" />");
// AudienceType defaults to country. Each row then names one AudienceGroup within that type and its
// TotalAudience count.
sb.append("<attr name=\"AudienceType\" xs:type=\"string\" other:default=\"country\" desc=\"Specifies the category by which follower demographics are segmented. Supported values include: city, country, gender, age, gender and age. Each represents a different type of audience insight breakdown.\" />");
sb.append("<attr name=\"AudienceGroup\" xs:type=\"string\" desc=\"Represents the specific group within the selected AudienceType category. For example, if AudienceType is 'city', this could be 'New York'.\" />");
sb.append("<attr name=\"TotalAudience\" xs:type=\"integer\" desc=\"Indicates the total count of Instagram users who follow the business account and match the specified AudienceType and AudienceGroup.\" />");
// Description is the one column in this script with an internalName, description.
sb.append("<attr name=\"Description\" xs:type=\"string\" other:internalName=\"description\" desc=\"The number of followers associated with the Instagram business profile who were actively online during the designated insight collection period.\" />");
// Timeframe is an attr column, not an input. It is mapped through other:filterName timeframe and
// defaults to last_90_days.
sb.append("<attr name=\"Timeframe\" xs:type=\"string\" other:filterName=\"timeframe\" other:default=\"last_90_days\" description=\"Defines the reporting window for the insight data. Available values include: last_14_days, last_30_days, last_90_days, prev_month, this_month, this_week. Each denotes a distinct range of time used for aggregating the audience insights.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
sb.append("<rsb:set attr=\"hasAudienceInsight\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("AUDIENCEINSIGHTS.RSD", sb.toString());
		sb.setLength(0);
// Comments is one of two scripts listed as TABLE in populateViews; the other is Replies. Like
// Replies, it declares GET, DELETE and POST blocks, whereas every VIEW script declares GET alone.
sb.append("<rsb:script>");
sb.append("<rsb:info title=\"Comments\" desc=\"Manages and stores Instagram comment interactions, including creating, deleting, and retrieving comments linked to media content. It includes features for moderation and analysis of user engagement. The required permissions are instagram_basic and instagram_manage_comments.\">");
// Id is the key and is read-only. It uses id as both its internalName and its internalFilterName.
sb.append("<attr name=\"Id\" xs:type=\"string\" key=\"true\" readonly=\"true\" other:internalName=\"id\" other:internalFilterName=\"id\" desc=\"A unique string identifier automatically assigned to each comment. This value can be used to retrieve or reference specific comments across the platform.\" />");
// Text is the one column in this script marked other:insertable="true". Text and MediaId are the
// two columns marked required="true".
sb.append("<attr name=\"Text\" xs:type=\"string\" readonly=\"false\" other:internalName=\"text\" other:internalFilterName=\"text\" desc=\"The full text content of the comment, as written by the user. This can include emojis, mentions, hashtags, or links, depending on the user's input.\" required=\"true\" other:insertable=\"true\" />");
sb.append("<attr name=\"MediaId\" xs:type=\"string\" readonly=\"false\" other:internalName=\"media_id\" other:internalFilterName=\"media\" desc=\"The unique identifier associated with the media item (image, video, carousel) on which the comment was made. It links the comment to its corresponding media post.\" required=\"true\" />");
sb.append("<attr name=\"Created\" xs:type=\"datetime\" readonly=\"true\" other:internalName=\"timestamp\" other:internalFilterName=\"timestamp\" desc=\"The exact Coordinated Universal Time (UTC) timestamp indicating when the comment was created. This is useful for sorting chronologically or filtering based on time.\" />");
// UserId reads user_id but filters as user, and MediaId reads media_id but filters as media. For
// these columns the read name and the filter name differ.
sb.append("<attr name=\"UserId\" xs:type=\"string\" readonly=\"true\" other:internalName=\"user_id\" other:internalFilterName=\"user\" desc=\"The unique identifier of the Instagram user who authored the comment. This ID is persistent across sessions and media interactions.\" />");
sb.append("<attr name=\"Username\" xs:type=\"string\" readonly=\"true\" other:internalName=\"username\" other:internalFilterName=\"username\" desc=\"The Instagram handle of the user who posted the comment. This is the public-facing username visible on the platform.\" />");
sb.append("<attr name=\"Likes\" xs:type=\"int\" readonly=\"true\" other:internalName=\"like_count\" other:internalFilterName=\"like_count\" desc=\"The total number of likes that the comment has received from other users, indicating its popularity or relevance.\" />");
sb.append("<attr name=\"Hidden\" xs:type=\"boolean\" readonly=\"true\" other:internalName=\"hidden\" other:internalFilterName=\"hidden\" desc=\"Indicates whether the comment is hidden from public view. A value of true means the comment has been hidden due to moderation or user action.\" />");
// InstagramBusinessAccountId is read-only, has no internal name, and is marked
// other:mirror="true".
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" readonly=\"true\" desc=\"The unique identifier for the Instagram business account that owns the media or manages the interaction. Used to differentiate comment data across multiple business profiles.\" other:mirror=\"true\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
// GET reads comments through instagramadoSelect and pushes the rows it produces.
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
// DELETE calls instagramadoDelete and pushes its result.
sb.append("<rsb:script method=\"DELETE\">");
sb.append("<rsb:call op=\"instagramadoDelete\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
// POST calls instagramadoInsert and pushes its result. Replies declares the same three blocks but
// places POST before DELETE.
sb.append("<rsb:script method=\"POST\">");
sb.append("<rsb:call op=\"instagramadoInsert\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		// Stored under COMMENTS.RSD, which matches the descriptor name Comments once it is
		// upper-cased and given the extension.
		h.put("COMMENTS.RSD", sb.toString());
		sb.setLength(0);
// IGMedia is read-only: every attr carries readonly="true", and the script declares GET alone.
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
sb.append("<rsb:info title=\"IGMedia\" description=\"Represents all media types published via an Instagram business account, including photos, videos, reels, stories, albums, and IGTV. This allows for querying and performance analysis at the media object level, requiring appropriate permissions based on media access.\">");
// Each column pairs an internal read name with an internalFilterName of the same value, for
// example id for Id and ig_id for IGId.
sb.append("<attr name=\"Id\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalname=\"id\" other:internalFilterName=\"id\" desc=\"A unique identifier assigned to the media object by the system. This ID can be used to retrieve, reference, or manipulate the media through various Application Programming Interface (API) operations.\" />");
sb.append("<attr name=\"IGId\" xs:type=\"string\" readonly=\"true\" other:internalname=\"ig_id\" other:internalFilterName=\"ig_id\" desc=\"The Instagram-specific identifier for the media object. This ID is directly used within Instagram's ecosystem for identifying media content.\" />");
sb.append("<attr name=\"Caption\" xs:type=\"string\" readonly=\"true\" other:internalname=\"caption\" other:internalFilterName=\"caption\" desc=\"The textual description or commentary provided by the user when posting the media. This can include hashtags, mentions, and other user-generated content.\" />");
sb.append("<attr name=\"CommentsCount\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"comments_count\" other:internalFilterName=\"comments_count\" desc=\"The total number of comments posted on the media. This count includes only top-level comments and not replies to comments.\" />");
sb.append("<attr name=\"IsCommentEnabled\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"is_comment_enabled\" other:internalFilterName=\"is_comment_enabled\" desc=\"A boolean flag indicating whether users are allowed to post comments on the media. This field excludes child items in album posts.\" />");
sb.append("<attr name=\"LikeCount\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"like_count\" other:internalFilterName=\"like_count\" desc=\"The total number of likes that the media has received. This metric reflects the audience engagement for the content.\" />");
sb.append("<attr name=\"MediaProductType\" xs:type=\"string\" readonly=\"true\" other:internalname=\"media_product_type\" other:internalFilterName=\"media_product_type\" desc=\"The publishing surface or product context of the media, such as feed, story, or reel, helps differentiate where the content was shared within Instagram.\" />");
sb.append("<attr name=\"MediaType\" xs:type=\"string\" readonly=\"true\" other:internalname=\"media_type\" other:internalFilterName=\"media_type\" desc=\"The type of media content, such as IMAGE, VIDEO, or CAROUSEL_ALBUM. This value determines the rendering and functionality of the media object.\" />");
sb.append("<attr name=\"MediaUrl\" xs:type=\"string\" readonly=\"true\" other:internalname=\"media_url\" other:internalFilterName=\"media_url\" desc=\"The direct Uniform Resource Locator (URL) to the actual media content (image or video). This link can be used for display or download purposes.\" />");
// Owner reads owner_id and filters as owner. Media gives its InstagramBusinessAccountId column
// this same mapping.
sb.append("<attr name=\"Owner\" xs:type=\"string\" readonly=\"true\" other:internalname=\"owner_id\" other:internalFilterName=\"owner\" desc=\"The unique identifier of the Instagram user who originally published the media. This value links to the user profile associated with the content.\" />");
sb.append("<attr name=\"PermanentURL\" xs:type=\"string\" readonly=\"true\" other:internalname=\"permalink\" other:internalFilterName=\"permalink\" desc=\"A stable, publicly accessible URL that leads directly to the media on Instagram. This link remains constant over time.\" />");
sb.append("<attr name=\"ShortCode\" xs:type=\"string\" readonly=\"true\" other:internalname=\"shortcode\" other:internalFilterName=\"shortcode\" desc=\"A short alphanumeric code used by Instagram to create a compact link to the media. It can be appended to Instagram URLs for direct access.\" />");
sb.append("<attr name=\"ThumbnailUrl\" xs:type=\"string\" readonly=\"true\" other:internalname=\"thumbnail_url\" other:internalFilterName=\"thumbnail_url\" desc=\"The URL of the thumbnail image generated for the media, typically used as a preview in listings or galleries.\" />");
sb.append("<attr name=\"Timestamp\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"timestamp\" other:internalFilterName=\"timestamp\" desc=\"The Coordinated Universal Time (UTC) timestamp of when the media was created, formatted using ISO 8601. This is useful for chronological sorting and filtering.\" />");
sb.append("<attr name=\"Username\" xs:type=\"string\" readonly=\"true\" other:internalname=\"username\" other:internalFilterName=\"username\" desc=\"The Instagram handle (username) of the user who posted the media. This is the publicly visible account name.\" />");
// InstagramBusinessAccountId is read-only and mirrored and has no internal name, as in Comments.
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" readonly=\"true\" desc=\"The unique identifier assigned to the Instagram Business Account associated with the media. This is used for account-level filtering or insights.\" other:mirror=\"true\" />");
sb.append("</rsb:info>");
// xpath is /json here, rather than the /json/data used by most scripts.
sb.append("<rsb:set attr=\"xpath\" value=\"/json\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("IGMEDIA.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script>");
// InstagramBusinessProfile's key column InstagramBusinessAccountId maps to id. In this script the
// account id is therefore the row's own id, not a mirrored value.
sb.append("<rsb:info title=\"InstagramBusinessProfile\" desc=\"Retrieves metadata and configuration details for an Instagram Business profile, such as username, profile picture, bio, and linked Facebook page. This view is foundational for mapping the Instagram presence of a business. The required permissions are instagram_basic, business_management, and manage_pages.\">");
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" other:internalName=\"id\" key=\"true\" desc=\"A system-generated unique identifier for the Instagram business account used to differentiate it from personal accounts and other business profiles. This ID is required to perform Application Programming Interface (API)-based interactions with Instagram's business features.\" />");
// The remaining columns each pair an internalName with an identical internalFilterName, for
// example username and biography.
sb.append("<attr name=\"UserName\" xs:type=\"string\" other:internalName=\"username\" other:internalFilterName=\"username\" desc=\"The publicly visible handle or username associated with the Instagram business account. This is used by other users to search for or tag the business.\" />");
sb.append("<attr name=\"FullName\" xs:type=\"string\" other:internalName=\"name\" other:internalFilterName=\"name\" desc=\"The full display name associated with the Instagram business account, typically reflecting the brand or entity name.\" />");
sb.append("<attr name=\"ProfilePictureUrl\" xs:type=\"string\" other:internalName=\"profile_picture_url\" other:internalFilterName=\"profile_picture_url\" desc=\"The direct Uniform Resource Locator (URL) link to the current profile image associated with the business account. This image is displayed on the account's profile and in comments or posts.\" />");
sb.append("<attr name=\"Bio\" xs:type=\"string\" other:internalName=\"biography\" other:internalFilterName=\"biography\" desc=\"The biography or self-description section on the Instagram business profile. This is a free-form text area where businesses provide a summary of their purpose, brand message, or other relevant details.\" />");
sb.append("<attr name=\"Website\" xs:type=\"string\" other:internalName=\"website\" other:internalFilterName=\"website\" desc=\"The link to the business's official website, as displayed on their Instagram profile, directs users to the specified site.\" />");
sb.append("<attr name=\"MediaCount\" xs:type=\"integer\" other:internalName=\"media_count\" other:internalFilterName=\"media_count\" desc=\"The total number of media items\u2014such as photos, videos, and reels\u2014that the business account has published on Instagram.\" />");
sb.append("<attr name=\"FollowsCount\" xs:type=\"integer\" other:internalName=\"follows_count\" other:internalFilterName=\"follows_count\" desc=\"The total number of other Instagram accounts that the business account is currently following.\" />");
sb.append("<attr name=\"FollowersCount\" xs:type=\"integer\" other:internalName=\"followers_count\" other:internalFilterName=\"followers_count\" desc=\"The number of Instagram users who follow the business account. This metric is a key indicator of reach and audience size.\" />");
sb.append("</rsb:info>");
// Like IGMedia, this script sets xpath to /json.
sb.append("<rsb:set attr=\"xpath\" value=\"/json\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("INSTAGRAMBUSINESSPROFILE.RSD", sb.toString());
		sb.setLength(0);
// InstagramPages is built with one append call. The stored text is the same as it would be from
// several appends, because only the builder's concatenated contents are kept. Id and AccessToken
// have no internalFilterName, and InstagramBusinessAccountId reads instagram_business_account_id
// but filters as instagram_business_account.
sb.append("<rsb:script><rsb:info title=\"InstagramPages\" desc=\"Offers visibility into Facebook Pages linked to an Instagram Business account. This is helpful for verifying page connections and managing cross-platform presence. It requires the instagram_basic scope.\"><attr name=\"Id\" key=\"true\" xs:type=\"string\" other:internalName=\"id\" desc=\"The unique identifier assigned to each Instagram page record in the dataset. This value ensures each row can be uniquely referenced and is typically sourced from the platform's internal record system.\" /><attr name=\"Name\" xs:type=\"string\" other:internalName=\"name\" other:internalFilterName=\"name\" desc=\"The display name of the Instagram page, typically representing the profile or brand name associated with the account. This name is visible to Instagram users and helps distinguish different pages.\" /><attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" other:internalName=\"instagram_business_account_id\" other:internalFilterName=\"instagram_business_account\" desc=\"The unique identifier that links this page to its corresponding Instagram business account. This ID is critical for tracking analytics, managing assets, and making Application Programming Interface (API) calls related to business-level features.\" /><attr name=\"AccessToken\" xs:type=\"string\" other:internalName=\"access_token\" desc=\"A string token used to authenticate access to the Instagram Business Account's data. This access token is required for performing authorized actions via the Instagram Graph API and should be securely stored.\" /></rsb:info><rsb:set attr=\"xpath\" value=\"/json/data\" /><rsb:script method=\"GET\"><rsb:call op=\"instagramadoSelect\"><rsb:push /></rsb:call></rsb:script></rsb:script>");
		// Stored under INSTAGRAMPAGES.RSD, matching the InstagramPages descriptor once it is
		// upper-cased.
		h.put("INSTAGRAMPAGES.RSD", sb.toString());
		sb.setLength(0);
// Media reads its Id from id and its InstagramBusinessAccountId from owner_id, filtered as
// owner. It is the only media-level script that declares the FromDateTime and ToDateTime inputs.
sb.append("<rsb:script><rsb:info title=\"Media\" desc=\"Offers a complete overview of all media objects published on an Instagram Business or Creator account, including images, videos, and carousel posts. It is essential for retrieving metadata such as captions, media types, timestamps, and permalinks. To access this information, the required permissions are instagram_basic and instagram_content_publish.\"><attr name=\"Id\" key=\"true\" xs:type=\"string\" other:internalName=\"id\" other:internalFilterName=\"id\" desc=\"A system-generated unique identifier that distinguishes each individual media object posted by the Instagram business account.\" /><attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" other:internalName=\"owner_id\" other:internalFilterName=\"owner\" desc=\"A globally unique identifier assigned to the Instagram business account that owns or published the media content.\" /><attr name=\"Username\" xs:type=\"string\" other:internalName=\"username\" other:internalFilterName=\"username\" desc=\"The handle or username of the Instagram business account that published the media. This is the public-facing account name.\" /><attr name=\"MediaType\" xs:type=\"string\" other:internalName=\"media_type\" other:internalFilterName=\"media_type\" desc=\"Indicates the format of the media, which can be image, video, reels, or carousel. This helps categorize the type of content for engagement analysis.\" /><attr name=\"MediaProductType\" xs:type=\"string\" other:internalName=\"media_product_type\" other:internalFilterName=\"media_product_type\" desc=\"Specifies the platform surface where the media was published. The possible values include AD, FEED, STORY, or REELS, representing different user experiences.\" /><attr name=\"Caption\" xs:type=\"string\" other:internalName=\"caption\" other:internalFilterName=\"caption\" desc=\"The text description or commentary included with the media post. This does not include captions from individual carousel child media items.\" /><attr name=\"CommentsCount\" xs:type=\"integer\" other:internalName=\"comments_count\" other:internalFilterName=\"comments_count\" desc=\"The total number of comments received on the media post, providing a basic measure of user engagement and interaction.\" /><attr name=\"LikesCount\" xs:type=\"integer\" other:internalName=\"like_count\" other:internalFilterName=\"like_count\" desc=\"The total number of likes the media post has received from users, reflecting its popularity or resonance.\" /><attr name=\"Mediaurl\" xs:type=\"string\" other:internalName=\"media_url\" other:internalFilterName=\"media_url\" desc=\"The direct Uniform Resource Locator (URL) to the video file or media asset, typically used to display or retrieve the actual content programmatically.\" /><attr name=\"Link\" xs:type=\"string\" other:internalName=\"permalink\" other:internalFilterName=\"permalink\" desc=\"The public-facing link to view the media post on Instagram. This URL can be shared or embedded.\" /><attr name=\"Created\" xs:type=\"datetime\" other:internalName=\"timestamp\" other:internalFilterName=\"timestamp\" desc=\"The date and time in Coordinated Universal Time (UTC) when the media content was first published on Instagram.\" /><input name=\"FromDateTime\" xs:type=\"datetime\" other:filterName=\"since\" other:tounix=\"true\" description=\"The start of the date-time range used to filter media records based on their creation timestamp.\" /><input name=\"ToDateTime\" xs:type=\"datetime\" other:filterName=\"until\" other:tounix=\"true\" description=\"The end of the date-time range used to filter media records based on their creation timestamp.\" /></rsb:info><rsb:set attr=\"xpath\" value=\"/json/data\" /><rsb:script method=\"GET\"><rsb:call op=\"instagramadoSelect\"><rsb:push /></rsb:call></rsb:script></rsb:script>");
		// Stored under MEDIA.RSD. The title Media matches the VIEW descriptor for Media in
		// populateViews.
		h.put("MEDIA.RSD", sb.toString());
		sb.setLength(0);
// MediaInsights is the first of five media-insight scripts. All five set insight and
// hasMediaInsight, and none declares FromDateTime or ToDateTime.
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
sb.append("<rsb:info title=\"MediaInsights\" description=\"Provides performance insights for any media object published by the account. The metrics include reach, engagement, and interactions across different content types. This view aids in developing data-driven content strategies by revealing how individual posts perform across various user segments. The permissions required for this analysis are instagram_basic and instagram_manage_insights.\">");
// MediaId has no internal name in any of the five media-insight scripts.
sb.append("<attr name=\"MediaId\" xs:type=\"string\" description=\"A system-generated string that uniquely identifies the media content associated with the insight, used for data tracking and retrieval across reports and analytics systems.\" />");
// In this script the mapping attributes are written after description, while most scripts write
// them first. Attribute order has no meaning in XML, so both forms are equivalent.
sb.append("<attr name=\"Views\" xs:type=\"integer\" description=\"The total number of times the media object was visible to users on the Instagram platform. This metric excludes bot activity and includes multiple views by the same user.\" other:internalFilterName=\"views\" other:internalName=\"views\" />");
sb.append("<attr name=\"TotalInteractions\" xs:type=\"integer\" description=\"The combined total of all engagement actions taken on the media object, including likes, comments, shares, and saves. This metric provides a comprehensive measure of audience interaction.\" other:internalFilterName=\"total_interactions\" other:internalName=\"total_interactions\" />");
sb.append("<attr name=\"Reach\" xs:type=\"integer\" description=\"The total count of unique Instagram accounts that have viewed the media object at least once, indicating the breadth of the content's audience exposure.\" other:internalFilterName=\"reach\" other:internalName=\"reach\" />");
sb.append("<attr name=\"Saved\" xs:type=\"integer\" description=\"The number of distinct users who saved the media object to their profile collection, signaling the perceived value or interest in revisiting the content.\" other:internalFilterName=\"saved\" other:internalName=\"saved\" />");
sb.append("<attr name=\"Replies\" xs:type=\"integer\" description=\"The count of unique responses or replies submitted by users, typically applicable for Stories or Reels where direct responses are enabled.\" other:internalFilterName=\"replies\" other:internalName=\"replies\" />");
// InstagramBusinessAccountId is mirrored. MediaInsightsReels declares it the same way, while
// MediaInsightsPost, MediaInsightsPostAlbum and MediaInsightsStory omit the column.
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" description=\"A unique identifier string that links the insight data to the corresponding Instagram Business Account. This is used for organizational segmentation and reporting.\" other:mirror=\"true\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
// hasMediaInsight is the flag shared by the five media-insight scripts.
sb.append("<rsb:set attr=\"hasMediaInsight\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("MEDIAINSIGHTS.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// MediaInsightsPost lists Comments, Follows, Likes, ProfileActivity, ProfileVisits, Shares,
// TotalInteractions and Views. Each column's internal name equals its filter name.
sb.append("<rsb:info title=\"MediaInsightsPost\" description=\"Provides insights specifically for photo and video posts, while excluding stories and reels. It delivers detailed metrics such as post reach, save counts, and engagement ratios. This tool is intended for evaluating the performance of static content and traditional video posts. The required permissions for access are instagram_basic and instagram_manage_insights.\">");
sb.append("<attr name=\"MediaId\" xs:type=\"string\" description=\"The unique identifier assigned to each media insight record. This ID helps in tracking specific media objects across reporting and analytical workflows.\" />");
sb.append("<attr name=\"Comments\" xs:type=\"integer\" other:internalName=\"comments\" other:internalFilterName=\"comments\" description=\"The total count of user-generated comments posted in response to the associated media content, representing audience engagement through direct textual feedback.\" />");
sb.append("<attr name=\"Follows\" xs:type=\"integer\" other:internalName=\"follows\" other:internalFilterName=\"follows\" description=\"The number of new followers who began following the account as a direct result of interactions with this specific post, indicating its effectiveness in attracting new audiences.\" />");
sb.append("<attr name=\"Likes\" xs:type=\"integer\" other:internalName=\"likes\" other:internalFilterName=\"likes\" description=\"The total number of likes received on the post, reflecting user approval or positive sentiment toward the content shared.\" />");
sb.append("<attr name=\"ProfileActivity\" xs:type=\"integer\" other:internalName=\"profile_activity\" other:internalFilterName=\"profile_activity\" description=\"The total count of actions performed on the profile page, such as taps on contact buttons or story highlights, after a user viewed or interacted with the post.\" />");
sb.append("<attr name=\"ProfileVisits\" xs:type=\"integer\" other:internalName=\"profile_visits\" other:internalFilterName=\"profile_visits\" description=\"The total number of times users navigated to the account's profile from the media post, indicating interest in learning more about the account or viewing additional content.\" />");
sb.append("<attr name=\"Shares\" xs:type=\"integer\" other:internalName=\"shares\" other:internalFilterName=\"shares\" description=\"The number of times the media post was shared by users to others through direct messages or stories, amplifying content reach and visibility.\" />");
sb.append("<attr name=\"TotalInteractions\" xs:type=\"integer\" other:internalName=\"total_interactions\" other:internalFilterName=\"total_interactions\" description=\"The net total of engagement actions including likes, saves, comments, and shares, adjusted by subtracting negative actions such as unlikes, unsaves, and deleted comments to reflect true interaction performance.\" />");
sb.append("<attr name=\"Views\" xs:type=\"integer\" other:internalFilterName=\"views\" other:internalName=\"views\" description=\"The total number of times the media object has been displayed on users' screens, regardless of unique viewers, serving as a measure of total content exposure.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
sb.append("<rsb:set attr=\"hasMediaInsight\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("MEDIAINSIGHTSPOST.RSD", sb.toString());
		sb.setLength(0);
// MediaInsightsPostAlbum packs its whole info block into one append. Besides MediaId it keeps only
// TotalInteractions and Views.
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"MediaInsightsPostAlbum\" description=\"Offers comprehensive analytics for individual carousel album posts shared on Instagram. It includes metrics such as reach, engagement, and saves. To access this information, the application must have the instagram_basic and instagram_manage_insights OAuth scopes, which allow it to retrieve performance data for content posted by the user.\"><attr name=\"MediaId\" xs:type=\"string\" description=\"The unique identifier assigned to each media insight record. This ID is used to link the insight data to a specific post within the album and ensures traceability across datasets.\" /><attr name=\"TotalInteractions\" xs:type=\"integer\" other:internalName=\"total_interactions\" other:internalFilterName=\"total_interactions\" description=\"The aggregate number of user engagement actions related to the album post, including likes, saves, comments, and shares. This total excludes negative actions such as unlikes, unsaves, and deleted comments to reflect net positive interaction.\" /><attr name=\"Views\" xs:type=\"integer\" other:internalFilterName=\"views\" other:internalName=\"views\" description=\"The cumulative count of how many times the album post was displayed to users. This metric includes repeated views by the same user and reflects overall visibility or exposure.\" /></rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
sb.append("<rsb:set attr=\"hasMediaInsight\" value=\"true\" />");
// method='GET' uses single quotes. XML treats these the same as double quotes, and
// MediaInsightsStory writes its GET block the same way.
sb.append("<rsb:script method='GET'><rsb:call op=\"instagramadoSelect\"><rsb:push /></rsb:call></rsb:script>");
sb.append("</rsb:script>");
		h.put("MEDIAINSIGHTSPOSTALBUM.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// MediaInsightsReels is the only media-insight script besides MediaInsights that carries the
// mirrored InstagramBusinessAccountId column.
sb.append("<rsb:info title=\"MediaInsightsReels\" description=\"Compiles performance metrics specifically for Instagram Reels. It provides detailed insights, including the number of plays, likes, comments, saves, and shares. This analysis is designed to help you examine engagement trends over time for short-form video content. The required permissions for access are instagram_basic and instagram_manage_insights.\">");
sb.append("<attr name=\"MediaId\" xs:type=\"string\" description=\"A unique string that identifies the specific Instagram media object (reel) associated with the insight record. Used as the primary reference key for analytics.\" />");
sb.append("<attr name=\"Reach\" xs:type=\"integer\" description=\"The total count of distinct Instagram accounts that viewed the reel at least once. This metric reflects the unique reach and exposure of the media.\" other:internalFilterName=\"reach\" other:internalName=\"reach\" />");
sb.append("<attr name=\"Saved\" xs:type=\"integer\" description=\"The total count of unique Instagram accounts that bookmarked or saved the reel for later viewing is recorded. This metric indicates strong content relevance and a clear intent to revisit.\" other:internalFilterName=\"saved\" other:internalName=\"saved\" />");
// Comments filters as comments while its internalName is written Comments with a capital C. Every
// other column in this script uses the same lower-case value for both.
sb.append("<attr name=\"Comments\" xs:type=\"integer\" description=\"The total number of unique Instagram users who commented on the reel reflects user engagement. It also captures feedback through written responses.\" other:internalFilterName=\"comments\" other:internalName=\"Comments\" />");
sb.append("<attr name=\"Likes\" xs:type=\"integer\" description=\"The total number of unique Instagram accounts that liked the reel indicates positive sentiment. This metric also demonstrates the level of engagement from the audience.\" other:internalFilterName=\"likes\" other:internalName=\"likes\" />");
sb.append("<attr name=\"Shares\" xs:type=\"integer\" description=\"The total number of unique accounts that shared the reel with others, either through direct messages or their own stories, indicates organic distribution and content amplification.\" other:internalFilterName=\"shares\" other:internalName=\"shares\" />");
sb.append("<attr name=\"TotalInteractions\" xs:type=\"integer\" description=\"The total number of unique accounts that engaged with the reel through any combination of likes, comments, shares, or saves. Measures overall engagement volume.\" other:internalFilterName=\"total_interactions\" other:internalName=\"total_interactions\" />");
sb.append("<attr name=\"Views\" xs:type=\"integer\" description=\"The total number of times the reel was viewed, regardless of whether the same user viewed it multiple times. This reflects total exposure including repeat views.\" other:internalFilterName=\"views\" other:internalName=\"views\" />");
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" description=\"The unique identifier of the Instagram business account that owns or published the reel. This is used to link media insights back to the originating business profile.\" other:mirror=\"true\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
sb.append("<rsb:set attr=\"hasMediaInsight\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("MEDIAINSIGHTSREELS.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// MediaInsightsStory lists Views, Reach, Follows, ProfileActivity, ProfileVisits, Shares,
// TotalInteractions and Navigation. Each column's internal name equals its filter name.
sb.append("<rsb:info title=\"MediaInsightsStory\" description=\"Provides performance insights for Instagram Stories, analyzing metrics such as reach, exits, replies, and taps forward/backward. This perspective allows for detailed analysis of temporary content and requires both the instagram_basic and instagram_manage_insights OAuth scopes for data access.\">");
sb.append("<attr name=\"MediaId\" xs:type=\"string\" description=\"A unique identifier representing the specific story media object for which the insight data is being collected. This ID can be used to link metrics back to the original content.\" />");
sb.append("<attr name=\"Views\" xs:type=\"integer\" other:internalName=\"views\" other:internalFilterName=\"views\" description=\"The number of times the story was viewed across all users, counting each view regardless of whether it came from the same or different users.\" />");
sb.append("<attr name=\"Reach\" xs:type=\"integer\" other:internalName=\"reach\" other:internalFilterName=\"reach\" description=\"The total count of unique Instagram accounts that viewed the story at least once. This metric helps gauge the breadth of audience exposure.\" />");
sb.append("<attr name=\"Follows\" xs:type=\"integer\" other:internalName=\"follows\" other:internalFilterName=\"follows\" description=\"The number of new followers acquired as a direct result of viewing the story. This can indicate how compelling the story content was in converting viewers into followers.\" />");
sb.append("<attr name=\"ProfileActivity\" xs:type=\"integer\" other:internalName=\"profile_activity\" other:internalFilterName=\"profile_activity\" description=\"The total number of actions users took on your profile after interacting with the story, such as visiting your profile, clicking links, or initiating messages.\" />");
sb.append("<attr name=\"ProfileVisits\" xs:type=\"integer\" other:internalName=\"profile_visits\" other:internalFilterName=\"profile_visits\" description=\"The number of distinct visits to your Instagram profile that occurred after users viewed your story. It reflects how many viewers were motivated to explore your full profile.\" />");
sb.append("<attr name=\"Shares\" xs:type=\"integer\" other:internalName=\"shares\" other:internalFilterName=\"shares\" description=\"The number of times the story content was shared by viewers through Instagram's share features. This value is currently misattributed and should not represent profile visits.\" />");
sb.append("<attr name=\"TotalInteractions\" xs:type=\"integer\" other:internalName=\"total_interactions\" other:internalFilterName=\"total_interactions\" description=\"The aggregate count of user interactions with the story, including replies and shares. It is an indicator of how engaging the content was.\" />");
sb.append("<attr name=\"Navigation\" xs:type=\"integer\" other:internalName=\"navigation\" other:internalFilterName=\"navigation\" description=\"The sum of navigational actions taken on the story, including exiting the story, tapping forward to the next story, or tapping back to the previous one. These behaviors reflect user engagement flow.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
sb.append("<rsb:set attr=\"hasMediaInsight\" value=\"true\" />");
// Single-quoted method attribute, equivalent in XML to the double-quoted form used elsewhere.
sb.append("<rsb:script method='GET'>");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		// Stored under MEDIAINSIGHTSSTORY.RSD, matching the MediaInsightsStory descriptor.
		h.put("MEDIAINSIGHTSSTORY.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// OnlineFollowers reports StartTime, EndTime and Onlinefollowers per row. It is windowed by the
// same since and until inputs as the Account scripts.
sb.append("<rsb:info title=\"OnlineFollowers\" desc=\"Aggregates hourly breakdowns of when a user's Instagram followers are typically online, helping to identify the best posting times for maximum visibility and engagement. This requires the instagram_basic and instagram_manage_insights scopes to access follower activity patterns.\">");
// InstagramBusinessAccountId is mirrored, as in the entity scripts.
sb.append("<attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" desc=\"A unique string identifier assigned to each Instagram business account. This is used to retrieve or associate insight data with the correct business entity.\" other:mirror=\"true\" />");
sb.append("<attr name=\"StartTime\" xs:type=\"datetime\" desc=\"The precise timestamp indicating when the measurement period for online follower activity begins, typically used to define the lower bound of the insight window.\" />");
sb.append("<attr name=\"EndTime\" xs:type=\"datetime\" desc=\"The exact timestamp that marks the end of the online follower activity measurement period, defining the upper limit of the analyzed time range.\" />");
// Onlinefollowers has no internal name, and neither do StartTime nor EndTime.
sb.append("<attr name=\"Onlinefollowers\" xs:type=\"integer\" desc=\"The recorded number of followers who were actively online during the defined insight interval. This value provides insight into follower engagement trends over time.\" />");
// These inputs use desc, where the Account scripts use description. The filter names since and
// until and the tounix flag are the same.
sb.append("<input name=\"FromDateTime\" xs:type=\"datetime\" other:filterName=\"since\" other:tounix=\"true\" desc=\"The earliest timestamp from which the underlying insight data is available or was first collected for this account. This is used to define the historical data boundary.\" />");
sb.append("<input name=\"ToDateTime\" xs:type=\"datetime\" other:filterName=\"until\" other:tounix=\"true\" desc=\"The most recent timestamp for which insight data has been collected for this account, indicating the most recent data available in the reporting period.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:set attr=\"insight\" value=\"true\" />");
// Besides xpath, this is the one script that also sets subrepeatelement. Its value,
// /json/data/values/, lies beneath the /json/data root set just above.
sb.append("<rsb:set attr=\"subrepeatelement\" value=\"/json/data/values/\" />");
// hasOnlineFollowers is set only by this script.
sb.append("<rsb:set attr=\"hasOnlineFollowers\" value=\"true\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("ONLINEFOLLOWERS.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script>");
// Pages is read-only apart from its key, and is searched through the SearchTerms input.
sb.append("<rsb:info title=\"Pages\" desc=\"Retrieves detailed metadata about Facebook Pages that are linked to an Instagram Business account. The information includes the page name, category, verification status, and any connected Instagram profiles. To access this data, you need permissions from a custom OAuth app, including either pages_read_engagement or approval for Page Public Content Access or Page Public Metadata Access.\">");
// Id is the key and the one column here not marked readonly="true".
sb.append("<attr name=\"Id\" xs:type=\"string\" key=\"true\" other:internalname=\"id\" desc=\"A unique identifier assigned to the Facebook Page, used to distinguish it from other pages within the platform.\" />");
sb.append("<attr name=\"EligibleForBrandedContent\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"is_eligible_for_branded_content\" desc=\"Indicates whether the Facebook Page has been approved and meets all criteria to publish branded content, such as sponsored posts or paid partnerships.\" />");
sb.append("<attr name=\"IsUnclaimed\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"is_unclaimed\" desc=\"Specifies whether the Facebook Page was automatically generated by Facebook and has not yet been officially claimed or managed by the associated business entity.\" />");
sb.append("<attr name=\"Link\" xs:type=\"string\" readonly=\"true\" other:internalname=\"link\" desc=\"The full Uniform Resource Locator (URL) hyperlink that directs users to the Facebook Page's public profile.\" />");
// City, Country, Latitude, Longitude, State, Street and Zip map to internal names prefixed with
// location_.
sb.append("<attr name=\"City\" xs:type=\"string\" readonly=\"true\" other:internalname=\"location_city\" desc=\"The city name extracted from the location information provided for the business associated with the Facebook Page.\" />");
sb.append("<attr name=\"Country\" xs:type=\"string\" readonly=\"true\" other:internalname=\"location_country\" desc=\"The country in which the business linked to the Facebook Page is physically located, based on its registered address.\" />");
sb.append("<attr name=\"Latitude\" xs:type=\"double\" readonly=\"true\" other:internalname=\"location_latitude\" desc=\"The geographical latitude coordinate that pinpoints the exact location of the business represented by the Facebook Page.\" />");
sb.append("<attr name=\"Longitude\" xs:type=\"double\" readonly=\"true\" other:internalname=\"location_longitude\" desc=\"The geographical longitude coordinate that defines the east-west position of the business associated with the Facebook Page.\" />");
sb.append("<attr name=\"State\" xs:type=\"string\" readonly=\"true\" other:internalname=\"location_state\" desc=\"The state, province, or administrative region listed as part of the physical address of the business linked to the Facebook Page.\" />");
sb.append("<attr name=\"Street\" xs:type=\"string\" readonly=\"true\" other:internalname=\"location_street\" desc=\"The street address component of the physical location of the business represented on the Facebook Page, typically including building number and street name.\" />");
sb.append("<attr name=\"Zip\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"location_zip\" desc=\"The ZIP code used for mail delivery to the listed business location on the Facebook Page.\" />");
sb.append("<attr name=\"Name\" xs:type=\"string\" readonly=\"true\" other:internalname=\"name\" desc=\"The official or display name of the Facebook Page, which typically reflects the name of the associated business, organization, or entity.\" />");
sb.append("<attr name=\"VerificationStatus\" xs:type=\"string\" readonly=\"true\" other:internalname=\"verification_status\" desc=\"Describes the current verification status of the Facebook Page, indicating whether the page has been authenticated by Facebook as a legitimate representation of a business.\" />");
// SearchTerms is an input mapped through internalFilterName to q. It has no internal read name, so
// it filters rows without appearing as a read value.
sb.append("<input name=\"SearchTerms\" xs:type=\"string\" other:internalFilterName=\"q\" desc=\"A non-stored, computed value representing one or more keywords used to facilitate text-based searches on the Facebook Page dataset.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("PAGES.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// Permissions has two read-only columns. PermissionName is the key.
sb.append("<rsb:info title=\"Permissions\" description=\"Lists the specific permissions granted by a user to the application, such as access to media, insights, or account metadata. This information is useful for auditing user consent and ensuring that the app operates within its authorized scope.\">");
// PermissionName maps to the internal name Permission, and Status below maps to Status.
sb.append("<attr name=\"PermissionName\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalname=\"Permission\" desc=\"The specific name of the permission being requested from the user or system, such as pages_show_list, ads_management, or instagram_basic. This field identifies the exact scope or feature access the application is attempting to obtain.\" />");
// Status is marked required="true" as well as readonly="true".
sb.append("<attr name=\"Status\" xs:type=\"string\" readonly=\"true\" required=\"true\" other:internalname=\"Status\" desc=\"Indicates the current state of the permission request, such as granted, declined, or expired. This value reflects whether the user has allowed or denied the permission or if it has been revoked.\" />");
sb.append("</rsb:info>");
sb.append("<rsb:set attr=\"xpath\" value=\"/json/data\" />");
sb.append("<rsb:script method=\"GET\">");
sb.append("<rsb:call op=\"instagramadoSelect\">");
sb.append("<rsb:push />");
sb.append("</rsb:call>");
sb.append("</rsb:script>");
sb.append("</rsb:script>");
		h.put("PERMISSIONS.RSD", sb.toString());
		sb.setLength(0);
// Replies is the second TABLE. CommentId is required and mirrored with no internal name, Text is
// required, and the other columns are read-only. The GET, POST and DELETE blocks call
// instagramadoSelect, instagramadoInsert and instagramadoDelete in that order.
sb.append("<rsb:script><rsb:info title=\"Replies\" desc=\"Stores user-generated replies associated with Instagram media objects, including comments on posts and conversations within threads. It supports both querying existing replies and inserting new ones. To ensure access and modification rights in the comment ecosystem, it requires the instagram_basic and instagram_manage_comments permissions.\"><attr name=\"Id\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalName=\"id\" other:internalFilterName=\"id\" desc=\"A unique string that identifies the reply within the system, ensuring traceability and reference across operations and data models.\" /><attr name=\"Username\" xs:type=\"string\" readonly=\"true\" other:internalName=\"username\" other:internalFilterName=\"username\" desc=\"The handle or screen name of the Instagram user who posted the reply, used for display and attribution in the user interface.\" /><attr name=\"CommentId\" xs:type=\"string\" desc=\"A unique identifier that links this reply to the original comment it is responding to, maintaining conversational thread integrity.\" required=\"true\" other:mirror=\"true\" /><attr name=\"Created\" xs:type=\"datetime\" readonly=\"true\" other:internalName=\"timestamp\" other:internalFilterName=\"timestamp\" desc=\"The exact timestamp, in Coordinated Universal Time (UTC), indicating when the reply was submitted on the platform.\" /><attr name=\"UserId\" xs:type=\"string\" readonly=\"true\" other:internalName=\"user_id\" other:internalFilterName=\"user\" desc=\"A unique string that identifies the Instagram user who authored the reply, used for authentication, permission checks, and data association.\" /><attr name=\"MediaId\" xs:type=\"string\" readonly=\"true\" other:internalName=\"media_id\" other:internalFilterName=\"media\" desc=\"A unique identifier referencing the media object (photo, video, reel, etc.) associated with the original comment and reply.\" /><attr name=\"Text\" xs:type=\"string\" readonly=\"false\" other:internalName=\"text\" other:internalFilterName=\"text\" desc=\"The full textual content of the reply entered by the user, which can include hashtags, mentions, and emojis.\" required=\"true\" /><attr name=\"LikeCount\" xs:type=\"int\" readonly=\"true\" other:internalName=\"like_count\" other:internalFilterName=\"like_count\" desc=\"The total number of likes that the reply has received, reflecting user engagement and visibility.\" /><attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" readonly=\"true\" desc=\"The unique identifier of the Instagram business account that owns or is associated with the media and interactions captured in this reply.\" other:mirror=\"true\" /></rsb:info><rsb:set attr=\"xpath\" value=\"/json/data\" /><rsb:script method=\"GET\"><rsb:call op=\"instagramadoSelect\"><rsb:push /></rsb:call></rsb:script><rsb:script method=\"POST\"><rsb:call op=\"instagramadoInsert\"><rsb:push /></rsb:call></rsb:script><rsb:script method=\"DELETE\"><rsb:call op=\"instagramadoDelete\"><rsb:push /></rsb:call></rsb:script></rsb:script>");
		h.put("REPLIES.RSD", sb.toString());
		sb.setLength(0);
// Stories declares only Id, as the key mapped to id, and the mirrored InstagramBusinessAccountId,
// with a GET block.
sb.append("<rsb:script><rsb:info title=\"Stories\" desc=\"Offers a filtered view of Instagram Story content linked to a specific account. It includes metadata such as timestamps, viewer counts, and interaction metrics. This view facilitates the extraction of insights and performance analysis for temporary story posts. To access this feature, both instagram_basic and instagram_manage_insights permissions are required.\"><attr name=\"Id\" xs:type=\"string\" key=\"true\" other:internalName=\"id\" desc=\"A system-generated unique identifier for each Instagram story. This value is used to distinguish one story record from another within the dataset and can be used as a primary key when performing queries or joining related tables.\" /><attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" desc=\"A unique string identifier that links the story to a specific Instagram business account. This ID enables traceability of story performance and ownership back to the originating business profile, and is essential for cross-referencing business-specific content across datasets.\" other:mirror=\"true\" /></rsb:info><rsb:set attr=\"xpath\" value=\"/json/data\" /><rsb:script method=\"GET\"><rsb:call op=\"instagramadoSelect\"><rsb:push /></rsb:call></rsb:script></rsb:script>");
		h.put("STORIES.RSD", sb.toString());
		sb.setLength(0);
// Sys_Connect has an info block with no columns, followed by a direct call to
// instagramadoTestConnection with no method block and no push.
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
sb.append("<rsb:info title=\"Sys_Connect\" description=\"This is a system table that you can use to test a connection.\"></rsb:info>");
// The call is self-closing, so nothing is pushed from it, unlike the GET blocks of the data
// scripts.
sb.append("<rsb:call op=\"instagramadoTestConnection\" />");
sb.append("</rsb:script>");
		h.put("SYS_CONNECT.RSD", sb.toString());
		sb.setLength(0);
// Sys_Indexes lists index metadata. Most of its columns carry only desc with no xs:type; IsUnique
// and IsPrimary are the two typed ones, both boolean.
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
sb.append("<rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\">");
sb.append("<attr name=\"IndexName\" desc=\"The name of the index.\" />");
sb.append("<attr name=\"ColumnName\" desc=\"The name of the column.\" />");
sb.append("<attr name=\"CatalogName\" desc=\"The name of the catalog.\" />");
sb.append("<attr name=\"SchemaName\" desc=\"The name of the schema.\" />");
sb.append("<attr name=\"TableName\" desc=\"The name of the table.\" />");
sb.append("<attr name=\"IsUnique\" xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\" />");
sb.append("<attr name=\"IsPrimary\" xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\" />");
sb.append("<attr name=\"Type\" desc=\"The type of the column.\" />");
sb.append("<attr name=\"SortOrder\" desc=\"The order used in the collation of the index.\" />");
// TableName is declared both as an attr column and as an input.
sb.append("<input name=\"TableName\" desc=\"The name of the table to list indexes for.\" />");
sb.append("</rsb:info>");
// Rather than a GET block calling instagramadoSelect, this script pushes coreListIndexes directly.
sb.append("<rsb:push op=\"coreListIndexes\" />");
sb.append("</rsb:script>");
		h.put("SYS_INDEXES.RSD", sb.toString());
		sb.setLength(0);
// Tags is a single-append script. Its Id reads id, and its InstagramBusinessAccountId is
// mirrored while also carrying an internalName.
sb.append("<rsb:script><rsb:info title=\"Tags\" desc=\"Provides a read-only interface to access hashtags and tagged media metadata, including related posts, captions, and tagging users. This view aids in analyzing user-generated tags and community trends and requires the instagram_basic and instagram_manage_comments permissions for access.\"><attr name=\"Id\" xs:type=\"string\" key=\"true\" other:internalName=\"id\" other:internalFilterName=\"id\" desc=\"A system-generated unique identifier that represents an individual tag record within the database.\" /><attr name=\"Username\" xs:type=\"string\" readonly=\"true\" other:internalName=\"username\" other:internalFilterName=\"username\" desc=\"The Instagram handle of the user who created the content associated with the tag. This is used to attribute content to the correct profile.\" /><attr name=\"Caption\" xs:type=\"string\" other:internalName=\"caption\" other:internalFilterName=\"caption\" desc=\"The full text caption accompanying the media, which can include hashtags, mentions, and descriptive text entered by the user.\" /><attr name=\"ComentsCount\" xs:type=\"int\" readonly=\"true\" other:internalName=\"comments_count\" other:internalFilterName=\"comments_count\" desc=\"The total number of comments submitted by other users on the media item associated with this tag.\" /><attr name=\"LikeCount\" xs:type=\"int\" readonly=\"true\" other:internalName=\"like_count\" other:internalFilterName=\"like_count\" desc=\"The total number of likes received by the media item, indicating engagement and popularity among viewers.\" /><attr name=\"MediType\" xs:type=\"string\" readonly=\"true\" other:internalName=\"media_type\" other:internalFilterName=\"media_type\" desc=\"The type of media associated with the tag can be specified, with common values such as image or video.\" /><attr name=\"MediUrl\" xs:type=\"string\" readonly=\"true\" other:internalName=\"media_url\" other:internalFilterName=\"media_url\" desc=\"The direct Uniform Resource Locator (URL) where the media asset (image or video) can be accessed. This URL typically points to a content delivery network.\" /><attr name=\"UserId\" xs:type=\"string\" readonly=\"true\" other:internalName=\"owner_id\" other:internalFilterName=\"owner\" desc=\"The unique identifier for the user who owns or posted the media content, used internally for relational mapping.\" /><attr name=\"Timestamp\" xs:type=\"datetime\" readonly=\"true\" other:internalName=\"timestamp\" other:internalFilterName=\"timestamp\" desc=\"The exact date and time when the media was created or posted, represented in Coordinated Universal Time (UTC) to ensure consistency across time zones.\" /><attr name=\"InstagramBusinessAccountId\" xs:type=\"string\" other:internalName=\"instagrambusinessaccountid\" desc=\"The unique identifier assigned to the connected Instagram business account. This links the media to a specific business entity for analytics and reporting.\" other:mirror=\"true\" /></rsb:info><rsb:set attr=\"xpath\" value=\"/json/data\" /><rsb:script method=\"GET\"><rsb:call op=\"instagramadoSelect\"><rsb:push /></rsb:call></rsb:script></rsb:script>");
		// Stored under TAGS.RSD. This is the last of the data scripts before the .RSB operation
		// scripts.
		h.put("TAGS.RSD", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
sb.append("<rsb:info title=\"GetOAuthAccessToken\" description=\"Fetches the OAuth Access Token, which is used to authenticate and authorize API calls made to Azure Active Directory.\">");
// AuthMode, Verifier, Scope, CallbackUrl and State carry desc only; none is marked required.
sb.append("<input name=\"AuthMode\" desc=\"Specifies the authentication flow used to obtain the OAuth token. The valid values include APP for server-to-server communication and WEB for user-agent-based flows involving redirection to the Instagram login page.\" />");
sb.append("<input name=\"Verifier\" desc=\"The one-time verification code returned by Instagram when using the Web authentication mode. It is required to exchange the authorization grant for an access token and must be passed exactly as received from the authorization redirect.\" />");
sb.append("<input name=\"Scope\" desc=\"Defines the set of permissions the application is requesting access to. Each scope grants specific access to Instagram user data or functionality, such as reading media or posting comments.\" />");
sb.append("<input name=\"CallbackUrl\" desc=\"The full URL where the user is redirected after granting or denying access. This must match the redirect URI configured in your Instagram app settings and is used to receive the authorization code or error message.\" />");
sb.append("<input name=\"State\" desc=\"An opaque string value used to maintain state between the request and callback. It is returned as-is to the callback URL. This field can be used for correlating requests, directing users to specific resources post-login, or preventing cross-site request forgery attacks.\" />");
// The input named * follows the named inputs. GetOAuthAuthorizationURL and RefreshOAuthAccessToken
// end their input lists the same way.
sb.append("<input name=\"*\" />");
// Three outputs are declared: OAuthAccessToken, OAuthRefreshToken and ExpiresIn.
sb.append("<output name=\"OAuthAccessToken\" desc=\"The OAuth Access Token used to authenticate API requests with Azure Active Directory.\" />");
sb.append("<output name=\"OAuthRefreshToken\" desc=\"The OAuth Refresh Token used to obtain a new access token when the current one expires.\" />");
sb.append("<output name=\"ExpiresIn\" desc=\"Indicates the remaining lifetime of the access token in seconds. A value of -1 means the token does not expire.\" />");
sb.append("</rsb:info>");
// operationName is set to GetOAuthAccessToken, the same text as this script's title.
sb.append("<rsb:set attr=\"operationName\" value=\"GetOAuthAccessToken\" />");
// out="out" names the call's result item, and the inner push emits that same item, so the two
// names must change together.
sb.append("<rsb:call op=\"instagramadoExecuteOperation\" out=\"out\"><rsb:push item=\"out\" /></rsb:call>");
sb.append("</rsb:script>");
		// Stored with .RSB, not .RSD, so getSchema must be given a name like
		// GetOAuthAccessToken.rsb, which upper-cases to this key.
		h.put("GETOAUTHACCESSTOKEN.RSB", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// GetOAuthAuthorizationURL declares CallbackUrl, Scope, State and the * input, and outputs URL.
sb.append("<rsb:info title=\"GetOAuthAuthorizationURL\" description=\"Retrieves the OAuth Authorization URL, allowing the client to direct the user's browser to the authorization server and initiate the OAuth process.\">");
sb.append("<input name=\"CallbackUrl\" desc=\"The fully qualified redirect URI to which Instagram will send the user after authorization is complete. This must match a value configured in your app's settings, and it typically handles the authorization code or access token exchange logic.\" />");
sb.append("<input name=\"Scope\" desc=\"A space-separated list of permissions or scopes being requested from the user during authorization. For OAuthGrantType='CODE', these are user-facing scopes. For OAuthGrantType='CLIENT', use 'https://graph.microsoft.com/.default' to leverage preconfigured application permissions.\" />");
sb.append("<input name=\"State\" desc=\"A unique string value to maintain state between your authorization request and the response. It is useful for preventing cross-site request forgery (CSRF) attacks and identifying user sessions.\" />");
sb.append("<input name=\"*\" />");
sb.append("<output name=\"URL\" desc=\"The generated authorization URL that users can visit in their Web browser to authenticate and provide authorization to your application.\" />");
sb.append("</rsb:info>");
// operationName is set to GetOAuthAuthorizationURL, and the call and push use the same out item as
// the script above.
sb.append("<rsb:set attr=\"operationName\" value=\"GetOAuthAuthorizationURL\" />");
sb.append("<rsb:call op=\"instagramadoExecuteOperation\" out=\"out\"><rsb:push item=\"out\" /></rsb:call>");
sb.append("</rsb:script>");
		h.put("GETOAUTHAUTHORIZATIONURL.RSB", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
// RefreshOAuthAccessToken takes a refresh token and outputs the same three values as
// GetOAuthAccessToken.
sb.append("<rsb:info title=\"RefreshOAuthAccessToken\" description=\"Refreshes an expired OAuth Access Token to maintain continuous authenticated access to Azure Active Directory resources without requiring reauthorization from the user.\">");
// OAuthRefreshToken is the one required input among the three OAuth scripts.
sb.append("<input name=\"OAuthRefreshToken\" desc=\"The OAuth Refresh Token obtained during the initial authorization, used to request a new access token when the original has expired.\" required=\"true\" />");
sb.append("<input name=\"*\" />");
sb.append("<output name=\"OAuthAccessToken\" desc=\"The newly issued OAuth Access Token from Azure AD, required for authenticating subsequent API requests.\" />");
sb.append("<output name=\"OAuthRefreshToken\" desc=\"The updated OAuth Refresh Token that can be used to renew the access token after it expires.\" />");
sb.append("<output name=\"ExpiresIn\" desc=\"The duration, in seconds, until the newly issued access token expires.\" />");
sb.append("</rsb:info>");
// This script sets OperationName to RefreshOAuthAccessToken.
sb.append("<rsb:set attr=\"OperationName\" value=\"RefreshOAuthAccessToken\" />");
// The call's output is named toout, and the push emits the item toout.
sb.append("<rsb:call op=\"instagramadoExecuteOperation\" output=\"toout\"><rsb:push item=\"toout\" /></rsb:call>");
sb.append("</rsb:script>");
		h.put("REFRESHOAUTHACCESSTOKEN.RSB", sb.toString());
		sb.setLength(0);
// SYS_ACTIVATELICENSE, SYS_CLEARMETADATACACHE and SYS_INSTALLTRIALLICENSE are flagged
// other:ishidden="true". They have empty descriptions and push a core operation directly.
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
sb.append("<rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">");
// ProductKey and FileLocation are both required.
sb.append("<input name=\"ProductKey\" required=\"true\" desc=\"The product key to be activated.\" />");
sb.append("<input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" />");
sb.append("</rsb:info>");
// SYS_ACTIVATELICENSE and SYS_INSTALLTRIALLICENSE push the same coreInstallLicense operation. They
// differ only in their inputs: ProductKey here, Name and Email there, with FileLocation in both.
sb.append("<rsb:push op=\"coreInstallLicense\" />");
sb.append("</rsb:script>");
		h.put("SYS_ACTIVATELICENSE.RSB", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
sb.append("<rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">");
// CacheType accepts All, Tables, Views, TableColumns, Procedures or ProcedureParameters. It has no
// default.
sb.append("<input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />");
sb.append("<input name=\"Name\" desc=\"The table or procedure name.\" />");
sb.append("</rsb:info>");
// Neither input is required; the script pushes coreClearMetadataCache.
sb.append("<rsb:push op=\"coreClearMetadataCache\" />");
sb.append("</rsb:script>");
		h.put("SYS_CLEARMETADATACACHE.RSB", sb.toString());
		sb.setLength(0);
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
sb.append("<rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">");
// Name, Email and FileLocation are all required.
sb.append("<input name=\"Name\" required=\"true\" desc=\"The user name.\" />");
sb.append("<input name=\"Email\" required=\"true\" desc=\"The user email address.\" />");
sb.append("<input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" />");
sb.append("</rsb:info>");
// Same pushed operation as SYS_ACTIVATELICENSE.
sb.append("<rsb:push op=\"coreInstallLicense\" />");
sb.append("</rsb:script>");
		h.put("SYS_INSTALLTRIALLICENSE.RSB", sb.toString());
		sb.setLength(0);
// sys_extensionColumns is flagged other:isinternal="true". It has an info block only, with no set,
// call or push.
sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
sb.append("<rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">");
// NextPageToken has columnsize 255 and other:extension="api_call".
sb.append("<attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />");
sb.append("</rsb:info>");
sb.append("</rsb:script>");
		// The title is sys_extensionColumns but the key is SYS_EXTENSIONCOLUMNS.RSD. Lookups
		// upper-case the name, so sys_extensionColumns.rsd in any case finds this entry.
		h.put("SYS_EXTENSIONCOLUMNS.RSD", sb.toString());
		// The final reset leaves the builder empty. The builder is a local of the static block and
		// is discarded when the block ends.
		sb.setLength(0);
	}

	/**
	 * Private, so forConnector is the way to obtain a catalog. A fresh instance holds the empty
	 * schemas table and views list set by the field initializers until forConnector replaces them.
	 */
	private RsdSchemaCatalog() {
	}
	
	

	/**
	 * Returns the script text for a full file name, or null when the name is null, empty or
	 * unknown. The name is upper-cased before the lookup, so comments.rsd and COMMENTS.RSD both
	 * return the Comments script.
	 */
	public String getSchema(String name) {
		String out = null;
		// The null and empty checks run before toUpperCase, so those inputs return null without
		// throwing.
		if (name != null && name.length() > 0) {
			String key = name.toUpperCase();
			// When the key is absent, out stays null, which hasSchema reads as false.
			if (this.schemas.containsKey(key)) {
				out = this.schemas.get(key);
			}
		}
		return out;
	}
	
	/**
	 * Returns the list object itself, not a copy. For a known connector this is the shared list
	 * built by registerViews, so an add or remove made through one catalog is seen by every other
	 * catalog and by later forConnector calls.
	 */
	public List<String[]> getViews() {
		return views;
	}
	
	/**
	 * True exactly when getSchema finds text, so it follows the same rules: case-insensitive,
	 * extension required, false for null or empty names.
	 */
	public boolean hasSchema(String name) {
		return getSchema(name) != null;
	}
	
	/**
	 * Copies the keys into an array sized from size(). The order follows Hashtable enumeration,
	 * not the order scripts were put, so callers needing a stable order must sort. For an unknown
	 * connector the result has length zero.
	 */
	public String[] getSchemaNames() {
		Enumeration<String> en = this.schemas.keys();
		String[] out = new String[this.schemas.size()];
		int i = 0;
		while (en.hasMoreElements()) out[i++] = en.nextElement();
		// The returned names are the upper-case keys with their extensions, for example
		// COMMENTS.RSD, not the titles.
		return out;	
	}
	
	/**
	 * Shorthand for forConnector("Instagram"), which resolves to the INSTAGRAM key filled by the
	 * static block.
	 */
	public static RsdSchemaCatalog forInstagram() throws CatalogException {
		return forConnector("Instagram");
	}
	
	/**
	 * True only when the upper-cased name is INSTAGRAM. A null name throws NullPointerException
	 * from toUpperCase, so callers must pass a non-null name.
	 */
	public static boolean hasConnector(String name) {
		String key = name.toUpperCase();
		return schemasByConnector.containsKey(key);
	}
	
	/**
	 * Upper-cases the name and builds a catalog that points at that connector's shared table and
	 * list. A null name throws NullPointerException from toUpperCase before any catalog is made.
	 */
	public static RsdSchemaCatalog forConnector(String name) throws CatalogException {
		String key = name.toUpperCase();
		// A new instance is made on each call, but for a known key every instance refers to the
		// same stored table and list.
		RsdSchemaCatalog cat = new RsdSchemaCatalog();
		// When the key is missing, the catalog keeps its empty defaults instead of failing. So
		// forConnector("Other") returns a catalog whose getSchema answers null and whose getViews
		// returns an empty list.
		if (schemasByConnector.containsKey(key)) {
			// Assigns the stored table by reference. Its contents are not copied, so each catalog
			// reads the same entries.
			cat.schemas = schemasByConnector.get(key);
			// views is read under the same key. registerViews and the static block both store
			// under INSTAGRAM, so for that key this value is non-null.
			cat.views = viewsByConnector.get(key);
		}
		return cat;
	}
	
	/**
	 * Creates the descriptor list for the one connector and registers it before filling it.
	 */
	private static void registerViews() { 
		List<String[]> views = new ArrayList<String[]>();
		// The list is put into the map before it is filled. populateViews adds to the same object,
		// so the map sees the entries.
		viewsByConnector.put("Instagram".toUpperCase(), views);
		// Fills the list in place. Entries are stored in the order they are added, which is the
		// order getViews returns.
		RsdSchemaCatalog.populateViews(views);
	}

	// Each entry: object type, "title", name, description key, description
	private static void populateViews(List<String[]> output) {
		// Index 2 holds AccountContactButtonType. Upper-cased with .RSD appended, it gives
		// ACCOUNTCONTACTBUTTONTYPE.RSD, the key of its script, and index 4 repeats that script's
		// desc text.
		output.add(new String[]{"VIEW", "title", "AccountContactButtonType", "desc", "Provides detailed engagement metrics for the contact buttons (DIRECTION, CALL, EMAIL) displayed on an Instagram business profile during a specific time range. It tracks the total interactions for each type of contact button tapped, allowing for in-depth analysis using the 'contact_button_type' dimension. The permissions needed for access are Instagram_basic and Instagram_manage_insights."});
		output.add(new String[]{"VIEW", "title", "AccountFollowType", "desc", "Captures follower dynamics by reporting the number of new followers, unfollows, and users who deactivated accounts over a defined period. This data is aggregated under the 'follow_type' breakdown and can be used to understand audience growth trends. The permissions required are instagram_basic and instagram_manage_insights."});
		// Index 3 is description here, matching the attribute AccountInsights uses on its rsb:info
		// element. IGMedia, the five MediaInsights entries and Permissions use description for the
		// same reason.
		output.add(new String[]{"VIEW", "title", "AccountInsights", "description", "Aggregates key performance metrics for an Instagram business account, including reach, engagement, and profile activity data. This summary serves as a central view for tracking account-level trends over time. The permissions required are instagram_basic and instagram_manage_insights."});
		output.add(new String[]{"VIEW", "title", "AccountMediaProductType", "desc", "Analyzes content performance by media type, including standard posts and IGTV videos, over a chosen time period. Metrics are categorized by media_product_type and offer insights into which formats enhance user engagement. The permissions required are instagram_basic and instagram_manage_insights permissions."});
		output.add(new String[]{"VIEW", "title", "AccountTimeSeriesFollowType", "desc", "Provides time-based metrics on follower changes, tracking the fluctuations of follows and unfollows over specific intervals. This view uses follow_type as a breakdown dimension and facilitates time-series analysis for identifying trends. The permissions required include instagram_basic and instagram_manage_insights."});
		output.add(new String[]{"VIEW", "title", "AccountTimeSeriesMediaProductType", "desc", "Provides chronological data on various media types, such as Posts, Stories, IGTV, shared from an Instagram business account. It helps visualize performance trends over time by using media_product_type as a breakdown dimension and supports time-series metric evaluation. The required scopes include instagram_basic and instagram_manage_insights."});
		output.add(new String[]{"VIEW", "title", "AccountTimeSeriesWithoutBreakdown", "desc", "Returns time-series metrics without a specific breakdown dimension, making it useful for monitoring aggregated metrics like reach over time. It includes end-time and value pairs for temporal analysis. This requires the instagram_basic and instagram_manage_insights scopes."});
		output.add(new String[]{"VIEW", "title", "AccountWithoutBreakdown", "desc", "Summarizes cumulative Instagram performance metrics, including total views and engagements across various content types like posts, stories, and reels. No breakdown is provided, making it suitable for overall metric tracking. The permissions required are instagram_basic and instagram_manage_insights."});
		output.add(new String[]{"VIEW", "title", "AudienceInsights", "desc", "Analyzes comprehensive demographic and behavioral data of followers for an Instagram business account, including age, gender, location, and active times. This analysis is crucial for effectively understanding and targeting audience segments. The permissions required are instagram_basic and instagram_manage_insights."});
		// Comments is tagged TABLE, not VIEW. Its script is one of the two that declare POST and
		// DELETE blocks.
		output.add(new String[]{"TABLE", "title", "Comments", "desc", "Manages and stores Instagram comment interactions, including creating, deleting, and retrieving comments linked to media content. It includes features for moderation and analysis of user engagement. The required permissions are instagram_basic and instagram_manage_comments."});
		// IGMedia is a VIEW whose index 3 is description, matching its script's info element.
		output.add(new String[]{"VIEW", "title", "IGMedia", "description", "Represents all media types published via an Instagram business account, including photos, videos, reels, stories, albums, and IGTV. This allows for querying and performance analysis at the media object level, requiring appropriate permissions based on media access."});
		output.add(new String[]{"VIEW", "title", "InstagramBusinessProfile", "desc", "Retrieves metadata and configuration details for an Instagram Business profile, such as username, profile picture, bio, and linked Facebook page. This view is foundational for mapping the Instagram presence of a business. The required permissions are instagram_basic, business_management, and manage_pages."});
		output.add(new String[]{"VIEW", "title", "InstagramPages", "desc", "Offers visibility into Facebook Pages linked to an Instagram Business account. This is helpful for verifying page connections and managing cross-platform presence. It requires the instagram_basic scope."});
		output.add(new String[]{"VIEW", "title", "Media", "desc", "Offers a complete overview of all media objects published on an Instagram Business or Creator account, including images, videos, and carousel posts. It is essential for retrieving metadata such as captions, media types, timestamps, and permalinks. To access this information, the required permissions are instagram_basic and instagram_content_publish."});
		output.add(new String[]{"VIEW", "title", "MediaInsights", "description", "Provides performance insights for any media object published by the account. The metrics include reach, engagement, and interactions across different content types. This view aids in developing data-driven content strategies by revealing how individual posts perform across various user segments. The permissions required for this analysis are instagram_basic and instagram_manage_insights."});
		output.add(new String[]{"VIEW", "title", "MediaInsightsPost", "description", "Provides insights specifically for photo and video posts, while excluding stories and reels. It delivers detailed metrics such as post reach, save counts, and engagement ratios. This tool is intended for evaluating the performance of static content and traditional video posts. The required permissions for access are instagram_basic and instagram_manage_insights."});
		output.add(new String[]{"VIEW", "title", "MediaInsightsPostAlbum", "description", "Offers comprehensive analytics for individual carousel album posts shared on Instagram. It includes metrics such as reach, engagement, and saves. To access this information, the application must have the instagram_basic and instagram_manage_insights OAuth scopes, which allow it to retrieve performance data for content posted by the user."});
		output.add(new String[]{"VIEW", "title", "MediaInsightsReels", "description", "Compiles performance metrics specifically for Instagram Reels. It provides detailed insights, including the number of plays, likes, comments, saves, and shares. This analysis is designed to help you examine engagement trends over time for short-form video content. The required permissions for access are instagram_basic and instagram_manage_insights."});
		output.add(new String[]{"VIEW", "title", "MediaInsightsStory", "description", "Provides performance insights for Instagram Stories, analyzing metrics such as reach, exits, replies, and taps forward/backward. This perspective allows for detailed analysis of temporary content and requires both the instagram_basic and instagram_manage_insights OAuth scopes for data access."});
		output.add(new String[]{"VIEW", "title", "OnlineFollowers", "desc", "Aggregates hourly breakdowns of when a user's Instagram followers are typically online, helping to identify the best posting times for maximum visibility and engagement. This requires the instagram_basic and instagram_manage_insights scopes to access follower activity patterns."});
		output.add(new String[]{"VIEW", "title", "Pages", "desc", "Retrieves detailed metadata about Facebook Pages that are linked to an Instagram Business account. The information includes the page name, category, verification status, and any connected Instagram profiles. To access this data, you need permissions from a custom OAuth app, including either pages_read_engagement or approval for Page Public Content Access or Page Public Metadata Access."});
		output.add(new String[]{"VIEW", "title", "Permissions", "description", "Lists the specific permissions granted by a user to the application, such as access to media, insights, or account metadata. This information is useful for auditing user consent and ensuring that the app operates within its authorized scope."});
		// Replies is the second TABLE, matching the POST and DELETE blocks in its script.
		output.add(new String[]{"TABLE", "title", "Replies", "desc", "Stores user-generated replies associated with Instagram media objects, including comments on posts and conversations within threads. It supports both querying existing replies and inserting new ones. To ensure access and modification rights in the comment ecosystem, it requires the instagram_basic and instagram_manage_comments permissions."});
		output.add(new String[]{"VIEW", "title", "Stories", "desc", "Offers a filtered view of Instagram Story content linked to a specific account. It includes metadata such as timestamps, viewer counts, and interaction metrics. This view facilitates the extraction of insights and performance analysis for temporary story posts. To access this feature, both instagram_basic and instagram_manage_insights permissions are required."});
		// Tags is the last descriptor. No Sys_, sys_ or .RSB script has an entry in this list, so
		// getViews covers only the twenty-five data scripts.
		output.add(new String[]{"VIEW", "title", "Tags", "desc", "Provides a read-only interface to access hashtags and tagged media metadata, including related posts, captions, and tagging users. This view aids in analyzing user-generated tags and community trends and requires the instagram_basic and instagram_manage_comments permissions for access."});
	}
}
