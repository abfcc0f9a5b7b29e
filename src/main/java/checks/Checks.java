/*
 * Throws IllegalStateException with the given message whenever the condition is false.
 */
package checks;

public final class Checks
{
	public static void checkState(String message, boolean ok)
	{
		if (!ok)
		{
			throw new IllegalStateException(message);
		}
	}
}
