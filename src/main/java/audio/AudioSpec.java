/*
 * Holds audio requirements: ranges for bitrate and sample rate, and boxed values for channel
 * count, source and source format, which can therefore be null.
 */
package audio;

import android.util.Range;

public final class AudioSpec
{
	public final Range bitrate;
	public final Integer channelCount;
	public final Integer source;
	public final Range sampleRate;
	public final Integer sourceFormat;

	public AudioSpec(Range bitrate, Integer channelCount, Integer source, Range sampleRate,
			Integer sourceFormat)
	{
		this.bitrate = bitrate;
		this.channelCount = channelCount;
		this.source = source;
		this.sampleRate = sampleRate;
		this.sourceFormat = sourceFormat;
	}
}
