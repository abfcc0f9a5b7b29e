/*
 * Records where results go: two slots plus the input format and the list of output formats, the
 * same values a CaptureNode carries.
 */
package capture;

import processing.Slot;

import java.util.List;

public final class ResultSink
{
	public final Slot primarySlot;
	public final Slot secondarySlot;
	public final int inputFormat;
	public final List<Integer> outputs;

	public ResultSink(Slot primarySlot, Slot secondarySlot, int inputFormat, List<Integer> outputs)
	{
		this.primarySlot = primarySlot;
		this.secondarySlot = secondarySlot;
		this.inputFormat = inputFormat;
		this.outputs = outputs;
	}
}
