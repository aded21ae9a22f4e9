// Stand-in for androidx.camera.core.MeteringPoint (CameraX, not served): a point normalised to 0..1
// of the preview.
package androidx.camera.core;

public class MeteringPoint {

	private final float x;
	private final float y;

	public MeteringPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
