// Stand-in for vendor code that can't be had: the executors the capture pipeline runs on.
package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class d1_2
{
	private static final Executor BACKGROUND = Executors.newCachedThreadPool(runnable ->
	{
		Thread thread = new Thread(runnable, "background");
		thread.setDaemon(true);
		return thread;
	});

	// The shared background executor.
	public static Executor c()
	{
		return BACKGROUND;
	}

	// Runs on the main thread.
	public static Executor d()
	{
		return new Handler(Looper.getMainLooper())::post;
	}
}
