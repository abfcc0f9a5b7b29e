/*
 * Pairs an encoding code with a bit depth, both fixed at construction.
 */
package camera;

public final class DynamicRange
{
	public final int encoding;
	public final int bitDepth;

	public DynamicRange(int encoding, int bitDepth)
	{
		this.encoding = encoding;
		this.bitDepth = bitDepth;
	}
}
