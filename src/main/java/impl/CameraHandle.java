/*
 * Marker type for the camera that CameraInputInfo refers to; it declares nothing.
 */
package impl;

public interface CameraHandle
{
}
