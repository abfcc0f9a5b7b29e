/*
 * Holds a future for a surface; surfaceFuture returns that same future every time, not a new one.
 */
package processing;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceLink
{
	public final ListenableFuture<Surface> surface;

	public SurfaceLink(ListenableFuture<Surface> surface)
	{
		this.surface = surface;
	}

	public ListenableFuture<Surface> surfaceFuture()
	{
		return surface;
	}
}
