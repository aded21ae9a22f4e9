/*
 * Shows a bottom-placed, undimmed, title-less dialog that counts down a millisecond limit taken
 * from the LimitTime argument, updating its message once a second. When the count reaches zero it
 * removes PassErrorTime from the LoginError preferences and dismisses itself. The countdown is a
 * self-reposting Runnable on a Handler created in onViewCreated and cleared in onDestroyView.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;

public class LoginLimitDialogFgm extends AppCompatDialogFragment {

    /**
     * Argument key for a long millisecond count; a missing value reads as 0, which clears the
     * preference and dismisses at once.
     */
    public static final String LimitTime = "LimitTime";
    private Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_login_limit, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final AppCompatTextView tv1 = view.findViewById(R.id.login_limit_tv);
        tv1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_login_limit_bg);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Raises the dialog 20dp above the bottom edge.
        attributes.y = MetricsUtil.dip2px(20f);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);

        handler = new Handler();
        handler.post(new Runnable() {
            // Initialised once, when the Runnable is created, so it carries the remaining time
            // across reposts.
            long time = getArguments().getLong(LimitTime, 0);

            @Override
            public void run() {
                // Example: 2500 shows 2, then 1 (1500/1000), then 0 (500/1000), then reaches -500
                // and dismisses.
                if (time <= 0) {
                    SharedPreferences sp = getActivity().getSharedPreferences("LoginError", Context.MODE_PRIVATE);
                    sp.edit().remove("PassErrorTime").apply();
                    dismiss();
                    return;
                }
                tv1.setText(getResources().getString(R.string.login_pass_error_limit_time, (time / 1000) + ""));
                time = time - 1000;

                // Reposts itself each second until the time runs out.
                handler.postDelayed(this, 1000);
            }
        });


        TestIDUtils.setTestViewID(view, "$Dialog");
        TestIDUtils.setTestViewID(tv1, "$Dialog", "Message");

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Drops pending posts so the countdown cannot touch the dialog after its view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
