/*
 * Drives three unrelated roles of SharedHolder in one run: building an HTTP request from a URL and
 * a header, describing a font request, and a topic operation queue kept in SharedPreferences and
 * written on a single-thread executor.
 */
package app.dispatch;

import android.content.SharedPreferences;

import http.RequestBuilder;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Uses a few of SharedHolder's roles as a caller does and prints what they give; run under
// Robolectric by the README's example command.
@RunWith(RobolectricTestRunner.class)
public class Example
{
	@Test
	public void run() throws Exception
	{
		SharedHolder request = new SharedHolder();
		request.setUrl("wss://example.com/socket?v=2");
		request.setHeader("Accept", "application/json");
		RequestBuilder built = request.buildRequest();
		// The wss URL comes out with the https scheme, as HttpRequestTest asserts.
		System.out.println("request: " + built.method + " " + built.url + " port " + built.url.port
				+ " headers " + built.headers);

		System.out.println("font: " + new SharedHolder("fonts.example", "com.example", "name=Serif",
				Collections.singletonList(Collections.singletonList(new byte[] {1, 2, 3}))));

		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("example", 0);
		ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
		SharedHolder queue = SharedHolder.restoreQueue(prefs, executor);
		for (String operation : Arrays.asList("S!news", "S!sports", "U!news"))
		{
			queue.addElement(operation);
		}
		queue.removeItem("S!news");
		// The queue writes prefs on the executor, so waiting for it to end makes the stored string
		// final. Here that string is "S!sports,U!news," and the restored head is "S!sports".
		executor.shutdown();
		executor.awaitTermination(5, TimeUnit.SECONDS);
		System.out.println("queue stored as: " + prefs.getString("topic_operation_queue", null)
				+ ", restored head: " + SharedHolder.restoreQueue(prefs, executor).peekItem());
	}
}
