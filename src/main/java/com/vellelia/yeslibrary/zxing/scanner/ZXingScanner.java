/*
 * Turns one cropped camera frame into a list of ScannerResult and hands it to the callback. init
 * must run before process: it fixes single or multi-code mode and installs the hints on the shared
 * reader that decode uses. process decodes on the calling thread, always closes the frame, then
 * posts non-empty results to the main looper together with the uncropped bitmap. decode turns the
 * bitmap into luminance, binarizes it, runs zxing and maps each Result through toScannerResult and
 * boundsOf.
 */
package com.vellelia.yeslibrary.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.vellelia.yeslibrary.zxing.camera.ImageInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scanner on zxing core: reads every format zxing knows, several codes per frame when multi-code
 * is on. A frame without a code is dropped silently, so the camera goes on with the next one.
 */
class ZXingScanner implements IScanner {
    /**
     * One reader serves every frame; decode resets it after each use.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private boolean supportMultiCode;

    @Override
    public void init(@NonNull Context context, boolean supportMultiCode) {
        this.supportMultiCode = supportMultiCode;
        // TRY_HARDER trades speed for a more thorough search; CHARACTER_SET makes zxing read byte
        // content as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    public void process(@NonNull ImageProxy imageProxy, @NonNull Bitmap cropBitmap, @NonNull Bitmap originBitmap,
                        @NonNull ImageInfo info, @Nullable OnScannerCallback callback) {
        List<ScannerResult> found;
        try {
            found = decode(cropBitmap);
        } finally {
            // Closed in finally so the frame is released even when decoding throws; the exception
            // then still leaves this method.
            imageProxy.close();
        }
        // A null callback or an empty list ends here, and onFail is never called from this class.
        if (found.isEmpty() || callback == null) {
            return;
        }
        // Posting meets the callback's main-thread contract; the result bounds refer to cropBitmap
        // even though originBitmap is the bitmap passed along.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(found, originBitmap, info);
            }
        });
    }

    @NonNull
    List<ScannerResult> decode(@NonNull Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // RGBLuminanceSource turns each ARGB pixel into a grey value and HybridBinarizer
        // thresholds it against its local neighbourhood.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        List<ScannerResult> list = new ArrayList<>();
        try {
            // Multi mode wraps the shared reader and passes the hints map directly; single mode
            // yields a one-element array.
            Result[] results = supportMultiCode
                    ? new GenericMultipleBarcodeReader(reader).decodeMultiple(binary, hints)
                    : new Result[]{reader.decodeWithState(binary)};
            for (Result r : results) {
                list.add(toScannerResult(r));
            }
        } catch (NotFoundException ignored) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        return list;
    }

    private static ScannerResult toScannerResult(Result r) {
        Map<ResultMetadataType, Object> meta = r.getResultMetadata();
        // Metadata may be absent; orientation is kept only when it is an Integer.
        Object orientation = meta == null ? null : meta.get(ResultMetadataType.ORIENTATION);
        Object ecLevel = meta == null ? null : meta.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
        return new ScannerResult(r.getText(), r.getRawBytes(), r.getBarcodeFormat().name(),
                orientation instanceof Integer ? (Integer) orientation : null,
                ecLevel == null ? null : ecLevel.toString(), boundsOf(r.getResultPoints()));
    }

    @Nullable
    private static Rect boundsOf(@Nullable ResultPoint[] points) {
        if (points == null || points.length == 0) {
            return null;
        }
        // Starting at the extremes lets the first non-null point set all four edges.
        float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -Float.MAX_VALUE, b = -Float.MAX_VALUE;
        for (ResultPoint p : points) {
            if (p == null) {
                continue;
            }
            l = Math.min(l, p.getX());
            t = Math.min(t, p.getY());
            r = Math.max(r, p.getX());
            b = Math.max(b, p.getY());
        }
        // l > r holds only when every point was null. Coordinates are truncated: points (10.7,
        // 20.2) and (50.9, 80.5) give Rect(10, 20, 50, 80).
        return l > r ? null : new Rect((int) l, (int) t, (int) r, (int) b);
    }
}
