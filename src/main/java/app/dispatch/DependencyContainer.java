/*
 * Looks up dependencies by class or by key, as one instance, as a set of all instances or as a
 * provider.
 */
package app.dispatch;

import provider.Provider;

import java.util.Set;

// The root container is handed in by the library's caller.
public interface DependencyContainer
{
	Object get(Class type);

	Object get(DependencyKey key);

	Set getDependencySet(DependencyKey key);

	Set getDependencySet(Class type);

	Provider getProvider(DependencyKey key);

	Provider getProvider(Class type);
}
