// Stand-in for androidx.camera.core.Preview (CameraX, not served): the preview use case. With no camera
// there are no preview frames; it only keeps the surface provider it is given.
package androidx.camera.core;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Preview extends UseCase {

	public interface SurfaceProvider {
	}

	private final Size targetResolution;
	private SurfaceProvider surfaceProvider;

	Preview(Size targetResolution) {
		this.targetResolution = targetResolution;
	}

	public void setSurfaceProvider(@Nullable SurfaceProvider provider) {
		this.surfaceProvider = provider;
	}

	@Nullable
	public SurfaceProvider getSurfaceProvider() {
		return surfaceProvider;
	}

	public Size getTargetResolution() {
		return targetResolution;
	}

	public static final class Builder {
		private Size targetResolution;

		@NonNull
		public Builder setTargetResolution(@NonNull Size resolution) {
			this.targetResolution = resolution;
			return this;
		}

		@NonNull
		public Preview build() {
			return new Preview(targetResolution);
		}
	}
}
