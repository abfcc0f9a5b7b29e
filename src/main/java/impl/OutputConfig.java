/*
 * Describes one camera output: its surface reference, a raw list of shared surfaces, a boxed
 * mirror mode and surface group id that may be null, and its dynamic range.
 */
package impl;

import camera.DynamicRange;

import java.util.List;

public final class OutputConfig
{
	public final SurfaceRef surface;
	public final List sharedSurfaces;
	public final Integer mirrorMode;
	public final Integer surfaceGroupId;
	public final DynamicRange dynamicRange;

	public OutputConfig(SurfaceRef surface, List sharedSurfaces, Integer mirrorMode, Integer surfaceGroupId,
			DynamicRange dynamicRange)
	{
		this.surface = surface;
		this.sharedSurfaces = sharedSurfaces;
		this.mirrorMode = mirrorMode;
		this.surfaceGroupId = surfaceGroupId;
		this.dynamicRange = dynamicRange;
	}
}
