// Stand-in for androidx.camera.core.CameraSelector (CameraX, not served): which lens to use.
package androidx.camera.core;

import androidx.annotation.NonNull;

public final class CameraSelector {

	public static final int LENS_FACING_FRONT = 0;
	public static final int LENS_FACING_BACK = 1;

	/**
	 * In this stub the lens is stored but never read, so it selects nothing. In CameraX,
	 * requireLensFacing filters the available cameras when use cases are bound.
	 */
	private final Integer lensFacing;

	CameraSelector(Integer lensFacing) {
		this.lensFacing = lensFacing;
	}

	public static final class Builder {
		private Integer lensFacing;

		@NonNull
		public Builder requireLensFacing(int lensFacing) {
			this.lensFacing = lensFacing;
			return this;
		}

		@NonNull
		public CameraSelector build() {
			return new CameraSelector(lensFacing);
		}
	}
}
