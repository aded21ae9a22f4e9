/*
 * Starts CameraX asynchronously and binds a back-camera preview and a barcode analyser to the
 * owner's lifecycle, both sized by getSize from the display metrics. startCamera does its binding
 * on the main executor and stores the resulting Camera. The touch listener, the torch toggle and
 * the torch observer all read that stored Camera and do nothing until it is set.
 * torchStateObserver is shared state: it is always removed from the current camera before the
 * field is replaced or a new camera is bound. stopCamera unbinds through the same provider future,
 * so it has no effect before startCamera.
 */
package com.vellelia.yeslibrary.zxing.camera;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.zxing.scanner.OnScannerCallback;
import com.vellelia.yeslibrary.zxing.view.ViewfinderView;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Binds the back camera's preview and barcode analysis to the activity lifecycle, and handles
 * tap-to-focus, pinch zoom and the torch. The context must also be a LifecycleOwner, or the
 * constructor fails on the cast.
 */
public class CameraManager {
    private final Activity context;
    /**
     * Set by startCamera. While it is null, stopCamera skips unbinding.
     */
    @Nullable
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private final LifecycleOwner lifecycleOwner;
    private final BarcodeAnalyser barcodeAnalyser;
    private final PreviewView previewView;
    /**
     * A single thread, so the analyser gets frames one at a time and off the main thread.
     */
    private final ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();
    /**
     * Wraps the consumer given to setTorchStateConsumer. Null means nobody is listening.
     */
    @Nullable
    private Observer<Integer> torchStateObserver;

    /**
     * Constant switches read by onTouch to turn pinch zoom and tap focus on or off.
     */
    private static final boolean SUPPORT_ZOOM = true;
    private static final boolean SUPPORT_FOCUS = true;

    /**
     * Written only on the main executor in startCamera. Gesture and torch methods return early
     * while it is null.
     */
    @Nullable
    private Camera camera;

    /**
     * Installs the touch handling right away, but no camera opens until startCamera.
     */
    public CameraManager(Activity context, @NonNull PreviewView previewView, @Nullable ViewfinderView cropView, boolean supportMultiCode) {
        this.context = context;
        this.previewView = previewView;
        this.lifecycleOwner = (LifecycleOwner) context;
        this.barcodeAnalyser = new BarcodeAnalyser(previewView, cropView, supportMultiCode);

        previewView.setOnTouchListener(new PreviewViewTouchListener());
    }

    /**
     * Passed straight to the analyser. Null is forwarded as is.
     */
    public void setOnCameraAnalyserCallback(@Nullable OnScannerCallback onAnalyserCallback) {
        barcodeAnalyser.setOnAnalyserCallback(onAnalyserCallback);
    }

    /**
     * Each call fetches the provider again and rebinds everything. The listener runs on the main
     * thread, the same thread that handles touches.
     */
    public void startCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    // The listener fires only once the future is complete, so get() returns at
                    // once or throws the failure.
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    // Preview and analysis request the same resolution, so analysed frames match
                    // what the preview shows.
                    Size targetResolution = getSize();

                    // Preview
                    Preview preview = new Preview.Builder()
                        .setTargetResolution(targetResolution)
                        .build();
                    // previewView 和 preview 进行绑定，在 Preview 界面展示相机的预览
                    preview.setSurfaceProvider(previewView.getSurfaceProvider());

                    // CameraSelector 是大方向的选择（前置或者后置）
                    CameraSelector cameraSelector = new CameraSelector.Builder()
                        // LENS_FACING_BACK:获取后置摄像头 LENS_FACING_BACK
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();

                    // ImageAnalysis
                    ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setTargetResolution(targetResolution)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                    // ImageAnalysis 通过 setAnalyzer 方法设置分析的扫描器。
                    imageAnalysis.setAnalyzer(analysisExecutor, barcodeAnalyser);

                    // 解绑所有的绑定关系
                    cameraProvider.unbindAll();
                    // On a repeat call the old camera still holds the observer, and it must be
                    // removed before camera is overwritten.
                    if (camera != null) {
                        // The observer is detached from the previous camera before a new one
                        // replaces it, so it is never attached to two cameras.
                        unbindTorchStateConsumer(camera);
                    }
                    // 将cameraSelector, preview, ImageAnalysis 和当前的生命周期绑定
                    camera = cameraProvider.bindToLifecycle(
                        lifecycleOwner, cameraSelector, imageAnalysis, preview);
                    // The observer is tied to lifecycleOwner, so LiveData stops delivering to it
                    // when the owner is destroyed.
                    bindTorchStateConsumer(camera);
                } catch (Exception e) {
                    // Failures, such as no camera matching the back-lens selector, are only
                    // logged. camera then keeps its earlier value, possibly null.
                    LogUtils.printStackTrace(e);
                }
            }
        }, ContextCompat.getMainExecutor(context));
    }

    /**
     * Tap handling goes first because the tap detector reports true only when a completed single
     * tap started focusing.
     */
    private class PreviewViewTouchListener implements View.OnTouchListener {
        private final GestureDetectorCompat clickDetector = new GestureDetectorCompat(context, new ClickGestureListener());
        private final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener());

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the event. Returning false lets the view's own handling
            // proceed.
            boolean ret = false;
            if (SUPPORT_FOCUS) {
                // A tap handled as focus skips the scale detector for that event. Otherwise the
                // scale detector gets the event.
                ret = clickDetector.onTouchEvent(event);
            }
            if (!ret && SUPPORT_ZOOM) {
                ret = scaleDetector.onTouchEvent(event);
            }
            return ret;
        }

        /**
         * Only onSingleTapUp is overridden, so other gestures fall back to the detector's
         * defaults, which return false.
         */
        private class ClickGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                if (camera == null) {
                    return false;
                }
                // The factory maps view coordinates to a normalised camera point, taking the
                // preview's scaling and crop into account.
                MeteringPoint point = previewView.getMeteringPointFactory().createPoint(e.getX(), e.getY());
                // Built with the builder's default metering modes and auto-cancel. No result of
                // the returned future is checked.
                camera.getCameraControl().startFocusAndMetering(new FocusMeteringAction.Builder(point).build());
                return true;
            }
        }

        /**
         * onScale runs repeatedly during a pinch, once per move event.
         */
        private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                if (camera == null) {
                    return false;
                }
                // The LiveData may have no value yet right after binding.
                ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
                if (zoomState == null) {
                    return false;
                }
                float ratio = zoomState.getZoomRatio();
                float scale = detector.getScaleFactor();
                // The pinch factor multiplies the current ratio: 2.0 with a factor of 1.1 asks for
                // 2.2, then zoomTo clamps it.
                zoomTo(ratio * scale);
                // Returning true makes the detector measure the next factor from this event, so
                // each factor is a small step. Returning false would let it grow from the last
                // accepted event.
                return true;
            }
        }

        /**
         * Reads the range again on every call, because it may differ between cameras.
         */
        private void zoomTo(float value) {
            if (camera == null) {
                return;
            }
            ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
            if (zoomState == null) {
                return;
            }
            float maxRatio = zoomState.getMaxZoomRatio();
            float minRatio = zoomState.getMinZoomRatio();
            // Clamped to the camera's range, so a requested 12.0 with a maximum of 8.0 sets 8.0.
            float zoomRatio = Math.max(Math.min(value, maxRatio), minRatio);
            camera.getCameraControl().setZoomRatio(zoomRatio);
        }
    }

    /**
     * get() waits on the calling thread if the provider is still pending.
     */
    public void stopCamera() {
        try {
            if (cameraProviderFuture != null) {
                // 解绑所有的绑定关系
                cameraProviderFuture.get().unbindAll();
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * get fit screen ratio
     * 根据设备物理尺寸获取合适的图片的比例（图片太大性能太差，太小图片又不清晰）
     *
     */
    private Size getSize() {
        // Dimensions are swapped into landscape order so width is always the long side, whatever
        // the current orientation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width, height;
        if (metrics.widthPixels < metrics.heightPixels) {
            width = metrics.heightPixels;
            height = metrics.widthPixels;
        } else {
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        // The short side is capped at 1080 to bound analysis cost.
        int size = Math.min(height, 1080);
        Size mTargetSize;
        // For a 2340x1080 screen, ratio = 0.46, which is at most 0.7, so the result is Size(1080,
        // 1080/9*16 = 1920). For 1600x1200, ratio = 0.75 and the result is Size(1080, 1440). Note
        // that the short side is given first.
        float ratio = (float) height / width;
        if (ratio > 0.7) {
            mTargetSize = new Size(size, (int) (size / 3f * 4));
        } else {
            mTargetSize = new Size(size, (int) (size / 9f * 16));
        }
        return mTargetSize;
    }

    /**
     * Toggles based on the last value CameraX reported, not on an internal flag.
     */
    public void switchTorchState() {
        if (camera == null) {
            return;
        }
        Integer torchState = camera.getCameraInfo().getTorchState().getValue();
        boolean isOn = isTorchOpen(torchState);
        // An unknown torch state counts as off, so the first toggle turns it on.
        camera.getCameraControl().enableTorch(!isOn);
    }

    /**
     * Null counts as off, which covers the time before CameraX publishes a torch state.
     */
    private boolean isTorchOpen(@Nullable Integer torchState) {
        return torchState != null && torchState == TorchState.ON;
    }

    /**
     * 手电筒状态监听
     */
    public void setTorchStateConsumer(@Nullable Consumer<Boolean> torchStateConsumer) {
        // The current observer is removed before the field is replaced, because
        // unbindTorchStateConsumer removes whatever the field holds. If no camera is bound yet,
        // startCamera attaches the observer later.
        if (camera != null) {
            unbindTorchStateConsumer(camera);
        }
        // A null consumer leaves no observer, so the later bind call does nothing.
        if (torchStateConsumer == null) {
            torchStateObserver = null;
        } else {
            // The observer is created once per consumer, so removeObserver later finds the same
            // instance.
            torchStateObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // LiveData calls this on the main thread, so the consumer runs there.
                    boolean isOpen = isTorchOpen(integer);
                    torchStateConsumer.accept(isOpen);
                }
            };
        }
        if (camera != null) {
            bindTorchStateConsumer(camera);
        }
    }

    /**
     * Removes only the observer currently held in the field. Any earlier instance it replaced is
     * not touched here.
     */
    private void unbindTorchStateConsumer(@NonNull Camera camera) {
        if (torchStateObserver == null) {
            return;
        }
        camera.getCameraInfo().getTorchState().removeObserver(torchStateObserver);
    }

    private void bindTorchStateConsumer(@NonNull Camera camera) {
        if (torchStateObserver == null) {
            return;
        }
        // Observing with the lifecycle owner delivers the current state as soon as the owner is
        // active, so the consumer learns the torch state without waiting for a change.
        camera.getCameraInfo().getTorchState().observe(lifecycleOwner, torchStateObserver);
    }
}
