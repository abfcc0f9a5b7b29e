/*
 * Empty holder type with no members, referenced by CaptureProcessor.
 */
package holders;

public final class Holder
{
}
