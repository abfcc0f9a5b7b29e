/*
 * Builds a kind-0 image-sink Adapter over a reader created here; the adapter then owns that reader
 * and closes it.
 */
package camera;

import adapters.Adapter;

import android.media.ImageReader;

// An image sink on a new ImageReader of the given size, format and buffer count.
public final class ImageSurface extends Adapter
{
	public ImageSurface(int width, int height, int format, int maxImages)
	{
		super(ImageReader.newInstance(width, height, format, maxImages));
	}
}
