/*
 * Tests SharedHolder in its HTTP request role. setUrl checks and normalizes the URL, setHeader and
 * removeHeader edit the header list, setMethod checks the method against its body, and
 * buildRequest puts the result together.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import http.RequestBody;
import http.RequestBuilder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest
{
	@Test
	public void buildsRequest() throws Exception
	{
		SharedHolder holder = new SharedHolder();
		holder.setUrl("wss://Example.com:8443/path?q=1");
		holder.setHeader("Accept", "text/plain");
		holder.setHeader("X-Trace", "1");
		holder.removeHeader("x-trace");
		RequestBody body = new RequestBody("text/plain", new byte[] {1});
		holder.setMethod("POST", body);
		RequestBuilder request = holder.buildRequest();
		// wss becomes https while the rest of the URL keeps its case; only the parsed host is
		// lowercased.
		assertEquals("https://Example.com:8443/path?q=1", request.url.toString());
		assertEquals("example.com", request.url.host);
		assertEquals(8443, request.url.port);
		assertEquals("POST", request.method);
		// removeHeader matched X-Trace despite the lowercase name; headers come back as a flat
		// name, value list.
		assertEquals(Arrays.asList("Accept", "text/plain"), request.headers);
		assertSame(body, request.body);

		SharedHolder plain = new SharedHolder();
		plain.setUrl("ws://host/");
		// With no port given, ws maps to 80, and an unset method defaults to GET.
		assertEquals(80, plain.buildRequest().url.port);
		assertEquals("GET", plain.buildRequest().method);
	}

	@Test
	public void refusesBadUrls()
	{
		SharedHolder holder = new SharedHolder();
		assertEquals("url == null", assertThrows(IllegalStateException.class, holder::buildRequest).getMessage());
		// These are rejected in turn: an unsupported scheme, a relative path, a missing host, an
		// out-of-range port and a space in the host. Each message echoes the input.
		for (String url : new String[] {"ftp://host/", "/relative", "http://", "http://host:99999/", "http://a b/"})
		{
			assertEquals("unexpected url: " + url,
					assertThrows(IllegalArgumentException.class, () -> holder.setUrl(url)).getMessage());
		}
	}

	@Test
	public void enforcesBodyRules()
	{
		SharedHolder holder = new SharedHolder();
		RequestBody body = new RequestBody("text/plain", new byte[0]);
		assertEquals("method GET must not have a request body.",
				assertThrows(IllegalArgumentException.class, () -> holder.setMethod("GET", body)).getMessage());
		assertEquals("method POST must have a request body.",
				assertThrows(IllegalArgumentException.class, () -> holder.setMethod("POST", null)).getMessage());
		// DELETE may go without a body, and the method is stored in the primary field.
		holder.setMethod("DELETE", null);
		assertEquals("DELETE", holder.primary);
	}
}
