/*
 * Supplies pager pages from a list of child views, and only the VISIBLE ones become pages. mViews
 * holds every child in insertion order, and mVisibleViews holds the visible subset in the same
 * order. Pager positions index the visible list, while the add, remove, get and select-index
 * methods use indices into the full list. Each child carries tags for its caption, owning panel
 * and index, and getPageTitle reads the caption back. Adding, removing and clearing do not notify
 * the pager; it learns of changes only through notifyDataSetChanged or notifyChildVisibleChanged.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vellelia.yeslibrary.R;

import java.util.ArrayList;
import java.util.List;

class TabLayoutPagerAdapter extends PagerAdapter {

    private final List<View> mViews = new ArrayList<>();
    private final List<View> mVisibleViews = new ArrayList<>();

    private final ITabLayoutImpl mParentView;
    /**
     * Non-null only during notifyChildVisibleChanged's notifyDataSetChanged call, where
     * getItemPosition compares page index tags against it.
     */
    private @Nullable
    Integer mVisibleChangedIndex;
    private final ViewPager mViewPager;
    /**
     * Last page the pager reported as primary; ViewPagerCompat measures it to size a wrap-content
     * pager, and it stays null until the first report.
     */
    private View mCurrentView;

    TabLayoutPagerAdapter(ITabLayoutImpl parentView, ViewPager viewPager) {
        this.mParentView = parentView;
        this.mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return this.mVisibleViews.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The page object is the view itself, which is why isViewFromObject compares by identity.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.mVisibleViews.get(position);
        container.addView(view);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.mVisibleViews.get(position).getTag(R.id.component_tab_caption);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.mCurrentView = (View) object;
    }

    /**
     * Pages no longer in the visible list are rebuilt. Outside notifyChildVisibleChanged every other
     * page moves to its current position. During it, pages whose stored index is below the changed
     * child's index move to their current position, and the rest, including untagged ones, are
     * rebuilt.
     */
    public int getItemPosition(Object object) {
        final Object tag = ((View) object).getTag(R.id.component_tab_index);
        Integer index = null;
        if (tag instanceof Integer) {
            index = (Integer) tag;
        }
        final int position = this.mVisibleViews.indexOf(object);
        if (position >= 0 && (this.mVisibleChangedIndex == null || (index != null && index < this.mVisibleChangedIndex))) {
            return position;
        } else {
            return POSITION_NONE;
        }
    }

    int getChildViewCount() {
        return this.mViews.size();
    }

    View getCurrentView() {
        return this.mCurrentView;
    }

    void addView(View child, String tabTitle) {
        // The stored index is the child's position in the full list at the moment it is added.
        this.setChildTag(child, tabTitle, this.mViews.size());
        this.mViews.add(child);
        if (child.getVisibility() == View.VISIBLE) {
            this.mVisibleViews.add(child);
        }
    }


    void addView(View child, int index, String tabTitle) {
        // Children after the insertion point keep the index tags they already had.
        this.setChildTag(child, tabTitle, index);
        this.mViews.add(index, child);
        // Example: full list [A, B hidden, C] with visible list [A, C]; inserting visible D at 2
        // gives full [A, B, D, C]. The backward scan skips B and finds A at visible 0, so the
        // visible list becomes [A, D, C]. With no earlier visible child, D would go to the front.
        if (child.getVisibility() == View.VISIBLE) {
            View previousVisibleView = null;
            for (int i = index - 1; i >= 0; i--) {
                View temp = this.mViews.get(i);
                if (temp.getVisibility() == View.VISIBLE) {
                    previousVisibleView = temp;
                    break;
                }
            }
            int previousVisibleIndex = previousVisibleView == null ? -1 : this.mVisibleViews.indexOf(previousVisibleView);
            if (previousVisibleIndex < 0) {
                this.mVisibleViews.add(0, child);
            } else {
                this.mVisibleViews.add(previousVisibleIndex + 1, child);
            }
        }
    }

    View getView(int index) {
        return this.mViews.get(index);
    }

    int indexOfView(View view) {
        return this.mViews.indexOf(view);
    }

    boolean removeView(View view) {
        // Only a child that is VISIBLE right now is taken from the visible list; tags are cleared
        // either way, and the result tells whether the full list held the child.
        if (view.getVisibility() == View.VISIBLE) {
            this.mVisibleViews.remove(view);
        }
        this.clearChildTag(view);
        return this.mViews.remove(view);
    }

    void clear() {
        for (View child : this.mViews) {
            this.clearChildTag(child);
        }
        this.mViews.clear();
        this.mVisibleViews.clear();
    }

    void notifyChildVisibleChanged(View child) {
        // Rebuilds the visible list from the full list, keeping the full list's order.
        this.mVisibleViews.clear();
        for (View childView : mViews) {
            if (childView.getVisibility() == View.VISIBLE) {
                this.mVisibleViews.add(childView);
            }
        }
        final Object tag = child.getTag(R.id.component_tab_index);
        Integer index = null;
        if (tag instanceof Integer) {
            index = (Integer) tag;
        }
        // An untagged child leaves the marker null, so the refresh then behaves like a plain
        // notifyDataSetChanged.
        this.mVisibleChangedIndex = index;
        this.notifyDataSetChanged();
        // Reset straight after, so later notifications take the normal getItemPosition path.
        this.mVisibleChangedIndex = null;

    }

    int getSelectIndex() {
        int item = this.mViewPager.getCurrentItem();
        // Maps the pager's current position to a full-list index; with no visible pages, current
        // item 0 is not below size 0, so the result is -1.
        if (item < this.mVisibleViews.size()) {
            View selectView = this.mVisibleViews.get(item);
            return this.mViews.indexOf(selectView);
        }
        return -1;
    }

    boolean setSelectIndex(int index) {
        // Returns false for an out-of-range index or for a child missing from the visible list,
        // such as a hidden one.
        if (index >= 0 && index < this.mViews.size()) {
            View selectView = this.mViews.get(index);
            int item = this.mVisibleViews.indexOf(selectView);
            if (item >= 0) {
                this.mViewPager.setCurrentItem(item);
                return true;
            }
        }
        return false;
    }

    private void setChildTag(View child, String tabTitle, int index) {
        child.setTag(R.id.component_tab_caption, tabTitle);
        child.setTag(R.id.component_tab_parent, this.mParentView);
        child.setTag(R.id.component_tab_index, index);
    }

    private void clearChildTag(View child) {
        child.setTag(R.id.component_tab_caption, null);
        child.setTag(R.id.component_tab_parent, null);
        child.setTag(R.id.component_tab_index, null);
    }
}
