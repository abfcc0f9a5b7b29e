/*
 * Holds the option key for an executor in capture options.
 */
package options;

public final class ExecutorKeys
{
	public static final String EXECUTOR = "capture.executor";
}
