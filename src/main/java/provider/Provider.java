/*
 * Gives an object on each get call; the providers in DependencyTest return a fixed value.
 */
package provider;

public interface Provider
{
	Object get();
}
