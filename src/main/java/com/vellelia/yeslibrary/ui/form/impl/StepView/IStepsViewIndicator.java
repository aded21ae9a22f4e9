package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Drawing part of the step views. The step views cast it to View to set test IDs, so
 * implementations must be views.
 */
public interface IStepsViewIndicator {
    /**
     * 设置步骤条个数。
     */
    void setStepNum(int stepNum);

    /**
     * 设置线间距比例。
     *
     * @param indicatorLinePaddingProportion 线间距比例
     */
    void setIndicatorLinePaddingProportion(float indicatorLinePaddingProportion);

    /**
     * 设置完成和正在执行动画的数量。
     */
    void setCompletingPosition(int completingPosition);

    /**
     * 设置时间轴轴线颜色。
     *
     * @param unCompletedLineColor 时间轴轴线颜色
     */
    void setUnCompletedLineColor(int unCompletedLineColor);

    /**
     * 设置完成的时间轴轴线颜色。
     *
     * @param completedLineColor 完成的时间轴轴线颜色
     */
    void setCompletedLineColor(int completedLineColor);

    /**
     * 设置是否反转动画。
     *
     * @param reverse 反转动画。
     */
    void reverseDraw(boolean reverse);

    /**
     * 设置默认的步骤条图标。
     *
     * @param defaultIcon 步骤条图标。
     */
    void setDefaultIcon(Drawable defaultIcon);

    /**
     * 设置完成后的步骤条图标。
     *
     * @param completeIcon 完成后的步骤条图标。
     */
    void setCompleteIcon(Drawable completeIcon);

    /**
     * 设置正在执行动画的步骤条图标。
     *
     * @param attentionIcon 正在执行动画的步骤条图标。
     */
    void setAttentionIcon(Drawable attentionIcon);

    /**
     * 获取线间距。
     *
     * @return 线间距
     */
    float getmLinePadding();

    /**
     * 获取圆的半径。
     *
     * @return 半径
     */
    float getCircleRadius();

    /**
     * Both step views register themselves here in init. They read getCircleCenterPointPositionList
     * from this callback to place labels, so the positions should be ready before it is called.
     */
    void setOnDrawListener(OnDrawIndicatorListener listener);

    /**
     * 获取坐标列表。
     *
     * @return 坐标列表
     */
    List<Float> getCircleCenterPointPositionList();

    /**
     * 刷新视图。
     */
    void invalidate();

    /**
     * 设置布局信息。
     *
     * @param widthMeasureSpec  宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     * @param paddingValue      内间距
     */
    void setLayoutInfo(int widthMeasureSpec, int heightMeasureSpec, int paddingValue);

    /**
     * 是否可拖拽。
     *
     * @param scroll 是否可拖拽
     */
    void setScroll(boolean scroll);

    /**
     * 刷新。
     */
    void refresh();

    /**
     * 步骤条监听器。
     */
    interface OnDrawIndicatorListener {
        /**
         * 绘制步骤条
         */
        void onDrawIndicator();
    }
}
