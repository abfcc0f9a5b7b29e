/*
 * Pairs a clock with an int limit, with no behavior.
 */
package throttling;

import java.time.Clock;

public final class Throttle
{
	public final Clock clock;
	public final int limit;

	public Throttle(Clock clock, int limit)
	{
		this.clock = clock;
		this.limit = limit;
	}
}
