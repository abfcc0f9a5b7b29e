/*
 * Holds the option key for a default format; CapturePipelineTest stores an ImageFormat there.
 */
package impl;

public final class OptionDefaults
{
	public static final String FORMAT_DEFAULT = "capture.formatDefault";
}
