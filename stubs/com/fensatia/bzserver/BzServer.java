/*
 * Runs one JDK HttpServer on the host and port of the given URL and answers every request with
 * HTTP 200 and JSON code, msg and data. /init returns an h5_url on its own address, /login echoes
 * the account, /order issues a BZ id, and /crashLog is kept for tests.
 */
package com.fensatia.bzserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Bz server (the game's server, not rebuilt): a small HTTP server on loopback
 * answering init (h5_url), login verification (token), order creation (order_id) and crash logs.
 */
public class BzServer {

	private static final List<String> crashLogs = new CopyOnWriteArrayList<>();
	private static final AtomicInteger orders = new AtomicInteger();
	private static HttpServer server;

	/** Starts once, at the address that the SDK parameter BzServer_Url names. */
	public static synchronized void start(String url) throws IOException {
		if (server == null) {
			URI uri = URI.create(url);
			server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
			server.createContext("/", BzServer::handle);
			server.start();
		}
	}

	/** The crash logs received, as "level: log". */
	public static List<String> crashLogs() {
		return crashLogs;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		JSONObject answer = new JSONObject();
		try (Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8")) {
			String body = in.useDelimiter("\\A").hasNext() ? in.next() : "{}";
			answer(exchange.getRequestURI().getPath(), new JSONObject(body), exchange.getLocalAddress(), answer);
		} catch (JSONException e) {
			answer = new JSONObject(Collections.singletonMap("msg", e.toString()));
		}
		byte[] bytes = answer.toString().getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void answer(String path, JSONObject request, InetSocketAddress local, JSONObject answer) throws JSONException {
		JSONObject data = new JSONObject();
		String refused = null;
		switch (path) {
			case "/init":
				data.put("h5_url", "http://" + local.getHostString() + ":" + local.getPort() + "/h5/index.html?package=" + request.optString("package"));
				break;
			case "/login":
				if (request.optString("partner_uid").isEmpty() || request.optString("token").isEmpty()) {
					refused = "login not verified";
				}
				data.put("uid", request.optString("partner_uid")).put("uname", request.optString("partner_uname")).put("access_token", request.optString("token"));
				break;
			case "/order":
				if (request.optDouble("price", 0) <= 0) {
					refused = "no price to order";
				}
				data.put("order_id", "BZ" + System.currentTimeMillis() + orders.incrementAndGet());
				break;
			case "/crashLog":
				crashLogs.add(request.optString("level") + ": " + request.optString("log"));
				break;
			default:
				refused = "unknown request " + path;
		}
		answer.put("code", refused == null ? 0 : 1).put("msg", refused == null ? "ok" : refused).put("data", data);
	}
}
