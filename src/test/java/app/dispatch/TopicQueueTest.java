/*
 * Tests SharedHolder as a queue of topic operations persisted in SharedPreferences under
 * topic_operation_queue. restoreQueue loads it with an executor for the writes, and addElement and
 * removeItem change it. The stored form lists each item followed by a comma.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicQueueTest
{
	private final SharedPreferences prefs =
			RuntimeEnvironment.getApplication().getSharedPreferences("queue", Context.MODE_PRIVATE);

	private ArrayList<Object> restored()
	{
		// The items field holds an ArrayDeque in this role; copying it gives an ordered list to
		// compare.
		return new ArrayList<>((ArrayDeque) SharedHolder.restoreQueue(prefs, new ScheduledThreadPoolExecutor(1)).items);
	}

	@Test
	public void persistsQueue() throws Exception
	{
		ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
		SharedHolder queue = SharedHolder.restoreQueue(prefs, executor);
		assertTrue(queue.addElement("a"));
		assertTrue(queue.addElement("b"));
		assertTrue(queue.addElement("c"));
		assertTrue(queue.removeItem("b"));
		assertFalse(queue.removeItem("x"));
		assertFalse(queue.addElement(""));
		// Empty items and items containing the comma separator are refused, since neither would
		// survive the stored form.
		assertFalse(queue.addElement("d,e"));
		assertEquals("a", queue.peekItem());
		executor.shutdown();
		assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
		// Writes run on the executor, so it is drained before the string is read.
		assertEquals("a,c,", prefs.getString("topic_operation_queue", null));
		assertEquals(Arrays.asList("a", "c"), restored());
	}

	@Test
	public void restoresOnlySeparatedItems()
	{
		prefs.edit().putString("topic_operation_queue", "a,,b,").commit();
		assertEquals(Arrays.asList("a", "b"), restored());
		prefs.edit().putString("topic_operation_queue", "a").commit();
		// Text after the last comma is dropped, so a lone "a" with no trailing comma restores
		// nothing.
		assertTrue(restored().isEmpty());
	}
}
