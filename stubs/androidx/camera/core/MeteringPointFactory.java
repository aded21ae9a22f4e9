// Stand-in for androidx.camera.core.MeteringPointFactory (CameraX, not served): turns a view point into
// a MeteringPoint normalised by the view's size.
package androidx.camera.core;

import androidx.annotation.NonNull;

public class MeteringPointFactory {

	private final float width;
	private final float height;

	public MeteringPointFactory(float width, float height) {
		this.width = width;
		this.height = height;
	}

	@NonNull
	public final MeteringPoint createPoint(float x, float y) {
		return new MeteringPoint(width > 0 ? x / width : 0f, height > 0 ? y / height : 0f);
	}
}
