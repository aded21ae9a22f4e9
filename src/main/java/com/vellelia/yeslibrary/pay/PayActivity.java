package com.vellelia.yeslibrary.pay;

import android.content.Intent;
import android.os.Bundle;

import com.vellelia.yeslibrary.app.AfterInitActivity;

/**
 * Stand-in for the payment screen: no payment service is joined to this build, so every order
 * (extras outTradeNo, totalFee, body) ends unpaid. It answers RESULT_FAILED with ErrorCode
 * NO_PAY_SERVICE, the answer the Pay function reports as a failed payment.
 */
public class PayActivity extends AfterInitActivity {
    public static final int RESULT_FAILED = 2;
    public static final String EXTRA_ERROR_CODE = "ErrorCode";
    static final String ERROR_NO_PAY_SERVICE = "NO_PAY_SERVICE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pay_title);
        setResult(RESULT_FAILED, new Intent().putExtra(EXTRA_ERROR_CODE, ERROR_NO_PAY_SERVICE));
        finish();
    }
}
