/*
 * Shows pages as a swipeable pager with no tab strip. Children and their captions go into a
 * TabLayoutPagerAdapter that this pager owns, and every child, count and selection method forwards
 * to it. The tab styling setters do nothing. Border drawing is delegated to a BorderHelper, which
 * exists only after getBorderHelper is first called.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class TabLayoutNoHeadImpl extends ViewPagerCompat implements ITabLayoutImpl {

   
    public TabLayoutNoHeadImpl(Context context) {
        super(context);
        init();
    }

    public TabLayoutNoHeadImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private TabLayoutPagerAdapter adapter;

    /**
     * The adapter gets this view both as the parent recorded on each child and as the pager whose
     * current item it reads and sets.
     */
    private void init() {
        adapter = new TabLayoutPagerAdapter(this, this);
        this.setAdapter(adapter);
    }

    @Override
    public int getChildViewCount() {
        return adapter.getChildViewCount();
    }

    @Override
    public int indexOfChildView(View view) {
        return adapter.indexOfView(view);
    }

    /**
     * Indices here count all children, hidden ones included, rather than pager positions.
     */
    @Override
    public View getChildViewAt(int i) {
        return adapter.getView(i);
    }

    /**
     * Adding only updates the adapter's lists; the pager sees the change once notifyDataSetChanged
     * is called.
     */
    @Override
    public void addView(View child, String tabTitle) {
        adapter.addView(child, tabTitle);
    }

    @Override
    public void addView(View child, int index, String tabTitle) {
        adapter.addView(child, index, tabTitle);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean removeChildView(View view) {
        return adapter.removeView(view);
    }

    @Override
    public void clear() {
        adapter.clear();
    }


    @Override
    public void notifyChildVisibleChanged(View child) {
        adapter.notifyChildVisibleChanged(child);
    }

    /**
     * With no tab strip there is nothing to style, so this setter and the next four ignore their
     * arguments.
     */
    @Override
    public void setTabMode(int mode) {

    }

    @Override
    public void setTabGravity(int gravity) {

    }

    @Override
    public void setSelectedTabIndicatorColor(@ColorInt int color) {

    }

    @Override
    public void setSelectedTabIndicatorHeight(int height) {

    }

    @Override
    public void setTabPosition(int tabPosition) {

    }

    @Override
    public int getSelectIndex() {
        return adapter.getSelectIndex();
    }

    @Override
    public boolean setSelectIndex(int index) {
        return adapter.setSelectIndex(index);
    }


    @Override
    public void draw(Canvas canvas) {
        // drawBefore runs beneath the pager's own drawing and drawAfter over it; both are skipped
        // while no helper exists.
        if (this.borderHelper != null) {
            this.borderHelper.drawBefore(canvas);
        }
        super.draw(canvas);
        if (this.borderHelper != null) {
            this.borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.borderHelper != null) {
            this.borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.borderHelper != null) {
            this.borderHelper.drawableStateChanged();
        }
    }

    
    @Nullable
    private BorderHelper borderHelper;

    
    /**
     * Creates the helper on first use and returns the same instance afterwards; the draw, size and
     * state hooks forward to it only from then on.
     */
    @Override
    @NonNull
    public BorderHelper getBorderHelper() {
        if (this.borderHelper == null) {
            this.borderHelper = new BorderHelper(this);
        }
        return this.borderHelper;
    }
}
