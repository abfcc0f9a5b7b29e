/*
 * Marker type for the analyzer that Pipeline carries; it declares nothing.
 */
package analysis;

public interface Analyzer
{
}
