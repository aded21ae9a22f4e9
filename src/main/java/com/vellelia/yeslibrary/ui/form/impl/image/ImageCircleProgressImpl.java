/*
 * Shows upload progress as a CircleProgressBar centered over the image. Each size change picks
 * layout params from the width, stores them and applies them to any existing bar. A bar created
 * later by newProgress takes the stored params, so sizing and the first showProgress may come in
 * either order. The current and total values feed the bar's max and progress directly.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.compat.CircleProgressBar;

public class ImageCircleProgressImpl extends BaseImageProgressImpl<CircleProgressBar> {
    /**
     * Params from the last size change. This is null before the first one, and then the bar keeps
     * the params set in newProgress.
     */
    @Nullable
    private FrameLayout.LayoutParams params;

    public ImageCircleProgressImpl(Context context, boolean isPhotoView) {
        super(context, isPhotoView);
    }

    public ImageCircleProgressImpl(@NonNull Context context) {
        this(context, null);
    }

    public ImageCircleProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCircleProgressImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int wDp = MetricsUtil.px2dip(w);
        // Bands of the value MetricsUtil.px2dip returns. Below 60 the bar is a square of the
        // measured width with dip2px(8f) side margins; 60 to 129 gets dip2px(40f)/2 per side; 130
        // to 299 gets dip2px(80f)/2; 300 and above gets dip2px(200f)/2. For example, 150 lands in
        // the third band.
        if (wDp < 60) {
            params = new FrameLayout.LayoutParams(getMeasuredWidth(), getMeasuredWidth());
            params.setMargins(MetricsUtil.dip2px(8f), 0, MetricsUtil.dip2px(8f), 0);
        } else if (60 <= wDp && wDp < 130) {
            params = new FrameLayout.LayoutParams(MetricsUtil.dip2px(40f) / 2, MetricsUtil.dip2px(40f) / 2);
        } else if (130 <= wDp && wDp < 300) {
            params = new FrameLayout.LayoutParams(MetricsUtil.dip2px(80f) / 2, MetricsUtil.dip2px(80f) / 2);
        } else if (300 <= wDp) {
            params = new FrameLayout.LayoutParams(MetricsUtil.dip2px(200f) / 2, MetricsUtil.dip2px(200f) / 2);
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
    protected CircleProgressBar newProgress() {
        // Inflated without a parent, so it is not attached here; ensureProgress in the base class
        // adds it to the container.
        CircleProgressBar progressBar = (CircleProgressBar) inflate(getContext(), R.layout.component_image_circle_progress, null);
        if (params != null) {
            progressBar.setLayoutParams(params);
        }
        return progressBar;
    }

    @Override
    protected void updateProgress(CircleProgressBar progressBar, long progress, long allLength) {
        // The total becomes the max, so the bar fills by the ratio of the two. For example, 30 of
        // 120 fills a quarter of the circle.
        progressBar.setMax((int) allLength);
        progressBar.setProgress((int) progress);
    }
}
