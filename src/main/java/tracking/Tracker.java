/*
 * Empty type with no members, referenced by CaptureProcessor.
 */
package tracking;

public final class Tracker
{
}
