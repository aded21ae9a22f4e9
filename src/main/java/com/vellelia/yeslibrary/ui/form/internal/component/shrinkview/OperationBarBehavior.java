/*
 * A CoordinatorLayout behavior that moves the attached bar between shown (translationY 0) and
 * hidden (translationY equal to its height) as vertical touch scrolls happen. onStartNestedScroll
 * accepts a gesture only when the bar rests at one of those two ends, and it resets the
 * per-gesture state. onNestedPreScroll then drags a bar that started shown, following the scrolled
 * distance. onNestedPreFling and onStopNestedScroll settle the bar with a short animation. The
 * three flags and dySum carry state between these callbacks within one gesture.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.shrinkview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class OperationBarBehavior extends CoordinatorLayout.Behavior<View> {
    private boolean isStartShow = true;//当按下的那一刻是否是显示状态
    private boolean isStartShowAndShowOrHide = false;//当按下的那一刻是显示状态，且完成收起（或显示）操作
    private boolean isNotStartShowAndFlingUp = false;//当按下的那一刻是收起状态，且fling导致显示

    public OperationBarBehavior() {
        super();
    }

    public OperationBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // A bar caught mid-animation, with a translation strictly between 0 and its height,
        // rejects the gesture. No later callbacks arrive for that gesture, so the running
        // animation is left alone.
        boolean ret = false;
        if (type == ViewCompat.TYPE_TOUCH && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
            float transY = child.getTranslationY();
            if (transY == child.getHeight()) {
                isStartShow = false;
                ret = true;
            } else if (transY == 0) {
                isStartShow = true;
                ret = true;
            }
        }
        if (ret) {
            dySum = 0;
            isStartShowAndShowOrHide = false;
            isNotStartShowAndFlingUp = false;
        }
        return ret;
    }

    /**
     * Running total of dy over one gesture, positive while content is pushed upward; it is reset
     * on each accepted start.
     */
    private int dySum;

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // A gesture that starts with the bar hidden never drags it; only an upward fling can bring
        // it back.
        if (isStartShow) {//按下的那一刻是显示状态
            if (isStartShowAndShowOrHide) {//完成收起或显示的操作
                return;
            }
            // Example with height 120: dy 40 then 50 gives dySum 90 and a translation of 90. A
            // further 40 makes 130, which is at least 120, so the done flag is set and the bar
            // animates fully hidden. The array of consumed distances is never written, so the
            // content scrolls as well.
            dySum += dy;
            if (dySum <= 0) {
                child.setTranslationY(0);
            } else {
                final int height = child.getHeight();
                if (dySum < height) {//只处理距离<height的情况
                    child.setTranslationY(dySum);
                } else {//距离>=height
                    isStartShowAndShowOrHide = true;
                    hide(child);
                }
            }
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                   @NonNull View target, int type) {
        if (isStartShow && !isStartShowAndShowOrHide) {//按下的那一刻是显示状态，且未完成收起或显示的操作。
            // Passing false leaves a bar that was dragged back to 0 in place; any partial
            // translation is finished to fully hidden.
            hide(child, false);
        } else if (isNotStartShowAndFlingUp) {//按下的那一刻是收起状态，且fling导致显示
            show(child);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                    @NonNull View target, float velocityX, float velocityY) {
        if (isStartShow) {//按下的那一刻是显示状态
            if (isStartShowAndShowOrHide) {//完成收起或显示的操作
                return false;
            }
            isStartShowAndShowOrHide = true;
            // A positive velocityY hides the bar and any other value shows it; returning false
            // still lets the content fling.
            if (velocityY > 0) {
                hide(child);
            } else {
                show(child);
            }
        } else {//按下的那一刻是收起状态
            //处理fling显示的情况
            if (velocityY < 0) {
                isNotStartShowAndFlingUp = true;
            }
        }
        return false;
    }

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    private static final int ANIMATOR_DURATION = 200;

    private void hide(View child) {
        hide(child, true);
    }

    /**
     * With needHideOrShow false, a bar sitting at 0 is also skipped. The animation is cancelled
     * first so that a running show animation does not compete with the new target.
     */
    private void hide(View child, final boolean needHideOrShow) {
        ViewPropertyAnimator animator = child.animate();
        animator.cancel();

        final int height = child.getHeight();
        float transY = child.getTranslationY();
        if (transY == height) {
            return;
        }
        if (!needHideOrShow) {
            if (transY == 0) {
                return;
            }
        }
        animator.translationY(height)
                .setInterpolator(INTERPOLATOR)
                .setDuration(ANIMATOR_DURATION)
                .start();
    }

    private void show(View child) {
        ViewPropertyAnimator animator = child.animate();
        animator.cancel();

        float transY = child.getTranslationY();
        if (transY == 0) {
            return;
        }
        animator.translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setDuration(ANIMATOR_DURATION)
                .start();
    }
}
