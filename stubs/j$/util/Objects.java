// Stand-in for the desugaring library's class, which the JVM won't load: hands on to java.util.
package j$.util;

public final class Objects
{
	public static <T> T requireNonNull(T value)
	{
		return java.util.Objects.requireNonNull(value);
	}
}
