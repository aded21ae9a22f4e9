/*
 * Wraps HorizontalScrollView with an optional BorderHelper that shares its drawing, size and
 * drawable state callbacks. The helper is made lazily by getBorderHelper, and each hook checks for
 * null first, so before that call the view acts as a plain scroll view.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

/**
 * The horizontal scroll container of panels that scroll sideways and of non-default tool bars.
 */
public class HorizontalScrollViewImpl extends HorizontalScrollView implements IHorizontalScrollViewImpl {

    @Nullable
    private BorderHelper borderHelper;

    public HorizontalScrollViewImpl(Context context) {
        super(context);
    }

    public HorizontalScrollViewImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Painting is split: drawBefore runs ahead of the scroll view's own background, content
        // and scroll bars, and drawAfter runs once those are done.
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
        // This is forwarded after the superclass, so the helper receives the same new and old
        // width and height.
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
        // Repeated calls return the one helper bound to this view.
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
