/*
 * Marker type for capture-node outputs; it declares nothing.
 */
package impl;

public interface Output
{
}
