// Stand-in for androidx.camera.core.ImageProxy (CameraX, not served): one camera frame, as planes.
package androidx.camera.core;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {

	interface PlaneProxy {
		int getRowStride();

		int getPixelStride();

		@NonNull
		ByteBuffer getBuffer();
	}

	/** An android.graphics.ImageFormat value, YUV_420_888 for analysis frames. */
	int getFormat();

	int getWidth();

	int getHeight();

	@NonNull
	PlaneProxy[] getPlanes();

	@NonNull
	ImageInfo getImageInfo();

	@Override
	void close();
}
