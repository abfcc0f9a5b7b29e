/*
 * Describes one camera input: its resolution and crop rectangle, the camera it comes from, and its
 * rotation and mirroring.
 */
package camera;

import impl.CameraHandle;

import android.graphics.Rect;
import android.util.Size;

public final class CameraInputInfo
{
	public final Size resolution;
	public final Rect cropRect;
	public final CameraHandle camera;
	public final int rotation;
	public final boolean mirroring;

	public CameraInputInfo(Size resolution, Rect cropRect, CameraHandle camera, int rotation,
			boolean mirroring)
	{
		this.resolution = resolution;
		this.cropRect = cropRect;
		this.camera = camera;
		this.rotation = rotation;
		this.mirroring = mirroring;
	}
}
