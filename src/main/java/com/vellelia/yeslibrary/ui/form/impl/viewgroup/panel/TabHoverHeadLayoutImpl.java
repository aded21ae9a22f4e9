/*
 * Keeps a second, floating copy of the tab strip that appears over a given root view while this
 * panel's top has scrolled above its nearest nested-scrolling ancestor. setTabPosition builds the
 * copy hidden and binds it to the same viewPager. setRootView then adds the copy to the root,
 * finds the scrolling ancestor and starts listening for scroll changes. On each scroll change and
 * layout pass, showHead either places the copy at the ancestor's top edge, lined up horizontally
 * with this view, or hides it. Style setters and size changes are mirrored onto the copy so both
 * strips match.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.TabLayout;

public class TabHoverHeadLayoutImpl extends TabLayoutImpl implements ITabHoverHeadLayoutImpl {

    public TabHoverHeadLayoutImpl(Context context) {
        super(context);
    }

    public TabHoverHeadLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabHoverHeadLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Floating copy of the tab strip; null until setTabPosition runs, and replaced by a fresh
     * inflate on each later call.
     */
    private TabLayout hoverLayout;
    private ViewGroup rootView;
    /**
     * Nearest ancestor implementing NestedScrollingChild2; stays null when none is found, which
     * makes showHead return at once.
     */
    private View scrollView;
    private TabHoverOnScrollChangedListener scrollListener;

    @Override
    public void setRootView(ViewGroup view) {
        // Runs only when a copy exists and has no parent yet, so calling this before
        // setTabPosition, or twice for the same copy, does nothing.
        if (hoverLayout != null && hoverLayout.getParent() == null) {
            scrollListener = new TabHoverOnScrollChangedListener();
            this.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            rootView = view;
            rootView.addView(hoverLayout);
            // Walks up the parents and keeps the first one implementing NestedScrollingChild2 as
            // the reference for scroll offsets.
            for (View parent = (View) this.getParent(); parent != null; parent = (View) parent.getParent()) {
                if (parent instanceof NestedScrollingChild2) {
                    scrollView = parent;
                    break;
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first avoids stacking a second registration of the same listener when the view
        // is attached again.
        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops scroll callbacks while the view is off screen;
        // onAttachedToWindow registers it again.
        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (hoverLayout != null) {
            hoverLayout.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (hoverLayout != null) {
            hoverLayout.setBackgroundDrawable(background);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-evaluating after each layout keeps the copy placed correctly when sizes or positions
        // change without any scrolling.
        showHead();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The copy stays as wide as this view, with its height following its content; params
        // reused in place need requestLayout to take effect.
        if (hoverLayout != null) {
            int width = getWidth();
            ViewGroup.LayoutParams layoutParams = hoverLayout.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                hoverLayout.setLayoutParams(layoutParams);
            } else {
                layoutParams.width = width;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                hoverLayout.requestLayout();
            }
            hoverLayout.invalidate();
        }
    }

    @Override
    public void setTabMode(int mode) {
        super.setTabMode(mode);
        // The copy is used here without a check, so setTabPosition has to run before this and the
        // other mirrored setters below.
        hoverLayout.setTabMode(mode);
    }

    @Override
    public void setTabGravity(int gravity) {
        super.setTabGravity(gravity);
        hoverLayout.setTabGravity(gravity);
    }

    @Override
    public void setSelectedTabIndicatorColor(@ColorInt int color) {
        super.setSelectedTabIndicatorColor(color);
        hoverLayout.setSelectedTabIndicatorColor(color);
    }

    @Override
    public void setSelectedTabIndicatorHeight(int height) {
        super.setSelectedTabIndicatorHeight(height);
        hoverLayout.setSelectedTabIndicatorHeight(height);
    }

    @Override
    public void setTabPosition(int tabPosition) {
        super.setTabPosition(tabPosition);
        Context context = getContext();
        // Each call inflates a new hidden copy bound to the superclass's viewPager; setRootView
        // only attaches a copy that has no parent yet.
        this.hoverLayout = (TabLayout) View.inflate(context, R.layout.tab_layout, null);
        hoverLayout.setVisibility(GONE);
        // setBackground exists from API 16; older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            hoverLayout.setBackground(this.getBackground());
        } else {
            hoverLayout.setBackgroundDrawable(this.getBackground());
        }
        hoverLayout.setupWithViewPager(viewPager);
    }

    private class TabHoverOnScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
            // With no scrolling ancestor there is nothing to follow, so the listener unregisters
            // itself on its first callback.
            if (TabHoverHeadLayoutImpl.this.scrollView == null) {
                TabHoverHeadLayoutImpl.this.getViewTreeObserver().removeOnScrollChangedListener(this);
                return;
            }
            showHead();
        }
    }

    private void showHead() {
        if (scrollView == null) {
            return;
        }
        // Index 1 is read as this view's vertical offset inside the scrolling ancestor; it goes
        // negative once this view's top has moved above the ancestor's top.
        int ScrollY = ViewAttrsUtils.getViewLocation(this, scrollView)[1];
        //设定高度大于标题高度就触发置顶
        if (ScrollY < 0) {
            // With heights 150 for this view and 50 for the copy the limit is 100: an offset of
            // -30 shows the copy (30 ≤ 100) and -120 hides it (120 > 100).
            if (Math.abs(ScrollY)>(this.getHeight() - hoverLayout.getHeight())) {
                hoverLayout.setVisibility(GONE);
            } else {
                // Vertical position comes from the ancestor's place in the root, horizontal
                // position from this view's place in the root.
                hoverLayout.setY(ViewAttrsUtils.getViewLocation(scrollView, rootView)[1]);
                hoverLayout.setX(ViewAttrsUtils.getViewLocation(this, rootView)[0]);
                hoverLayout.setVisibility(VISIBLE);
            }
        } else {
            hoverLayout.setVisibility(GONE);
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // Hands this view, the copy and the label Tab to TestIDUtils whenever the description
        // changes.
        TestIDUtils.setTestViewID(this, hoverLayout, "Tab");
    }
}
