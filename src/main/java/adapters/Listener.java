/*
 * Pairs a kind number with the pipeline state it belongs to, with no behavior.
 */
package adapters;

import pipeline.PipelineState;

public final class Listener
{
	public final int kind;
	public final PipelineState state;

	public Listener(int kind, PipelineState state)
	{
		this.kind = kind;
		this.state = state;
	}
}
