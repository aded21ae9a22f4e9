/*
 * Contract a host activity implements to receive a chosen scan result. The constants are Bundle
 * keys; only RESULT_STRING is always present.
 */
package com.vellelia.yeslibrary.zxing;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface OnAnalyzeListener {
    public static final String RESULT_STRING = "result_string";
    public static final String RESULT_FORMAT = "result_format";
    public static final String RESULT_BYTES = "result_bytes";
    public static final String RESULT_ORIENTATION = "result_orientation";
    public static final String RESULT_ERROR_CORRECTION_LEVEL = "result_error_correction_level";

    void onSuccess(@NonNull Bundle bundle);
}
