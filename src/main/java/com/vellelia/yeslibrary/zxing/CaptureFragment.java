/*
 * Runs a barcode-scanning screen: it inflates a caller-chosen or default layout, gives the preview
 * and viewfinder views to a CameraManager, and reacts to that manager's main-thread callbacks. On
 * a decode it beeps and vibrates, stops the camera and freezes the preview bitmap. It then either
 * reports one result to the host activity as a Bundle, or, when multi-code mode is on and several
 * codes were found, overlays a tappable marker on each code. reCapture undoes that state and
 * restarts the camera. Arguments built by newBundle are read in onCreate, before onCreateView uses
 * them.
 */
package com.vellelia.yeslibrary.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.zxing.camera.CameraManager;
import com.vellelia.yeslibrary.zxing.camera.ImageInfo;
import com.vellelia.yeslibrary.zxing.scanner.OnScannerCallback;
import com.vellelia.yeslibrary.zxing.scanner.ScannerResult;
import com.vellelia.yeslibrary.zxing.utils.ImageUtils;
import com.vellelia.yeslibrary.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.List;

public class CaptureFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys shared by newBundle, onCreate and onCreateView.
     */
    private static final String BUNDLE_LAYOUT_ID = "layout_id";
    private static final String BUNDLE_SUPPORT_MULTI_CODE = "support_multi_code";
    private CameraManager cameraManager;
    private PreviewView previewView;
    private ImageView previewIv;

    private FrameLayout resultPointLayout;

    /**
     * Passes -1, the sentinel for "use the default fragment_capture layout".
     */
    public static Bundle newBundle(boolean supportMultiCode) {
        return newBundle(-1, supportMultiCode);
    }

    public static Bundle newBundle(int layoutID, boolean supportMultiCode) {
        Bundle bundle = new Bundle();
        // The key is left out for -1, so onCreateView's getInt falls back to -1 and takes the
        // default layout.
        if (layoutID != -1) {
            bundle.putInt(BUNDLE_LAYOUT_ID, layoutID);
        }
        bundle.putBoolean(BUNDLE_SUPPORT_MULTI_CODE, supportMultiCode);
        return bundle;
    }

    /**
     * False when the fragment has no arguments. It changes the viewfinder setup, the CameraManager
     * mode and how handleDecode treats several results.
     */
    private boolean supportMultiCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            supportMultiCode = bundle.getBoolean(BUNDLE_SUPPORT_MULTI_CODE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            int layoutID = bundle.getInt(BUNDLE_LAYOUT_ID, -1);
            if (layoutID != -1) {
                // The layout is inflated with a null parent, so any layout params on the layout's
                // root are ignored.
                view = inflater.inflate(layoutID, null);
            }
        }

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_capture, null);
        }

        viewfinderView = view.findViewById(R.id.viewfinder_view);
        previewView = view.findViewById(R.id.preview_view);
        previewIv = view.findViewById(R.id.capture_preview_iv);


        ImageView ivLight = view.findViewById(R.id.iv_light);
        View captureCloseView = view.findViewById(R.id.capture_close);
        View statusView = view.findViewById(R.id.status_view);
        resultPointLayout = view.findViewById(R.id.capture_result_point_layout);

        String btnID = "BarcodeScanner";

        TestIDUtils.setTestViewID(previewView, btnID, "Camera");
        TestIDUtils.setTestViewID(viewfinderView, btnID, "Scanner");
        TestIDUtils.setTestViewID(captureCloseView, btnID, "Back");
        TestIDUtils.setTestViewID(ivLight, btnID, "Light");
        TestIDUtils.setTestViewID(statusView, btnID, "Text");

        ivLight.setOnClickListener(this);

        captureCloseView.setOnClickListener(this);

        // In multi-code mode the viewfinder stops drawing frame bounds and is stretched to fill
        // the parent.
        if (supportMultiCode) {
            viewfinderView.setDrawFrameBounds(false);
            viewfinderView.setInnerWidth(-1);
            viewfinderView.setInnerHeight(-1);
            viewfinderView.setInnerMarginTop(0);
            viewfinderView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // The callback is set before startCamera, so decode results go through handleDecode and
        // failures through reCapture.
        cameraManager = new CameraManager(getActivity(), previewView, viewfinderView, supportMultiCode);
        cameraManager.setOnCameraAnalyserCallback(new OnScannerCallback() {
            @Override
            public @MainThread
            void onSuccess(@NonNull List<ScannerResult> barcodes, Bitmap previewBitmap, @NonNull ImageInfo imageInfo) {
                handleDecode(barcodes, previewBitmap, imageInfo);
            }

            @Override
            public @MainThread
            void onFail() {
                reCapture();
            }
        });
        cameraManager.startCamera();
        cameraManager.setTorchStateConsumer(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean open) {
                ivLight.setImageResource(open ? R.drawable.light_on : R.drawable.light_off);
            }
        });

        FragmentActivity act = getActivity();
        if (act != null) {
            OnBackPressedDispatcher backPressedDispatcher = act.getOnBackPressedDispatcher();
            // The callback is tied to the view lifecycle and is enabled, so it takes every back
            // press while the view exists; close() decides what the press does.
            backPressedDispatcher.addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    close();
                }
            });
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    /**
     * Runs on every onResume and reCapture. The beep is allowed only in normal ringer mode, so it
     * stays off in silent or vibrate mode, while vibration is always re-enabled.
     */
    private void resume() {
        playBeep = true;
        AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraManager != null) {
            cameraManager.stopCamera();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Traces: 0 results calls reCapture; 1 result, or 3 with multi-code off, reports
     * barcodes.get(0); 3 with multi-code on shows markers and leaves the camera stopped until one
     * is tapped. Beep and vibration happen even when the list is empty.
     */
    private void handleDecode(@NonNull List<ScannerResult> barcodes, @Nullable Bitmap previewBitmap, @NonNull ImageInfo imageInfo) {
        playBeepSoundAndVibrate();
        stopCapture();
        ScannerResult resultScanner = null;
        // With a null bitmap the live views stay visible, even though the camera was just stopped.
        if (previewBitmap != null) {
            previewIv.setImageBitmap(previewBitmap);
            previewIv.setVisibility(View.VISIBLE);
            viewfinderView.setVisibility(View.GONE);
            previewView.setVisibility(View.GONE);
        }

        int count = barcodes.size();
        if (count > 1 && supportMultiCode) {
            selectResult(barcodes, imageInfo);
            return;
        } else if (count >= 1) {
            resultScanner = barcodes.get(0);
        }
        if (resultScanner == null) {
            reCapture();
        } else {
            onSuccess(resultScanner);
        }
    }

    private void initBeepSound() {
        // The player is built only once and kept between scans. If an IOException occurs it stays
        // null, so playBeepSoundAndVibrate skips the sound.
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        // Rewinding after each playback lets the next start() replay the beep from the beginning.
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    private MediaPlayer mediaPlayer;

    /**
     * The beep needs both the ringer check and a prepared player. Vibration lasts
     * VIBRATE_DURATION, which is 200 ms.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getActivity()
                    .getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private void stopCapture() {
        if (cameraManager != null) {
            cameraManager.stopCamera();
        }
    }

    private ViewfinderView viewfinderView;

    /**
     * Also called from the analyser's onFail. Old markers are removed, or they would pile up on
     * the next multi-code decode. resume() then re-reads the ringer mode.
     */
    public void reCapture() {
        previewIv.setVisibility(View.GONE);
        resultPointLayout.setVisibility(View.GONE);
        resultPointLayout.removeAllViews();
        viewfinderView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        if (cameraManager != null) {
            cameraManager.startCamera();
        }
        resume();
    }

    @Override
    public void onClick(View v) {
        // The torch toggle works through cameraManager. The icon changes later, through the torch
        // state consumer set in onCreateView.
        int viewID = v.getId();
        if (viewID == R.id.iv_light) {
            cameraManager.switchTorchState();
        } else if (viewID == R.id.capture_close) {
            close();
        }
    }

    private void close() {
        // While the markers are shown, back or close returns to live scanning instead of leaving
        // the screen.
        if (resultPointLayout.getVisibility() == View.VISIBLE) {
            reCapture();
        } else {
            ViewAttrsUtils.finish(this);
        }
    }

    /**
     * Results with null bounds get no marker and cannot be chosen. The layout is shown even if no
     * marker was added, and close() then leads back to scanning.
     */
    private void selectResult(List<ScannerResult> barcodes, @NonNull ImageInfo imageInfo) {
        for (int i = 0, len = barcodes.size(); i < len; i++) {
            ScannerResult result = barcodes.get(i);
            int[] positions = getCenterPosition(result, imageInfo);
            if (positions != null) {
                int cx = positions[0];
                int cy = positions[1];
                Context context = resultPointLayout.getContext();
                ImageView iv = new AppCompatImageView(context);
                iv.setImageResource(R.drawable.scan_result_point);
                Drawable drawable = iv.getDrawable();
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h, Gravity.LEFT | Gravity.TOP);
                // Centers the marker on the point. Example: centre (300, 500) with a 48x48
                // drawable gives margins 276 and 476.
                lp.leftMargin = cx - w / 2;
                lp.topMargin = cy - h / 2;

                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CaptureFragment.this.onSuccess(result);
                    }
                });

                // The test ID uses the result's index in the list, not a count of the markers
                // added.
                TestIDUtils.setTestViewID(iv, "BarcodeScanner", i);

                resultPointLayout.addView(iv, lp);
            }
        }
        resultPointLayout.setVisibility(View.VISIBLE);
    }

    @Nullable
    private int[] getCenterPosition(@NonNull ScannerResult result, @NonNull ImageInfo imageInfo) {
        Rect bounds = result.bounds;
        if (bounds == null) {
            return null;
        }

        int cx = bounds.centerX();
        int cy = bounds.centerY();

        return ImageUtils.scanImagePointToPreviewViewPoint(imageInfo, cx, cy);
    }

    /**
     * If the host activity does not implement OnAnalyzeListener, the result is dropped. This
     * method neither finishes the fragment nor restarts scanning.
     */
    private void onSuccess(@NonNull ScannerResult result) {
        Activity act = getActivity();
        if (!(act instanceof OnAnalyzeListener)) {
            return;
        }
        OnAnalyzeListener listener = (OnAnalyzeListener) act;
        listener.onSuccess(newSuccessBundle(result));
    }

    /**
     * RESULT_STRING is always put, even when text is null. The other keys are added only when
     * present; empty raw bytes and an empty format are left out, so listeners must check that a
     * key exists.
     */
    private Bundle newSuccessBundle(@NonNull ScannerResult result) {
        Bundle bundle = new Bundle();
        bundle.putString(OnAnalyzeListener.RESULT_STRING, result.text);

        byte[] rawBytes = result.rawBytes;
        if (rawBytes != null && rawBytes.length > 0) {
            bundle.putByteArray(OnAnalyzeListener.RESULT_BYTES, rawBytes);
        }

        String format = result.format;
        if (format != null && !format.isEmpty()) {
            bundle.putString(OnAnalyzeListener.RESULT_FORMAT, format);
        }

        Integer orientation = result.orientation;
        if (orientation != null) {
            bundle.putInt(OnAnalyzeListener.RESULT_ORIENTATION, orientation);
        }

        String ecLevel = result.ecLevel;
        if (ecLevel != null) {
            bundle.putString(OnAnalyzeListener.RESULT_ERROR_CORRECTION_LEVEL, ecLevel);
        }

        return bundle;
    }
}
