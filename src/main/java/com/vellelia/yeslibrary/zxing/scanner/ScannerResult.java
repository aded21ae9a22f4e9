package com.vellelia.yeslibrary.zxing.scanner;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One decoded code. bounds is in the coordinates of the scanned (cropped) image; the optional
 * fields are null when the decoder did not report them.
 */
public class ScannerResult {
    @NonNull
    public final String text;
    @Nullable
    public final byte[] rawBytes;
    @Nullable
    public final String format;
    @Nullable
    public final Integer orientation;
    @Nullable
    public final String ecLevel;
    @Nullable
    public final Rect bounds;

    public ScannerResult(@NonNull String text, @Nullable byte[] rawBytes, @Nullable String format,
                         @Nullable Integer orientation, @Nullable String ecLevel, @Nullable Rect bounds) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.format = format;
        this.orientation = orientation;
        this.ecLevel = ecLevel;
        this.bounds = bounds;
    }
}
