/*
 * Static helpers that read capture options.
 */
package camera;

import impl.CaptureOptions;

public final class Strings
{
	// 1 when the options ask for a burst capture, else 0.
	public static int isBurst(CaptureOptions options)
	{
		// Only a stored Boolean true counts; an absent key falls back to the false default, and
		// any non-Boolean value gives 0.
		return Boolean.TRUE.equals(options.retrieve(CaptureOptions.BURST, false)) ? 1 : 0;
	}

	// The text that names the options in an error message.
	public static String describe(CaptureOptions options, String text)
	{
		return text;
	}
}
