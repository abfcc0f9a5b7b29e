/*
 * Describes a capture node: the input size and format, the list of output formats, whether it is
 * legacy, and two input slots fixed at construction. The output and surface fields are mutable and
 * are filled in later; CapturePipelineTest reads primarySurface as a SurfaceConfig and expects
 * secondarySurface to stay null for a single stream.
 */
package capture;

import impl.Output;
import impl.SurfaceRef;
import processing.Slot;

import android.util.Size;

import java.util.List;

public final class CaptureNode
{
	public final Size size;
	public final int inputFormat;
	public final List<Integer> outputs;
	public final boolean legacy;
	public final Slot primaryInputSlot;
	public final Slot secondaryInputSlot;
	public Output primaryOutput;
	public Output secondaryOutput;
	public SurfaceRef primarySurface;
	public SurfaceRef secondarySurface;
	public SurfaceRef extraSurface;

	public CaptureNode(Size size, int inputFormat, List<Integer> outputs, boolean legacy,
			Slot primaryInputSlot, Slot secondaryInputSlot)
	{
		this.size = size;
		this.inputFormat = inputFormat;
		this.outputs = outputs;
		this.legacy = legacy;
		this.primaryInputSlot = primaryInputSlot;
		this.secondaryInputSlot = secondaryInputSlot;
	}
}
