package com.vellelia.yeslibrary.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.vellelia.yeslibrary.zxing.camera.ImageInfo;

/**
 * Decodes the codes of one camera frame. process owns the frame: it closes imageProxy when done
 * and reports found codes to the callback on the main thread.
 */
public interface IScanner {
    void init(@NonNull Context context, boolean supportMultiCode);

    void process(@NonNull ImageProxy imageProxy, @NonNull Bitmap cropBitmap, @NonNull Bitmap originBitmap,
                 @NonNull ImageInfo info, @Nullable OnScannerCallback callback);
}
