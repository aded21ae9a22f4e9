/*
 * Extends the list contract with an optional row of page dots and a "current/total" label.
 * Enabling creates each view, and notifyPageSizeChanged sets how many pages both count.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

public interface IRecyclerViewIndicatorImpl extends IRecyclerViewImpl {
	void enableIndicator();
	
	void enablePagination();
	
	void notifyPageSizeChanged(int pageSize);
	
	void setIndicatorGravity(int gravity);
	
	void setPaginationGravity(int gravity);
	
	void setIndicatorDrawable(@Nullable Drawable drawable);
	
	void setIndicatorWidth(@Nullable Integer width);
	
	void setIndicatorHeight(@Nullable Integer height);
	
	/**
	 * Null until enablePagination has created the label.
	 */
	@Nullable TextView getPaginationTv();
}
