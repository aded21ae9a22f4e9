// Stand-in for androidx.camera.core.CameraInfo (CameraX, not served): observable zoom and torch state.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

public interface CameraInfo {

	@NonNull
	LiveData<ZoomState> getZoomState();

	/** TorchState.ON or TorchState.OFF. */
	@NonNull
	LiveData<Integer> getTorchState();
}
