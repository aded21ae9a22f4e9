// Stand-in for me.dkzwm.widget.srl.SmoothRefreshLayout (SmoothRefreshLayout library, not served): a small
// pull-to-refresh / pull-to-load-more layout. Pulling the content past the header (footer) and releasing it,
// or calling autoRefresh() (autoLoadMore()), starts a refresh (load) and calls the OnRefreshListener;
// refreshComplete() ends it. Moves are immediate, without animation.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * Keeps the whole pull state in one signed offset. Touch moves set that offset, and onLayout
 * shifts the content by it. The header is placed so that it ends at the offset, and the footer
 * starts that far past the layout's far edge. Releasing a pull far enough, or calling
 * autoRefresh/autoLoadMore, snaps the offset to the header or footer extent. The status listeners,
 * then onRefreshBegin, then the refresh listener are called in that order. A drag or auto call
 * starts only from SR_STATUS_INIT, so none is taken until refreshComplete() or a short release
 * resets the status to it.
 */
public class SmoothRefreshLayout extends ViewGroup {

	public static final byte SR_STATUS_INIT = 1;
	public static final byte SR_STATUS_PREPARE = 2;
	public static final byte SR_STATUS_REFRESHING = 3;
	public static final byte SR_STATUS_LOADING_MORE = 4;
	public static final byte SR_STATUS_COMPLETE = 5;

	/** Pull distance is the finger distance times this. */
	private static final float RESISTANCE = 0.5f;

	public interface OnRefreshListener {
		void onRefreshing();

		void onLoadingMore();
	}

	public interface OnStatusChangedListener {
		void onStatusChanged(byte oldStatus, byte newStatus);
	}

	private final List<OnStatusChangedListener> statusListeners = new ArrayList<>();
	private OnRefreshListener refreshListener;
	private IRefreshView<IIndicator> headerView;
	private IRefreshView<IIndicator> footerView;
	private byte status = SR_STATUS_INIT;
	private boolean disableRefresh;
	private boolean disableLoadMore;
	private boolean disablePerformRefresh;
	private boolean disablePerformLoadMore;
	private boolean disableWhenAnotherDirectionMove;

	/** Signed pull distance: > 0 shows the header, < 0 shows the footer. */
	private int offset;
	private final int touchSlop;
	private float downX, downY;
	private boolean dragging;
	private final Indicator indicator = new Indicator();

	public SmoothRefreshLayout(Context context) {
		this(context, null);
	}

	public SmoothRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** True for pulls along y; HorizontalSmoothRefreshLayout pulls along x. */
	protected boolean isVertical() {
		return true;
	}

	public <T extends OnRefreshListener> void setOnRefreshListener(T listener) {
		this.refreshListener = listener;
	}

	public void addOnStatusChangedListener(@NonNull OnStatusChangedListener listener) {
		statusListeners.add(listener);
	}

	public void removeOnStatusChangedListener(@NonNull OnStatusChangedListener listener) {
		statusListeners.remove(listener);
	}

	public boolean isRefreshing() {
		return status == SR_STATUS_REFRESHING;
	}

	public boolean isLoadingMore() {
		return status == SR_STATUS_LOADING_MORE;
	}

	public void setDisableRefresh(boolean disable) {
		this.disableRefresh = disable;
	}

	public void setDisableLoadMore(boolean disable) {
		this.disableLoadMore = disable;
	}

	public void setDisablePerformRefresh(boolean disable) {
		this.disablePerformRefresh = disable;
	}

	public void setDisablePerformLoadMore(boolean disable) {
		this.disablePerformLoadMore = disable;
	}

	public void setDisableWhenAnotherDirectionMove(boolean disable) {
		this.disableWhenAnotherDirectionMove = disable;
	}

	/** Kept for the callers; the stand-in never scrolls past the content's ends. */
	public void setEnableOverScroll(boolean enable) {
	}

	@Nullable
	public IRefreshView<IIndicator> getHeaderView() {
		return headerView;
	}

	@SuppressWarnings("unchecked")
	public void setHeaderView(@NonNull IRefreshView view) {
		if (headerView != null) {
			removeView(headerView.getView());
		}
		headerView = view;
		addView(view.getView());
	}

	@Nullable
	public IRefreshView<IIndicator> getFooterView() {
		return footerView;
	}

	@SuppressWarnings("unchecked")
	public void setFooterView(@NonNull IRefreshView view) {
		if (footerView != null) {
			removeView(footerView.getView());
		}
		footerView = view;
		addView(view.getView());
	}

	/** Starts a refresh as if the header had been pulled and released. */
	public boolean autoRefresh() {
		if (disablePerformRefresh || status != SR_STATUS_INIT) {
			return false;
		}
		offset = extent(headerView);
		startRunning(true);
		return true;
	}

	/** Starts a load-more as if the footer had been pulled and released. */
	public boolean autoLoadMore() {
		if (disablePerformLoadMore || status != SR_STATUS_INIT) {
			return false;
		}
		offset = -extent(footerView);
		startRunning(false);
		return true;
	}

	/** Ends a running refresh or load-more and puts the content back. */
	public void refreshComplete() {
		if (status != SR_STATUS_REFRESHING && status != SR_STATUS_LOADING_MORE) {
			return;
		}
		IRefreshView<IIndicator> view = status == SR_STATUS_REFRESHING ? headerView : footerView;
		if (view != null) {
			view.onRefreshComplete(this, true);
		}
		changeStatus(SR_STATUS_COMPLETE);
		reset();
	}

	private void startRunning(boolean header) {
		changeStatus(header ? SR_STATUS_REFRESHING : SR_STATUS_LOADING_MORE);
		IRefreshView<IIndicator> view = header ? headerView : footerView;
		if (view != null) {
			view.onRefreshBegin(this, indicator);
		}
		requestLayout();
		if (refreshListener != null) {
			if (header) {
				refreshListener.onRefreshing();
			} else {
				refreshListener.onLoadingMore();
			}
		}
	}

	private void reset() {
		offset = 0;
		changeStatus(SR_STATUS_INIT);
		if (headerView != null) {
			headerView.onReset(this);
		}
		if (footerView != null) {
			footerView.onReset(this);
		}
		requestLayout();
	}

	private void changeStatus(byte newStatus) {
		byte old = status;
		status = newStatus;
		for (OnStatusChangedListener l : new ArrayList<>(statusListeners)) {
			l.onStatusChanged(old, newStatus);
		}
	}

	// ---- gestures ----

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			dragging = startsDrag(ev.getX() - downX, ev.getY() - downY);
			return dragging;
		default:
			return false;
		}
	}

	private boolean startsDrag(float dx, float dy) {
		if (status != SR_STATUS_INIT) {
			return false;
		}
		float along = isVertical() ? dy : dx;
		float across = isVertical() ? dx : dy;
		if (Math.abs(along) < touchSlop) {
			return false;
		}
		if (disableWhenAnotherDirectionMove && Math.abs(across) > Math.abs(along)) {
			return false;
		}
		View content = getContentView();
		if (along > 0) {
			return !disableRefresh && !canScroll(content, -1);
		}
		return !disableLoadMore && !canScroll(content, 1);
	}

	private boolean canScroll(View content, int direction) {
		if (content == null) {
			return false;
		}
		return isVertical() ? content.canScrollVertically(direction) : content.canScrollHorizontally(direction);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE: {
			float dx = ev.getX() - downX, dy = ev.getY() - downY;
			if (!dragging) {
				dragging = startsDrag(dx, dy);
			}
			if (dragging) {
				int pos = (int) ((isVertical() ? dy : dx) * RESISTANCE);
				if ((pos > 0 && disableRefresh) || (pos < 0 && disableLoadMore)) {
					pos = 0;
				}
				offset = pos;
				if (status == SR_STATUS_INIT) {
					changeStatus(SR_STATUS_PREPARE);
				}
				IRefreshView<IIndicator> view = offset >= 0 ? headerView : footerView;
				if (view != null) {
					view.onRefreshPositionChanged(this, status, indicator);
				}
				requestLayout();
			}
			return true;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				boolean over = indicator.isOverOffsetToRefresh() && ev.getActionMasked() == MotionEvent.ACTION_UP;
				if (over && offset > 0) {
					offset = extent(headerView);
					startRunning(true);
				} else if (over && offset < 0) {
					offset = -extent(footerView);
					startRunning(false);
				} else {
					reset();
				}
			}
			return true;
		default:
			return true;
		}
	}

	// ---- layout ----

	@Nullable
	private View getContentView() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if ((headerView == null || child != headerView.getView())
					&& (footerView == null || child != footerView.getView())) {
				return child;
			}
		}
		return null;
	}

	/** Size of a header/footer along the pull direction; the distance that triggers it. */
	private int extent(@Nullable IRefreshView<IIndicator> view) {
		int size = 0;
		if (view != null) {
			size = isVertical() ? view.getView().getMeasuredHeight() : view.getView().getMeasuredWidth();
		}
		return size > 0 ? size : (int) (56 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		View content = getContentView();
		int maxW = 0, maxH = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (child == content) {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				maxW = Math.max(maxW, child.getMeasuredWidth());
				maxH = Math.max(maxH, child.getMeasuredHeight());
			} else if (isVertical()) {
				child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			} else {
				child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			}
		}
		setMeasuredDimension(resolveSize(maxW + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(maxH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l, h = b - t;
		int dx = isVertical() ? 0 : offset;
		int dy = isVertical() ? offset : 0;
		View content = getContentView();
		if (content != null) {
			int left = getPaddingLeft() + dx, top = getPaddingTop() + dy;
			content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
		}
		if (headerView != null) {
			View v = headerView.getView();
			if (isVertical()) {
				v.layout(0, offset - v.getMeasuredHeight(), v.getMeasuredWidth(), offset);
			} else {
				v.layout(offset - v.getMeasuredWidth(), 0, offset, v.getMeasuredHeight());
			}
		}
		if (footerView != null) {
			View v = footerView.getView();
			if (isVertical()) {
				v.layout(0, h + offset, v.getMeasuredWidth(), h + offset + v.getMeasuredHeight());
			} else {
				v.layout(w + offset, 0, w + offset + v.getMeasuredWidth(), v.getMeasuredHeight());
			}
		}
	}

	private class Indicator implements IIndicator {
		@Override
		public int getCurrentPos() {
			return Math.abs(offset);
		}

		@Override
		public int getOffsetToRefresh() {
			return extent(offset >= 0 ? headerView : footerView);
		}

		@Override
		public boolean isOverOffsetToRefresh() {
			return getCurrentPos() >= getOffsetToRefresh();
		}
	}
}
