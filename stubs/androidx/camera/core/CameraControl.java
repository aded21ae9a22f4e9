// Stand-in for androidx.camera.core.CameraControl (CameraX, not served): focus, zoom and torch commands.
package androidx.camera.core;

import androidx.annotation.NonNull;

public interface CameraControl {

	void startFocusAndMetering(@NonNull FocusMeteringAction action);

	void setZoomRatio(float ratio);

	void enableTorch(boolean torch);
}
