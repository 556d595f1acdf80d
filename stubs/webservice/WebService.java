/*
 * Stand-in for the app's web service, which can't be reached here. It serves, on 127.0.0.1 and a
 * free port, the calls that the app makes, each answered with {"data":[...]} computed from
 * data.txt beside this file, and the image files that the data names, as full addresses on itself.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class WebService implements HttpHandler {

	private static final File DIR = new File("stubs/webservice");

	private final HttpServer server;
	private final List<String> rows;

	private WebService() throws IOException {
		rows = Files.readAllLines(new File(DIR, "data.txt").toPath(), StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public static WebService start() throws IOException {
		return new WebService();
	}

	/** The address to give the app as its SiteName. */
	public String getSiteName() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		String id = query == null ? "" : query.replaceFirst("^.*_id=([^&]*).*$", "$1");
		try {
			if (path.equals("/api/get_smscategories.php")) {
				send(exchange, 200, "application/json", data("category", id).getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/api/get_messages.php")) {
				send(exchange, 200, "application/json", data("message", id).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/images/") && new File(DIR, path).isFile()) {
				send(exchange, 200, "image/png", Files.readAllBytes(new File(DIR, path).toPath()));
			} else {
				send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	// The rows of one kind whose first field is id, as the service's {"data":[...]} answer.
	private String data(String kind, String id) throws Exception {
		JSONArray data = new JSONArray();
		for (String row : rows) {
			String[] f = row.split("\t");
			if (!f[0].equals(kind) || !f[1].equals(id)) {
				continue;
			}
			JSONObject e = new JSONObject();
			if (kind.equals("message")) {
				e.put("message", f[2]);
			} else {
				e.put("id", f[2]);
				e.put("category_name", f[3]);
				e.put("category_image", getSiteName() + f[4]);
				e.put("category_image_thumb", getSiteName() + f[5]);
			}
			data.put(e);
		}
		return new JSONObject().put("data", data).toString();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
