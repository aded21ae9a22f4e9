// Stand-in for com.uuzuche.lib_zxing.activity.CodeUtils (lib_zxing, not served): fragment arguments, the
// torch switch (there is no camera, so it does nothing), and decoding of a barcode picture with zxing core.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CodeUtils {

	public static final String LAYOUT_ID = "layout_id";

	public interface AnalyzeCallback {
		void onAnalyzeSuccess(Bitmap bitmap, Result result);

		void onAnalyzeFailed();
	}

	/** Makes the fragment inflate the given layout as its view. */
	public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
		if (fragment == null || layoutId == -1) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt(LAYOUT_ID, layoutId);
		fragment.setArguments(bundle);
	}

	public static void isLightEnable(boolean enable) {
	}

	/** The barcode in the bitmap, or null when there is none. */
	static Result decode(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
		} catch (NotFoundException e) {
			return null;
		}
	}
}
