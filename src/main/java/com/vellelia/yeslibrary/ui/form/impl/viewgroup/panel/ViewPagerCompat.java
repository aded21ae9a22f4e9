/*
 * Lets a pager whose layout height is WRAP_CONTENT take the height of its current page when its
 * adapter is a TabLayoutPagerAdapter. It re-measures on each page selection so the height follows
 * the new page.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 解决 ViewPager 自适应高度
 */

public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            PagerAdapter adapter = this.getAdapter();
            if (adapter instanceof TabLayoutPagerAdapter) {
                // The page-change listener is added on the first wrap-content measure and only
                // once, since the field keeps it.
                if (this.listener == null) {
                    this.listener = new HeightWrapContentPageChangeListener();
                    this.addOnPageChangeListener(listener);
                }
                android.view.View view = ((TabLayoutPagerAdapter) adapter).getCurrentView();
                if (view != null) {
                    // Measuring the page with an unspecified height gives its natural height,
                    // which the pager then uses as an exact size; until a primary page is known,
                    // the normal measure runs instead.
                    view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int height = view.getMeasuredHeight();
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private HeightWrapContentPageChangeListener listener;

    private class HeightWrapContentPageChangeListener extends SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            ViewPagerCompat.this.requestLayout();
        }
    }
}
