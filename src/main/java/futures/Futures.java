/*
 * Thin static pass-throughs to Guava. wrap adapts any ListenableFuture to a FluentFuture,
 * transformAsync chains an async step that runs on the given executor, and addCallback runs the
 * success or failure handler on it. LinkTask implements the AsyncFunction and Adapter the
 * FutureCallback that the last two accept.
 */
package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

// Hands on to Guava's futures.
public final class Futures
{
	public static FluentFuture wrap(ListenableFuture future)
	{
		return FluentFuture.from(future);
	}

	public static ListenableFuture transformAsync(ListenableFuture future, AsyncFunction function,
			Executor executor)
	{
		return com.google.common.util.concurrent.Futures.transformAsync(future, function, executor);
	}

	public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor)
	{
		com.google.common.util.concurrent.Futures.addCallback(future, callback, executor);
	}
}
