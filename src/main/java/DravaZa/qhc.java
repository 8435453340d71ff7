/*
 * Implements a JDBC connection whose tables and procedures are XML scripts from a catalog and
 * whose data comes from the Graph API over HTTP. execute() loads and caches a script, checks the
 * statement's names against the entries declared in its info element, and walks it with runBlock,
 * which dispatches named operations. The read, write and insight operations build request paths
 * and parameters, send them through request and send, and turn the JSON into rows. Operations that
 * need parent ids call execute again on a parent table. Subclasses supply the statement and
 * result-set objects.
 */
package DravaZa;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import javax.xml.parsers.DocumentBuilderFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The connection: holds the settings, the script catalog and a cache of parsed scripts, and runs
 * each statement's script and its operations against the Graph API.
 */
public abstract class qhc implements Connection {
	/**
	 * The constructor strips this prefix from the URL and reads the rest as Name=Value pairs.
	 */
	public static final String URL_PREFIX = "jdbc:instagram:";
	/**
	 * Base of request paths when the GraphURL setting is absent or empty.
	 */
	static final String DEFAULT_GRAPH_URL = "https://graph.facebook.com/v21.0";
	/**
	 * Base of the link GetOAuthAuthorizationURL returns; no request is sent to it.
	 */
	static final String AUTHORIZATION_URL = "https://www.facebook.com/dialog/oauth";

	/**
	 * The request path of each table; {acct}, {media} and {comment} stand for the ids that the
	 * request is made for.
	 */
	private static final Map<String,String> PATHS = Map.of(
		"Media", "{acct}/media",
		"Stories", "{acct}/stories",
		"Tags", "{acct}/tags",
		"InstagramBusinessProfile", "{acct}",
		"IGMedia", "{media}",
		"InstagramPages", "me/accounts",
		"Permissions", "me/permissions",
		"Pages", "pages/search",
		"Comments", "{media}/comments",
		"Replies", "{comment}/replies");

	/**
	 * Only these tables accept INSERT and DELETE; insert posts to the path, while delete only
	 * checks that the table is listed.
	 */
	private static final Map<String,String> WRITE_PATHS = Map.of("Comments", "{media}/comments", "Replies", "{comment}/replies");

	/**
	 * Insight columns that read the value the request was made with.
	 */
	private static final List<String> SENT_COLUMNS = Arrays.asList("Metric", "Period", "MetricType", "AudienceType", "Timeframe");

	/**
	 * Case-insensitive, so OAuthAccessToken and oauthaccesstoken name the same setting.
	 */
	private final Map<String,String> settings = new TreeMap<String,String>(String.CASE_INSENSITIVE_ORDER);
	/**
	 * Source of script texts by upper-case file name; script and listIndexes read it.
	 */
	private final RsdSchemaCatalog catalog;
	/**
	 * Parsed script roots keyed by upper-case file name, guarded by synchronizing on this map,
	 * since clearMetadataCache removes entries.
	 */
	private final Map<String,Element> scripts = new HashMap<String,Element>();
	/**
	 * One client serves all requests; connecting may take 30 seconds, and send gives each request
	 * 60.
	 */
	private final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(30)).build();
	private boolean closed;

	/**
	 * Properties are read first and URL pairs second, so a URL value replaces a property of the
	 * same name. Only the first = splits a pair: A=b=c sets A to b=c. Empty segments such as ;;
	 * are skipped, while a segment with no name before its = throws.
	 */
	protected qhc(String url, Properties info) throws SQLException {
		if (info != null) {
			for (String name : info.stringPropertyNames()) settings.put(name, info.getProperty(name));
		}
		for (String pair : url.substring(URL_PREFIX.length()).split(";")) {
			if (pair.trim().isEmpty()) continue;
			int eq = pair.indexOf('=');
			if (eq <= 0) throw new SQLException("Expected Name=Value but found '" + pair + "' in the URL.");
			settings.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
		}
		catalog = RsdSchemaCatalog.forInstagram();
	}

	/**
	 * Subclasses build the objects the JDBC methods return; createStatement, prepareStatement and
	 * the statement's run reach them through these.
	 */
	protected abstract aic newStatement(int resultSetConcurrency, int resultSetHoldability) throws SQLException;

	protected abstract whc newPreparedStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException;

	protected abstract xhc newResultSet(rob result) throws SQLException;

	protected abstract zhc newSPResultSet(rob result) throws SQLException;

	protected abstract yhc newResultSetMetaData(wmb[] columns, qtb cursor) throws SQLException;

	/**
	 * Empty values count as absent, so callers test for null alone.
	 */
	String setting(String name) {
		String v = settings.get(name);
		return v == null || v.isEmpty() ? null : v;
	}

	/**
	 * Parses a script of the catalog once and keeps it; null when the catalog has no such file.
	 */
	Element script(String fileName) throws SQLException {
		// The upper-case key makes Media.rsd and MEDIA.RSD share one cache entry.
		String key = fileName.toUpperCase();
		// Parsing happens inside the lock, so two threads cannot parse and store the same script
		// at once.
		synchronized (scripts) {
			Element root = scripts.get(key);
			if (root == null) {
				String text = catalog.getSchema(key);
				// A missing script is not cached; each later lookup asks the catalog again.
				if (text == null) return null;
				try {
					root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement();
				} catch (Exception e) {
					throw new SQLException("The script " + key + " cannot be read: " + e.getMessage(), e);
				}
				scripts.put(key, root);
			}
			return root;
		}
	}

	/**
	 * Looks only at direct children, matching the element name ignoring case, and returns the
	 * first.
	 */
	private static Element child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equalsIgnoreCase(name)) return (Element)n;
		}
		return null;
	}

	/**
	 * With attrsOnly, input entries are skipped, so only columns can be selected or filtered; the
	 * first match by name wins.
	 */
	private static wmb find(List<wmb> columns, String name, boolean attrsOnly) {
		for (wmb c : columns) {
			if (c.name.equalsIgnoreCase(name) && !(attrsOnly && c.isInput())) return c;
		}
		return null;
	}

	/**
	 * Rows and value maps are case-insensitive sorted maps, so a row's keys come out in
	 * alphabetical order whatever order they were put in.
	 */
	private static Map<String,Object> item() {
		return new TreeMap<String,Object>(String.CASE_INSENSITIVE_ORDER);
	}

	/**
	 * Keys sit at even positions with their values after them; a null value leaves its key out, so
	 * item("A", null, "B", 2) gives {B=2}.
	 */
	private static Map<String,Object> item(Object... pairs) {
		Map<String,Object> m = item();
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] != null) m.put((String)pairs[i], pairs[i + 1]);
		}
		return m;
	}

	/**
	 * One run of a script for one statement.
	 */
	private final class Run {
		final String verb;
		final String title;
		final List<wmb> columns;
		/**
		 * The statement's names and values; value() falls back to declared defaults.
		 */
		final Map<String,Object> values;
		/**
		 * Attributes set by rsb:set elements as the script is walked; flag, select and
		 * executeOperation read them.
		 */
		final Map<String,Object> attrs = item();
		/**
		 * Items that rsb:call stores under their out or output name, for later rsb:push elements
		 * with an item attribute.
		 */
		final Map<String,Map<String,Object>> vars = new HashMap<String,Map<String,Object>>();
		/**
		 * Rows pushed so far, in push order; execute turns them into the result.
		 */
		final List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();

		Run(String verb, String title, List<wmb> columns, Map<String,Object> values) {
			this.verb = verb;
			this.title = title;
			this.columns = columns;
			this.values = values;
		}

		/**
		 * EXEC maps to null, so an rsb:script with a method attribute never runs for a procedure,
		 * while one without the attribute runs for every verb.
		 */
		String method() {
			return verb.equals("SELECT") ? "GET" : verb.equals("INSERT") ? "POST" : verb.equals("DELETE") ? "DELETE" : null;
		}

		/**
		 * True only when the attribute's text is true, ignoring case; a missing attribute is
		 * false.
		 */
		boolean flag(String name) {
			return "true".equalsIgnoreCase(Objects.toString(attrs.get(name), null));
		}

		/**
		 * The value a statement gives for a column or input, else the column's default.
		 */
		Object value(String name) {
			// A statement value that is null falls through to the default as well.
			Object v = values.get(name);
			if (v != null) return v;
			wmb c = find(columns, name, false);
			return c == null ? null : c.defaultValue;
		}

		String text(String name) {
			Object v = value(name);
			return v == null ? null : v.toString();
		}
	}

	/**
	 * Runs a statement's script: SELECT, INSERT and DELETE take the table's .rsd script, EXEC the
	 * procedure's .rsb script. The result holds the rows the script pushes; for INSERT and DELETE
	 * their number is the update count.
	 */
	rob execute(String verb, String table, List<String> select, Map<String,Object> values) throws SQLException {
		checkOpen();
		boolean procedure = verb.equals("EXEC");
		// Tables use .rsd scripts and procedures .rsb; script() upper-cases the name before the
		// lookup.
		Element root = script(table + (procedure ? ".rsb" : ".rsd"));
		if (root == null) throw new SQLException((procedure ? "Unknown procedure: " : "Unknown table: ") + table);
		Element info = child(root, "rsb:info");
		List<wmb> declared = wmb.fromInfo(info);
		// The title, not the name in the statement, picks the request path and the table kind in
		// select, insert, delete and pathIds.
		String title = info == null || wmb.attr(info, "title") == null ? table : wmb.attr(info, "title");
		// A declared entry named * lets the statement use names the script does not declare.
		boolean anyInput = find(declared, "*", false) != null;
		for (Map.Entry<String,Object> e : values.entrySet()) {
			wmb c = find(declared, e.getKey(), false);
			if (c == null && !anyInput) throw new SQLException("Unknown " + (procedure ? "input " : "column ") + e.getKey() + " in " + title + ".");
			// Inputs with a list of allowed values take one of them, ignoring case: with values
			// day and week, Day passes and month throws.
			if (c != null && c.isInput() && c.values != null && e.getValue() != null && c.values.stream().noneMatch(e.getValue().toString()::equalsIgnoreCase)) {
				throw new SQLException("The input " + c.name + " takes one of " + String.join(", ", c.values) + ", not '" + e.getValue() + "'.");
			}
		}
		List<String> missing = new ArrayList<String>();
		for (wmb c : declared) {
			// Required inputs are needed for every verb, required columns only for INSERT; each
			// missing name is listed once.
			if (c.required && values.get(c.name) == null && (c.isInput() || verb.equals("INSERT")) && !missing.contains(c.name)) missing.add(c.name);
		}
		if (!missing.isEmpty()) throw new SQLException("The " + (procedure ? "procedure " : "table ") + title + " requires " + String.join(", ", missing) + ".");
		List<wmb> out = new ArrayList<wmb>();
		// Named columns are looked up with attrsOnly, so an input name in the SELECT list is
		// reported as an unknown column.
		if (select != null) {
			for (String name : select) {
				wmb c = find(declared, name, true);
				if (c == null) throw new SQLException("Unknown column " + name + " in " + title + ".");
				out.add(c);
			}
		} else {
			// SELECT * takes the attr entries of a table or the output entries of a procedure, in
			// declared order.
			for (wmb c : declared) {
				if (c.kind.equals(procedure ? "output" : "attr")) out.add(c);
			}
		}
		Run run = new Run(verb, title, declared, values);
		runBlock(run, root, null);
		// When nothing is declared to show, the columns come from the first pushed row: its keys
		// in alphabetical order, typed int for numbers and string otherwise.
		if (out.isEmpty() && select == null && !run.items.isEmpty()) {
			for (Map.Entry<String,Object> e : run.items.get(0).entrySet()) out.add(new wmb(e.getKey(), e.getValue() instanceof Number ? "int" : "string"));
		}
		rob result = new rob(title, out.toArray(new wmb[0]));
		for (Map<String,Object> row : run.items) {
			// Only SELECT filters rows against the WHERE values; other verbs keep every pushed
			// row, so the update count equals the rows pushed.
			if (!verb.equals("SELECT") || matches(declared, values, row)) result.add(row);
		}
		return result;
	}

	/**
	 * True when the row meets every WHERE condition on a column; inputs only feed the request.
	 */
	private static boolean matches(List<wmb> declared, Map<String,Object> values, Map<String,Object> row) throws SQLException {
		// Inputs and undeclared names give no entry from find and are skipped. Both sides pass
		// through the column's convert, and two Strings compare ignoring case, so MediaType =
		// 'image' keeps a row holding IMAGE.
		for (Map.Entry<String,Object> e : values.entrySet()) {
			wmb c = find(declared, e.getKey(), true);
			if (c == null) continue;
			Object want = c.convert(e.getValue());
			Object have = c.convert(row.get(c.name));
			boolean same = want instanceof String && have instanceof String ? ((String)want).equalsIgnoreCase((String)have) : Objects.equals(want, have);
			if (!same) return false;
		}
		return true;
	}

	/**
	 * Walks the direct child elements in document order, so an rsb:set affects only the elements
	 * after it; other element names are skipped.
	 */
	private void runBlock(Run run, Element block, Map<String,Object> current) throws SQLException {
		for (Node n = block.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) continue;
			Element e = (Element)n;
			String name = e.getNodeName().toLowerCase();
			if (name.equals("rsb:set")) {
				run.attrs.put(wmb.attr(e, "attr"), wmb.attr(e, "value"));
			} else if (name.equals("rsb:script")) {
				String method = wmb.attr(e, "method");
				// A nested script keeps the current item of the enclosing call.
				if (method == null || method.equalsIgnoreCase(run.method())) runBlock(run, e, current);
			} else if (name.equals("rsb:call")) {
				// The call's operation runs once; for each item it returns, the item is stored
				// under the variable and the call's children run with it as current, so a push
				// inside a call adds one row per item.
				String var = wmb.attr(e, "out") != null ? wmb.attr(e, "out") : wmb.attr(e, "output");
				for (Map<String,Object> it : operation(run, wmb.attr(e, "op"))) {
					if (var != null) run.vars.put(var, it);
					runBlock(run, e, it);
				}
			} else if (name.equals("rsb:push")) {
				String op = wmb.attr(e, "op");
				String var = wmb.attr(e, "item");
				// A push takes, in this order, all rows of its op, a stored item by name, or the
				// current call item; with none of these, outside a call, it adds nothing.
				if (op != null) {
					run.items.addAll(operation(run, op));
				} else if (var != null) {
					if (!run.vars.containsKey(var)) throw new SQLException("The script of " + run.title + " pushes an unknown item " + var + ".");
					run.items.add(run.vars.get(var));
				} else if (current != null) {
					run.items.add(current);
				}
			}
		}
	}

	private List<Map<String,Object>> operation(Run run, String op) throws SQLException {
		// Operation names match ignoring case; a missing op falls to the default and throws.
		switch (op == null ? "" : op.toLowerCase()) {
			case "instagramadoselect": return select(run);
			case "instagramadoinsert": return insert(run);
			case "instagramadodelete": return delete(run);
			case "instagramadotestconnection":
				// Sends a GET for me: an error answer throws, otherwise the answer is dropped and
				// no rows result.
				request("GET", "me", new LinkedHashMap<String,String>());
				return new ArrayList<Map<String,Object>>();
			case "instagramadoexecuteoperation": return executeOperation(run);
			case "corelistindexes": return listIndexes(run);
			case "coreclearmetadatacache": return clearMetadataCache(run);
			case "coreinstalllicense": return installLicense(run);
			default: throw new SQLException("Unknown operation " + op + " in the script of " + run.title + ".");
		}
	}

	/**
	 * Sends a request under GraphURL with the access token and returns the JSON answer; an
	 * error answer becomes an SQLException with the API's message.
	 */
	JSONObject request(String method, String path, Map<String,String> params) throws SQLException {
		// The access token is added to every path except those under oauth/, where
		// executeOperation sends client credentials instead; the caller's params map is changed in
		// place.
		String base = setting("GraphURL") == null ? DEFAULT_GRAPH_URL : setting("GraphURL");
		if (setting("OAuthAccessToken") != null && !path.startsWith("oauth/")) params.put("access_token", setting("OAuthAccessToken"));
		// A slash is added only when the base lacks one, so a base ending in /v and the path me
		// give /v/me.
		return send(method, (base.endsWith("/") ? base : base + "/") + path, params);
	}

	/**
	 * Joins the pairs in the map's order, form-encoded as UTF-8, so a space becomes +; callers
	 * pass LinkedHashMaps to keep their order.
	 */
	private static String query(Map<String,String> params) {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String,String> p : params.entrySet()) {
			if (query.length() > 0) query.append('&');
			query.append(encode(p.getKey())).append('=').append(encode(p.getValue()));
		}
		return query.toString();
	}

	private JSONObject send(String method, String url, Map<String,String> params) throws SQLException {
		String query = query(params);
		// POST sends the pairs as a form body; every other method puts them in the URL query.
		boolean post = method.equals("POST");
		HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(post || query.isEmpty() ? url : url + "?" + query)).timeout(Duration.ofSeconds(60));
		if (post) {
			builder.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(query));
		} else {
			builder.method(method, HttpRequest.BodyPublishers.noBody());
		}
		HttpResponse<String> response;
		try {
			response = http.send(builder.build(), HttpResponse.BodyHandlers.ofString());
		} catch (IOException e) {
			throw new SQLException("The request to " + url + " failed: " + e, e);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see it.
			Thread.currentThread().interrupt();
			throw new SQLException("The request to " + url + " was interrupted.", e);
		}
		JSONObject json = null;
		try {
			json = new JSONObject(response.body());
		} catch (JSONException e) {
			// A body that is not JSON is an error here only below HTTP 400; at 400 or more the
			// status check below reports the body.
			if (response.statusCode() < 400) throw new SQLException("The answer from " + url + " is not JSON: " + response.body(), e);
		}
		// An error object in the JSON wins over the status and gives the API's message.
		if (json != null && json.optJSONObject("error") != null) throw new SQLException(json.getJSONObject("error").optString("message", json.toString()));
		if (response.statusCode() >= 400) throw new SQLException("The request to " + url + " failed with HTTP " + response.statusCode() + ": " + response.body());
		// Reaching here means the body parsed and the status was below 400, so the result is not
		// null.
		return json;
	}

	private static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/**
	 * The ids a request path needs, from WHERE or else through the parent table: each returned
	 * map holds the column names and ids that one request is made for.
	 */
	private List<Map<String,Object>> pathIds(Run run, String path) throws SQLException {
		List<Map<String,Object>> out = new ArrayList<Map<String,Object>>();
		Object acct = run.values.get("InstagramBusinessAccountId");
		if (path.startsWith("{acct}")) {
			// Without an account id, every distinct non-null account from InstagramPages is used,
			// giving one request per account.
			List<Object> accounts = acct != null ? Arrays.asList(acct) : column(execute("SELECT", "InstagramPages", Arrays.asList("InstagramBusinessAccountId"), item()));
			for (Object a : accounts) out.add(item("InstagramBusinessAccountId", a));
		} else if (path.startsWith("{media}")) {
			// IGMedia takes the media id from Id; other media tables from MediaId.
			String idName = run.title.equals("IGMedia") ? "Id" : "MediaId";
			if (run.values.get(idName) != null) {
				out.add(item("InstagramBusinessAccountId", acct, idName, run.values.get(idName)));
			} else {
				String t = run.title;
				// Titles ending in Story list Stories, which are read for Id and account only.
				boolean story = t.endsWith("Story");
				List<String> select = Arrays.asList("Id", "InstagramBusinessAccountId", "MediaProductType", "MediaType");
				rob media = execute("SELECT", story ? "Stories" : "Media", story ? select.subList(0, 2) : select, item("InstagramBusinessAccountId", acct));
				for (Object[] row : media.rows) {
					// Row positions follow the select list: 0 Id, 1 account, 2 MediaProductType, 3
					// MediaType. Titles ending in Reels keep REELS, PostAlbum keeps carousel
					// albums, Post keeps FEED items that are not albums, and any other title keeps
					// every item.
					boolean album = !story && "CAROUSEL_ALBUM".equals(row[3]);
					boolean ofKind = t.endsWith("Reels") ? "REELS".equals(row[2]) : t.endsWith("PostAlbum") ? album : t.endsWith("Post") ? "FEED".equals(row[2]) && !album : true;
					if (ofKind) out.add(item("InstagramBusinessAccountId", row[1], idName, row[0]));
				}
			}
		} else if (path.startsWith("{comment}")) {
			if (run.values.get("CommentId") != null) {
				out.add(item("InstagramBusinessAccountId", acct, "CommentId", run.values.get("CommentId")));
			} else {
				// Without a CommentId the Comments table is selected first, limited by the account
				// and MediaId given, and one request is made per comment found.
				rob comments = execute("SELECT", "Comments", Arrays.asList("Id", "InstagramBusinessAccountId"), item("InstagramBusinessAccountId", acct, "MediaId", run.values.get("MediaId")));
				for (Object[] row : comments.rows) out.add(item("InstagramBusinessAccountId", row[1], "CommentId", row[0]));
			}
		} else {
			// Paths with no placeholder need one request with no ids.
			out.add(item());
		}
		return out;
	}

	/**
	 * Keeps distinct non-null values of the first column in first-seen order: rows a, null, a, b
	 * give a, b.
	 */
	private static List<Object> column(rob result) {
		Set<Object> out = new LinkedHashSet<Object>();
		for (Object[] row : result.rows) {
			if (row[0] != null) out.add(row[0]);
		}
		return new ArrayList<Object>(out);
	}

	/**
	 * Keys other than the account and comment ids fill {media}, which covers both Id and MediaId;
	 * with {MediaId=17}, {media}/comments becomes 17/comments. Values come from item, which drops
	 * nulls, and a placeholder left unfilled throws.
	 */
	private static String fill(String path, Map<String,Object> ids) throws SQLException {
		for (Map.Entry<String,Object> e : ids.entrySet()) {
			String id = encode(e.getValue().toString());
			if (e.getKey().equalsIgnoreCase("InstagramBusinessAccountId")) path = path.replace("{acct}", id);
			else if (e.getKey().equalsIgnoreCase("CommentId")) path = path.replace("{comment}", id);
			else path = path.replace("{media}", id);
		}
		if (path.contains("{")) throw new SQLException("The request " + path + " needs an id that the statement does not give.");
		return path;
	}

	/**
	 * Nested objects join their keys with _, so {"a":{"b":1}} gives a_b = 1; JSON null becomes
	 * null, and arrays stay as they are.
	 */
	private static void flatten(String prefix, JSONObject o, Map<String,Object> out) {
		for (String k : o.keySet()) {
			Object v = o.get(k);
			String key = prefix == null ? k : prefix + "_" + k;
			if (v instanceof JSONObject) flatten(key, (JSONObject)v, out);
			else out.put(key, v == JSONObject.NULL ? null : v);
		}
	}

	/**
	 * Puts a value into every column of the run that reads the given response key.
	 */
	private static void put(Run run, Map<String,Object> row, String key, Object value) {
		// Several columns may read the same key, and each of them gets the value.
		for (wmb c : run.columns) {
			if (!c.isInput() && c.sourceKey().equalsIgnoreCase(key)) row.put(c.name, value == JSONObject.NULL ? null : value);
		}
	}

	/**
	 * Epoch seconds of the instant wmb.instant gives, for filters marked toUnix.
	 */
	private static long unix(Object v) {
		return wmb.instant(v).getEpochSecond();
	}

	private List<Map<String,Object>> select(Run run) throws SQLException {
		boolean insight = run.flag("insight");
		String path = PATHS.get(run.title);
		// Insight scripts with no listed path read media insights when hasMediaInsight is set and
		// account insights otherwise.
		if (path == null) {
			if (!insight) throw new SQLException("No request is known for " + run.title + ".");
			path = run.flag("hasMediaInsight") ? "{media}/insights" : "{acct}/insights";
		}
		List<Map<String,Object>> out = new ArrayList<Map<String,Object>>();
		for (Map<String,Object> ids : pathIds(run, path)) {
			Map<String,String> params = new LinkedHashMap<String,String>();
			List<String> fields = new ArrayList<String>();
			for (wmb c : run.columns) {
				// A column's filterName, or an input's internal filter name, becomes a request
				// parameter when the statement or a default gives a value; toUnix columns send
				// epoch seconds.
				String filter = c.filterName != null ? c.filterName : c.isInput() ? c.internalFilterName : null;
				Object v = run.value(c.name);
				if (filter != null && v != null) params.put(filter, c.toUnix ? String.valueOf(unix(v)) : v.toString());
				// Non-input columns with an internal filter name are the fields to ask for;
				// insight requests turn them into the metric list instead.
				if (!c.isInput() && c.internalFilterName != null) fields.add(c.internalFilterName);
			}
			if (insight) {
				insightParams(run, params, fields);
			} else if (!fields.isEmpty()) {
				params.put("fields", String.join(",", fields));
			}
			JSONObject answer = request("GET", fill(path, ids), params);
			List<JSONObject> data = new ArrayList<JSONObject>();
			// With xpath /json the whole answer is one item; otherwise the items are the data
			// array, and a missing array gives no rows.
			if ("/json".equals(run.attrs.get("xpath"))) {
				data.add(answer);
			} else {
				JSONArray array = answer.optJSONArray("data");
				for (int i = 0; array != null && i < array.length(); i++) data.add(array.getJSONObject(i));
			}
			Map<String,Object> base = item();
			for (wmb c : run.columns) {
				// Mirror columns copy the statement's value into every row; the ids of the request
				// are put after them and win on a clash.
				if (c.mirror && run.values.get(c.name) != null) base.put(c.name, run.values.get(c.name));
			}
			base.putAll(ids);
			if (insight) {
				// Insight rows repeat the request settings they were made with, and StartDate and
				// EndDate copy FromDateTime and ToDateTime.
				for (String name : SENT_COLUMNS) {
					if (find(run.columns, name, true) != null) base.put(name, run.value(name));
				}
				base.put("StartDate", run.values.get("FromDateTime"));
				base.put("EndDate", run.values.get("ToDateTime"));
				out.addAll(insightRows(run, data, base));
			} else {
				for (JSONObject d : data) {
					Map<String,Object> flat = item();
					flatten(null, d, flat);
					Map<String,Object> row = item();
					for (wmb c : run.columns) {
						// Each non-input column reads its source key from the flattened item; base
						// is put after, so ids and mirrored values win over the answer.
						if (!c.isInput()) row.put(c.name, flat.get(c.sourceKey()));
					}
					row.putAll(base);
					out.add(row);
				}
			}
		}
		return out;
	}

	/**
	 * The first flag that is set chooses the parameters, and the later branches are not reached.
	 */
	private void insightParams(Run run, Map<String,String> params, List<String> fields) {
		if (run.flag("hasMetricAndBreakdown")) {
			params.put("metric", run.text("Metric"));
			params.put("period", "day");
			// Titles starting AccountTimeSeries ask for a time series; the rest ask for totals,
			// with a breakdown from the title's ending, so a title ending in FollowType sends
			// follow_type.
			if (run.title.startsWith("AccountTimeSeries")) {
				params.put("metric_type", "time_series");
			} else {
				params.put("metric_type", "total_value");
				String t = run.title;
				String breakdown = t.endsWith("ContactButtonType") ? "contact_button_type" : t.endsWith("FollowType") ? "follow_type" : t.endsWith("MediaProductType") ? "media_product_type" : null;
				if (breakdown != null) params.put("breakdown", breakdown);
			}
		} else if (run.flag("hasAccountInsight")) {
			params.put("metric", String.join(",", fields));
			String type = run.text("MetricType");
			// A MetricType of default, in any case, sends no metric_type.
			if (type != null && !type.equalsIgnoreCase("default")) params.put("metric_type", type);
		} else if (run.flag("hasAudienceInsight")) {
			params.put("metric", "follower_demographics");
			params.put("period", "lifetime");
			params.put("metric_type", "total_value");
			params.put("breakdown", run.text("AudienceType"));
		} else if (run.flag("hasOnlineFollowers")) {
			params.put("metric", "online_followers");
			params.put("period", "lifetime");
		} else if (run.flag("hasMediaInsight")) {
			params.put("metric", String.join(",", fields));
		}
	}

	/**
	 * Reads the results of the first breakdown under total_value; null when any level is missing
	 * or the breakdown list is empty.
	 */
	private static JSONArray breakdownResults(JSONObject d) {
		JSONObject total = d.optJSONObject("total_value");
		JSONArray breakdowns = total == null ? null : total.optJSONArray("breakdowns");
		return breakdowns == null || breakdowns.isEmpty() ? null : breakdowns.getJSONObject(0).optJSONArray("results");
	}

	/**
	 * Turns the data items of an insights answer into rows, after the shape the script's flags name.
	 */
	private List<Map<String,Object>> insightRows(Run run, List<JSONObject> data, Map<String,Object> base) {
		// The flag checks run for each data item in this order, and the first that holds picks the
		// row shape.
		List<Map<String,Object>> out = new ArrayList<Map<String,Object>>();
		Map<String,Map<String,Object>> byTime = new LinkedHashMap<String,Map<String,Object>>();
		Map<String,Object> single = null;
		for (JSONObject d : data) {
			JSONArray results = breakdownResults(d);
			JSONObject total = d.optJSONObject("total_value");
			JSONArray values = d.optJSONArray("values");
			if (run.flag("hasAudienceInsight")) {
				for (int i = 0; results != null && i < results.length(); i++) {
					JSONObject r = results.getJSONObject(i);
					Map<String,Object> row = item();
					row.putAll(base);
					put(run, row, "description", d.opt("description"));
					// The dimension values join with commas, so a result with F and 18-24 gives
					// the group F,18-24.
					row.put("AudienceGroup", String.join(",", r.getJSONArray("dimension_values").toList().stream().map(String::valueOf).toArray(String[]::new)));
					row.put("TotalAudience", r.opt("value"));
					out.add(row);
				}
			} else if (run.flag("hasOnlineFollowers")) {
				for (int i = 0; values != null && i < values.length(); i++) {
					JSONObject v = values.getJSONObject(i);
					// The hour keys count from a day starting one day before end_time. They are
					// sorted as numbers, since text order would put 10 before 2, and hour 3 gives
					// a row starting three hours into that day and ending an hour later.
					Instant day = wmb.instant(v.getString("end_time")).minus(Duration.ofDays(1));
					JSONObject hours = v.optJSONObject("value");
					List<String> keys = hours == null ? new ArrayList<String>() : new ArrayList<String>(hours.keySet());
					keys.sort((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
					for (String h : keys) {
						Instant start = day.plus(Duration.ofHours(Integer.parseInt(h)));
						// These rows carry only the account id and the times, not the rest of
						// base.
						out.add(item("InstagramBusinessAccountId", base.get("InstagramBusinessAccountId"), "StartTime", start.toString(), "EndTime", start.plus(Duration.ofHours(1)).toString(), "Onlinefollowers", hours.get(h)));
					}
				}
			} else if (run.title.startsWith("AccountTimeSeries")) {
				for (int i = 0; values != null && i < values.length(); i++) {
					Map<String,Object> row = item();
					row.putAll(base);
					row.put("EndTime", values.getJSONObject(i).opt("end_time"));
					row.put("Value", values.getJSONObject(i).opt("value"));
					out.add(row);
				}
			} else if (run.flag("hasMetricAndBreakdown")) {
				Map<String,Object> row = item();
				row.putAll(base);
				for (int i = 0; results != null && i < results.length(); i++) {
					JSONObject r = results.getJSONObject(i);
					// Each result's first dimension value names the column that gets its value;
					// TotalValue is set only when the answer has no breakdown results.
					put(run, row, r.getJSONArray("dimension_values").getString(0), r.opt("value"));
				}
				if (total != null && results == null) row.put("TotalValue", total.opt("value"));
				out.add(row);
			} else if (total != null || run.flag("hasMediaInsight")) {
				// All metrics merge into one row, each filling the column that reads its name; a
				// total value is preferred, then the first entry of values.
				if (single == null) {
					single = item();
					single.putAll(base);
					out.add(single);
				}
				Object value = total != null ? total.opt("value") : values != null && !values.isEmpty() ? values.getJSONObject(0).opt("value") : null;
				put(run, single, d.optString("name"), value);
			} else {
				for (int i = 0; values != null && i < values.length(); i++) {
					JSONObject v = values.getJSONObject(i);
					// Rows group by end_time across metrics: two metrics with the same two end
					// times give two rows, each holding both metrics.
					Map<String,Object> row = byTime.get(v.optString("end_time"));
					if (row == null) {
						row = item();
						row.putAll(base);
						row.put("EndTime", v.opt("end_time"));
						byTime.put(v.optString("end_time"), row);
						out.add(row);
					}
					put(run, row, d.optString("name"), v.opt("value"));
				}
			}
		}
		return out;
	}

	private List<Map<String,Object>> insert(Run run) throws SQLException {
		String path = WRITE_PATHS.get(run.title);
		if (path == null) throw new SQLException("The table " + run.title + " takes no INSERT.");
		// Replies post under the comment, other tables under the media; when the id is absent,
		// item drops it and fill throws for the unfilled placeholder.
		Map<String,Object> ids = run.title.equals("Replies") ? item("CommentId", run.values.get("CommentId")) : item("MediaId", run.values.get("MediaId"));
		Map<String,String> params = new LinkedHashMap<String,String>();
		params.put("message", run.text("Text"));
		JSONObject answer = request("POST", fill(path, ids), params);
		Map<String,Object> row = item();
		row.putAll(run.values);
		// The row is the statement's values plus the new id from the answer.
		row.put("Id", answer.opt("id"));
		List<Map<String,Object>> out = new ArrayList<Map<String,Object>>();
		out.add(row);
		return out;
	}

	private List<Map<String,Object>> delete(Run run) throws SQLException {
		if (!WRITE_PATHS.containsKey(run.title)) throw new SQLException("The table " + run.title + " takes no DELETE.");
		// Without a given Id, the same table is selected with the statement's values to find the
		// ids. One DELETE is sent per id, and each id becomes one row for the update count; a
		// failing request stops the loop after the earlier deletes were sent.
		List<Object> ids = run.values.get("Id") != null ? Arrays.asList(run.values.get("Id")) : column(execute("SELECT", run.title, Arrays.asList("Id"), run.values));
		List<Map<String,Object>> out = new ArrayList<Map<String,Object>>();
		for (Object id : ids) {
			request("DELETE", encode(id.toString()), new LinkedHashMap<String,String>());
			out.add(item("Id", id));
		}
		return out;
	}

	private List<Map<String,Object>> executeOperation(Run run) throws SQLException {
		// The operation name comes from an rsb:set in the procedure's script.
		String name = Objects.toString(run.attrs.get("operationName"), "");
		Map<String,String> params = new LinkedHashMap<String,String>();
		if (setting("OAuthClientId") != null) params.put("client_id", setting("OAuthClientId"));
		// The authorization URL is built locally, without a request, and before the client secret
		// is added, so the secret never enters it.
		if (name.equalsIgnoreCase("GetOAuthAuthorizationURL")) {
			if (run.text("CallbackUrl") != null) params.put("redirect_uri", run.text("CallbackUrl"));
			params.put("response_type", "code");
			if (run.text("Scope") != null) params.put("scope", run.text("Scope"));
			if (run.text("State") != null) params.put("state", run.text("State"));
			return new ArrayList<Map<String,Object>>(Arrays.asList(item("URL", AUTHORIZATION_URL + "?" + query(params))));
		}
		if (setting("OAuthClientSecret") != null) params.put("client_secret", setting("OAuthClientSecret"));
		if (name.equalsIgnoreCase("GetOAuthAccessToken")) {
			if (run.text("CallbackUrl") != null) params.put("redirect_uri", run.text("CallbackUrl"));
			if (run.text("Verifier") != null) params.put("code", run.text("Verifier"));
		} else if (name.equalsIgnoreCase("RefreshOAuthAccessToken")) {
			params.put("grant_type", "fb_exchange_token");
			params.put("fb_exchange_token", run.text("OAuthRefreshToken"));
		} else {
			throw new SQLException("Unknown operation name " + name + ".");
		}
		// The path lies under oauth/, so request adds no access token here.
		JSONObject answer = request("GET", "oauth/access_token", params);
		String token = answer.optString("access_token", null);
		// The same token is reported as both the access token and the refresh token.
		return new ArrayList<Map<String,Object>>(Arrays.asList(item("OAuthAccessToken", token, "OAuthRefreshToken", token, "ExpiresIn", answer.opt("expires_in"))));
	}

	private List<Map<String,Object>> listIndexes(Run run) throws SQLException {
		String table = run.text("TableName");
		// Sorted names give a stable order; only .RSD table scripts are read, and a given
		// TableName must equal the script title, ignoring case.
		List<String> names = new ArrayList<String>(Arrays.asList(catalog.getSchemaNames()));
		names.sort(null);
		List<Map<String,Object>> out = new ArrayList<Map<String,Object>>();
		for (String name : names) {
			if (!name.endsWith(".RSD")) continue;
			Element root = script(name);
			Element info = child(root, "rsb:info");
			String title = wmb.attr(info, "title");
			if (table != null && !table.equalsIgnoreCase(title)) continue;
			for (wmb c : wmb.fromInfo(info)) {
				// Each key column gives one PrimaryKey row.
				if (!c.key) continue;
				out.add(item("IndexName", "PrimaryKey", "ColumnName", c.name, "CatalogName", getCatalog(), "SchemaName", getSchema(), "TableName", title,
					"IsUnique", true, "IsPrimary", true, "Type", c.sqlTypeName(), "SortOrder", "A"));
			}
		}
		return out;
	}

	/**
	 * Drops the cached parsed scripts that CacheType and Name select and reports how many.
	 */
	private List<Map<String,Object>> clearMetadataCache(Run run) {
		String type = run.text("CacheType") == null ? "All" : run.text("CacheType");
		String name = run.text("Name");
		int count = 0;
		synchronized (scripts) {
			// Iterates a copy of the keys so entries can be removed during the loop.
			for (String key : new ArrayList<String>(scripts.keySet())) {
				boolean procedure = key.endsWith(".RSB");
				// Name is compared with the key minus its four-character extension. CacheType All
				// drops both kinds; a type starting with procedure drops .RSB scripts, any other
				// type .RSD scripts, so CacheType Procedures with Name Foo drops FOO.RSB only.
				if (name != null && !key.substring(0, key.length() - 4).equalsIgnoreCase(name)) continue;
				boolean drop = type.equalsIgnoreCase("All") || (type.toLowerCase().startsWith("procedure") == procedure);
				if (drop) {
					scripts.remove(key);
					count++;
				}
			}
		}
		// The count covers only scripts that were cached; dropped ones are parsed again on their
		// next use.
		return new ArrayList<Map<String,Object>>(Arrays.asList(item("Count", count)));
	}

	/**
	 * Sends the licence request to the licence server named by LicenseURL. A refusal ends in an
	 * SQLException that carries it, and nothing is written.
	 */
	private List<Map<String,Object>> installLicense(Run run) throws SQLException {
		String url = setting("LicenseURL");
		if (url == null) throw new SQLException("The LicenseURL setting names no licence server.");
		Map<String,String> params = new LinkedHashMap<String,String>();
		for (String input : Arrays.asList("ProductKey", "Name", "Email")) {
			if (run.text(input) != null) params.put(input, run.text(input));
		}
		// Goes through send directly, so no access token is added and LicenseURL is used as given.
		JSONObject answer = send("POST", url, params);
		String license = answer == null ? null : answer.optString("license", null);
		if (license == null) throw new SQLException("The licence server gave no licence.");
		try {
			// The licence text is written to the path the FileLocation input gives.
			Files.writeString(Paths.get(run.text("FileLocation")), license);
		} catch (IOException e) {
			throw new SQLException("The licence cannot be written to " + run.text("FileLocation") + ": " + e.getMessage(), e);
		}
		return new ArrayList<Map<String,Object>>(Arrays.asList(item("FileLocation", run.text("FileLocation"))));
	}

	public Statement createStatement() throws SQLException {
		return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, ResultSet.CLOSE_CURSORS_AT_COMMIT);
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		return createStatement(resultSetType, resultSetConcurrency, ResultSet.CLOSE_CURSORS_AT_COMMIT);
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		// A closed connection hands out no new statements.
		checkOpen();
		return newStatement(resultSetConcurrency, resultSetHoldability);
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, ResultSet.CLOSE_CURSORS_AT_COMMIT);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		return prepareStatement(sql, resultSetType, resultSetConcurrency, ResultSet.CLOSE_CURSORS_AT_COMMIT);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		checkOpen();
		return newPreparedStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	/**
	 * Checks only this connection's flag; statements reach it through isClosed.
	 */
	private void checkOpen() throws SQLException {
		if (closed) throw new SQLException("The connection is closed.");
	}

	/**
	 * Only sets the flag; open statements fail on their next checkOpen.
	 */
	public void close() throws SQLException {
		closed = true;
	}

	public boolean isClosed() throws SQLException {
		return closed;
	}

	/**
	 * The timeout is not used; validity is the open flag alone.
	 */
	public boolean isValid(int timeout) throws SQLException {
		return !closed;
	}

	public boolean getAutoCommit() throws SQLException {
		return true;
	}

	/**
	 * Only auto-commit is supported: true is accepted and false throws.
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		if (!autoCommit) throw xhc.unsupported();
	}

	public boolean isReadOnly() throws SQLException {
		return false;
	}

	public String getCatalog() throws SQLException {
		return null;
	}

	/**
	 * The fixed schema name that listIndexes reports.
	 */
	public String getSchema() throws SQLException {
		return "Instagram";
	}

	public int getTransactionIsolation() throws SQLException {
		return TRANSACTION_NONE;
	}

	public int getHoldability() throws SQLException {
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	public String nativeSQL(String sql) throws SQLException {
		return sql;
	}

	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	public void clearWarnings() throws SQLException {
	}

	/**
	 * Client info is never stored; both setters throw SQLClientInfoException.
	 */
	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		throw new SQLClientInfoException();
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		throw new SQLClientInfoException();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		return xhc.unwrap(this, iface);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	/**
	 * Each of the following throws the exception that xhc.unsupported() returns.
	 */
	public CallableStatement prepareCall(String sql) throws SQLException { throw xhc.unsupported(); }
	public void commit() throws SQLException { throw xhc.unsupported(); }
	public void rollback() throws SQLException { throw xhc.unsupported(); }
	public DatabaseMetaData getMetaData() throws SQLException { throw xhc.unsupported(); }
	public void setReadOnly(boolean value) throws SQLException { throw xhc.unsupported(); }
	public void setCatalog(String catalog) throws SQLException { throw xhc.unsupported(); }
	public void setTransactionIsolation(int value) throws SQLException { throw xhc.unsupported(); }
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException { throw xhc.unsupported(); }
	public Map<String, Class<?>> getTypeMap() throws SQLException { throw xhc.unsupported(); }
	public void setTypeMap(Map<String, Class<?>> map) throws SQLException { throw xhc.unsupported(); }
	public void setHoldability(int value) throws SQLException { throw xhc.unsupported(); }
	public Savepoint setSavepoint() throws SQLException { throw xhc.unsupported(); }
	public Savepoint setSavepoint(String name) throws SQLException { throw xhc.unsupported(); }
	public void rollback(Savepoint savepoint) throws SQLException { throw xhc.unsupported(); }
	public void releaseSavepoint(Savepoint savepoint) throws SQLException { throw xhc.unsupported(); }
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { throw xhc.unsupported(); }
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException { throw xhc.unsupported(); }
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException { throw xhc.unsupported(); }
	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException { throw xhc.unsupported(); }
	public Clob createClob() throws SQLException { throw xhc.unsupported(); }
	public Blob createBlob() throws SQLException { throw xhc.unsupported(); }
	public NClob createNClob() throws SQLException { throw xhc.unsupported(); }
	public SQLXML createSQLXML() throws SQLException { throw xhc.unsupported(); }
	public String getClientInfo(String name) throws SQLException { throw xhc.unsupported(); }
	public Properties getClientInfo() throws SQLException { throw xhc.unsupported(); }
	public Array createArrayOf(String typeName, Object[] elements) throws SQLException { throw xhc.unsupported(); }
	public Struct createStruct(String typeName, Object[] elements) throws SQLException { throw xhc.unsupported(); }
	public void setSchema(String schema) throws SQLException { throw xhc.unsupported(); }
	public void abort(Executor executor) throws SQLException { throw xhc.unsupported(); }
	public void setNetworkTimeout(Executor executor, int value) throws SQLException { throw xhc.unsupported(); }
	public int getNetworkTimeout() throws SQLException { throw xhc.unsupported(); }
}
