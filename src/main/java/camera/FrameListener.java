/*
 * An Output that records a kind number and the pipeline state it was made for.
 */
package camera;

import impl.Output;
import pipeline.PipelineState;

public final class FrameListener implements Output
{
	public final int kind;
	public final PipelineState state;

	public FrameListener(int kind, PipelineState state)
	{
		this.kind = kind;
		this.state = state;
	}
}
