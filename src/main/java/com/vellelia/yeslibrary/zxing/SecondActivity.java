package com.vellelia.yeslibrary.zxing;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.app.AfterInitActivity;

/**
 * The scan screen of BarcodeScanner: hosts CaptureFragment and, once a code is chosen, returns its
 * OnAnalyzeListener extras with result_type 1 (scanned). Leaving without a code returns no data.
 */
public class SecondActivity extends AfterInitActivity implements OnAnalyzeListener {
    public static final String RESULT_TYPE = "result_type";
    public static final int RESULT_SUCCESS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            CaptureFragment fragment = new CaptureFragment();
            fragment.setArguments(CaptureFragment.newBundle(true));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onSuccess(@NonNull Bundle bundle) {
        Intent data = new Intent();
        data.putExtras(bundle);
        data.putExtra(RESULT_TYPE, RESULT_SUCCESS);
        setResult(RESULT_OK, data);
        finish();
    }
}
