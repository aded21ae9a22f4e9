/*
 * Defines the list operations a form view exposes: adapter and layout manager access, item
 * decorations, scrolling by position, scroll listeners and the item animator. It joins these to
 * view-group behaviour, scroll metrics and nested scrolling. RecyclerViewImpl meets it by being
 * the list, and RecyclerViewFrameLayoutImpl by forwarding to a list it wraps.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface IRecyclerViewImpl extends IViewGroupImpl, ScrollingView, NestedScrollingChild2 {
	
	RecyclerView.Adapter getAdapter();
	
	void setAdapter(RecyclerView.Adapter adapter);
	
	RecyclerView.LayoutManager getLayoutManager();
	
	void setLayoutManager(RecyclerView.LayoutManager layout);
	
	void addItemDecoration(RecyclerView.ItemDecoration decor);
	
	void scrollToPosition(int position);
	
	void smoothScrollToPosition(int position);
	
	void addOnScrollListener(RecyclerView.OnScrollListener listener);
	
	void removeOnScrollListener(RecyclerView.OnScrollListener listener);
	
	/**
	 * Returns the underlying list: the implementor itself or the child it wraps.
	 */
	RecyclerView getRecyclerView();
	
	void setItemAnimator(RecyclerView.ItemAnimator itemAnimator);
}
