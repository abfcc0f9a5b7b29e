/*
 * Marker type for the detector that Pipeline carries; it declares nothing.
 */
package detection;

public interface Detector
{
}
