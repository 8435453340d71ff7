/*
 * STAND-IN, for tests and local runs only: a small HTTP server on this machine that plays
 * Instagram's Graph API, its OAuth token endpoint (a plain sign-in stand-in that issues tokens it
 * then accepts) and the licence server (which always refuses). Instagram's servers cannot be
 * reached from here. It loads its accounts, pages, media, comments and daily insight figures from
 * a JSON file and computes every answer from them.
 *
 * Start: java -cp <test classes>:<org.json jar> GraphApiStub PORT DATA_FILE
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public class GraphApiStub {
	private static final DateTimeFormatter GRAPH_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(ZoneOffset.UTC);
	private final JSONObject data;
	private final Set<String> tokens = new HashSet<String>();
	private final HttpServer server;
	private int nextId = 1;

	/** An answer with an HTTP status, for the Graph API's error JSON. */
	private static final class Failure extends Exception {
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private GraphApiStub(int port, Path dataFile) throws IOException {
		data = new JSONObject(Files.readString(dataFile));
		for (Object t : data.getJSONArray("tokens")) tokens.add(t.toString());
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static GraphApiStub start(int port, Path dataFile) throws IOException {
		return new GraphApiStub(port, dataFile);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		GraphApiStub stub = start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("Graph API stand-in on http://localhost:" + stub.port() + " (licence server: /license)");
	}

	private static Map<String,String> form(String text) {
		Map<String,String> out = new LinkedHashMap<String,String>();
		if (text == null || text.isEmpty()) return out;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return out;
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		int status = 200;
		JSONObject answer;
		try {
			Map<String,String> params = form(ex.getRequestURI().getRawQuery());
			params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			String[] path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
			answer = route(ex.getRequestMethod(), path, params);
		} catch (Failure f) {
			status = f.status;
			// Every failure is sent with type OAuthException and code 100, whatever the HTTP
			// status. The Graph API sets the code per error, for example 190 for an invalid access
			// token or 803 for the unknown alias answered at the end of route.
			answer = new JSONObject().put("error", new JSONObject().put("message", f.getMessage()).put("type", "OAuthException").put("code", 100));
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject route(String method, String[] path, Map<String,String> params) throws Failure {
		if (path[0].equals("license")) throw new Failure(403, "The licence server refuses this request: no licence can be activated or installed here.");
		if (path[0].equals("oauth") && path.length == 2 && path[1].equals("access_token")) return exchange(params);
		if (!tokens.contains(params.get("access_token"))) throw new Failure(400, "Invalid OAuth access token - Cannot parse access token");
		String edge = path.length > 1 ? path[1] : null;
		if (path[0].equals("me")) {
			if (edge == null) return pick(data.getJSONObject("user"), params);
			if (edge.equals("accounts")) return list(data.getJSONArray("pages"), params);
			if (edge.equals("permissions")) return list(data.getJSONArray("permissions"), params);
		}
		if (path[0].equals("pages") && "search".equals(edge)) {
			JSONArray found = new JSONArray();
			String q = params.getOrDefault("q", "").toLowerCase();
			for (Object p : data.getJSONArray("search_pages")) {
				if (((JSONObject)p).getString("name").toLowerCase().contains(q)) found.put(p);
			}
			return list(found, params);
		}
		JSONObject account = byId("accounts", path[0]);
		JSONObject media = byId("media", path[0]);
		JSONObject comment = byId("comments", path[0]);
		if (method.equals("DELETE") && comment != null && edge == null) {
			JSONArray comments = data.getJSONArray("comments");
			for (int i = comments.length() - 1; i >= 0; i--) {
				JSONObject c = comments.getJSONObject(i);
				if (c.getString("id").equals(path[0]) || path[0].equals(c.optString("parent_id"))) comments.remove(i);
			}
			return new JSONObject().put("success", true);
		}
		if (account != null) {
			if (edge == null) return pick(account, params);
			if (edge.equals("insights")) return accountInsights(account, params);
			JSONArray found = new JSONArray();
			for (Object o : data.getJSONArray("media")) {
				JSONObject m = (JSONObject)o;
				boolean story = "STORY".equals(m.optString("media_product_type"));
				boolean own = account.getString("id").equals(m.getJSONObject("owner").getString("id"));
				boolean match = edge.equals("tags") ? m.optJSONArray("tagged") != null && m.getJSONArray("tagged").toList().contains(account.getString("id"))
					: own && (edge.equals("stories") == story) && (edge.equals("media") || edge.equals("stories"));
				if (match && inRange(Instant.from(GRAPH_TIME.parse(m.getString("timestamp"))).getEpochSecond(), params)) found.put(m);
			}
			return list(found, params);
		}
		if (media != null) {
			if (edge == null) return pick(media, params);
			if (edge.equals("insights")) return mediaInsights(media, params);
			if (edge.equals("comments")) return method.equals("POST") ? addComment(media.getString("id"), null, params) : list(comments(media.getString("id"), null), params);
		}
		if (comment != null && "replies".equals(edge)) {
			return method.equals("POST") ? addComment(comment.getJSONObject("media").getString("id"), comment.getString("id"), params) : list(comments(null, comment.getString("id")), params);
		}
		throw new Failure(404, "(#803) Some of the aliases you requested do not exist: " + String.join("/", path));
	}

	private JSONObject byId(String collection, String id) {
		for (Object o : data.getJSONArray(collection)) {
			if (((JSONObject)o).getString("id").equals(id)) return (JSONObject)o;
		}
		return null;
	}

	private JSONArray comments(String mediaId, String parentId) {
		JSONArray out = new JSONArray();
		for (Object o : data.getJSONArray("comments")) {
			JSONObject c = (JSONObject)o;
			boolean match = parentId != null ? parentId.equals(c.optString("parent_id", null)) : !c.has("parent_id") && c.getJSONObject("media").getString("id").equals(mediaId);
			if (match) out.put(c);
		}
		return out;
	}

	/** The object with the requested fields only (all it holds when none are named), counts computed. */
	private JSONObject pick(JSONObject o, Map<String,String> params) {
		JSONObject full = new JSONObject(o.toMap());
		full.remove("insights");
		full.remove("tagged");
		full.remove("parent_id");
		if (byId("media", o.optString("id")) != null) full.put("comments_count", comments(o.getString("id"), null).length());
		if (byId("accounts", o.optString("id")) != null) {
			int count = 0;
			for (Object m : data.getJSONArray("media")) count += o.getString("id").equals(((JSONObject)m).getJSONObject("owner").getString("id")) ? 1 : 0;
			full.put("media_count", count);
		}
		if (!params.containsKey("fields")) return full;
		JSONObject out = new JSONObject().put("id", o.opt("id"));
		for (String f : params.get("fields").split(",")) {
			if (full.has(f)) out.put(f, full.get(f));
		}
		return out;
	}

	private JSONObject list(JSONArray items, Map<String,String> params) {
		JSONArray out = new JSONArray();
		for (Object o : items) out.put(pick((JSONObject)o, params));
		// The answer holds only a data array with every matching item and no paging object. The
		// Graph API splits long edges into pages and adds paging cursors.
		return new JSONObject().put("data", out);
	}

	private JSONObject addComment(String mediaId, String parentId, Map<String,String> params) throws Failure {
		String message = params.get("message");
		if (message == null || message.isEmpty()) throw new Failure(400, "(#100) The parameter message is required");
		JSONObject media = byId("media", mediaId);
		JSONObject owner = byId("accounts", media.getJSONObject("owner").getString("id"));
		String id = "stub-" + (parentId == null ? "comment-" : "reply-") + nextId++;
		JSONObject c = new JSONObject().put("id", id).put("text", message).put("media", new JSONObject().put("id", mediaId))
			.put("timestamp", GRAPH_TIME.format(Instant.now())).put("user", new JSONObject().put("id", owner.getString("id")))
			.put("username", owner.getString("username")).put("like_count", 0).put("hidden", false);
		if (parentId != null) c.put("parent_id", parentId);
		data.getJSONArray("comments").put(c);
		return new JSONObject().put("id", id);
	}

	private static boolean inRange(long seconds, Map<String,String> params) {
		return (!params.containsKey("since") || seconds >= Long.parseLong(params.get("since")))
			&& (!params.containsKey("until") || seconds < Long.parseLong(params.get("until")));
	}

	private JSONObject mediaInsights(JSONObject media, Map<String,String> params) throws Failure {
		JSONObject figures = media.optJSONObject("insights", new JSONObject());
		JSONArray out = new JSONArray();
		for (String metric : params.getOrDefault("metric", "").split(",")) {
			if (!figures.has(metric)) throw new Failure(400, "(#100) The metric " + metric + " is not supported for media " + media.getString("id"));
			out.put(new JSONObject().put("name", metric).put("period", "lifetime").put("values", new JSONArray().put(new JSONObject().put("value", figures.get(metric)))));
		}
		return new JSONObject().put("data", out);
	}

	/**
	 * Account insights from the stored daily figures of the days from since to until: totals summed
	 * per breakdown value, a value per day for time series, demographics and online followers.
	 */
	private JSONObject accountInsights(JSONObject account, Map<String,String> params) throws Failure {
		JSONObject insights = account.getJSONObject("insights");
		JSONArray out = new JSONArray();
		String breakdown = params.get("breakdown");
		for (String metric : params.getOrDefault("metric", "").split(",")) {
			JSONObject item = new JSONObject().put("name", metric).put("period", params.getOrDefault("period", "day"));
			if (metric.equals("follower_demographics")) {
				JSONObject groups = insights.getJSONObject("follower_demographics").optJSONObject(breakdown == null ? "" : breakdown, new JSONObject());
				if (!held(metric, breakdown)) throw new Failure(400, "(#100) The breakdown " + breakdown + " is not available for follower_demographics");
				item.put("description", "The demographic characteristics of the followers, by " + breakdown + ".");
				item.put("total_value", new JSONObject().put("breakdowns", new JSONArray().put(results(breakdown, groups))));
				out.put(item);
				continue;
			}
			List<JSONObject> days = new ArrayList<JSONObject>();
			for (Object o : insights.getJSONArray("daily")) {
				JSONObject day = (JSONObject)o;
				if (day.has(metric) && inRange(LocalDate.parse(day.getString("date")).atStartOfDay(ZoneOffset.UTC).toEpochSecond(), params)) days.add(day);
			}
			if (!held(metric, null)) throw new Failure(400, "(#100) metric[0] must be one of the metrics this account has figures for; " + metric + " is not one of them");
			if (metric.equals("online_followers")) {
				JSONArray values = new JSONArray();
				for (Object o : insights.optJSONArray("online_followers", new JSONArray())) {
					JSONObject day = (JSONObject)o;
					LocalDate date = LocalDate.parse(day.getString("date"));
					if (inRange(date.atStartOfDay(ZoneOffset.UTC).toEpochSecond(), params)) values.put(new JSONObject().put("value", day.getJSONObject("hours")).put("end_time", endTime(date)));
				}
				out.put(item.put("values", values));
			} else if ("total_value".equals(params.get("metric_type"))) {
				long total = 0;
				JSONObject sums = new JSONObject();
				for (JSONObject day : days) {
					JSONObject figure = day.getJSONObject(metric);
					total += figure.getLong("value");
					JSONObject split = breakdown == null ? null : figure.optJSONObject(breakdown);
					if (breakdown != null && split == null) throw new Failure(400, "(#100) The breakdown " + breakdown + " is not available for " + metric);
					for (String k : split == null ? new HashSet<String>() : split.keySet()) sums.put(k, sums.optLong(k) + split.getLong(k));
				}
				JSONObject value = new JSONObject().put("value", total);
				if (breakdown != null) value.put("breakdowns", new JSONArray().put(results(breakdown, sums)));
				out.put(item.put("total_value", value));
			} else {
				JSONArray values = new JSONArray();
				for (JSONObject day : days) values.put(new JSONObject().put("value", day.getJSONObject(metric).getLong("value")).put("end_time", endTime(LocalDate.parse(day.getString("date")))));
				out.put(item.put("values", values));
			}
		}
		return new JSONObject().put("data", out);
	}

	/**
	 * True when some account holds figures for the metric (for follower_demographics, the
	 * breakdown); an account without any is answered as one without activity.
	 */
	private boolean held(String metric, String breakdown) {
		for (Object o : data.getJSONArray("accounts")) {
			JSONObject insights = ((JSONObject)o).getJSONObject("insights");
			if (metric.equals("follower_demographics") ? insights.getJSONObject("follower_demographics").has(breakdown == null ? "" : breakdown)
				: metric.equals("online_followers") ? insights.has("online_followers")
				: insights.getJSONArray("daily").toList().stream().anyMatch(d -> ((Map<?,?>)d).containsKey(metric))) return true;
		}
		return false;
	}

	private static String endTime(LocalDate date) {
		return GRAPH_TIME.format(date.plusDays(1).atStartOfDay(ZoneOffset.UTC));
	}

	private static JSONObject results(String breakdown, JSONObject sums) {
		JSONArray results = new JSONArray();
		List<String> keys = new ArrayList<String>(sums.keySet());
		keys.sort(null);
		for (String k : keys) results.put(new JSONObject().put("dimension_values", new JSONArray(Arrays.asList(k))).put("value", sums.get(k)));
		return new JSONObject().put("dimension_keys", new JSONArray().put(breakdown)).put("results", results);
	}

	/** The sign-in stand-in: exchanges a listed code, or a token it issued, for a new token. */
	private JSONObject exchange(Map<String,String> params) throws Failure {
		JSONObject oauth = data.getJSONObject("oauth");
		if (!oauth.getString("client_id").equals(params.get("client_id")) || !oauth.getString("client_secret").equals(params.get("client_secret"))) {
			throw new Failure(400, "Error validating client secret.");
		}
		if ("fb_exchange_token".equals(params.get("grant_type"))) {
			if (!tokens.contains(params.get("fb_exchange_token"))) throw new Failure(400, "Invalid OAuth access token - Cannot parse access token");
		} else {
			if (params.get("redirect_uri") == null) throw new Failure(400, "Missing redirect_uri parameter.");
			JSONArray codes = oauth.getJSONArray("codes");
			int at = codes.toList().indexOf(params.get("code"));
			if (at < 0) throw new Failure(400, "Invalid verification code format.");
			codes.remove(at);
		}
		String token = "stub-token-" + nextId++;
		tokens.add(token);
		return new JSONObject().put("access_token", token).put("token_type", "bearer").put("expires_in", 5184000);
	}
}
