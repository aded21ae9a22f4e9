/*
 * Converts each camera frame from CameraX into an upright Bitmap, optionally cuts out the part
 * under the viewfinder's scan frame, and passes both bitmaps with an ImageInfo to the scanner
 * picked in the constructor. The scanner from ScannerImplMap is initialised once, then called for
 * every frame with the ImageProxy and the callback set through setOnAnalyserCallback. getCropRect
 * moves the scan frame from screen to preview-view coordinates, and ImageUtils maps that into
 * image pixels. Any failure is logged, reported through onFail on the main thread, and the frame
 * is closed. Two NV21 helpers crop raw YUV data and turn it into a Bitmap.
 */
package com.vellelia.yeslibrary.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.camera.view.PreviewView;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.zxing.scanner.IScanner;
import com.vellelia.yeslibrary.zxing.scanner.OnScannerCallback;
import com.vellelia.yeslibrary.zxing.scanner.ScannerImplMap;
import com.vellelia.yeslibrary.zxing.utils.ImageUtils;
import com.vellelia.yeslibrary.zxing.view.ViewfinderView;

import java.io.ByteArrayOutputStream;

/** 获取图片 **/
public class BarcodeAnalyser implements ImageAnalysis.Analyzer {
    @NonNull
    private final PreviewView previewView;
    /**
     * Read once at construction, so a scale type set on the view later is not seen by analyze.
     */
    public final PreviewView.ScaleType previewViewScaleType;
    @Nullable
    private final ViewfinderView cropView;
    @Nullable
    private OnScannerCallback onAnalyserCallback;

    private final IScanner scanner;

    public BarcodeAnalyser(
        @NonNull PreviewView previewView,
        @Nullable ViewfinderView cropView,
        boolean supportMultiCode) {
        Context context = previewView.getContext();
        // The multi-code flag is passed straight to the scanner's init, before any frame arrives.
        scanner = ScannerImplMap.getInstance().getScanner(context);
        scanner.init(context, supportMultiCode);
        this.previewView = previewView;
        this.previewViewScaleType = previewView.getScaleType();
        this.cropView = cropView;
    }

    /**
     * May be replaced or set to null at any time; analyze reads the field on each frame and again
     * inside the posted failure runnable.
     */
    public void setOnAnalyserCallback(@Nullable OnScannerCallback callback) {
        this.onAnalyserCallback = callback;
    }

    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        try {
            // 把ImageProxy转成两张Bitmap（其中一张是原始的Bitmap，另一张是经过裁剪后的Bitmap）
            int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
            // A null crop rect encodes the whole frame, and quality 100 keeps JPEG loss lowest
            // before decoding for barcode detection.
            byte[] bytes = ImageUtil.yuvImageToJpegByteArray(imageProxy, null, 100);
            Bitmap originBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

            // Rotating by the frame's rotation makes the bitmap match the upright picture; e.g. a
            // 640x480 frame at 90 degrees becomes 480x640.
            if (rotationDegrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                originBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
            }

            int iw = originBitmap.getWidth(), ih = originBitmap.getHeight();
            // Orientation is passed as 0 because the bitmap has already been rotated upright.
            ImageInfo info = new ImageInfo(iw, ih, 0, previewView.getWidth(), previewView.getHeight(), previewViewScaleType);
            Bitmap cropBitmap = originBitmap;
            Rect cropRect;
            if ((cropRect = getCropRect(info)) != null) {
                cropBitmap = Bitmap.createBitmap(originBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
                // From here the info describes the cropped bitmap, not the full one.
                info.imageWidth = cropBitmap.getWidth();
                info.imageHeight = cropBitmap.getHeight();
            }

            // The ImageProxy goes to the scanner along with both bitmaps; only the failure path
            // below closes it here.
            scanner.process(imageProxy, cropBitmap, originBitmap, info, onAnalyserCallback);
        } catch (Throwable e) {
            LogUtils.printStackTrace(e);
            // Calls onFail directly when already on the main thread, otherwise posts it there, so
            // the callback runs on the main looper either way.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (onAnalyserCallback != null) {
                    onAnalyserCallback.onFail();
                }
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onAnalyserCallback != null) {
                            onAnalyserCallback.onFail();
                        }
                    }
                });
            }
            // Closing the frame lets CameraX deliver the next one.
            imageProxy.close();
        }
    }

    /**
     * Builds the view's bounds in screen pixels from its on-screen top-left corner and its current
     * width and height.
     */
    private Rect getRectOnScreen(@NonNull View view) {
        int[] vLocations = new int[2];
        view.getLocationOnScreen(vLocations);
        return new Rect(
            vLocations[0], vLocations[1],
            vLocations[0] + view.getWidth(), vLocations[1] + view.getHeight());
    }

    /**
     * 求预览视图的裁切区域（如果不需要对扫描区域裁切，则获取的裁切区域为整张图片返回null）
     * 裁切区域是把cropView的FrameRect（扫描框的矩形）坐标从屏幕坐标系转到图片坐标系之后的矩形，即 PreviewView 相交区域
     */
    private Rect getCropRect(@NonNull ImageInfo info) {
        // Stays null when there is no crop view, or when the frame equals or fully covers the
        // preview, so the whole image is scanned.
        Rect cropRect = null;
        if (cropView != null) {
            Rect previewRect = getRectOnScreen(previewView);
            Rect cropViewRect = getRectOnScreen(cropView);
            // 把扫描矩形（Frame）偏移到屏幕坐标
            Rect cropRectOnPreviewView = cropView.getFrameRect();
            // getFrameRect is relative to the crop view, so offsetting by the crop view's screen
            // position puts it in the same space as previewRect.
            cropRectOnPreviewView.offset(cropViewRect.left, cropViewRect.top);
            if (!previewRect.equals(cropRectOnPreviewView) && !cropRectOnPreviewView.contains(previewRect)) {
                // Clip to the preview, then shift by its origin; e.g. frame (100,300,500,700) on a
                // preview at (0,200) becomes (100,100,500,500).
                cropRectOnPreviewView.intersect(previewRect);
                cropRectOnPreviewView.offset(-previewRect.left, -previewRect.top);
                // 将相交区域转换到 Bitmap 图片坐标
                cropRect = ImageUtils.scanPreviewViewRectToImageRect(info, cropRectOnPreviewView);
            }
        }
        return cropRect;
    }

    /**
     * Changes the caller's Rect in place: every odd edge moves down by one so all edges are even,
     * because one VU pair covers a 2x2 block of Y pixels.
     */
    public static byte[] nv21Crop(byte[] nv21Data, int dataWidth, int dataHeight, Rect cropRect) {
        if (cropRect.left % 2 != 0) {
            cropRect.left--;
        }
        if (cropRect.right % 2 != 0) {
            cropRect.right--;
        }
        if (cropRect.top % 2 != 0) {
            cropRect.top--;
        }
        if (cropRect.bottom % 2 != 0) {
            cropRect.bottom--;
        }
        // E.g. left 3 and right 9 become 2 and 8, so cropW is 6; the output holds cropW*cropH Y
        // bytes plus half as many VU bytes.
        int cropW = cropRect.right - cropRect.left; //单位 byte
        int cropH = cropRect.bottom - cropRect.top; //单位 行

        int l = cropRect.left; //单位 byte
        int t = cropRect.top; //单位 行

        //新的byte数组，存储所有YUV数据（每4个Y共用一组UV）
        byte[] nv21 = new byte[cropW * cropH * 3 / 2];

        // 截取 Y
        for (int line = 0; line < cropH; line++) {
            for (int col = 0; col < cropW; col++) {
                // 偏移 line+t 行，再偏移col，等于 y 坐标+t, x 坐标+l
                nv21[line * cropW + col] = nv21Data[(line + t) * dataWidth + l + col];
            }
        }

        // 截取 UV
        for (int line = 0; line < cropH / 2; line++) {
            // VU rows start after the dataWidth*dataHeight Y bytes; crop row t maps to VU row t/2,
            // and the even l keeps each V and U paired, cropW bytes per row.
            for (int col = 0; col < cropW; col++) {
                // 先偏移完Y的长度，再偏移line行， 再偏移col
                nv21[cropW * cropH + line * cropW + col] =
                        nv21Data[dataWidth * dataHeight + (line + t / 2) * dataWidth + l + col];
            }
        }
        return nv21;
    }

    /**
     * Encodes the buffer as a full-quality JPEG in memory and decodes it, so w and h must match
     * the buffer's layout.
     */
    private Bitmap nv21ToBitmap(byte[] nv21, int w, int h) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, w, h, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream(nv21.length);
        image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, stream);
        return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
    }
}
