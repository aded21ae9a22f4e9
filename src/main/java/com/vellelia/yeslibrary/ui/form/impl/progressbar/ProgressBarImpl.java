/*
 * Horizontal progress bar whose drawing can be wrapped by a BorderHelper. getBorderHelper creates
 * the helper on first call; after that, draw calls drawBefore before the normal drawing and
 * drawAfter after it, and size and drawable state changes are passed on to it. Until the helper
 * exists, the bar behaves as a plain ProgressBar.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

/**
 * The plain progress bar of the ProgressBar control (a horizontal platform ProgressBar).
 */
public class ProgressBarImpl extends ProgressBar implements IProgressBarImpl {

    @Nullable
    private BorderHelper borderHelper;

    public ProgressBarImpl(Context context) {
        this(context, null);
    }

    public ProgressBarImpl(Context context, @Nullable AttributeSet attrs) {
        // Uses the platform horizontal progress bar style as the default style attribute.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public ProgressBarImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (borderHelper != null) {
            borderHelper.drawBefore(canvas);
        }
        super.draw(canvas);
        if (borderHelper != null) {
            borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderHelper != null) {
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderHelper != null) {
            borderHelper.drawableStateChanged();
        }
    }

    @NonNull
    @Override
    public BorderHelper getBorderHelper() {
        if (borderHelper == null) {
            // Created on first request and kept, so every later call returns the same helper.
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
