/*
 * A Runnable whose index is only stored; with a null holder it does nothing, and otherwise it
 * closes that holder's sink through onTerminated.
 */
package capture;

import camera.SurfaceHolder;

// Runs when a surface terminated and tells its holder, where it has one.
public final class Callback implements Runnable
{
	public final SurfaceHolder holder;
	public final int index;

	public Callback(SurfaceHolder holder, int index)
	{
		this.holder = holder;
		this.index = index;
	}

	@Override
	public void run()
	{
		if (holder != null)
		{
			holder.onTerminated();
		}
	}
}
