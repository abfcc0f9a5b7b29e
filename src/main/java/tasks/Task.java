/*
 * Runs one kind of job and ignores every other kind, reading all of its inputs from the holder's
 * slots. For kind 23 those slots hold the ArrayDeque of items, the separator string, the key and
 * the SharedPreferences.
 */
package tasks;

import app.dispatch.SharedHolder;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * Work scheduled by a holder. Kind 23 writes a queue holder's deque to its SharedPreferences under
 * its key, each item followed by the separator, which is the form restoreQueue reads back.
 */
public final class Task implements Runnable
{
	public final int kind;
	public final SharedHolder holder;

	public Task(int kind, SharedHolder holder)
	{
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public void run()
	{
		if (kind != 23)
		{
			return;
		}
		// The deque stays locked through both the build and the synchronous commit, so other code
		// that locks it cannot change it between reading and storing.
		synchronized ((ArrayDeque) holder.items)
		{
			StringBuilder stored = new StringBuilder();
			for (Object item : (ArrayDeque) holder.items)
			{
				// Every item, the last included, is followed by the separator, so items [a, b]
				// with separator "," store "a,b,".
				stored.append(item).append((String) holder.secondary);
			}
			((SharedPreferences) holder.source).edit()
					.putString((String) holder.primary, stored.toString())
					.commit();
		}
	}
}
