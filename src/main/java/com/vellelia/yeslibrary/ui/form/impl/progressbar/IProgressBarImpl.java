/*
 * Contract for progress widgets: set and read an integer progress against a maximum, supply
 * drawables for normal and indeterminate display, and switch indeterminate mode on or off.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.graphics.drawable.Drawable;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface IProgressBarImpl extends IComponentImpl {
    /**
     * 设置进度值
     */
    void setProgress(int progress);

    /**
     * 设置最大值
     */
    void setMax(int max);

    /**
     * @return 当前进度值
     */
    int getProgress();

    void setProgressDrawable(Drawable d);

    Drawable getProgressDrawable();

    /**
     * 不确定模式用此Drawable刷新进度
     */
    void setIndeterminateDrawable(Drawable d);

    /**
     * 设置进度展示是否为连续
     */
    void setIndeterminate(boolean b);
}
