/*
 * Hosts a RecyclerViewImpl as the frame's only child at construction, so extra views such as
 * overlays can be stacked over the list. Every list, scroll-metric and nested-scrolling call is
 * forwarded to that child. A layout animation read from XML by the frame's own constructor is
 * moved onto the list, and later ones go straight to it.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FrameLayoutImpl;

/**
 * Wraps a RecyclerViewImpl in a FrameLayout and delegates the list calls to it.
 */
public class RecyclerViewFrameLayoutImpl extends FrameLayoutImpl implements IRecyclerViewImpl {
	/**
	 * Package-private so same-package subclasses reach the list directly. It is null only while
	 * the superclass constructor runs, which setLayoutAnimation relies on.
	 */
	final RecyclerViewImpl rv;
	
	public RecyclerViewFrameLayoutImpl(@NonNull Context context) {
		this(context, null);
	}
	
	public RecyclerViewFrameLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RecyclerViewFrameLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Built from the context alone, so XML attributes style the frame and not the list.
		rv = new RecyclerViewImpl(context);
		// Moves an inflated layout animation from the frame to the list so it animates the list's
		// items instead of the frame's single child. It calls super rather than
		// this.setLayoutAnimation(null) to clear the frame, because the override would forward
		// null to the list.
		LayoutAnimationController inflated = getLayoutAnimation();
		if (inflated != null) {
			super.setLayoutAnimation(null);
			rv.setLayoutAnimation(inflated);
		}
		// The list takes the frame's full width and height.
		addView(rv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}
	
	/**
	 * The frame itself never scrolls, so the list's range, offset and extent are reported instead,
	 * for scroll bars and for callers that use ScrollingView.
	 */
	@Override
	public int computeHorizontalScrollRange() {
		return rv.computeHorizontalScrollRange();
	}
	
	@Override
	public int computeHorizontalScrollOffset() {
		return rv.computeHorizontalScrollOffset();
	}
	
	@Override
	public int computeHorizontalScrollExtent() {
		return rv.computeHorizontalScrollExtent();
	}
	
	@Override
	public int computeVerticalScrollRange() {
		return rv.computeVerticalScrollRange();
	}
	
	@Override
	public int computeVerticalScrollOffset() {
		return rv.computeVerticalScrollOffset();
	}
	
	@Override
	public int computeVerticalScrollExtent() {
		return rv.computeVerticalScrollExtent();
	}
	
	@Override
	public RecyclerView.Adapter getAdapter() {
		return rv.getAdapter();
	}
	
	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		rv.setAdapter(adapter);
	}
	
	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		return rv.getLayoutManager();
	}
	
	@Override
	public void setLayoutManager(RecyclerView.LayoutManager layout) {
		rv.setLayoutManager(layout);
	}
	
	@Override
	public void addItemDecoration(RecyclerView.ItemDecoration decor) {
		rv.addItemDecoration(decor);
	}
	
	@Override
	public void scrollToPosition(int position) {
		rv.scrollToPosition(position);
	}
	
	@Override
	public void smoothScrollToPosition(int position) {
		rv.smoothScrollToPosition(position);
	}
	
	@Override
	public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
		rv.addOnScrollListener(listener);
	}
	
	@Override
	public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
		rv.removeOnScrollListener(listener);
	}
	
	/**
	 * Nested-scroll calls that take a type go to the list, which is what scrolls and talks to any
	 * nested-scrolling parent.
	 */
	@Override
	public boolean startNestedScroll(int axes, int type) {
		return rv.startNestedScroll(axes, type);
	}
	
	@Override
	public void stopNestedScroll(int type) {
		rv.stopNestedScroll(type);
	}
	
	@Override
	public boolean hasNestedScrollingParent(int type) {
		return rv.hasNestedScrollingParent(type);
	}
	
	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
		return rv.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
	}
	
	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
		return rv.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
	}
	
	@Override
	public RecyclerView getRecyclerView() {
		return rv;
	}
	
	@Override
	public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
		rv.setItemAnimator(itemAnimator);
	}
	
	/**
	 * After construction every layout animation goes to the list and the frame keeps none.
	 */
	@Override
	public void setLayoutAnimation(LayoutAnimationController controller) {
		if (rv == null) {
			// Called by the parent constructor; the constructor hands it to the list afterwards.
			super.setLayoutAnimation(controller);
			return;
		}
		rv.setLayoutAnimation(controller);
	}
}
