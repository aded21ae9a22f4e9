/*
 * Lays out tooltip bubbles over their targets. addTipView creates one TipView per tag, aimed at a
 * target view. onLayout centers each tip horizontally on its target, clamped to the container, and
 * places it above or below that target. When a tip does not fit on its current side, onLayout
 * switches its location, which rebuilds the tip's children and requests another layout pass in
 * which the tip is placed.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

public class TipsContainer extends ViewGroup {


    public TipsContainer(Context context) {
        this(context, null);
    }

    public TipsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTipView(View targetView, String tips, String tag) {
        // The tag identifies a tip: a second call with a tag already present in this view or its
        // descendants adds nothing.
        if (findViewWithTag(tag) != null) {
            return;
        }

        TipView tipView = new TipView(getContext());
        // New tips start above the target; onLayout moves them below when there is no room.
        tipView.setLocation(targetView, TipView.TOP);
        tipView.setTipText(tips);
        tipView.setTag(tag);
        TestIDUtils.setTestViewID(this, tipView, tag);
        addView(tipView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with the container's own specs so onLayout can read their measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        final int[] loc = new int[2];
        // Window position of the container; the right and bottom checks below use only the
        // container's own size.
        getLocationInWindow(loc);
        for (int j = 0; j < count; j++) {
            View view = getChildAt(j);
            if (view instanceof TipView) {
                int height = view.getMeasuredHeight();
                final int width = view.getMeasuredWidth();
                TipView tipView = (TipView) view;
                View target = tipView.getTargetView();
                if (target == null) {
                    continue;
                }
                int[] targetLoc = ViewAttrsUtils.getViewLocation(target, this);
                int location = tipView.getLocation();
                int left = 0, top = 0, right = 0, bottom = 0;
                // Centers the tip on the target and clamps it: a target at x 10 with width 40
                // gives center 30, and a 100 px tip moves from left -20 to 0 with right 100. Near
                // the right edge, a center of 290 in a 300 px container gives right 340, clamped
                // to 300 with left 200.
                int x = targetLoc[0] + target.getWidth() / 2;
                left = x - width / 2;
                if (left < 0) {
                    left = 0;
                }
                right = left + width;
                if (right > getMeasuredWidth()) {
                    right = getMeasuredWidth();
                    left = getMeasuredWidth() - width;
                }
                // When the tip does not fit on its side, flip it and skip laying it out this pass;
                // a tip that fits on neither side stays below its target
                switch (location) {
                    case TipView.TOP:
                        top = targetLoc[1] - height;
                        bottom = targetLoc[1];
                        // A target at y 30 with a 50 px tip gives top -20, so the tip switches to
                        // below.
                        if (top < 0) {
                            tipView.setLocation(target, TipView.DOWN);
                            continue;
                        }
                        break;
                    case TipView.DOWN:
                        top = targetLoc[1] + target.getHeight();
                        bottom = top + tipView.getMeasuredHeight();
                        if (bottom > getMeasuredHeight() && targetLoc[1] - height >= 0) {
                            tipView.setLocation(target, TipView.TOP);
                            continue;
                        }
                        break;
                }
                tipView.layout(left, top, right, bottom);

            }
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        final int size = this.getChildCount();
        for (int i = 0; i < size; i++) {
            final View child = getChildAt(i);
            if (child != null) {
                final Object tag = child.getTag();
                if(tag!=null){
                    // Reapplies test IDs to every tagged child, each using the child's own tag, so
                    // tips added earlier follow the container's new description.
                    TestIDUtils.setTestViewID(this,child,tag);
                }
            }
        }
    }
}
