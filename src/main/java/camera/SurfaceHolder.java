/*
 * The closed flag starts false and is set only after the sink's close returns, and the capture
 * tests poll that flag.
 */
package camera;

import impl.ImageSink;

// Closes its sink once told that the sink's surface terminated.
public final class SurfaceHolder
{
	public final ImageSink sink;
	public boolean closed;

	public SurfaceHolder(ImageSink sink)
	{
		this.sink = sink;
	}

	public void onTerminated()
	{
		sink.close();
		closed = true;
	}
}
