/*
 * Ties a stream spec to its surface link. The linked and closed flags start false and are set from
 * outside, and ensureOpen throws once closed is true.
 */
package processing;

import spec.StreamSpec;

public final class StreamEdge
{
	public final StreamSpec spec;
	public final boolean hasCameraTransform;
	public final SurfaceLink surfaceLink;
	public boolean linked;
	public boolean closed;

	public StreamEdge(StreamSpec spec, boolean hasCameraTransform, SurfaceLink surfaceLink)
	{
		this.spec = spec;
		this.hasCameraTransform = hasCameraTransform;
		this.surfaceLink = surfaceLink;
	}

	public void ensureOpen()
	{
		if (closed)
		{
			throw new IllegalStateException("Edge is already closed.");
		}
	}
}
