/*
 * Calling release more than once does nothing more, because SettableFuture.set returns false after
 * the first call.
 */
package impl;

import com.google.common.util.concurrent.SettableFuture;

// A surface in use; its termination future completes once it is released.
public class SurfaceRef
{
	public final SettableFuture<Void> terminationFuture = SettableFuture.create();

	public void release()
	{
		terminationFuture.set(null);
	}
}
