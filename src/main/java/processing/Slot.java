/*
 * Holds one untyped mutable callback, which is null until set.
 */
package processing;

// Holds the callback that an edge of the capture node runs.
public final class Slot
{
	public Object callback;
}
