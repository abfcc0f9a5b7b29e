/*
 * Guards a publisher so that an event reaches the delegate only when its runtime class is in the
 * published set.
 */
package app.dispatch;

import errors.DependencyException;
import events.Publisher;

import java.util.Set;

// Lets through only the events whose class the component declared as published.
public final class PublisherWrapper implements Publisher
{
	public final Set publishedTypes;
	public final Publisher delegate;

	public PublisherWrapper(Set publishedTypes, Publisher delegate)
	{
		this.publishedTypes = publishedTypes;
		this.delegate = delegate;
	}

	@Override
	public void publish(Object event)
	{
		// The match is on the exact runtime class, so a subclass of a declared type is also
		// refused, and a refused event never reaches the delegate.
		if (!publishedTypes.contains(event.getClass()))
		{
			throw new DependencyException(
					"Attempting to publish an undeclared event " + event.getClass() + ".", 0);
		}
		delegate.publish(event);
	}
}
