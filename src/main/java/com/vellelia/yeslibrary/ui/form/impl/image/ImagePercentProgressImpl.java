/*
 * Shows upload progress as centered percentage text instead of a bar. The text view gets
 * wrap-content, centered params once at creation, so unlike the bar variants its size does not
 * depend on the image's size.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.vellelia.yeslibrary.R;

public class ImagePercentProgressImpl extends BaseImageProgressImpl<AppCompatTextView> {

    public ImagePercentProgressImpl(Context context, boolean isPhotoView) {
        super(context, isPhotoView);
    }

    public ImagePercentProgressImpl(@NonNull Context context) {
        this(context, null);
    }

    public ImagePercentProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePercentProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected AppCompatTextView newProgress() {
        // Inflated detached; the base class attaches it on first use.
        AppCompatTextView progressBar = (AppCompatTextView) inflate(getContext(), R.layout.component_image_percent_progress, null);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return progressBar;
    }

    @Override
    protected void updateProgress(AppCompatTextView progressBar, long progress, long allLength) {
        // Multiplying by 100 before dividing keeps small ratios from rounding to zero. Integer
        // division truncates: 2 of 3 gives 200 / 3 = 66, shown as "66%".
        progressBar.setText((progress * 100 / allLength) + "%");
    }
}
