/* Stand-in for the helpline web service behind Constant.SERVICE_URL and Constant.REPORTS_URL,
 * which can't be had here. It listens on loopback only:
 *   GET  .../services.php answers the JSON array of helplines in helplines.json beside this file;
 *   POST .../report.php takes rName, rNum, rMail and rFeedback form-encoded, keeps and prints the
 *        report, and answers {"success":1,...}, or {"success":0,...} when any of them is empty.
 * Run by hand from the project folder: java stubs/service/HelplineService.java PORT */
package stubs.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HelplineService {
	static final Path DATA = Path.of("stubs", "service", "helplines.json");
	static final String[] REQUIRED = { "rName", "rNum", "rMail", "rFeedback" };

	public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public HelplineService(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address that Constant.SERVICE_URL and REPORTS_URL are pointed at, with a trailing slash. */
	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/register/mobile_app/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String method = ex.getRequestMethod();
		if (path.endsWith("/services.php") && method.equals("GET")) {
			answer(ex, 200, Files.readString(DATA));
		} else if (path.endsWith("/report.php") && method.equals("POST")) {
			Map<String, String> report = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			for (String field : REQUIRED) {
				if (report.getOrDefault(field, "").isEmpty()) {
					answer(ex, 200, "{\"success\":0,\"message\":\"" + field + " is required\"}");
					return;
				}
			}
			reports.add(report);
			System.out.println("report: " + report);
			answer(ex, 200, "{\"success\":1,\"message\":\"Report saved\"}");
		} else {
			answer(ex, 404, "{\"success\":0,\"message\":\"not found\"}");
		}
	}

	static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void answer(HttpExchange ex, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		HelplineService service = new HelplineService(Integer.parseInt(args[0]));
		System.out.println("Helpline service at " + service.base() + "services.php and report.php");
	}
}
