/*
 * Gives an object on each get call and takes no arguments.
 */
package source;

public interface InstanceSource
{
	Object get();
}
