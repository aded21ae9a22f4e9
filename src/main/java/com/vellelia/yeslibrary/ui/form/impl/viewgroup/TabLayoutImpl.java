/*
 * Extends the compat TabLayout so that enabling or disabling it also reaches each tab view. Each
 * tab gets a test view ID through TestIDUtils whenever tabs are added or removed, or the content
 * description changes. Tab views are reached through child 0, which is used only when it is a
 * ViewGroup. A BorderHelper is created the first time getBorderHelper is called, and from then on
 * draw, onSizeChanged and drawableStateChanged drive it; until then those hooks skip it.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.compat.TabLayout;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class TabLayoutImpl extends TabLayout implements ITabLayoutImpl {

    /**
     * Null until getBorderHelper is first called. Every hook checks for null, so a view whose
     * helper was never requested just runs the normal TabLayout path.
     */
    @Nullable
    private BorderHelper borderHelper;

    public TabLayoutImpl(Context context) {
        super(context);
    }

    public TabLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Child 0 is taken as the strip holding one view per tab. If it is missing or is not a
        // ViewGroup, only the layout itself changes state and the tabs keep theirs.
        View view = getChildAt(0);
        if (view instanceof ViewGroup) {
            ViewGroup tabStrip = (ViewGroup) view;
            int count = tabStrip.getChildCount();
            for (int i = 0; i < count; i++) {
                View tabView = tabStrip.getChildAt(i);
                if (tabView != null) {
                    tabView.setEnabled(enabled);
                }
            }
        }
    }

    @Override
    public void addTab(@androidx.annotation.NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        View view = getChildAt(0);
        if (view instanceof ViewGroup) {
            // The new tab's view sits at the same index as its position, so it is given the
            // layout's current enabled state. Without this, a tab added while the layout is
            // disabled would not follow it.
            view = ((ViewGroup) view).getChildAt(position);
            if (view != null) {
                view.setEnabled(isEnabled());
            }
        }
        // Inserting shifts every later tab up one index, so IDs are set again from the position to
        // the end. For example, adding at 1 to 3 tabs gives 4 tabs and refreshes indexes 1 to 3.
        int size = getTabCount();
        for (int i = position; i < size; i++) {
            Tab tabAt = getTabAt(i);
            if (tabAt != null) {
                TestIDUtils.setTestViewID(this, tabAt);
            }
        }
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        // Selection state is not propagated to the tab views.
    }

    @Override
    public void removeTabAt(int position) {
        super.removeTabAt(position);
        // Removal shifts later tabs down one, so IDs are set again from the removed position
        // onward. Removing the last tab runs no iterations.
        int size = getTabCount();
        for (int i = position; i < size; i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                TestIDUtils.setTestViewID(this, tab);
            }
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // Every tab's test ID is set again after the description changes, from index 0 to the last
        // tab, not just a shifted range.
        int size = getTabCount();
        for (int i = 0; i < size; i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                TestIDUtils.setTestViewID(this, tab);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The helper's two calls bracket the normal TabLayout drawing, one before super.draw and
        // one after it.
        if (borderHelper != null) {
            borderHelper.drawBefore(canvas);
        }
        super.draw(canvas);
        if (borderHelper != null) {
            borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderHelper != null) {
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderHelper != null) {
            borderHelper.drawableStateChanged();
        }
    }


    @NonNull
    @Override
    public BorderHelper getBorderHelper() {
        // Created with this view on the first request and then reused, which switches on the
        // forwarding in the draw, size and state hooks.
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }

}
