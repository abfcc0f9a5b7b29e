/*
 * Describes one stream by resolution, crop rectangle, rotation, mirroring and image format; a
 * StreamEdge holds one as its spec.
 */
package spec;

import android.graphics.Rect;
import android.util.Size;

public final class StreamSpec
{
	public final Size resolution;
	public final Rect cropRect;
	public final int rotation;
	public final boolean mirroring;
	public final int format;

	public StreamSpec(Size resolution, Rect cropRect, int rotation, boolean mirroring, int format)
	{
		this.resolution = resolution;
		this.cropRect = cropRect;
		this.rotation = rotation;
		this.mirroring = mirroring;
		this.format = format;
	}
}
