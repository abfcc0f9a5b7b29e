// Stand-in for vendor code that can't be had: one output that keeps a listener and its reader.
package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import impl.Output;

import android.media.ImageReader;

public final class Q0_2 implements Output
{
	public final Output listener;
	public final ImageReader reader;

	private Q0_2(Output listener, ImageReader reader)
	{
		this.listener = listener;
		this.reader = reader;
	}

	public static Output a(Output listener, ImageReader reader)
	{
		return new Q0_2(listener, reader);
	}
}
