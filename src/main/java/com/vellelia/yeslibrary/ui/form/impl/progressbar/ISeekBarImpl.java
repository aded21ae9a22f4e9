/*
 * Contract for a seek bar that holds a range. setProgress takes a low and a high value, setRules
 * sets a scale from min to max split into parts, and setColors sets the text and track colors. A
 * listener hears about changes during a drag and once more on release, and max may be null.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface ISeekBarImpl extends IComponentImpl {
    void setProgress(float min, float max);

    void setOnProgressChangedListener(final OnProgressChangedListener onProgressChangedListener);

    /**
     * 当拖动SeekBar时，发生改变的回调接口
     */
    interface OnProgressChangedListener {

        /**
         * 进度发生改变时触发
         *
         * @param seekBar  当前进度条
         * @param min      最小进度
         * @param max      最大进度
         */
        void onProgressChanging(ISeekBarImpl seekBar, Float min, @Nullable Float max);

        /**
         * 当拖动停止（即ACTION_UP时）回调
         */
        void onProgressChanged(ISeekBarImpl seekBar, Float min, @Nullable Float max);
    }

    /**
     * 设置SeekBar的 最小刻度值，最大刻度值，能分成多少份
     */
    void setRules(float min, float max, int parts);

    /**
     * 设置文字颜色，轨道背景颜色
     */
    void setColors(final int textColor, final int trackColor);
}
