/*
 * Holds the option key under which an OptionUnpacker is stored.
 */
package impl;

public final class OptionKeys
{
	public static final String UNPACKER = "capture.unpacker";
}
