/*
 * Holds one fixed capacity number and nothing else.
 */
package buffers;

public final class Bounded
{
	public final int capacity;

	public Bounded(int capacity)
	{
		this.capacity = capacity;
	}
}
