/*
 * Lays page dots and a "current/total" label over the wrapped list. enableIndicator and
 * enablePagination each create their view once, on demand. notifyPageSizeChanged grows or shrinks
 * the dot row to the page count and stores that count. A scroll listener on the list finds the
 * centre item after every scroll step and when scrolling stops, maps it to a page, checks that dot
 * and rewrites the label. The dot size and drawable fields are read only when a dot is created, so
 * changing them leaves existing dots unchanged.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

public class RecyclerViewIndicatorImpl extends RecyclerViewFrameLayoutImpl implements IRecyclerViewIndicatorImpl {
	private LinearLayoutCompat indicatorLayout;
	private TextView paginationTv;
	/**
	 * Dots default to this size in pixels, with margins of half of it, and both overlays sit twice
	 * this far from the frame's edges.
	 */
	private final int defaultIndicatorSize = getResources().getDimensionPixelSize(R.dimen.list_view_indicator_default_size);
	private int pageSize;
	@Nullable
	private Integer selectIndex;
	@Nullable
	private Drawable indicatorDrawable;
	@Nullable
	private Integer indicatorWidth;
	@Nullable
	private Integer indicatorHeight;
	private static final String PAGINATION_SEPARATOR = "/";
	
	public RecyclerViewIndicatorImpl(@NonNull Context context) {
		this(context, null);
	}
	
	public RecyclerViewIndicatorImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RecyclerViewIndicatorImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Refreshes on every scrolled frame and again when scrolling goes idle, so the final
		// resting page is shown.
		rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					refreshOnScroll();
				}
			}
			
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				refreshOnScroll();
			}
		});
	}
	
	@Override
	public void enableIndicator() {
		if (indicatorLayout != null) {
			return;
		}
		indicatorLayout = new LinearLayoutCompat(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Centred at the bottom of the frame, held in by margins of two default sizes.
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		lp.leftMargin = defaultIndicatorSize * 2;
		lp.rightMargin = defaultIndicatorSize * 2;
		lp.bottomMargin = defaultIndicatorSize * 2;
		addView(indicatorLayout, lp);
		indicatorLayout.setGravity(Gravity.CENTER);
		TestIDUtils.setTestViewID(this, indicatorLayout, "Indicator");
	}
	
	@Override
	public void enablePagination() {
		if (paginationTv != null) {
			return;
		}
		paginationTv = new AppCompatTextView(getContext());
		// The label fills the frame inside its margins, and its text gravity, bottom-end here,
		// decides where the text sits.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.leftMargin = defaultIndicatorSize * 2;
		lp.rightMargin = defaultIndicatorSize * 2;
		lp.bottomMargin = defaultIndicatorSize * 2;
		lp.topMargin = defaultIndicatorSize * 2;
		addView(paginationTv, lp);
		paginationTv.setGravity(Gravity.END | Gravity.BOTTOM);
		TestIDUtils.setTestViewID(this, paginationTv, "Pagination");
	}
	
	/**
	 * Only adds or removes the difference in dots. From 3 to 5 pages it creates dots 3 and 4, and
	 * from 5 to 2 it removes the 3 dots from index 2. Going to 1 page or fewer clears every dot.
	 * The count is stored even with no indicator, so enabling the indicator afterwards shows no
	 * dots until the count changes again: calling notifyPageSizeChanged(4) twice around
	 * enableIndicator creates none.
	 */
	@Override
	public void notifyPageSizeChanged(int pageSize) {
		if (indicatorLayout != null) {
			if (this.pageSize != pageSize) {
				if (pageSize > 1) {
					if (pageSize > this.pageSize) {
						// a single page shows no points, so start from scratch in that case
						for (int i = this.pageSize > 1 ? this.pageSize : 0; i < pageSize; i++) {
							createPoint();
						}
					} else {
						indicatorLayout.removeViews(pageSize, this.pageSize - pageSize);
					}
				} else {
					if (this.pageSize > 1) {
						indicatorLayout.removeAllViews();
					}
				}
			}
		}
		// Refreshes at once so the label and dots match the new count without waiting for a
		// scroll.
		this.pageSize = pageSize;
		refreshOnScroll();
	}
	
	@Override
	public void setIndicatorGravity(int gravity) {
		if (indicatorLayout == null) {
			return;
		}
		// Reassigning the layout params makes the frame lay the row out again at the new gravity.
		// It does nothing before enableIndicator.
		FrameLayout.LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
		lp.gravity = gravity;
		indicatorLayout.setLayoutParams(lp);
	}
	
	@Override
	public void setPaginationGravity(int gravity) {
		if (paginationTv == null) {
			return;
		}
		// Moves the text inside the full-size label rather than moving the label.
		paginationTv.setGravity(gravity);
	}
	
	@Override
	public void setIndicatorDrawable(@Nullable Drawable indicatorDrawable) {
		this.indicatorDrawable = indicatorDrawable;
	}
	
	@Override
	public void setIndicatorWidth(@Nullable Integer indicatorWidth) {
		this.indicatorWidth = indicatorWidth;
	}
	
	@Override
	public void setIndicatorHeight(@Nullable Integer indicatorHeight) {
		this.indicatorHeight = indicatorHeight;
	}
	
	@Override
	@Nullable
	public TextView getPaginationTv() {
		return paginationTv;
	}
	
	private void refreshOnScroll() {
		// With no pages the label is cleared and the dots are left as they are.
		if (pageSize < 1) {
			if (paginationTv != null) {
				paginationTv.setText("");
			}
			return;
		}
		Integer centerIndex = ViewAttrsUtils.findCenterItemPosition(rv);
		// When no centre item is found, the last shown page stays.
		if (centerIndex == null) {
			return;
		}
		// Wraps the item position onto the pages. With 3 pages, centre item 7 gives dot 1 and the
		// label "2/3".
		int selectIndex = centerIndex % pageSize;
		if (indicatorLayout != null) {
			setIndicatorSelectIndex(selectIndex);
		}
		this.selectIndex = selectIndex;
		updatePaginationTv(pageSize, selectIndex);
	}
	
	private void createPoint() {
		AppCompatCheckedTextView view = new AppCompatCheckedTextView(getContext());
		// Width and height apply only to dots created after they are set.
		int width = indicatorWidth == null ? defaultIndicatorSize : indicatorWidth;
		int height = indicatorHeight == null ? defaultIndicatorSize : indicatorHeight;
		LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(width, height);
		int margin = defaultIndicatorSize / 2;
		lp.setMargins(margin, margin, margin, margin);
		if (indicatorDrawable == null) {
			view.setBackgroundResource(R.drawable.listview_indicator_bg);
		} else {
			// The set drawable goes through ViewAttrsUtils.cloneDrawable for each dot rather than
			// being set on every dot as given.
			Drawable drawable = ViewAttrsUtils.cloneDrawable(indicatorDrawable);
			ViewCompat.setBackground(view, drawable);
		}
		indicatorLayout.addView(view, lp);
		// The test ID uses the new dot's index, the last child.
		TestIDUtils.setTestViewID(indicatorLayout, view, indicatorLayout.getChildCount() - 1);
	}
	
	private void setIndicatorSelectIndex(int selectIndex) {
		// The previous dot is unchecked only when the page has changed, and the new one is always
		// checked.
		if (this.selectIndex != null && this.selectIndex != selectIndex) {
			setIndicatorPointSelect(this.selectIndex, false);
		}
		setIndicatorPointSelect(selectIndex, true);
	}
	
	private void setIndicatorPointSelect(int index, boolean select) {
		// After the dot row shrinks, a stored index can point past the last dot, so out-of-range
		// indexes are ignored.
		if (index < indicatorLayout.getChildCount()) {
			((CheckedTextView) indicatorLayout.getChildAt(index)).setChecked(select);
		}
	}
	
	private void updatePaginationTv(int pageSize, int selectIndex) {
		if (paginationTv != null) {
			// Converts the zero-based index to one-based, so index 0 of 4 pages reads "1/4".
			String pagination = pageSize == 0 ? "" : ++selectIndex + PAGINATION_SEPARATOR + pageSize;
			// Sets the text only when it differs, because this runs on every scrolled frame.
			if (!pagination.equals(paginationTv.getText().toString())) {
				paginationTv.setText(pagination);
			}
		}
	}
	
	@Override
	public void setContentDescription(CharSequence contentDescription) {
		super.setContentDescription(contentDescription);
		// Sets the test IDs of the indicator and label again after the description changes. The
		// null checks also cover calls made before either view exists.
		if (indicatorLayout != null) {
			TestIDUtils.setTestViewID(this, indicatorLayout, "Indicator");
		}
		if (paginationTv != null) {
			TestIDUtils.setTestViewID(this, paginationTv, "Pagination");
		}
	}
}
