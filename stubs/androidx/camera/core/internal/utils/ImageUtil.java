// Stand-in for androidx.camera.core.internal.utils.ImageUtil (CameraX, not served): YUV_420_888 frame to
// JPEG bytes, through NV21 and android.graphics.YuvImage.
package androidx.camera.core.internal.utils;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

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
		int w = image.getWidth(), h = image.getHeight();
		byte[] nv21 = yuv420ToNv21(image, w, h);
		YuvImage yuv = new YuvImage(nv21, ImageFormat.NV21, w, h, null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!yuv.compressToJpeg(cropRect != null ? cropRect : new Rect(0, 0, w, h), jpegQuality, out)) {
			throw new CodecFailedException("YuvImage failed to encode jpeg.");
		}
		return out.toByteArray();
	}

	private static byte[] yuv420ToNv21(ImageProxy image, int w, int h) {
		ImageProxy.PlaneProxy[] planes = image.getPlanes();
		byte[] out = new byte[w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2)];
		int pos = 0;
		ByteBuffer y = planes[0].getBuffer();
		for (int row = 0; row < h; row++) {
			for (int col = 0; col < w; col++) {
				out[pos++] = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
			}
		}
		ByteBuffer u = planes[1].getBuffer(), v = planes[2].getBuffer();
		for (int row = 0; row < (h + 1) / 2; row++) {
			for (int col = 0; col < (w + 1) / 2; col++) {
				out[pos++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
				out[pos++] = u.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
			}
		}
		return out;
	}
}
