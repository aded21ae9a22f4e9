// Stand-in for com.uuzuche.lib_zxing.activity.CaptureFragment (lib_zxing, not served): shows the layout set by
// CodeUtils.setFragmentArgs. There is no camera, so no frames arrive; a picture handed to analyze() is decoded
// with zxing core and reported to the AnalyzeCallback. After a barcode is found it takes no more pictures until
// reCapture().
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

public class CaptureFragment extends Fragment {

	private CodeUtils.AnalyzeCallback analyzeCallback;
	private boolean found;

	public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
		this.analyzeCallback = callback;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		Bundle args = getArguments();
		int layoutId = args == null ? -1 : args.getInt(CodeUtils.LAYOUT_ID, -1);
		if (layoutId != -1) {
			return inflater.inflate(layoutId, container, false);
		}
		return new FrameLayout(inflater.getContext());
	}

	/** Scans again after a barcode was found. */
	public void reCapture() {
		found = false;
	}

	/** Decodes a picture as if the camera had shown it; true when a barcode was found. */
	public boolean analyze(@NonNull Bitmap bitmap) {
		if (found) {
			return false;
		}
		Result result = CodeUtils.decode(bitmap);
		found = result != null;
		if (analyzeCallback != null) {
			if (result != null) {
				analyzeCallback.onAnalyzeSuccess(bitmap, result);
			} else {
				analyzeCallback.onAnalyzeFailed();
			}
		}
		return result != null;
	}
}
