package capture;

import processing.Slot;

import java.util.List;

public final class ResultSink
{
	public final Slot primaryTask;
	public final Slot secondaryTask;
	public final int inputFormat;
	public final List<Integer> outputs;

	public ResultSink(Slot primaryTask, Slot secondaryTask, int inputFormat, List<Integer> outputs)
	{
		this.primaryTask = primaryTask;
		this.secondaryTask = secondaryTask;
		this.inputFormat = inputFormat;
		this.outputs = outputs;
	}
}
