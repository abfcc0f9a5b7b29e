/*
 * Fixed audio settings as plain ints, with capture and encode sample rates kept apart so they can
 * differ, plus source, channel count and format.
 */
package recording;

public final class AudioSettings
{
	public final int audioSource;
	public final int captureSampleRate;
	public final int encodeSampleRate;
	public final int channelCount;
	public final int audioFormat;

	public AudioSettings(int audioSource, int captureSampleRate, int encodeSampleRate, int channelCount,
			int audioFormat)
	{
		this.audioSource = audioSource;
		this.captureSampleRate = captureSampleRate;
		this.encodeSampleRate = encodeSampleRate;
		this.channelCount = channelCount;
		this.audioFormat = audioFormat;
	}
}
