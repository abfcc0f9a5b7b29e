/*
 * Accepts events of any type; each implementation decides what to do with them.
 */
package events;

public interface Publisher
{
	void publish(Object event);
}
