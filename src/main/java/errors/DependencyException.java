/*
 * Unchecked exception that carries a numeric code beside its message; PublisherWrapper uses code
 * 0.
 */
package errors;

public class DependencyException extends RuntimeException
{
	public final int code;

	public DependencyException(String message, int code)
	{
		super(message);
		this.code = code;
	}
}
