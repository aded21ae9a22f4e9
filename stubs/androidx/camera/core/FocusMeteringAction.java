// Stand-in for androidx.camera.core.FocusMeteringAction (CameraX, not served): where to focus.
package androidx.camera.core;

import androidx.annotation.NonNull;

public final class FocusMeteringAction {

	/**
	 * In this stub the point is stored but never read. In CameraX the action's metering points
	 * tell startFocusAndMetering where to focus and meter.
	 */
	private final MeteringPoint point;

	FocusMeteringAction(MeteringPoint point) {
		this.point = point;
	}

	public static class Builder {
		private final MeteringPoint point;

		public Builder(@NonNull MeteringPoint point) {
			this.point = point;
		}

		@NonNull
		public FocusMeteringAction build() {
			return new FocusMeteringAction(point);
		}
	}
}
