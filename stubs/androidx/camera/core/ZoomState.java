// Stand-in for androidx.camera.core.ZoomState (CameraX, not served).
package androidx.camera.core;

public interface ZoomState {

	float getZoomRatio();

	float getMaxZoomRatio();

	float getMinZoomRatio();
}
