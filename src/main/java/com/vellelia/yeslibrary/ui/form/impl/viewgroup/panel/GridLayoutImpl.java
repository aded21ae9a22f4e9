/*
 * Lays out children in a grid whose rows and columns are defined by DefSize values, each child
 * covering a cell range set in its LayoutParams. onMeasure runs three measureChildren passes. The
 * first two set measurePrefChild, measure only children in Pref rows or columns, and record their
 * largest sizes in rowPrefHeights and colPrefWidths. The third measures every child exactly to its
 * spanned cells. calcRowHeights and calcColumnWidths turn the definitions into rowHeights and
 * colWidths, which measureChild and onLayout read, so onLayout depends on a preceding onMeasure.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.BorderViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GridLayoutImpl extends BorderViewGroup implements IGridLayoutImpl {

	/**
	 * Cell position and span of a child as column and row indexes; a span of n covers the start
	 * cell and the n-1 cells after it.
	 */
	public static class LayoutParams extends MarginLayoutParams {

		public LayoutParams(int col, int row) {
			this(col, row, 1, 1);
		}

		public LayoutParams(int col, int row, int colSpan, int rowSpan) {
			// Width and height only matter in a Pref row or column, since the other dimension is
			// always measured exactly to the cell.
			super(WRAP_CONTENT, WRAP_CONTENT);
			this.setParams(col, row, colSpan, rowSpan);
		}

		/**
		 * Width, height and margins come from source; only the grid position is replaced.
		 */
		public LayoutParams(MarginLayoutParams source, int col, int row, int colSpan, int rowSpan) {
			super(source);
			this.setParams(col, row, colSpan, rowSpan);
		}

		/**
		 * Only width and height come from source; margins start at zero.
		 */
		public LayoutParams(ViewGroup.LayoutParams source, int col, int row, int colSpan, int rowSpan) {
			super(source);
			this.setParams(col, row, colSpan, rowSpan);
		}

		private void setParams(int col, int row, int colSpan, int rowSpan) {
			this.col = col;
			this.row = row;
			this.colSpan = colSpan;
			this.rowSpan = rowSpan;
		}

		public int col;
		public int row;
		public int colSpan;
		public int rowSpan;
	}

	/**
	 * Row definitions by index; a null entry gets defaultHeight.
	 */
	private ArrayList<DefSize> rowList;
	/**
	 * Column definitions by index: element 0 is the width and element 1 a lower bound for Pref and
	 * Ratio columns, so those arrays need at least two elements.
	 */
	private ArrayList<DefSize[]> colList;

	private int defaultHeight;
	private int rowGap;
	private int colGap;

	/**
	 * Per Pref row index, the largest measured child height plus vertical margins, filled during
	 * the measurePrefChild passes and read by calcRowHeights.
	 */
	private SparseIntArray rowPrefHeights;
	private SparseIntArray colPrefWidths;

	/**
	 * Results of the last onMeasure, read by measureChild for cell sizes and by onLayout for
	 * offsets; empty until the first measure.
	 */
	private int[] colWidths;
	private int[] rowHeights;
	/**
	 * Switches measureChild between recording preferred sizes and the final exact measurement.
	 */
	private boolean measurePrefChild;

	public GridLayoutImpl(Context context) {
		super(context);
		this.init();
	}

	public GridLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public GridLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.init();
	}

	private void init() {
		this.rowList = new ArrayList<>();
		this.colList = new ArrayList<>();

		this.defaultHeight = 0;
		this.rowGap = 0;
		this.colGap = 0;

		this.rowPrefHeights = new SparseIntArray();
		this.colPrefWidths = new SparseIntArray();

		this.colWidths = new int[0];
		this.rowHeights = new int[0];
		this.measurePrefChild = false;
	}

	/**
	 * Returns the new row's index, which is the row value to pass to addView; addCol does the same
	 * for columns.
	 */
	@Override
	public int addRow(DefSize rowHeight) {
		this.rowList.add(rowHeight);
		return this.rowList.size() - 1;
	}

	@Override
	public int addCol(DefSize[] colWidth) {
		this.colList.add(colWidth);
		return this.colList.size() - 1;
	}

	@Override
	public void setDefaultHeight(int defaultHeight) {
		this.defaultHeight = defaultHeight;
	}

	@Override
	public void setRowGap(int rowGap) {
		this.rowGap = rowGap;
	}

	@Override
	public void setColGap(int colGap) {
		this.colGap = colGap;
	}

	@Override
	public void addView(View child, int col, int row, int colSpan, int rowSpan) {
		ViewGroup.LayoutParams oldParams = child.getLayoutParams();
		LayoutParams params;
		// An existing LayoutParams goes through the MarginLayoutParams constructor, so its margins
		// survive and only the grid position changes.
		if (oldParams != null) {
			if (oldParams instanceof LayoutParams) {
				params = new LayoutParams((LayoutParams) oldParams, col, row, colSpan, rowSpan);
			} else if (oldParams instanceof MarginLayoutParams) {
				params = new LayoutParams((MarginLayoutParams) oldParams, col, row, colSpan, rowSpan);
			} else {
				params = new LayoutParams(oldParams, col, row, colSpan, rowSpan);
			}
		} else {
			params = new LayoutParams(col, row, colSpan, rowSpan);
		}
		this.addView(child, params);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);

		int wSize = MeasureSpec.getSize(widthMeasureSpec);
		int hSize = MeasureSpec.getSize(heightMeasureSpec);

		int remainWidth;
		// Without an exact width there is no space to share, so Ratio and Auto columns get 0 and
		// the width comes from fixed and Pref columns; rows behave the same way.
		if (wMode != MeasureSpec.EXACTLY) {
			remainWidth = 0;
		} else {
			remainWidth = wSize - this.getPaddingLeft() - this.getPaddingRight();
		}

		int remainHeight;
		if (hMode != MeasureSpec.EXACTLY) {
			remainHeight = 0;
		} else {
			remainHeight = hSize - this.getPaddingTop() - this.getPaddingBottom();
		}

		// In the first pass only Pref-row and Pref-column children are measured; their other
		// dimension uses sizes from the previous onMeasure, or 0 the first time because getLength
		// finds no cells.
		this.rowPrefHeights.clear();
		this.colPrefWidths.clear();
		measurePrefChild = true;
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// Preferred rows are measured again against the column widths of this pass.
		this.colWidths = calcColumnWidths(remainWidth, this.colList, this.colGap);
		// colPrefWidths is not cleared here, so each Pref column keeps the larger of its two
		// measurements.
		this.rowPrefHeights.clear();
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		measurePrefChild = false;

		// no matter what measureSpec, i will always save space for fix height
		this.rowHeights = calcRowHeights(remainHeight, this.rowList, this.rowGap, this.defaultHeight);
		// Recomputed after the second pass so that Pref columns use the final colPrefWidths.
		this.colWidths = calcColumnWidths(remainWidth, this.colList, this.colGap);

		int allW = 0;
		int allH = 0;

		// An exact spec is used as given; otherwise the size is cells plus inner gaps plus
		// padding, clipped under AT_MOST. Example: columns 100 and 60, gap 8, padding 4 and 4 give
		// 176.
		if (wMode == MeasureSpec.EXACTLY) {
			allW = wSize;
		} else {
			for (int i : this.colWidths) {
				allW += i;
			}
			allW += Math.max(0, this.colWidths.length - 1) * this.colGap + this.getPaddingLeft() + this.getPaddingRight();
			if (wMode == MeasureSpec.AT_MOST) {
				allW = Math.min(allW, wSize);
			}
		}

		if (hMode == MeasureSpec.EXACTLY) {
			allH = hSize;
		} else {
			for (int i : this.rowHeights) {
				allH += i;
			}
			allH += Math.max(0, this.rowHeights.length - 1) * this.rowGap + this.getPaddingTop() + this.getPaddingBottom();
			if (hMode == MeasureSpec.AT_MOST) {
				allH = Math.min(allH, hSize);
			}
		}

		// The grid size is now fixed, and with measurePrefChild cleared every child is measured
		// exactly to its spanned cells.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(allW, MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(allH, MeasureSpec.EXACTLY);

		this.measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		LayoutParams lp = (LayoutParams) child.getLayoutParams();

		boolean prefRowHeight = false;
		boolean prefColWidth = false;
		if (measurePrefChild) {
			// Only single-span children in a Pref row set its height; a spanning child is measured
			// to the summed row heights instead.
			if (this.rowList.get(lp.row) != null && this.rowList.get(lp.row).getSizeType() == DefSize.Pref && lp.rowSpan == 1) {
				// A RecyclerView scrolling along this axis with more than 100000 items is not
				// measured unbounded; an error is shown and the child gets no measurement in this
				// pass.
				if (canNotUseUnspecifiedInMeasureChild(child, LinearLayout.VERTICAL)) {
					DialogHelper.showError(getContext(), new UnsupportedOperationException(getContext()
							.getString(R.string.exc_grid_layout_row_height_can_not_be_pref, child.getTag(R.id
									.component_key))));
					return;
				}
				prefRowHeight = true;
			}
			if (this.colList.get(lp.col)[0] != null && this.colList.get(lp.col)[0].getSizeType() == DefSize.Pref && lp.colSpan == 1) {
				if (canNotUseUnspecifiedInMeasureChild(child, LinearLayout.HORIZONTAL)) {
					DialogHelper.showError(getContext(), new UnsupportedOperationException(getContext()
							.getString(R.string.exc_grid_layout_col_width_can_not_be_pref, child.getTag(R.id
									.component_key))));
					return;
				}
				prefColWidth = true;
			}
			if (!prefRowHeight && !prefColWidth) {
				// 由于状态已经预计算
				// 我们只处理待预计算的子元素
				return;
			}
		}

		int childHeightMeasureSpec;
		if (prefRowHeight) {
			// The Pref dimension is measured against an UNSPECIFIED parent, so an exact lp size
			// stays exact while MATCH_PARENT or WRAP_CONTENT leave the child unbounded.
			int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			childHeightMeasureSpec = getChildMeasureSpec(freeSpec, 0, lp.height);
		} else {
			// The size is the spanned cells plus inner gaps minus margins, floored at 0. Example:
			// rows 40 and 30, gap 6, rowSpan 2, margins 5 and 5 give 66.
			int h = getLength(this.rowHeights, lp.row, lp.rowSpan, this.rowGap);
			h -= lp.topMargin + lp.bottomMargin;
			h = Math.max(0, h);
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		}

		int childWidthMeasureSpec;
		if (prefColWidth) {
			int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			childWidthMeasureSpec = getChildMeasureSpec(freeSpec, 0, lp.width);
		} else {
			int w = getLength(this.colWidths, lp.col, lp.colSpan, this.colGap);
			w -= lp.leftMargin + lp.rightMargin;
			w = Math.max(0, w);
			childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		}

		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

		// Keeps the maximum over all children in the row, margins included.
		if (prefRowHeight) {
			int h = this.rowPrefHeights.get(lp.row, 0);
			int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (h < ch) {
				this.rowPrefHeights.put(lp.row, ch);
			}
		}

		if (prefColWidth) {
			int w = this.colPrefWidths.get(lp.col, 0);
			int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			if (w < cw) {
				this.colPrefWidths.put(lp.col, cw);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Nothing is placed until onMeasure has produced at least one row and one column.
		if (null == this.colWidths || this.colWidths.length == 0 || null == this.rowHeights || this.rowHeights.length ==
				0) {
			return;
		}
		int paddingLeft = this.getPaddingLeft();
		int paddingTop = this.getPaddingTop();
		int count = this.getChildCount();

		for (int i = 0; i < count; i++) {
			final View child = this.getChildAt(i);
			if (child.getVisibility() != GONE) {
				final LayoutParams params = (LayoutParams) child.getLayoutParams();
				// Each child starts at its first cell's corner plus its leading margins and keeps
				// its measured size.
				final int cl = paddingLeft + getStartLength(this.colWidths, params.col, this.colGap) + params
						.leftMargin;
				final int ct = paddingTop + getStartLength(this.rowHeights, params.row, this.rowGap) + params
						.topMargin;
				final int cr = cl + child.getMeasuredWidth();
				final int cb = ct + child.getMeasuredHeight();
				child.layout(cl, ct, cr, cb);
			}
		}
	}

	/**
	 * Fixed, Pref and default-height rows are assigned first and taken out of the space left after
	 * gaps. Ratio rows then take their percentage of what remains, and Auto rows split the rest.
	 * Example: height 300 with three rows and gap 10 leaves 280; a fixed 80 leaves 200; a Ratio 50
	 * row gets 100; the Auto row gets the last 100.
	 */
	private int[] calcRowHeights(int totalHeight, List<DefSize> heights, int gap, int defaultHeight) {
		int[] res = new int[heights.size()];
		int remainHeight = totalHeight <= 0 ? 0 : totalHeight - gap * Math.max(0, (heights.size() - 1));
		List<Integer> ratioIndexList = new ArrayList<>();
		List<Integer> autoIndexList = new ArrayList<>();
		for (int i = 0; i < heights.size(); i++) {
			DefSize heightSize = heights.get(i);
			Integer height = ViewAttrsUtils.getFixSize(heightSize);
			if (height == null) {
				if (heightSize == null) {
					res[i] = defaultHeight;
				} else {
					switch (heightSize.getSizeType()) {
						case DefSize.Pref:
							res[i] = this.rowPrefHeights.get(i, 0);
							break;
						case DefSize.Inherit:
							res[i] = defaultHeight;
							break;
						case DefSize.Auto:
							autoIndexList.add(i);
							res[i] = 0;
							break;
						case DefSize.Ratio:
							ratioIndexList.add(i);
							res[i] = 0;
							break;
						default:
							res[i] = defaultHeight;
							break;
					}
				}
			} else {
				res[i] = height.intValue();
			}
			// Subtraction stops once space runs out, so when earlier rows fill the height, Ratio
			// and Auto rows stay 0.
			if (remainHeight > 0) {
				remainHeight -= res[i];
			}
		}
		if (remainHeight > 0) {
			// Share the remaining ratio first
			int allRatioHeight = 0;
			for (int i : ratioIndexList) {
				DefSize length = heights.get(i);
				// The percentage applies to the space left after the non-ratio rows, not to the
				// full height.
				res[i] = remainHeight * length.getSize() / 100;
				allRatioHeight += res[i];
			}
			remainHeight -= allRatioHeight;
		}
		if (remainHeight > 0) {
			int autoCount = autoIndexList.size();
			for (int i : autoIndexList) {
				// Integer division: 100 pixels over three Auto rows give 33 each and leave one
				// pixel unused.
				res[i] = remainHeight / autoCount;
			}
		}
		return res;
	}

	/**
	 * Uses the same scheme as calcRowHeights, except that a null or unrecognized width gives 0
	 * rather than a default height. Pref and Ratio columns are also raised to the size in element
	 * 1 when getFixSize returns one.
	 */
	private int[] calcColumnWidths(int totalWidth, ArrayList<DefSize[]> widths, int gap) {
		int[] res = new int[widths.size()];
		int remainWidth = totalWidth <= 0 ? 0 : totalWidth - gap * Math.max(0, (widths.size() - 1));
		List<Integer> ratioIndexList = new ArrayList<>();
		List<Integer> autoIndexList = new ArrayList<>();
		for (int i = 0; i < widths.size(); i++) {
			DefSize[] widthSize = widths.get(i);
			Integer width = ViewAttrsUtils.getFixSize(widthSize[0]);
			if (width != null) {
				res[i] = width.intValue();
			} else if (widthSize[0] == null) {
				res[i] = 0;
			} else {
				switch (widthSize[0].getSizeType()) {
					case DefSize.Pref:
						res[i] = this.colPrefWidths.get(i, 0);
						Integer minWidth = ViewAttrsUtils.getFixSize(widthSize[1]);
						if (minWidth != null) {
							res[i] = Math.max(res[i], minWidth.intValue());
						}
						break;
					case DefSize.Auto:
						autoIndexList.add(i);
						res[i] = 0;
						break;
					case DefSize.Ratio:
						ratioIndexList.add(i);
						res[i] = 0;
						break;
					default:
						res[i] = 0;
						break;
				}
			}
			if (remainWidth > 0) {
				remainWidth -= res[i];
			}
		}
		if (remainWidth > 0) {
			// Share the remaining ratio first
			int allRatioWidth = 0;
			for (int i : ratioIndexList) {
				DefSize[] widthSize = widths.get(i);
				res[i] = remainWidth * widthSize[0].getSize() / 100;
				Integer minWidth = ViewAttrsUtils.getFixSize(widthSize[1]);
				if (minWidth != null) {
					// Raising a Ratio column to its minimum takes the extra from the space the
					// Auto columns share.
					res[i] = Math.max(res[i], minWidth.intValue());
				}
				allRatioWidth += res[i];
			}
			remainWidth -= allRatioWidth;
		}
		if (remainWidth > 0) {
			int autoCount = autoIndexList.size();
			for (int i : autoIndexList) {
				res[i] = remainWidth / autoCount;
			}
		}
		return res;
	}

	/**
	 * Total size of span cells from start, including the gaps between them; 0 when the span runs
	 * past the array, as before the first measure. Example: [100, 50, 70], start 1, span 2, gap 8
	 * give 128.
	 */
	private int getLength(int[] arrays, int start, int span, int gap) {
		if (start + span > arrays.length) {
			return 0;
		}
		int len = 0;
		for (int i = 1; i <= span; i++) {
			len += arrays[start + i - 1];
		}
		len += gap * (span - 1);
		return len;
	}

	/**
	 * Offset of a cell from the grid origin: all earlier cells plus one gap after each. Example:
	 * [100, 50, 70], index 2, gap 8 give 166.
	 */
	private int getStartLength(int[] arrays, int index, int gap) {
		int len = 0;
		for (int i = 0; i < index; i++) {
			len += arrays[i];
		}
		len += index * gap;
		return len;
	}

	@SuppressWarnings("all")
	private static boolean canNotUseUnspecifiedInMeasureChild(View child, int orientation) {
		if (child instanceof RecyclerView) {
			RecyclerView rv = (RecyclerView) child;
			RecyclerView.Adapter adapter = rv.getAdapter();
			if (adapter != null && adapter.getItemCount() > 100000) {
				RecyclerView.LayoutManager manager = rv.getLayoutManager();
				if (ViewAttrsUtils.getOrientation(manager) == orientation) {
					return true;
				}
			}
		}
		return false;
	}
}
