/*
 * Checks the HTTP client and the JSON readers without any screen. An in-process server echoes each
 * request so the test sees exactly how ClientMethod_JSON encodes parameters, and the readers are
 * fed literal JSON, well formed and broken, to fix what they keep, trim and share. The last test
 * covers small helpers: storage state, randInt bounds and the pager adapter's count.
 */
package com.velmefen.statuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.velmefen.statuses.bean.AppRedirect;
import com.velmefen.statuses.bean.CategoryBean;
import com.velmefen.statuses.json.AppRedirectJSONhandler;
import com.velmefen.statuses.json.ClientMethod_JSON;
import com.velmefen.statuses.json.ClientMethod_JSON.RequestMethod;
import com.velmefen.statuses.json.MessageListJSONhandler;
import com.velmefen.statuses.json.SmsCatagoryJSONhandler;
import com.velmefen.statuses.pageindicator.QueFragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClientAndReadersTest {

	@Test
	public void clientSendsGetQueryAndPostFormAndReportsFailure() throws Exception {
		// Answers with what it got: the method, the raw query and the body.
		HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		echo.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery()
					+ " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		echo.start();
		String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/api";
		try {
			ClientMethod_JSON get = new ClientMethod_JSON(url);
			get.AddParam("a", "1");
			get.AddParam("b", "x y&é");
			// Execute returns false when the request succeeded and true when it failed.
			assertFalse(get.Execute(RequestMethod.GET));
			// Parameters are form-encoded as UTF-8 in the order added: space becomes +, & becomes
			// %26 and é its two bytes %C3%A9; the body is empty, hence the trailing space.
			assertEquals("GET a=1&b=x+y%26%C3%A9 ", get.getStrResponse());

			ClientMethod_JSON post = new ClientMethod_JSON(url);
			post.AddParam("name", "é");
			post.AddParam("n", "2");
			assertFalse(post.Execute(RequestMethod.POST));
			// A POST carries no query, which the echo prints as null, and the same encoding goes
			// into the body.
			assertEquals("POST null name=%C3%A9&n=2", post.getStrResponse());
		} finally {
			echo.stop(0);
		}

		// Nothing listens on port 1, so the connection fails and no response text is kept.
		ClientMethod_JSON failed = new ClientMethod_JSON("http://127.0.0.1:1/");
		assertTrue(failed.Execute(RequestMethod.GET));
		assertNull(failed.getStrResponse());
	}

	@Test
	public void readersTurnDataIntoBeansAndLists() {
		CategoryBean categories = SmsCatagoryJSONhandler.getSuccess("{\"data\":[{\"id\":\"1\","
				+ "\"category_name\":\"Love\",\"category_image\":\"big\",\"category_image_thumb\":\"t\"}]}");
		assertEquals(Arrays.asList("1"), categories.getCatId());
		assertEquals(Arrays.asList("Love"), categories.getCatName());
		// getCatImage holds the thumbnail, not category_image.
		assertEquals(Arrays.asList("t"), categories.getCatImage());

		// Message texts come back trimmed.
		assertEquals(Arrays.asList("hi", "there"), MessageListJSONhandler
				.getSuccess("{\"data\":[{\"message\":\" hi \"},{\"message\":\"there\"}]}"));

		AppRedirect apps = AppRedirectJSONhandler.getSuccess("{\"data\":[{\"id\":\"11\","
				+ "\"category_name\":\"A~u\",\"category_image\":\"i\"}]}");
		AppRedirect both = AppRedirectJSONhandler
				.getAdDisplay("{\"data\":[{\"id\":\"21\",\"category_name\":\"admob~p\"}]}");
		// getAdDisplay returns the same object getSuccess filled: app entries and ad entries live
		// in one shared AppRedirect.
		assertTrue(apps == both);
		assertEquals(Arrays.asList("A~u"), both.getCatName());
		assertEquals(Arrays.asList("i"), both.getCatImage());
		assertEquals(Arrays.asList("21"), both.getAdId());
		assertEquals(Arrays.asList("admob~p"), both.getAdName());
	}

	@Test
	public void readersKeepEntriesBeforeMalformedInput() {
		// Input that isn't JSON gives an empty bean rather than an exception.
		assertEquals(0, SmsCatagoryJSONhandler.getSuccess("not json").getCatId().size());
		CategoryBean categories = SmsCatagoryJSONhandler.getSuccess("{\"data\":[{\"id\":\"1\","
				+ "\"category_name\":\"Love\",\"category_image_thumb\":\"t\"},{\"name\":\"2\"}]}");
		assertEquals(Arrays.asList("1"), categories.getCatId());

		assertEquals(Arrays.asList("a"), MessageListJSONhandler
				.getSuccess("{\"data\":[{\"message\":\"a\"},{\"text\":\"b\"}]}"));
		// A missing data array gives an empty list.
		assertEquals(0, MessageListJSONhandler.getSuccess("{\"rows\":[]}").size());

		AppRedirect apps = AppRedirectJSONhandler.getSuccess("{\"data\":[{\"id\":\"11\","
				+ "\"category_name\":\"A~u\",\"category_image\":\"i\"},{\"name\":\"12\"}]}");
		assertEquals(Arrays.asList("11"), apps.getCatId());
		assertEquals(Arrays.asList("A~u"), apps.getCatName());
		// Malformed ad input leaves the shared object with no ad names.
		AppRedirectJSONhandler.getAdDisplay("[]");
		assertEquals(0, apps.getAdName().size());
	}

	@Test
	public void smallPublicCalls() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(CommonFun.checkExternalStorage());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertFalse(CommonFun.checkExternalStorage());

		// Both bounds are inclusive; 300 draws over 0 to 2 are expected to hit each value.
		assertEquals(3, MessageDisplay.randInt(3, 3));
		boolean[] seen = new boolean[3];
		for (int i = 0; i < 300; i++) {
			seen[MessageDisplay.randInt(0, 2)] = true;
		}
		assertTrue(seen[0] && seen[1] && seen[2]);

		QueFragmentAdapter adapter = new QueFragmentAdapter(Robolectric
				.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager());
		assertEquals(0, adapter.getCount());
		adapter.setCount(10);
		assertEquals(10, adapter.getCount());
		// Counts of 11 and 0 are refused and the count stays at 10.
		adapter.setCount(11);
		adapter.setCount(0);
		assertEquals(10, adapter.getCount());
		assertEquals("This", adapter.getPageTitle(0));
		assertEquals("Is", adapter.getPageTitle(5));
	}
}
