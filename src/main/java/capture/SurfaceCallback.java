/*
 * Pairs pipeline state with a mode number; the constructor takes the state before the mode.
 */
package capture;

import pipeline.PipelineState;

public final class SurfaceCallback
{
	public final int mode;
	public final PipelineState state;

	public SurfaceCallback(PipelineState state, int mode)
	{
		this.state = state;
		this.mode = mode;
	}
}
