/*
 * Each constructor calls init to make this layout vertical, and setTabPosition then builds the
 * strip, the ViewPager and the adapter and adds them as children. Page calls go to the adapter,
 * listener calls to the ViewPager and style calls to the strip. Child indices count all children,
 * while pager positions count only visible ones, and the adapter maps between them.
 * TabHoverHeadLayoutImpl extends setTabPosition to bind a second strip to the same protected
 * viewPager.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.compat.TabLayout;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

/**
 * Vertical layout holding a tab strip and a ViewPager. Pages are kept by TabLayoutPagerAdapter,
 * and all page and style calls need setTabPosition to have run first.
 */
public class TabLayoutImpl extends LinearLayoutImpl implements ITabLayoutImpl {

    public TabLayoutImpl(Context context) {
        super(context);
        init();
    }

    public TabLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected TabLayoutPagerAdapter adapter;

    /**
     * Runs from every constructor, so the orientation is set before setTabPosition adds the strip
     * and pager.
     */
    protected void init() {
        this.setOrientation(VERTICAL);
    }

    /**
     * adapter is null until setTabPosition. The same holds for every adapter and viewPager
     * delegate below.
     */
    @Override
    public void addView(View child, String pageTitle) {
        // The adapter tags the child and files it as visible or hidden, but does not refresh the
        // pager, so callers follow adds with notifyDataSetChanged.
        adapter.addView(child, pageTitle);
    }

    @Override
    public void addView(View child, int index, String pageTitle) {
        adapter.addView(child, index, pageTitle);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getChildViewCount() {
        // Counts hidden children as well, unlike the pager's page count.
        return adapter.getChildViewCount();
    }

    public int indexOfChildView(View child) {
        return adapter.indexOfView(child);
    }

    @Override
    public View getChildViewAt(int index) {
        // The index counts hidden children too, so it can differ from the pager position.
        return adapter.getView(index);
    }

    @Override
    public boolean removeChildView(View view) {
        // Returns whether the child was held, and clears its caption, parent and index tags either
        // way.
        return adapter.removeView(view);
    }

    @Override
    public void clear() {
        adapter.clear();
    }


    @Override
    public void notifyChildVisibleChanged(View child) {
        // Must be called after a child's visibility changes, since the visible list is rebuilt
        // only here.
        adapter.notifyChildVisibleChanged(child);
    }


    @Override
    public void setTabMode(int mode) {
        // Only the strip built in setTabPosition is styled here.
        this.tabLayout.setTabMode(mode);
    }


    @Override
    public void setTabGravity(int gravity) {
        this.tabLayout.setTabGravity(gravity);
    }


    @Override
    public void setSelectedTabIndicatorColor(@ColorInt int color) {
        this.tabLayout.setSelectedTabIndicatorColor(color);
    }


    @Override
    public void setSelectedTabIndicatorHeight(int height) {
        this.tabLayout.setSelectedTabIndicatorHeight(height);
    }


    @Override
    public void setTabPosition(int tabPosition) {
        Context context = this.getContext();
        // Inflated without a parent; its layout params come from the addView calls below.
        tabLayout = (TabLayout) View.inflate(context, R.layout.tab_layout, null);
        viewPager = new ViewPagerCompat(context);
        // The adapter stores this view on each child's parent tag.
        adapter = new TabLayoutPagerAdapter(this, viewPager);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        LinearLayoutCompat.LayoutParams tabLayoutLp = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Zero height with weight 1 makes the pager take all the height the strip leaves.
        LinearLayoutCompat.LayoutParams viewPagerLP = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        viewPagerLP.weight = 1;

        // Only BOTTOM puts the tabs below the pages. Any other value puts them above.
        switch (tabPosition) {
            case DirectionType.BOTTOM:
                // tabs below the pages
                this.addView(viewPager, viewPagerLP);
                this.addView(tabLayout, tabLayoutLp);
                break;
            default:
                this.addView(tabLayout, tabLayoutLp);
                this.addView(viewPager, viewPagerLP);
                break;
        }

    }

    @Override
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.removeOnPageChangeListener(listener);
    }

    @Override
    public int getSelectIndex() {
        // Returns a child index, not a pager position, or -1 when the pager's current item is not
        // in the visible list.
        return adapter.getSelectIndex();
    }

    @Override
    public boolean setSelectIndex(int index) {
        // Takes a child index. Returns false for an index out of range or a hidden child, and then
        // the pager does not move.
        return adapter.setSelectIndex(index);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // Gives the inner strip a test id derived from this view.
        TestIDUtils.setTestViewID(this, tabLayout, "Tab");
    }
}
