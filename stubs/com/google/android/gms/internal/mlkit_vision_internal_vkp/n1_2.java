// Stand-in for vendor code that can't be had: which HTTP methods may or must carry a body.
package com.google.android.gms.internal.mlkit_vision_internal_vkp;

public final class n1_2
{
	// May the method carry a body.
	public static boolean a(String method)
	{
		return !method.equals("GET") && !method.equals("HEAD");
	}

	// Must the method carry a body.
	public static boolean b(String method)
	{
		return method.equals("POST") || method.equals("PUT") || method.equals("PATCH")
				|| method.equals("PROPPATCH") || method.equals("REPORT");
	}
}
