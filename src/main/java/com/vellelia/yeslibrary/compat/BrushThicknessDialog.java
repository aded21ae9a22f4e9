/*
 * Shows a dialog whose slider sets a brush thickness, with a label showing the value. The raw
 * slider value runs from 0 to 50 and is displayed divided by 10, so 25 shows "2.5". Each later
 * change updates the label and reports the raw integer to the callback. The layout is built in
 * code in onCreate, and the dialog and its views are given test IDs.
 */
package com.vellelia.yeslibrary.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;

public class BrushThicknessDialog extends AppCompatDialog {
    private int mCurrentProgress;
    private onProgressChanged onProgressChanged;

    /**
     * currentProgress is the raw slider value, not the displayed thickness.
     */
    public BrushThicknessDialog(@NonNull Context context, int currentProgress, onProgressChanged onProgressChanged) {
        super(context);
        mCurrentProgress = currentProgress;
        this.onProgressChanged = onProgressChanged;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Screen size sets the slider's size to three fifths of the width and one tenth of the
        // height; for example, 1080x1920 gives 648x192.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        getWindow().setBackgroundDrawableResource(R.drawable.color_dialog_bg);
        LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(getContext());
        linearLayoutCompat.setOrientation(LinearLayoutCompat.HORIZONTAL);
        final AppCompatTextView appCompatTextView = new AppCompatTextView(getContext());
        appCompatTextView.setTextColor(0xFFFFFFFF);
        appCompatTextView.setGravity(Gravity.CENTER);
        appCompatTextView.setText((mCurrentProgress / 10f) + "");
        appCompatTextView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));

        SeekBar progressBar = new SeekBar(getContext());
        progressBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(width * 3 / 5, height / 10));
        progressBar.setMax(50);
        // Set before the listener is attached, so the initial value is not reported to the
        // callback.
        progressBar.setProgress(mCurrentProgress);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                appCompatTextView.setText((progress / 10f) + "");
                // Reported undivided, unlike the label, and also for changes not made by the user,
                // since fromUser is ignored.
                BrushThicknessDialog.this.onProgressChanged.onProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        linearLayoutCompat.addView(appCompatTextView);
        linearLayoutCompat.addView(progressBar);
        setContentView(linearLayoutCompat);

        // The dialog and both views share the "$ThickDialog" key, with the children distinguished
        // by Text and Slider.
        TestIDUtils.setTestViewID(this, "$ThickDialog");
        TestIDUtils.setTestViewID(appCompatTextView, "$ThickDialog", "Text");
        TestIDUtils.setTestViewID(progressBar, "$ThickDialog", "Slider");
    }

    public interface onProgressChanged {
        void onProgressChanged(int progress);
    }
}
