/*
 * Stand-in, on loopback, for the three outside services the app calls: the traffic back-end
 * (Uptrafficservice.svc/jsonendpoint), the vehicle/licence look-up and SMS gateway
 * (RestServiceImpl.svc) and Google's reverse geocoder (/maps/api/geocode/json). JDK HTTP server
 * plus Gson; data from stubs/server/data, everything the app sends kept in memory.
 *
 * Run on its own: java -cp <gson.jar>:<classes> standin.server.StandInServer [port]
 * (port defaults to the one in BuildConfig.SERVER_URL, 8085). Console: "approve <userId>" /
 * "refuse <userId>" decide a pending role request, "requests", "sms", "quit".
 * Tests: StandInServer.start(8085) ... received() / lastBody(path) ... StandInServer.stop().
 */
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer implements HttpHandler {

	private static final String SERVICE = "/Uptrafficservice.svc/jsonendpoint/";
	private static final String REST = "/RestServiceImpl.svc/";
	private static final String GEOCODE = "/maps/api/geocode/json";
	private static final String MEDIA = "/media/";
	private static final int DEFAULT_PORT = 8085;

	/** One request as the stand-in received it. */
	public static final class Received {
		public final String method;
		/** Path with its query, decoded, e.g. /Uptrafficservice.svc/jsonendpoint/Auth/SendOTP. */
		public final String path;
		/** The body as sent ("" for a GET). */
		public final String body;

		Received(String method, String path, String body) {
			this.method = method;
			this.path = path;
			this.body = body;
		}

		@Override
		public String toString() {
			return method + " " + path + (body.isEmpty() ? "" : " " + body);
		}
	}

	private static StandInServer current;

	private final HttpServer http;
	private final Lookups lookups = new Lookups();
	private final Accounts accounts = new Accounts(lookups);
	private final Reports reports = new Reports(lookups, accounts);
	private final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());

	private StandInServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this);
		http.setExecutor(Executors.newFixedThreadPool(4));
		http.start();
	}

	/** Starts the stand-in on 127.0.0.1:port with fresh data (stopping a running one first). */
	public static synchronized void start(int port) {
		stop();
		try {
			current = new StandInServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		log("listening on http://127.0.0.1:" + port + " (data " + Json.dataDir().getAbsolutePath() + ")");
	}

	public static synchronized void stop() {
		if (current != null) {
			current.http.stop(0);
			((ExecutorService) current.http.getExecutor()).shutdownNow();
			current = null;
			log("stopped");
		}
	}

	private static synchronized StandInServer running() {
		if (current == null) {
			throw new IllegalStateException("stand-in server not started");
		}
		return current;
	}

	/** Every request received since start, oldest first. */
	public static List<Received> received() {
		synchronized (running().received) {
			return new ArrayList<Received>(running().received);
		}
	}

	/** The body of the latest request whose path contains pathPart (e.g. "Auth/RoleRequest"), or null. */
	public static String lastBody(String pathPart) {
		List<Received> all = received();
		for (int i = all.size() - 1; i >= 0; i--) {
			if (all.get(i).path.contains(pathPart)) {
				return all.get(i).body;
			}
		}
		return null;
	}

	public static void clearReceived() {
		running().received.clear();
	}

	/** The SMS gateway's outbox: "to <mobile>: <text>" per message. */
	public static List<String> smsOutbox() {
		StandInServer server = running();
		synchronized (server) {
			return server.accounts.outbox();
		}
	}

	/** What a tester types as approve/refuse: decides the user's pending role request; false if none. */
	public static boolean decideRoleRequest(int userId, boolean approve) {
		StandInServer server = running();
		synchronized (server) {
			return server.accounts.decide(userId, approve);
		}
	}

	static void log(String message) {
		System.out.println("[stand-in] " + message);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		String query = uri.getRawQuery() == null ? null : URLDecoder.decode(uri.getRawQuery(), "UTF-8");
		String body = read(exchange.getRequestBody());
		received.add(new Received(method, path + (query == null ? "" : "?" + query), body));
		log(method + " " + path + (query == null ? "" : "?" + query));
		String host = exchange.getRequestHeaders().getFirst("Host");
		String baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
		int status = 200;
		byte[] reply;
		String type = "application/json; charset=utf-8";
		try {
			if (path.startsWith(MEDIA)) {
				synchronized (this) {
					reply = reports.media(path.substring(MEDIA.length()));
				}
				if (reply == null) {
					status = 404;
					reply = new byte[0];
				} else {
					type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg";
				}
			} else {
				JsonObject answer;
				synchronized (this) {
					answer = route(path, query, Json.body(body), baseUrl);
				}
				if (answer == null) {
					status = 404;
					answer = Json.envelope(false, "unknown path", path, null);
				}
				reply = Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			log("error on " + path + ": " + e);
			status = 500;
			reply = Json.GSON.toJson(Json.envelope(false, "error", String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	private JsonObject route(String path, String query, JsonObject body, String baseUrl) {
		if (path.startsWith(GEOCODE)) {
			String latlng = null;
			// Only the latlng parameter is read from the query and any other, such as an API key,
			// is ignored, so requests succeed here without a key, whereas Google's geocoder
			// refuses a request that lacks a valid key.
			for (String pair : query == null ? new String[0] : query.split("&")) {
				if (pair.startsWith("latlng=")) {
					latlng = pair.substring("latlng=".length());
				}
			}
			return lookups.geocode(latlng);
		}
		if (path.startsWith(REST)) {
			String call = path.substring(REST.length());
			if (call.startsWith("SendSMS/")) {
				return accounts.sendSms(call.substring("SendSMS/".length()));
			} else if (call.startsWith("GetVahanDetails/")) {
				return lookups.vahan(call.substring("GetVahanDetails/".length()));
			} else if (call.startsWith("GetDLDetails/")) {
				return lookups.drivingLicence(call.substring("GetDLDetails/".length()));
			}
			return null;
		}
		if (!path.startsWith(SERVICE)) {
			return null;
		}
		String call = path.substring(SERVICE.length());
		if (Reports.creates(call)) {
			return reports.create(call, body, baseUrl);
		} else if (Reports.updates(call)) {
			return reports.update(call, body);
		} else if (call.equals("Auth/SendOTP")) {
			return accounts.sendOtp(body);
		} else if (call.equals("Auth/VerifyOTP")) {
			return accounts.verifyOtp(body);
		} else if (call.equals("Auth/Register")) {
			return accounts.register(body);
		} else if (call.equals("Auth/UpdateProfile")) {
			return accounts.updateProfile(body);
		} else if (call.equals("Auth/RoleRequest")) {
			return accounts.roleRequest(body);
		} else if (call.startsWith("Admin/OfficerStatus/")) {
			return accounts.officerStatus(call.substring("Admin/OfficerStatus/".length()));
		} else if (call.equals("Notification/AddDevice")) {
			return accounts.addDevice(body);
		} else if (call.equals("Citizen/Master/Get")) {
			return lookups.masters(body);
		} else if (call.equals("Advisory/FilterARA")) {
			return lookups.filterAra(body, reports.alerts());
		} else if (call.startsWith("Crane/List/")) {
			return lookups.cranes(call.substring("Crane/List/".length()));
		} else if (call.equals("Citizen/SocialMedia")) {
			return lookups.socialMedia();
		} else if (call.startsWith("Citizen/Personalization/")) {
			return reports.personalization(call.substring("Citizen/Personalization/".length()));
		} else if (call.equals("MarkLocation/Create")) {
			return reports.markLocation(body);
		} else if (call.startsWith("MarkLocation/Get/")) {
			return reports.markedLocations(call.substring("MarkLocation/Get/".length()));
		} else if (call.startsWith("EmergencyHandling/Assigned/")) {
			return reports.emergencyHub(call.substring("EmergencyHandling/Assigned/".length()));
		} else if (call.startsWith("Issue/Assigned/")) {
			return reports.issueHub(call.substring("Issue/Assigned/".length()));
		} else if (call.equals("Violation/Report")) {
			return reports.violationReport(body);
		} else if (call.equals("Violation/SyncImage")) {
			return reports.syncImage(body, baseUrl);
		} else if (call.equals("Enforcement/ChallanInfo")) {
			return reports.challans(body);
		}
		return null;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, count);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The port of BuildConfig.SERVER_URL when the app's classes are on the class path, else 8085. */
	private static int configuredPort() {
		try {
			String url = (String) Class.forName("com.jalsatix.uptrafficpoliceapp.BuildConfig").getField("SERVER_URL").get(null);
			return URI.create(url).getPort();
		} catch (Exception e) {
			return DEFAULT_PORT;
		}
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort());
		log("console: 'approve <userId>', 'refuse <userId>', 'requests', 'sms', 'quit'");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = console.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("quit")) {
				stop();
				return;
			} else if ((words[0].equals("approve") || words[0].equals("refuse")) && words.length == 2) {
				if (!decideRoleRequest(Integer.parseInt(words[1]), words[0].equals("approve"))) {
					log("no pending role request of user " + words[1]);
				}
			} else if (words[0].equals("requests")) {
				synchronized (current) {
					for (JsonObject request : current.accounts.pendingRequests()) {
						log("pending: " + request);
					}
				}
			} else if (words[0].equals("sms")) {
				for (String message : smsOutbox()) {
					log("SMS " + message);
				}
			} else if (!words[0].isEmpty()) {
				log("unknown command: " + line);
			}
		}
	}
}
