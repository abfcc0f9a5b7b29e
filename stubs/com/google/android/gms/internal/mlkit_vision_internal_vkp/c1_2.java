// Stand-in for vendor code that can't be had: the main-thread check.
package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import android.os.Looper;

public final class c1_2
{
	public static void a()
	{
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			throw new IllegalStateException("Not in application's main thread");
		}
	}
}
