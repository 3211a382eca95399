/*
 * Stand-in for the two servers that the code names: the app's backend (www.app-backend.example),
 * which chooses the ad network for each device, and the ad exchange (www.ad-exchange.mobi), which
 * serves ads and counts their tracking calls. stubs/hosts points both names at this machine, and
 * this server answers them on 127.0.0.1, in the process of the tests or of Launch: the backend over
 * HTTP on port 80, the ad exchange over HTTPS on port 443, with the certificate that the build makes
 * in target/standin.p12 (the JVM's key and trust store).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

public class StandInServer {

	private static HttpServer server;
	private static HttpsServer adExchange;
	private static volatile String adType = "sa";
	private static final Map<String, String> devices = new ConcurrentHashMap<String, String>();
	private static final AtomicInteger trackingHits = new AtomicInteger();

	public static synchronized void start() throws Exception {
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/adverhooper/post", StandInServer::register);
		server.createContext("/adverhooper/get/", StandInServer::adType);
		server.start();
		adExchange = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		adExchange.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		adExchange.createContext("/1.3/getads", StandInServer::ads);
		adExchange.createContext("/tracking/", StandInServer::track);
		adExchange.start();
	}

	/** The ad type that the backend answers from now on: "sa" (StartApp) or "mc" (MobileCore). */
	public static void setAdType(String type) {
		adType = type;
	}

	public static int getTrackingHits() {
		return trackingHits.get();
	}

	// POST /adverhooper/post: keeps the device's details under a new unique id
	private static void register(HttpExchange exchange) throws IOException {
		String id = UUID.randomUUID().toString();
		devices.put(id, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		reply(exchange, 200, "{\"ad\":\"" + adType + "\",\"unique_id\":\"" + id + "\"}");
	}

	// GET /adverhooper/get/<id>: the ad type, for a known device only
	private static void adType(HttpExchange exchange) throws IOException {
		String id = exchange.getRequestURI().getPath().substring("/adverhooper/get/".length());
		if (devices.containsKey(id))
			reply(exchange, 200, "{\"ad\":\"" + adType + "\"}");
		else
			reply(exchange, 404, "{\"error\":\"unknown device\"}");
	}

	// GET /1.3/getads?...&adsNumber=N: N ads, each with its own tracking URL
	private static void ads(HttpExchange exchange) throws IOException {
		int count = 0;
		String query = exchange.getRequestURI().getQuery();
		for (String param : (query == null ? "" : query).split("&")) {
			if (param.startsWith("adsNumber="))
				count = Integer.parseInt(param.substring("adsNumber=".length()));
		}
		StringBuilder ads = new StringBuilder();
		for (int i = 0; i < count; i++) {
			ads.append(i == 0 ? "" : ",").append("{\"trackingUrl\":\"https://www.ad-exchange.mobi/tracking/")
					.append(UUID.randomUUID()).append("\"}");
		}
		reply(exchange, 200, "{\"validResponse\":true,\"ads\":[" + ads + "]}");
	}

	// GET /tracking/<ad>: counted
	private static void track(HttpExchange exchange) throws IOException {
		trackingHits.incrementAndGet();
		reply(exchange, 200, "");
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
