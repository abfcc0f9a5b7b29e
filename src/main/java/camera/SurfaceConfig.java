/*
 * A SurfaceRef that also carries the Android surface with its size and image format, so releasing
 * it completes the inherited termination future.
 */
package camera;

import android.util.Size;
import android.view.Surface;

import impl.SurfaceRef;

public final class SurfaceConfig extends SurfaceRef
{
	public final Surface surface;
	public final Size size;
	public final int format;

	public SurfaceConfig(Surface surface, Size size, int format)
	{
		this.surface = surface;
		this.size = size;
		this.format = format;
	}
}
