/*
 * Sits between a SurfaceLink's surface future and the Config. When passed to transformAsync, its
 * apply completes at once, so the downstream callback runs as soon as the surface arrives. The
 * surface field stays null until apply runs, and each later apply overwrites it.
 */
package processing;

import camera.CameraInputInfo;

import android.view.Surface;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Given the edge's surface, keeps it and yields itself: the linked output, with the format and both
 * camera inputs.
 */
public final class LinkTask implements AsyncFunction<Surface, LinkTask>
{
	public final StreamEdge edge;
	public final SurfaceLink link;
	public final int format;
	public final CameraInputInfo primaryInfo;
	public final CameraInputInfo secondaryInfo;
	public Surface surface;

	public LinkTask(StreamEdge edge, SurfaceLink link, int format, CameraInputInfo primaryInfo,
			CameraInputInfo secondaryInfo)
	{
		this.edge = edge;
		this.link = link;
		this.format = format;
		this.primaryInfo = primaryInfo;
		this.secondaryInfo = secondaryInfo;
	}

	@Override
	public ListenableFuture<LinkTask> apply(Surface surface)
	{
		this.surface = surface;
		return com.google.common.util.concurrent.Futures.immediateFuture(this);
	}
}
