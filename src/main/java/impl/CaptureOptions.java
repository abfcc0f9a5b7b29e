/*
 * Keeps the format and the map it was given, without copying the map, and reads values by key.
 */
package impl;

import java.util.Map;

// A capture's options: its input format and the values set under the keys below and in OptionKeys,
// OptionDefaults and ExecutorKeys.
public final class CaptureOptions
{
	public static final String FORMAT_OVERRIDE = "capture.formatOverride";
	public static final String UNSUPPORTED_KEY = "capture.unsupported";
	public static final String BURST = "capture.burst";

	public final int format;
	public final Map<String, Object> options;

	public CaptureOptions(int format, Map<String, Object> options)
	{
		this.format = format;
		this.options = options;
	}

	public Object retrieve(String key, Object defaultValue)
	{
		// A key stored with a null value returns null; only a key that is absent falls back to
		// defaultValue.
		return options.containsKey(key) ? options.get(key) : defaultValue;
	}

	public int getFormat()
	{
		return format;
	}

	@Override
	public String toString()
	{
		// This text ends the error that CapturePipelineTest expects when no unpacker is set, so
		// changing it changes that message.
		return "CaptureOptions{format=" + format + ", options=" + options + "}";
	}
}
