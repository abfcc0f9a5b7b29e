/*
 * Marker type for the encoder that Pipeline carries; it declares nothing.
 */
package encoding;

public interface Encoder
{
}
