/*
 * A stand-in for the league's HTTP API (the app's /LPL_APP/*.php endpoints), for running and
 * testing the app on this machine. JDK only, state in memory, seeded from stubs/data.txt
 * (-Dlpl.data=FILE to override; its header gives the format); flags are served from the
 * "flags" folder beside it. The app keeps its real URLs: with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=<port> its requests arrive here, and only the path is used for routing.
 *
 * Run:   java stubs/lplserver/ApiServer.java [port]    (default 8080)
 * Tests: ApiServer s = ApiServer.start(0); s.port(); s.pin(mobile); s.stop();
 */
package lplserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class ApiServer {

	/** A fantasy account, pending until its PIN is checked. */
	private static class Account {
		final String name, mobile, team, pin;
		boolean confirmed;

		Account(String name, String mobile, String team, String pin) {
			this.name = name;
			this.mobile = mobile;
			this.team = team;
			this.pin = pin;
		}
	}

	// Seed data (rows hold the data file's fields after the record type).
	private String[] banner = {"", "", "0"};
	private final List<String[]> matches = new ArrayList<>();
	private final List<String[]> batting = new ArrayList<>();
	private final List<String[]> bowling = new ArrayList<>();
	private final Map<String, Integer> extras = new HashMap<>(); // "matchid/inning" -> runs
	private final Map<String, Integer> points = new LinkedHashMap<>(); // player id -> points

	// State changed by requests, all keyed by mobile.
	private final Map<String, Account> accounts = new LinkedHashMap<>();
	private final Map<String, List<String[]>> teams = new HashMap<>(); // {name, pid, img, rem1, rem2}
	private final Map<String, String> devices = new HashMap<>(); // -> regId

	private final Random random = new SecureRandom();
	private final ExecutorService pool = Executors.newFixedThreadPool(4);
	private final Path flagDir;
	private final HttpServer http;

	private ApiServer(int port) throws IOException {
		Path data = Paths.get(System.getProperty("lpl.data", "stubs/data.txt")).toAbsolutePath();
		load(data);
		flagDir = data.getParent().resolve("flags");
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/LPL_APP/", this::handle);
		http.createContext("/", this::handle); // so other paths get the JSON 404 too
		http.setExecutor(pool);
		http.start();
	}

	public static ApiServer start(int port) {
		try {
			return new ApiServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("LPL stub server: " + e.getMessage(), e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The PIN issued at sign-up for this mobile, or null. */
	public synchronized String pin(String mobile) {
		Account a = accounts.get(mobile);
		return a == null ? null : a.pin;
	}

	public static void main(String[] args) {
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("LPL stub server on port " + s.port());
	}

	private void load(Path file) throws IOException {
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.trim().startsWith("#")) continue;
			String[] f = line.split("\t", -1), r = Arrays.copyOfRange(f, 1, f.length);
			switch (f[0]) {
				case "banner": banner = r; break;
				case "match": matches.add(r); break;
				case "extras": extras.put(r[0] + "/" + r[1], Integer.parseInt(r[2])); break;
				case "bat": batting.add(r); break;
				case "bowl": bowling.add(r); break;
				case "points": points.put(r[0], Integer.parseInt(r[1])); break;
				default: throw new IOException(file + ": unknown record " + f[0]);
			}
		}
	}

	/** Overs in cricket notation ("3.4" = 3 overs 4 balls) as balls. */
	private static int balls(String over) {
		String[] p = over.split("\\.");
		return Integer.parseInt(p[0]) * 6 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/LPL_APP/flags/")) {
				String file = path.substring("/LPL_APP/flags/".length());
				Path f = flagDir.resolve(file);
				if (file.matches("\\w[\\w.-]*") && Files.isRegularFile(f)) send(ex, 200, "image/png", Files.readAllBytes(f));
				else reply(ex, 404, result(0, "No such flag"));
				return;
			}
			List<String[]> params = new ArrayList<>();
			parse(ex.getRequestURI().getRawQuery(), params);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			String host = ex.getRequestHeaders().getFirst("Host");
			String json;
			synchronized (this) {
				json = route(path.startsWith("/LPL_APP/") ? path.substring(9) : "", params,
						host == null ? "127.0.0.1:" + port() : host);
			}
			if (json == null) reply(ex, 404, result(0, "Unknown path"));
			else reply(ex, 200, json);
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(ex, 500, result(0, "Server error: " + e));
		} finally {
			ex.close();
		}
	}

	/** The JSON reply for one endpoint (name is the path after /LPL_APP/), or null if unknown. */
	private String route(String name, List<String[]> p, String host) {
		String id = get(p, "id"), inning = get(p, "inning"), mobile = get(p, "mobile");
		Account acct = accounts.get(mobile);
		switch (name) {
			case "matches.php": {
				String flags = "http://" + host + "/LPL_APP/flags/";
				return list("matches", matches, m -> obj("team1", m[1], "team2", m[2], "tdate", m[3],
						"matchid", m[0], "flag1", flags + m[5], "flag2", flags + m[6], "cur_inning", m[4]));
			}
			case "scorecard.php":
				return list("score", rows(batting, id, inning), b -> obj("pname", b[2], "run", b[3],
						"balls", b[4], "six", b[6], "fours", b[5], "desc", b[7]));
			case "bowling_card.php":
				return list("bowl_card", rows(bowling, id, inning), b -> obj("bowler", b[2], "over", b[3],
						"dotts", b[4], "run", b[5], "wkts", b[6]));
			case "inning_total.php": {
				List<String[]> bat = rows(batting, id, inning), bowl = rows(bowling, id, inning);
				if (bat.isEmpty() && bowl.isEmpty()) return obj("info", List.of());
				int ext = extras.getOrDefault(id + "/" + inning, 0), total = ext, wkts = 0, balls = 0;
				for (String[] b : bat) {
					total += Integer.parseInt(b[3]);
					if (!b[7].trim().equalsIgnoreCase("not out")) wkts++;
				}
				for (String[] b : bowl) balls += balls(b[3]);
				String overs = balls / 6 + (balls % 6 == 0 ? "" : "." + balls % 6);
				return obj("info", List.of(obj("total", "" + total, "wkts", "" + wkts, "extras", "" + ext, "overs", overs)));
			}
			case "marquee_text.php":
				return obj("info", List.of(obj("title", banner[0], "text", banner[1], "stop", banner[2])));
			case "player_points.php":
				return list("points", points.keySet(), k -> obj("id", k, "point", "" + points.get(k)));
			case "signup.php": {
				String user = get(p, "name"), team = get(p, "team");
				String missing = user.isEmpty() ? "name" : mobile.isEmpty() ? "mobile" : team.isEmpty() ? "team" : null;
				if (missing != null) return result(0, "Please give your " + missing);
				if (acct != null && acct.confirmed) return result(0, "This mobile is already registered");
				String pin = String.valueOf(1000 + random.nextInt(9000));
				accounts.put(mobile, new Account(user, mobile, team, pin));
				System.out.println("PIN for " + mobile + ": " + pin); // instead of a text message
				return result(1, "Account created. Enter the PIN sent to your mobile.");
			}
			case "check_pin.php":
				if (acct == null) return result(0, "No account for this mobile");
				if (!acct.pin.equals(get(p, "pin"))) return result(0, "Wrong PIN");
				acct.confirmed = true;
				return result(1, "Account confirmed");
			case "check_user.php":
				return acct != null && acct.confirmed ? result(1, "Welcome back " + acct.name) : result(0, "Not registered");
			case "get_owner.php":
				return obj("owner", acct == null ? List.of() : List.of(obj("owner", acct.name, "team", acct.team)));
			case "check_team.php":
				return teams.containsKey(mobile) ? result(1, "Team found") : result(0, "No team saved for this mobile");
			case "delete_old_team.php":
				if (mobile.isEmpty()) return result(0, "Please give your mobile");
				return result(1, teams.remove(mobile) != null ? "Old team deleted" : "No saved team to delete");
			case "save_team.php": {
				// Each player is the run playername, playerid, mobile, img, rem1, rem2.
				List<String[]> players = new ArrayList<>();
				List<String> fields = List.of("playername", "playerid", "img", "rem1", "rem2");
				for (String[] kv : p) {
					int k = fields.indexOf(kv[0]);
					if (k == 0) players.add(new String[] {kv[1], "", "", "", ""});
					else if (k > 0 && !players.isEmpty()) players.get(players.size() - 1)[k] = kv[1];
				}
				if (mobile.isEmpty()) return result(0, "Please give your mobile");
				if (players.isEmpty()) return result(0, "No players to save");
				teams.put(mobile, players);
				return result(1, "Team saved (" + players.size() + " players)");
			}
			case "download_team.php":
				return list("matches", teams.getOrDefault(mobile, List.of()), t -> obj("name", t[0], "pid", t[1],
						"img", t[2], "rem1", t[3], "rem2", t[4], "mobile", mobile));
			case "standings.php": {
				List<Account> table = new ArrayList<>();
				for (Account a : accounts.values()) if (a.confirmed) table.add(a);
				table.sort((x, y) -> rank(y) - rank(x)); // stable: ties keep sign-up order
				return list("teams", table, a -> obj("team_name", a.team, "owner_name", a.name,
						"rank", "" + rank(a), "mobile", a.mobile));
			}
			case "gcm_server_php/register.php": {
				String regId = get(p, "regId");
				if (mobile.isEmpty() || regId.isEmpty()) return result(0, "Please give " + (mobile.isEmpty() ? "mobile" : "regId"));
				devices.put(mobile, regId);
				return result(1, "Device registered");
			}
			default:
				return null;
		}
	}

	/** Sum of the seeded points of the account's saved players. */
	private int rank(Account a) {
		int sum = 0;
		for (String[] t : teams.getOrDefault(a.mobile, List.of())) sum += points.getOrDefault(t[1], 0);
		return sum;
	}

	private static List<String[]> rows(List<String[]> table, String matchId, String inning) {
		List<String[]> out = new ArrayList<>();
		for (String[] r : table) if (r[0].equals(matchId) && r[1].equals(inning)) out.add(r);
		return out;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Adds the name=value pairs of a form-encoded string to params, in order. */
	private static void parse(String form, List<String[]> params) {
		if (form == null) return;
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			params.add(new String[] {URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8)});
		}
	}

	/** First value of a parameter, trimmed; "" when absent. */
	private static String get(List<String[]> params, String name) {
		for (String[] kv : params) if (kv[0].equals(name)) return kv[1].trim();
		return "";
	}

	private static String result(int success, String message) {
		return obj("success", success, "message", message);
	}

	/** {"key":[...]} with one JSON object per item. */
	private static <T> String list(String key, Collection<T> items, Function<T, String> toJson) {
		List<String> out = new ArrayList<>();
		for (T item : items) out.add(toJson.apply(item));
		return obj(key, out);
	}

	/** A JSON object from key, value pairs: a Number stays a number, a List is an array of JSON texts, the rest are strings. */
	private static String obj(Object... kv) {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			b.append(i > 0 ? "," : "").append(quote(kv[i].toString())).append(':');
			Object v = kv[i + 1];
			if (v instanceof Number) b.append(v);
			else if (v instanceof List) {
				StringJoiner items = new StringJoiner(",", "[", "]");
				for (Object item : (List<?>) v) items.add(item.toString());
				b.append(items);
			}
			else b.append(quote(String.valueOf(v)));
		}
		return b.append('}').toString();
	}

	/** A JSON string literal; all but printable ASCII is escaped, so replies are plain ASCII. */
	private static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') b.append('\\').append(c);
			else if (c == '\n') b.append("\\n");
			else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
			else b.append(c);
		}
		return b.append('"').toString();
	}

	private static void reply(HttpExchange ex, int code, String json) throws IOException {
		send(ex, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
	}
}
