/*
 * Lets the tag flexbox carry an optional BorderHelper: drawing, size changes and drawable state
 * changes are passed on to it after the FlexboxLayout work, with drawing split around super.draw.
 * The helper exists only after the first getBorderHelper call, and until then every hook acts as a
 * plain FlexboxLayout.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

/**
 * The flexbox that lays out the tags of a tag-style combo or check list box, wrapping them onto
 * new lines.
 */
public class FlexboxLayoutImpl extends FlexboxLayout implements IFlexboxLayoutImpl {

    @Nullable
    private BorderHelper borderHelper;

    public FlexboxLayoutImpl(Context context) {
        super(context);
    }

    public FlexboxLayoutImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // drawBefore runs ahead of the background and children, so whatever it paints lies beneath
        // them, while drawAfter paints over them.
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
        // The helper is created on first request only, so views that never ask for a border
        // allocate none.
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
