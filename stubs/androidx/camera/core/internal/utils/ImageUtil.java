// Stand-in for androidx.camera.core.internal.utils.ImageUtil (CameraX, not served): YUV_420_888 frame to
// JPEG bytes. The frame's Y plane (its luminance, all a barcode reader needs) becomes a grey Bitmap that
// Bitmap.compress encodes; the colour planes are left out.
package androidx.camera.core.internal.utils;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class ImageUtil {

	public static final class CodecFailedException extends Exception {
		CodecFailedException(String message) {
			super(message);
		}
	}

	private ImageUtil() {
	}

	@NonNull
	public static byte[] yuvImageToJpegByteArray(@NonNull ImageProxy image, @Nullable Rect cropRect, int jpegQuality)
			throws CodecFailedException {
		if (image.getFormat() != ImageFormat.YUV_420_888) {
			throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + image.getFormat());
		}
		Rect r = cropRect != null ? cropRect : new Rect(0, 0, image.getWidth(), image.getHeight());
		ImageProxy.PlaneProxy plane = image.getPlanes()[0];
		ByteBuffer y = plane.getBuffer();
		int[] pixels = new int[r.width() * r.height()];
		int pos = 0;
		for (int row = r.top; row < r.bottom; row++) {
			for (int col = r.left; col < r.right; col++) {
				int l = y.get(row * plane.getRowStride() + col * plane.getPixelStride()) & 0xff;
				pixels[pos++] = 0xff000000 | l << 16 | l << 8 | l;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(pixels, r.width(), r.height(), Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out)) {
			throw new CodecFailedException("Bitmap failed to encode jpeg.");
		}
		return out.toByteArray();
	}
}
