/*
 * Declares what a component may use: the dependencies it may request and the event classes it may
 * publish.
 */
package app.dispatch;

import java.util.Set;

public final class ComponentInfo
{
	public final Set<DependencyEntry> dependencies;
	public final Set<Class> publishedTypes;

	public ComponentInfo(Set<DependencyEntry> dependencies, Set<Class> publishedTypes)
	{
		this.dependencies = dependencies;
		this.publishedTypes = publishedTypes;
	}
}
