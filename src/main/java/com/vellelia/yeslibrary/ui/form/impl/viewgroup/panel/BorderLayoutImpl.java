/*
 * Arranges up to five children in border-layout regions: one strip on top, one on the bottom, and
 * a middle row holding left, center and right. Each setter swaps the child held in its slot.
 * onMeasure measures the slots in a fixed order so that each later child is offered only the space
 * the earlier ones left. onLayout then stacks top, middle row and bottom using those measured
 * sizes. Measuring and layout both cast each child's params to MarginLayoutParams, and the params
 * overrides make sure every added child carries them.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.BorderViewGroup;

public class BorderLayoutImpl extends BorderViewGroup implements IBorderLayoutImpl {
	/**
	 * Each slot holds at most one child. Null or GONE slots are skipped in both measuring and
	 * layout, so they take no space.
	 */
	@Nullable
	private View mTopView;
	@Nullable
	private View mBottomView;
	@Nullable
	private View mLeftView;
	@Nullable
	private View mRightView;
	@Nullable
	private View mCenterView;

	public BorderLayoutImpl(Context context) {
		super(context);
	}

	public BorderLayoutImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Passing null only empties the slot. Passing the view already in the slot removes it and adds
	 * it again, which moves it to the end of the child list.
	 */
	@Override
	public void setTopView(@Nullable View topView) {
		if(mTopView!=null){
			this.removeView(mTopView);
		}
		this.mTopView = topView;
		if(topView!=null){
			// addView without params falls back to generateDefaultLayoutParams, a WRAP_CONTENT
			// MarginLayoutParams, so the later casts hold.
			this.addView(topView);
		}
	}

	@Override
	public void setBottomView(@Nullable View bottomView) {
		if(mBottomView!=null){
			this.removeView(mBottomView);
		}
		this.mBottomView = bottomView;
		if(bottomView!=null){
			this.addView(bottomView);
		}
	}

	@Override
	public void setLeftView(@Nullable View leftView) {
		if(mLeftView!=null){
			this.removeView(mLeftView);
		}
		this.mLeftView = leftView;
		if(leftView!=null){
			this.addView(leftView);
		}
	}

	@Override
	public void setRightView(@Nullable View rightView) {
		if(mRightView!=null){
			this.removeView(mRightView);
		}
		this.mRightView = rightView;
		if(rightView!=null){
			this.addView(rightView);
		}
	}

	@Override
	public void setCenterView(@Nullable View centerView) {
		if(mCenterView!=null){
			this.removeView(mCenterView);
		}
		this.mCenterView = centerView;
		if(centerView!=null){
			this.addView(centerView);
		}
	}

	@Override
	public MarginLayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected MarginLayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected MarginLayoutParams generateLayoutParams(LayoutParams lp) {
		// Copying through the MarginLayoutParams constructor keeps existing margins; a plain
		// LayoutParams gets its width and height and zero margins.
		if(lp instanceof MarginLayoutParams){
			return new MarginLayoutParams((MarginLayoutParams)lp);
		}
		return new MarginLayoutParams(lp);
	}

	/**
	 * Returning false for anything but MarginLayoutParams makes ViewGroup convert such params
	 * through generateLayoutParams(LayoutParams) when the child is added.
	 */
	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 1. measure children (borderLayout is special)
		// north
		int widthUsed = 0;
		int heightUsed = 0;
		int widthSize = 0;
		int maxMiddleHeight = 0;
		if (mTopView != null && mTopView.getVisibility() != GONE) {
			// Top and bottom are measured with widthUsed still 0, so each may take the full width
			// inside padding and margins.
			int[] childSize = measureChildView(mTopView, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
			heightUsed += childSize[1];
			widthSize = Math.max(widthSize, childSize[0]);
		}
		// south
		if (mBottomView != null && mBottomView.getVisibility() != GONE) {
			int[] childSize = measureChildView(mBottomView, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
			heightUsed += childSize[1];
			widthSize = Math.max(widthSize, childSize[0]);
		}
		// west
		if (mLeftView != null && mLeftView.getVisibility() != GONE) {
			// The middle children are offered the height left after both strips. For example, a
			// 100 px top and a 50 px bottom (margins included) leave the parent height minus 150.
			int[] childSize = measureChildView(mLeftView, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
			widthUsed += childSize[0];
			maxMiddleHeight = Math.max(maxMiddleHeight, childSize[1]);
		}
		// east
		if (mRightView != null && mRightView.getVisibility() != GONE) {
			// widthUsed already includes the left child, so right is offered what remains after
			// it, and center is offered what remains after both.
			int[] childSize = measureChildView(mRightView, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
			widthUsed += childSize[0];
			maxMiddleHeight = Math.max(maxMiddleHeight, childSize[1]);
		}
		// center
		if (mCenterView != null && mCenterView.getVisibility() != GONE) {
			int[] childSize = measureChildView(mCenterView, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
			widthUsed += childSize[0];
			maxMiddleHeight = Math.max(maxMiddleHeight, childSize[1]);
		}
		// 2. consider the padding and its own size
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		int wSize = MeasureSpec.getSize(widthMeasureSpec);
		int hSize = MeasureSpec.getSize(heightMeasureSpec);
		if (wMode == MeasureSpec.EXACTLY) {
			widthSize = wSize;
		} else {
			// When the width is not exact, it is the wider of the widest strip and the middle
			// row's sum. For example, a 300 px top against a middle row of 80 + 200 + 60 = 340
			// gives 340 plus padding, capped at the spec size under AT_MOST.
			widthSize = Math.max(widthSize, widthUsed) + getPaddingLeft() + getPaddingRight();
			if (wMode == MeasureSpec.AT_MOST) {
				widthSize = Math.min(widthSize, wSize);
			}
		}
		int heightSize;
		if (hMode == MeasureSpec.EXACTLY) {
			heightSize = hSize;
		} else {
			// The wrapped height is the top and bottom strips plus the tallest middle child, for
			// example 100 + 50 + 120 = 270, plus padding.
			heightSize = heightUsed + maxMiddleHeight + getPaddingTop() + getPaddingBottom();
			if (hMode == MeasureSpec.AT_MOST) {
				heightSize = Math.min(heightSize, hSize);
			}
		}
		// The final size is handed to the superclass as EXACTLY specs, so the size computed here
		// is what it receives regardless of the incoming modes.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Returns {width, height} including the child's margins, because the callers accumulate outer
	 * sizes to reduce the space offered to later children.
	 */
	private int[] measureChildView(@NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed){
		measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
		int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
		return new int[]{childWidth, childHeight};
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int paddingLeft = this.getPaddingLeft();
		int paddingTop = this.getPaddingTop();
		int currentLeft = paddingLeft;
		int currentTop = paddingTop;
		int maxMiddleHeight = 0;
		if (mTopView != null && mTopView.getVisibility() != GONE) {
			MarginLayoutParams lp = (MarginLayoutParams) mTopView.getLayoutParams();
			int childWidth = mTopView.getMeasuredWidth();
			int childHeight = mTopView.getMeasuredHeight();
			int childLeft = paddingLeft + lp.leftMargin;
			int childTop = paddingTop + lp.topMargin;
			mTopView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
			currentTop += childHeight + lp.topMargin + lp.bottomMargin;
		}
		if (mLeftView != null && mLeftView.getVisibility() != GONE) {
			MarginLayoutParams lp = (MarginLayoutParams) mLeftView.getLayoutParams();
			int childWidth = mLeftView.getMeasuredWidth();
			int childHeight = mLeftView.getMeasuredHeight();
			int childLeft = paddingLeft + lp.leftMargin;
			// Left starts at the padding edge, just below the top strip's bottom margin.
			int childTop = currentTop + lp.topMargin;
			mLeftView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
			maxMiddleHeight = Math.max(maxMiddleHeight, childHeight + lp.topMargin + lp.bottomMargin);
			currentLeft += childWidth + lp.leftMargin +lp.rightMargin;
		}
		if (mCenterView != null && mCenterView.getVisibility() != GONE) {
			MarginLayoutParams lp = (MarginLayoutParams) mCenterView.getLayoutParams();
			int childWidth = mCenterView.getMeasuredWidth();
			int childHeight = mCenterView.getMeasuredHeight();
			// Center is placed directly after the left child's right margin, or at the padding
			// edge when there is no left child.
			int childLeft = currentLeft + lp.leftMargin;
			int childTop = currentTop + lp.topMargin;
			mCenterView.layout(childLeft,childTop, childLeft + childWidth, childTop + childHeight);
			maxMiddleHeight = Math.max(maxMiddleHeight, childHeight + lp.topMargin + lp.bottomMargin);
			currentLeft += childWidth + lp.leftMargin +lp.rightMargin;
		}
		if (mRightView != null && mRightView.getVisibility() != GONE) {
			MarginLayoutParams lp = (MarginLayoutParams) mRightView.getLayoutParams();
			int childWidth = mRightView.getMeasuredWidth();
			int childHeight = mRightView.getMeasuredHeight();
			// Right follows center's right margin rather than being pinned to this view's right
			// edge.
			int childLeft = currentLeft + lp.leftMargin;
			int childTop = currentTop + lp.topMargin;
			mRightView.layout(childLeft,childTop, childLeft + childWidth, childTop + childHeight);
			maxMiddleHeight = Math.max(maxMiddleHeight, childHeight + lp.topMargin + lp.bottomMargin);
		}
		// The bottom strip starts below the tallest middle child, margins included, or directly
		// under the top strip when the middle row is empty.
		currentTop += maxMiddleHeight;
		if (mBottomView != null && mBottomView.getVisibility() != GONE) {
			MarginLayoutParams lp = (MarginLayoutParams) mBottomView.getLayoutParams();
			int childWidth = mBottomView.getMeasuredWidth();
			int childHeight = mBottomView.getMeasuredHeight();
			// Bottom aligns to the left padding like the top strip.
			int childLeft = paddingLeft + lp.leftMargin;
			int childTop = currentTop + lp.topMargin;
			mBottomView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
		}
	}
}
