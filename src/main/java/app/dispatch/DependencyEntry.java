/*
 * Records one declared dependency as its key plus two small codes that say how it is asked for and
 * in what shape.
 */
package app.dispatch;

/**
 * One declared dependency. kind 0 is direct, 2 deferred, any other a provider; type 2 asks for the
 * set of all instances.
 */
public final class DependencyEntry
{
	public final DependencyKey key;
	public final int kind;
	public final int type;

	public DependencyEntry(DependencyKey key, int kind, int type)
	{
		this.key = key;
		this.kind = kind;
		this.type = type;
	}
}
