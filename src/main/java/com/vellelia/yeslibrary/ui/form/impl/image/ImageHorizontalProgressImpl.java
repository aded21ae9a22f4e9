/*
 * Shows upload progress as a thin ProgressBar centered over the image, sized by the image's width.
 * Each size change stores new layout params and applies them to the bar if it exists. newProgress
 * applies the stored params when the bar is first created, so the bar gets the current sizing
 * whichever comes first. The current and total map straight to the bar's progress and max.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;

public class ImageHorizontalProgressImpl extends BaseImageProgressImpl<ProgressBar> {
    /**
     * Params from the last size change. This is null before the first one, and then the bar keeps
     * the params set in newProgress.
     */
    @Nullable
    private FrameLayout.LayoutParams params;

    public ImageHorizontalProgressImpl(Context context, boolean isPhotoView) {
        super(context, isPhotoView);
    }

    public ImageHorizontalProgressImpl(@NonNull Context context) {
        this(context, null);
    }

    public ImageHorizontalProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageHorizontalProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int wDp = MetricsUtil.px2dip(w);
        // Bands of the value MetricsUtil.px2dip returns. Below 60 the bar spans the full width,
        // dip2px(2f) tall, with dip2px(8f) side margins. From 60 to 129 it uses dip2px of 40 by 2,
        // from 130 to 299 80 by 6, and from 300 up 200 by 9. For example, 200 gives an 80 by 6
        // bar.
        if (wDp < 60) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, MetricsUtil.dip2px(2f));
            params.setMargins(MetricsUtil.dip2px(8f), 0, MetricsUtil.dip2px(8f), 0);
        } else if (60 <= wDp && wDp < 130) {
            params = new FrameLayout.LayoutParams(MetricsUtil.dip2px(40f), MetricsUtil.dip2px(2f));
        } else if (130 <= wDp && wDp < 300) {
            params = new FrameLayout.LayoutParams(MetricsUtil.dip2px(80f), MetricsUtil.dip2px(6f));
        } else if (300 <= wDp) {
            params = new FrameLayout.LayoutParams(MetricsUtil.dip2px(200f), MetricsUtil.dip2px(9f));
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // Each band centers the bar in the frame.
        params.gravity = Gravity.CENTER;
        if (progressBar != null) {
            progressBar.setLayoutParams(params);
        }
    }

    @NonNull
    @Override
    protected ProgressBar newProgress() {
        // Inflated detached; the base class's ensureProgress attaches it.
        ProgressBar progressBar = (ProgressBar) inflate(getContext(), R.layout.component_image_horizontal_progress, null);
        if (params != null) {
            progressBar.setLayoutParams(params);
        }
        return progressBar;
    }

    @Override
    protected void updateProgress(ProgressBar progressBar, long progress, long allLength) {
        // For example, progress 25 of total 200 sets max 200 and progress 25, so the bar is one
        // eighth full.
        progressBar.setMax((int) allLength);
        progressBar.setProgress((int) progress);
    }
}
