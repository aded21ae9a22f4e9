// Stand-in for com.uuzuche.lib_zxing.activity.CaptureFragment (lib_zxing, not served): shows the layout set by
// CodeUtils.setFragmentArgs and takes its frames from the CameraX stand-in (an ImageAnalysis bound to its view).
// Each frame is decoded with zxing core and reported to the AnalyzeCallback on the main thread. After a barcode
// is found it takes no more frames until reCapture().
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

import java.util.concurrent.Executors;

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

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		ImageAnalysis analysis = new ImageAnalysis.Builder().build();
		analysis.setAnalyzer(Executors.newSingleThreadExecutor(), this::analyze);
		try {
			ProcessCameraProvider camera = ProcessCameraProvider.getInstance(requireContext()).get();
			camera.unbindAll();
			camera.bindToLifecycle(getViewLifecycleOwner(),
					new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build(), analysis);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void analyze(ImageProxy frame) {
		Bitmap bitmap;
		try {
			byte[] jpeg = ImageUtil.yuvImageToJpegByteArray(frame, null, 100);
			bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		} catch (ImageUtil.CodecFailedException e) {
			bitmap = null;
		} finally {
			frame.close();
		}
		Result result = bitmap == null ? null : CodeUtils.decode(bitmap);
		Bitmap shown = bitmap;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (found || analyzeCallback == null) {
				return;
			}
			found = result != null;
			if (result != null) {
				analyzeCallback.onAnalyzeSuccess(shown, result);
			} else {
				analyzeCallback.onAnalyzeFailed();
			}
		});
	}
}
