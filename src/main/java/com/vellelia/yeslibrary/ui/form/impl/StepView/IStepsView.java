package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.graphics.drawable.Drawable;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

import java.util.List;

/**
 * Common setup API for the step views. The shown implementations return the view itself from every
 * setter so calls can be chained. Text lists and text colors are only stored; they take effect
 * when the labels are next built, not on the setter call. The completing position is taken 1-based
 * and converted to 0-based before it reaches the indicator.
 */
public interface IStepsView extends IComponentImpl {
    /**
     * 是否可以滑动。
     *
     * @param scroll true：可以，false：不可以
     * @return 时间线视图Item.
     */
    IStepsView setScroll(boolean scroll);

    /**
     * 标题列表。
     *
     * @param texts 文本列表
     * @return 时间线视图Item.
     */
    IStepsView setTitleTexts(List<String> texts);

    /**
     * 描述列表。
     *
     * @param messages 文本列表
     * @return 时间线视图Item.
     */
    IStepsView setMessagesTexts(List<String> messages);

    /**
     * 时间列表。
     *
     * @param dateTimes 文本列表
     * @return 时间线视图Item.
     */
    IStepsView setDateTimesTexts(List<String> dateTimes);

    /**
     * 设置个数。
     *
     * @param stepNum 步骤条个数
     * @return 时间线视图Item.
     */
    IStepsView setStepNum(int stepNum);

    /**
     * 设置完成和正在执行的动画个数。
     *
     * @param completingPosition 完成串 + 正在执行串
     * @return 时间线视图Item.
     */
    IStepsView setStepsViewIndicatorCompletingPosition(int completingPosition);

    /**
     * 设置未完成颜色。
     *
     * @param unComplectedTextColor 未完成颜色
     * @return 时间线视图Item.
     */
    IStepsView setStepViewUnComplectedTextColor(int unComplectedTextColor);

    /**
     * 设置完成颜色。
     *
     * @param complectedTextColor 完成颜色
     * @return 时间线视图Item.
     */
    IStepsView setStepViewComplectedTextColor(int complectedTextColor);

    /**
     * 设置未完成的线的颜色。
     *
     * @param unCompletedLineColor 未完成的线的颜色
     * @return 时间线视图Item.
     */
    IStepsView setStepsViewIndicatorUnCompletedLineColor(int unCompletedLineColor);

    /**
     * 设置完成了的线的颜色。
     *
     * @param completedLineColor 设置完成了的线的颜色
     * @return 时间线视图Item.
     */
    IStepsView setStepsViewIndicatorCompletedLineColor(int completedLineColor);

    /**
     * 设置默认的图标。
     *
     * @param defaultIcon drawable id 获取出来的Drawable实例
     * @return 时间线视图Item.
     */
    IStepsView setStepsViewIndicatorDefaultIcon(Drawable defaultIcon);

    /**
     * 设置完成图标。
     *
     * @param completeIcon drawable id 获取出来的Drawable实例
     * @return 时间线视图Item.
     */
    IStepsView setStepsViewIndicatorCompleteIcon(Drawable completeIcon);

    /**
     * 设置正在执行的动画图标。
     *
     * @param attentionIcon drawable id 获取出来的Drawable实例
     * @return 时间线视图Item.
     */
    IStepsView setStepsViewIndicatorAttentionIcon(Drawable attentionIcon);

    /**
     * 是否反转动画。
     *
     * @param isReverse 是否反转动画
     * @return 时间线视图Item.
     */
    IStepsView reverseDraw(boolean isReverse);

    /**
     * 刷新动画。
     */
    void refresh();
}
