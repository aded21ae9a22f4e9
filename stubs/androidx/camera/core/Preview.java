// Stand-in for androidx.camera.core.Preview (CameraX, not served): the preview use case. With no camera
// there are no preview frames, and the surface provider it is given is not used.
package androidx.camera.core;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Preview extends UseCase {

	public interface SurfaceProvider {
	}

	Preview() {
	}

	public void setSurfaceProvider(@Nullable SurfaceProvider provider) {
	}

	public static final class Builder {

		@NonNull
		public Builder setTargetResolution(@NonNull Size resolution) {
			return this;
		}

		@NonNull
		public Preview build() {
			return new Preview();
		}
	}
}
