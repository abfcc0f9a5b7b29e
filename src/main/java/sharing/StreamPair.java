/*
 * Two stream specs kept together in a fixed first and second order.
 */
package sharing;

import spec.StreamSpec;

public final class StreamPair
{
	public final StreamSpec first;
	public final StreamSpec second;

	public StreamPair(StreamSpec first, StreamSpec second)
	{
		this.first = first;
		this.second = second;
	}
}
