package com.ldf.lamosel.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** The API call posts its "call" form field and reads the answer as one JSON object. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

	private HttpServer server;
	private String url;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String call = URLDecoder.decode(form.replaceFirst("^call=", ""), "UTF-8");
			byte[] body = call.equals("broken") ? "not json".getBytes(StandardCharsets.UTF_8)
					: ("{\"method\":" + JSONObject.quote(exchange.getRequestMethod()) + ",\"call\":" + JSONObject.quote(call) + "}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void postsTheCallAndParsesTheAnswer() throws Exception {
		JSONObject json = ApiManager.callAPI(url, "{\"m\":\"getMenu\"}");
		assertEquals("POST", json.getString("method"));
		assertEquals("{\"m\":\"getMenu\"}", json.getString("call"));
	}

	@Test
	public void answerThatIsNoJsonGivesNull() {
		assertNull(ApiManager.callAPI(url, "broken"));
	}
}
