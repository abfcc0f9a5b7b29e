/*
 * Copies entries from capture options into an OptionBuilder; the test unpacker puts only one flag.
 */
package pipeline;

import impl.CaptureOptions;
import impl.OptionBuilder;

// Handed in by the caller inside the capture options.
public interface OptionUnpacker
{
	void unpack(CaptureOptions options, OptionBuilder builder);
}
