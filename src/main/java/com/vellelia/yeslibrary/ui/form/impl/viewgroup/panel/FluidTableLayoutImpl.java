/*
 * Lays out key views in a grid of fixed-height rows whose column set is repeated side by side
 * repeatCount times, filling blocks left to right before wrapping to the next row. onMeasure turns
 * the column specs into pixel widths with calcColumnWidths and caches them in widths, which
 * onLayout then uses with getStartLength to find each cell's left edge. A buddy view registered
 * under a key view's key is sized and placed alongside that key view. The setters and addCol must
 * run before measuring, and onLayout relies on the widths computed by the last onMeasure.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.form.impl.BorderViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FluidTableLayoutImpl extends BorderViewGroup implements IFluidTableLayoutImpl {

	/**
	 * Column specs for one repeat block; its size is both the block's column count and the stride
	 * into widths.
	 */
	private ArrayList<DefSize> colWidths;
	private int rowHeight;
	private int rowGap;
	private int colGap;
	private int repeatCount;
	private int repeatGap;
	/**
	 * Pixel widths for every block, rebuilt on each measure; block b, column c is at c + b *
	 * colWidths.size().
	 */
	private int[] widths;
	/**
	 * Keyed by the main view's key; a second buddy added under the same key replaces the first in
	 * the map, though both remain children.
	 */
	private HashMap<String, View> buddyMap;

	public FluidTableLayoutImpl(Context context) {
		super(context);
		this.init();
	}

	public FluidTableLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public FluidTableLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.init();
	}

	private void init() {
		this.colWidths = new ArrayList<>();
		this.rowHeight = 0;
		this.rowGap = 0;
		this.colGap = 0;
		// Measure and layout divide by repeatCount, so it must be set to at least 1 before the
		// first measure pass.
		this.repeatCount = 0;
		this.repeatGap = 0;
		this.widths = new int[0];
		this.buddyMap = new HashMap<>();
	}

	@Override
	public int addCol(DefSize colWidth) {
		this.colWidths.add(colWidth);
		return this.colWidths.size() - 1;
	}

	@Override
	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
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
	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	@Override
	public void setRepeatGap(int repeatGap) {
		this.repeatGap = repeatGap;
	}

	@Override
	public void addKeyView(View view, String key) {
		// The key tag is how measure and layout find the buddy; the false flag makes this child
		// take a grid cell.
		view.setTag(R.id.component_key, key);
		view.setTag(R.id.component_isBuddy, false);
		this.addView(view);
	}

	@Override
	public void addBuddyView(View view, String mainKey) {
		// Buddies are skipped by the child loops and are only measured and placed through their
		// key view, so a buddy whose key view is hidden is left unmeasured and unplaced.
		view.setTag(R.id.component_isBuddy, true);
		this.buddyMap.put(mainKey, view);
		this.addView(view);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wSize = MeasureSpec.getSize(widthMeasureSpec);
		int hSize = MeasureSpec.getSize(heightMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);

		// Padding is removed first, so widths covers only the content area.
		this.widths = this.calcColumnWidths(wSize - getPaddingLeft() - getPaddingRight(), this.colWidths, this.colGap, this.repeatCount, this.repeatGap);
		int index = 0;
		// index counts only visible key views, so invisible or gone ones leave no empty cell
		// behind.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			boolean isBuddy = (Boolean) child.getTag(R.id.component_isBuddy);
			if (!isBuddy && child.getVisibility() == View.VISIBLE) {
				String key = (String) child.getTag(R.id.component_key);
				// The key view sits in the second column of its repeat block; its buddy takes the column before it
				int colIndex = (index % repeatCount) * colWidths.size() + 1;
				int childWidth = widths[colIndex];
				int childHeight = rowHeight;
				LayoutParams lp = child.getLayoutParams();
				if (lp instanceof MarginLayoutParams) {
					MarginLayoutParams marginLp = (MarginLayoutParams) lp;
					childWidth -= marginLp.leftMargin + marginLp.rightMargin;
					childHeight -= marginLp.topMargin + marginLp.bottomMargin;
				}
				// Margins wider than the cell would give a negative size, so it is clamped to 0
				// before the EXACTLY spec is built.
				childWidth = Math.max(0, childWidth);
				childHeight = Math.max(0, childHeight);
				child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
				View buddy = this.buddyMap.get(key);
				if (buddy != null) {
					// The buddy gets the width of the column to the key view's left and the same
					// row height.
					int buddyWidth = widths[colIndex - 1];
					int buddyHeight = rowHeight;
					lp = buddy.getLayoutParams();
					if (lp instanceof MarginLayoutParams) {
						MarginLayoutParams marginLp = (MarginLayoutParams) lp;
						buddyWidth -= marginLp.leftMargin + marginLp.rightMargin;
						buddyHeight -= marginLp.topMargin + marginLp.bottomMargin;
					}
					buddyWidth = Math.max(0, buddyWidth);
					buddyHeight = Math.max(0, buddyHeight);
					buddy.measure(MeasureSpec.makeMeasureSpec(buddyWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(buddyHeight, MeasureSpec.EXACTLY));
				}
				index++;
			}
		}
		// Example: 5 visible key views with repeatCount 2 give 3 rows; with rowHeight 40 and
		// rowGap 8 the height is 120 + 16 plus vertical padding, clamped to hSize under AT_MOST.
		if (hMode != MeasureSpec.EXACTLY) {
			int rowNum = (int) Math.ceil((double)index / this.repeatCount);
			int rowGapNum = Math.max(0, rowNum - 1);
			int h = this.rowHeight * rowNum + this.rowGap * rowGapNum + this.getPaddingTop() + this.getPaddingBottom();
			if (hMode == MeasureSpec.AT_MOST) {
				hSize = Math.min(hSize, h);
			} else {
				hSize = h;
			}
		}
		// The final size is always handed to BorderViewGroup as EXACTLY specs.
		super.onMeasure(MeasureSpec.makeMeasureSpec(wSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(hSize, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Nothing is placed until a measure pass has produced widths, or when no columns exist.
		if (null == this.widths || this.widths.length == 0) {
			return;
		}
		int index = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			String key = (String) child.getTag(R.id.component_key);
			boolean isBuddy = (Boolean) child.getTag(R.id.component_isBuddy);
			if (!isBuddy && child.getVisibility() == View.VISIBLE) {
				int colIndex = (index % this.repeatCount) * this.colWidths.size() + 1;
				int rowIndex = index / this.repeatCount;
				int cl = getStartLength(this.widths, colIndex, this.colWidths.size(), this.colGap, this.repeatGap) + this.getPaddingLeft();
				// Example: rowIndex 2, rowHeight 40, rowGap 8 puts the top at paddingTop + 96.
				int ct = rowIndex * this.rowHeight + this.getPaddingTop() + rowIndex * this.rowGap;
				int cr = cl + this.widths[colIndex];
				int cb = ct + this.rowHeight;
				int childLeft = cl, childTop = ct, childRight = cr, childBottom = cb;
				LayoutParams lp = child.getLayoutParams();
				if (lp instanceof MarginLayoutParams) {
					MarginLayoutParams marginLp = (MarginLayoutParams) lp;
					childLeft += marginLp.leftMargin;
					childTop += marginLp.topMargin;
					childRight -= marginLp.rightMargin;
					childBottom -= marginLp.bottomMargin;
				}
				child.layout(childLeft, childTop, childRight, childBottom);
				View buddy = this.buddyMap.get(key);
				if (buddy != null) {
					// Built from cl before margins: the buddy's right edge sits one colGap left of
					// the key cell.
					cr = cl - this.colGap;
					cl = cr - this.widths[colIndex - 1];
					int buddyLeft = cl, buddyTop = ct, buddyRight = cr, buddyBottom = cb;
					lp = buddy.getLayoutParams();
					if (lp instanceof MarginLayoutParams) {
						MarginLayoutParams marginLp = (MarginLayoutParams) lp;
						buddyLeft += marginLp.leftMargin;
						buddyTop += marginLp.topMargin;
						buddyRight -= marginLp.rightMargin;
						buddyBottom -= marginLp.bottomMargin;
					}
					buddy.layout(buddyLeft, buddyTop, buddyRight, buddyBottom);
				}
				index++;
			}
		}
	}

	/**
	 * Fills fixed columns first, then ratio columns as a percentage of the width left, then splits
	 * what remains evenly among the other columns; ratio and other columns stay 0 when nothing
	 * remains.
	 */
	private int[] calcColumnWidths(int totalWidth, ArrayList<DefSize> colWidths, int colGap, int repeatCount, int repeatGap) {
		int[] res = new int[colWidths.size() * repeatCount];
		// Gaps come out first: colGap between columns inside each block, repeatGap between blocks.
		int remainWidth = totalWidth - repeatCount * (colWidths.size() - 1) * colGap - (repeatCount - 1) * repeatGap;
		int divideCount = 0;
		List<Integer> ratioIndexList = new ArrayList<>();
		List<Integer> autoIndexList = new ArrayList<>();
		for (int i = 0; i < colWidths.size(); i++) {
			DefSize colWidth = colWidths.get(i);
			Integer size = ViewAttrsUtils.getFixSize(colWidth);
			if (size == null) {
				switch (colWidth.getSizeType()) {
					case DefSize.Ratio:
						ratioIndexList.add(i);
						break;
					default:
						autoIndexList.add(i);
						divideCount += repeatCount;
				}
			} else {
				for (int j = 0; j < repeatCount; j++) {
					res[i + j * colWidths.size()] = size;
				}
			}
			// For ratio and other columns res[i] is still 0 here, so only fixed columns reduce the
			// remaining width.
			remainWidth -= res[i] * repeatCount;
		}
		if (remainWidth > 0) {
			int allRatioWidth = 0;
			for (int i : ratioIndexList) {
				DefSize colWidth = colWidths.get(i);
				if (colWidth.getSizeType() == DefSize.Ratio) {
					// The percentage is of the width left after fixed columns, shared across
					// blocks; example: 600 left, repeatCount 2, ratio 30 gives 600 * 30 / 200 = 90
					// per copy, 180 in all.
					int width = remainWidth * colWidth.getSize() / (repeatCount * 100);
					for (int j = 0; j < repeatCount; j++) {
						res[i + j * colWidths.size()] = width;
						allRatioWidth += width;
					}
				}
			}
			remainWidth -= allRatioWidth;
		}
		// Example: 400 left with two such columns and repeatCount 2 makes divideCount 4, so each
		// copy gets 100; pixels lost to integer division are left unused.
		if (remainWidth > 0 && divideCount > 0) {
			for (int i : autoIndexList) {
				DefSize colWidth = colWidths.get(i);
				if (colWidth.getSizeType() == DefSize.Fix || colWidth.getSizeType() == DefSize.Dp || colWidth.getSizeType() == DefSize.Ratio) {
					continue;
				}
				for (int j = 0; j < repeatCount; j++) {
					res[i + j * colWidths.size()] = remainWidth / divideCount;
				}
			}
		}
		return res;
	}

	/**
	 * Sums the widths before index plus one repeatGap per block boundary crossed and colGap for
	 * every other gap; example: colNum 2, index 3 adds widths 0 to 2, one repeatGap and two
	 * colGaps.
	 */
	private int getStartLength(int[] arrays, int index, int colNum, int colGap, int repeatGap) {
		int len = 0;
		for (int i = 0; i < index; i++) {
			len += arrays[i];
		}
		int repeatNum = index / colNum;
		len += repeatNum * repeatGap + (index - repeatNum) * colGap;
		return len;
	}
}
