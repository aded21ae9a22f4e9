package com.vellelia.yeslibrary.zxing.scanner;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Gives the scanner the camera analysis uses; each call makes a new one, since a scanner keeps
 * the state of its own init.
 */
public class ScannerImplMap {
    private static final ScannerImplMap INSTANCE = new ScannerImplMap();

    public static ScannerImplMap getInstance() {
        return INSTANCE;
    }

    @NonNull
    public IScanner getScanner(@NonNull Context context) {
        return new ZXingScanner();
    }
}
