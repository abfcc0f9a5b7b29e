/*
 * Checks how SharedHolder, built with two camera handles and a sink that appends to outputs, links
 * a consumer edge for a pair of stream specs. linkEdge takes both cameras, the primary and
 * secondary edges, and an entry keyed by the StreamPair. Once the edge's surface future completes
 * and the main looper runs, one LinkTask reaches the sink. The tests pin the link-once rule, the
 * refusal of a closed edge and the logging of a failed surface.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import impl.CameraHandle;
import processing.LinkTask;
import processing.StreamEdge;
import processing.SurfaceLink;
import sharing.StreamPair;
import spec.StreamSpec;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.SettableFuture;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DualStreamLinkTest
{
	/**
	 * Empty anonymous handles act only as distinct identities for the assertSame checks.
	 */
	private final CameraHandle front = new CameraHandle()
	{
	};
	private final CameraHandle back = new CameraHandle()
	{
	};
	private final List<LinkTask> outputs = new ArrayList<>();
	private final SharedHolder holder = new SharedHolder(front, back, outputs::add);
	private final StreamSpec first = new StreamSpec(new Size(640, 480), new Rect(0, 0, 640, 480), 90, true,
			ImageFormat.PRIVATE);
	private final StreamSpec second = new StreamSpec(new Size(320, 240), new Rect(0, 0, 160, 120), 180, false,
			ImageFormat.YUV_420_888);
	private final StreamEdge primaryEdge = new StreamEdge(first, true, null);
	private final StreamEdge secondaryEdge = new StreamEdge(second, false, null);

	/**
	 * Every call passes the same cameras, specs and fixed edges; only the edge stored under the
	 * pair key changes.
	 */
	private void link(StreamEdge edge)
	{
		holder.linkEdge(front, back, primaryEdge, secondaryEdge,
				new AbstractMap.SimpleEntry<>(new StreamPair(first, second), edge));
	}

	@Test
	public void linksOnce()
	{
		SettableFuture<Surface> surface = SettableFuture.create();
		StreamEdge edge = new StreamEdge(first, true, new SurfaceLink(surface));
		link(edge);
		// The second call fails on the edge the first call already linked, before any surface
		// exists.
		assertEquals("Consumer can only be linked once.",
				assertThrows(IllegalStateException.class, () -> link(edge)).getMessage());
		Surface given = new Surface(new SurfaceTexture(0));
		surface.set(given);
		// Runs the work queued on the main looper, which is where delivery to outputs happens;
		// without it outputs stays empty.
		shadowOf(Looper.getMainLooper()).idle();
		LinkTask output = outputs.get(0);
		assertSame(given, output.surface);
		assertEquals(ImageFormat.PRIVATE, output.format);
		assertSame(front, output.primaryInfo.camera);
		// The secondary info has no camera even though back was passed, yet its crop and rotation
		// come from second, not first.
		assertNull(output.secondaryInfo.camera);
		assertEquals(new Rect(0, 0, 160, 120), output.secondaryInfo.cropRect);
		assertEquals(180, output.secondaryInfo.rotation);
	}

	@Test
	public void refusesClosedEdgeAndLogsFailure()
	{
		StreamEdge closed = new StreamEdge(first, true, null);
		closed.closed = true;
		assertThrows(IllegalStateException.class, () -> link(closed));
		// The refused edge is not marked linked.
		assertFalse(closed.linked);

		SettableFuture<Surface> surface = SettableFuture.create();
		link(new StreamEdge(first, true, new SurfaceLink(surface)));
		surface.setException(new IllegalStateException("surface gone"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(outputs.isEmpty());
		// A failed future sends nothing to the sink; its throwable is logged under the
		// SharedHolder tag instead.
		assertEquals("surface gone", ShadowLog.getLogsForTag("SharedHolder").get(0).throwable.getMessage());
	}
}
