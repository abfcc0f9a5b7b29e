/*
 * Gives an object on get; the analyzer source in DependencyTest makes a new one on every call.
 */
package inject;

public interface Lazy
{
	Object get();
}
