// Stand-in for support-library code that can't be had: makes a plain ImageReader.
package android.support.v4.media.session;

import android.media.ImageReader;

public final class a_2
{
	public static ImageReader a(int width, int height, int format, int maxImages)
	{
		return ImageReader.newInstance(width, height, format, maxImages);
	}
}
