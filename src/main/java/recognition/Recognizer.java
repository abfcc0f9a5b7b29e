/*
 * Marker type for the recognizer that Pipeline carries; it declares nothing.
 */
package recognition;

public interface Recognizer
{
}
