/*
 * Linear layout that can show a numeric badge and, on request, a border, by handing painting and
 * view callbacks to two helper objects. In draw the border helper paints first, then the normal
 * view drawing runs, then the badge, and the border helper paints again last. The badge helper is
 * built with the view, but the border helper only on the first getBorderHelper call, and until
 * then every hook skips it.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.vellelia.yeslibrary.ui.form.impl.BadgeHelper;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class BadgeLinearLayoutImpl extends LinearLayoutCompat implements ILinearLayoutImpl {

    @Nullable
    private BorderHelper borderHelper;

    /**
     * Built in the field initialiser, so it is ready before any constructor body or draw runs.
     */
    private final BadgeHelper mBadgeHelper = new BadgeHelper(this);

    public BadgeLinearLayoutImpl(Context context) {
        // Chains with null attrs, then style 0, so every path ends in the three-argument
        // constructor.
        this(context, null);
    }

    public BadgeLinearLayoutImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeLinearLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addBadge(int number) {
        mBadgeHelper.addBadge(number);
    }

    public void removeBadge() {
        mBadgeHelper.removeBadge();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (null != borderHelper) {
            borderHelper.drawBefore(canvas);
        }

        super.draw(canvas);

        // Badge is drawn over the content, below the border
        mBadgeHelper.draw(canvas);

        if (null != borderHelper) {
            borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != borderHelper) {
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (null != borderHelper) {
            borderHelper.drawableStateChanged();
        }
    }

    @NonNull
    @Override
    public BorderHelper getBorderHelper() {
        if (null == borderHelper) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
