/*
 * Binds a capture processor to an index, with no behavior of its own.
 */
package capture;

public final class FrameCallback
{
	public final CaptureProcessor processor;
	public final int index;

	public FrameCallback(CaptureProcessor processor, int index)
	{
		this.processor = processor;
		this.index = index;
	}
}
