package com.vellelia.yeslibrary.zxing.scanner;

import android.graphics.Bitmap;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.zxing.camera.ImageInfo;

import java.util.List;

/**
 * Receives a scanner's outcome on the main thread: the codes found in one frame (with the frame
 * as previewBitmap), or a failure of the analysis.
 */
public interface OnScannerCallback {
    @MainThread
    void onSuccess(@NonNull List<ScannerResult> barcodes, @Nullable Bitmap previewBitmap, @NonNull ImageInfo imageInfo);

    @MainThread
    void onFail();
}
