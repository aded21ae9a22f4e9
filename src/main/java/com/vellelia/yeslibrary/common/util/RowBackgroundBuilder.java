/*
 * Builds a row background from a fill colour, optional pressed and selected colours and per-side
 * border flags, then applies it to a view. Each colour layer goes through
 * ViewAttrsUtils.loadBoarder with the same border colour, left offset and flags. create combines
 * the layers into a state list and, on API 21 and later, wraps them in a ripple for the pressed
 * colour. loadView also raises a zero padding to 1 px on each bordered side.
 */
package com.vellelia.yeslibrary.common.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * 列表行背景，自动处理四个边框线
 */
public class RowBackgroundBuilder {

    private int back = Color.WHITE;
    @Nullable
    private Integer select;
    @Nullable
    private Integer press;
    /**
     * Border flags stored as 1 or 0 in the order left, top, right, bottom; null means no border
     * and no padding change.
     */
    @Nullable
    private int[] boarderStyle;
    private int boarderColor = Color.BLACK;
    @Nullable
    private Integer offsetLeft;


    public RowBackgroundBuilder() {
    }

    /**
     * Sets only the fill and pressed colours; the border stays null, so no border is drawn.
     */
    public RowBackgroundBuilder(int back, int press) {
        this.back = back;
        this.press = press;
    }

    public RowBackgroundBuilder setBack(@ColorInt int back) {
        this.back = back;
        return this;
    }

    public RowBackgroundBuilder setSelect(@ColorInt int select) {
        this.select = select;
        return this;
    }

    public RowBackgroundBuilder setPress(@ColorInt int press) {
        this.press = press;
        return this;
    }

    /**
     * 四个参数，分别表示 左上右下四个边的边框样式。
     * <p>
     * null  没有边框 <br>
     */
    public RowBackgroundBuilder setBoarderStyle(@Nullable boolean[] boarderStyle) {
        if (boarderStyle == null) {
            this.boarderStyle = null;
        } else {
            // The array keeps the caller's length; loadView reads indices 0 to 3, so a shorter
            // array makes it throw ArrayIndexOutOfBoundsException.
            int size = boarderStyle.length;
            this.boarderStyle = new int[size];
            for (int i = 0; i < size; i++) {
                this.boarderStyle[i] = boarderStyle[i] ? 1 : 0;
            }
        }
        return this;
    }

    public RowBackgroundBuilder setBoarderColor(@ColorInt int boarderColor) {
        this.boarderColor = boarderColor;
        return this;
    }

    /**
     * 边框左侧的偏移
     */
    public RowBackgroundBuilder setOffsetLeft(@Nullable Integer offsetLeft) {
        this.offsetLeft = offsetLeft;
        return this;
    }


    public void loadView(View view) {
        ViewCompat.setBackground(view, create());
        //额外设置内边距
        if (boarderStyle != null) {
            int left = getInt(view.getPaddingLeft(), boarderStyle[0]);
            int top = getInt(view.getPaddingTop(), boarderStyle[1]);
            int right = getInt(view.getPaddingRight(), boarderStyle[2]);
            int bottom = getInt(view.getPaddingBottom(), boarderStyle[3]);
            view.setPadding(left, top, right, bottom);
        }
    }

    private Drawable create() {
        Drawable drawable = ViewAttrsUtils.loadBoarder(new ColorDrawable(back), boarderColor, offsetLeft, boarderStyle);
        // A state list is built when a pressed colour must be shown without ripple support (below
        // API 21) or when a selected colour exists.
        if ((press != null && Build.VERSION.SDK_INT < 21) || select != null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            if (press != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, ViewAttrsUtils.loadBoarder(new ColorDrawable(press), boarderColor, offsetLeft, boarderStyle));
            }
            if (select != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, ViewAttrsUtils.loadBoarder(new ColorDrawable(select), boarderColor, offsetLeft, boarderStyle));
            }
            // The empty state set matches every state and the first matching entry wins, so this
            // default layer must come after the pressed and selected entries.
            stateListDrawable.addState(new int[]{}, drawable);
            drawable = stateListDrawable;
        }

        if (press != null && Build.VERSION.SDK_INT >= 21) {
            // The bordered drawable serves as both content and mask, so the ripple in the press
            // colour stays within the drawable's bounds.
            drawable = new RippleDrawable(ColorStateList.valueOf(press), drawable, drawable);
        }

        return drawable;
    }

    private int getInt(int value, int defaultValue) {
        // Zero counts as unset: a nonzero padding is kept, otherwise the border flag value is
        // used.
        return value == 0 ? defaultValue : value;
    }

}
