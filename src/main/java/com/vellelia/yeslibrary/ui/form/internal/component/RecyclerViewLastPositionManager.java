/*
 * Remembers how far a RecyclerView was scrolled so that a newly bound list can be scrolled back to
 * the same place. The two fields are shared by save and load and outlive each bind cycle. bindImpl
 * replays the saved place before it starts listening, and unBindImpl records the final place
 * before it stops listening. A place is either the adapter position of the centred item, when a
 * LinearSnapHelper handles flings, or the position of the first attached child plus that child's
 * leading-edge offset in pixels.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;

/**
 * 为了确保刷新或者切换到另一个页面时，列表滚动到原来的位置，这里是一个模拟的实现
 * 为了简单起见使用，使用RecyclerView 的item 下标以及偏移，来标识列表的位置
 */
public class RecyclerViewLastPositionManager extends RecyclerView.OnScrollListener{

    /**
     * Null until the first successful save, and load does nothing while it stays null.
     */
    private @Nullable Integer lastPosition = null;
    /**
     * Null in snap mode, where only the centred position matters, and load then treats it as 0.
     */
    private @Nullable Integer lastOffset = null;

    /**
     * Records only when scrolling settles to idle, so the moving positions of a drag or fling are
     * never stored.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE){
            save(recyclerView);
        }
    }

    public void bindImpl(IRecyclerViewImpl impl){
        // Restores first, then registers this listener so later idle states keep the saved place
        // current.
        load(impl);
        impl.addOnScrollListener(this);
    }

    public void unBindImpl(IRecyclerViewImpl impl){
        // Saves before removing the listener so the last place is kept even if no idle state came
        // after the final scroll.
        save(impl.getRecyclerView());
        impl.removeOnScrollListener(this);
    }

    private void save(RecyclerView recyclerView){
        RecyclerView.OnFlingListener onFlingListener = recyclerView.getOnFlingListener();
        // A snapping list lines up on its centre item, so that item's position alone is stored and
        // any old offset is cleared.
        if (onFlingListener instanceof LinearSnapHelper){
            this.lastPosition = ViewAttrsUtils.findCenterItemPosition(recyclerView);
            if (this.lastPosition != null){
                this.lastOffset = null;
                return;
            }
        }
        // Fallback, also used when the snap lookup returns null; if the list has no attached
        // children, the earlier values are kept.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View fristVisibleItem = layoutManager.getChildAt(0);
        if (fristVisibleItem != null){
            this.lastPosition = layoutManager.getPosition(fristVisibleItem);
            final float translationX = fristVisibleItem.getTranslationX();
            final float translationY = fristVisibleItem.getTranslationY();
            final Rect rect = new Rect();
            // Measures from the outer edge, including item decorations and margins, and adds any
            // current translation; for example, a top of -40 with translationY 0 stores -40,
            // meaning the item starts 40 px above the edge.
            recyclerView.getDecoratedBoundsWithMargins(fristVisibleItem, rect);
            int orientation = ViewAttrsUtils.getOrientation(layoutManager);
            if (orientation == RecyclerView.VERTICAL){
                this.lastOffset = (int)(rect.top + translationY);
            }else {
                this.lastOffset = (int)(rect.left + translationX);
            }
        }
    }

    private void load(IRecyclerViewImpl impl){
        if (this.lastPosition == null){
            return;
        }
        int offset = this.lastOffset == null ? 0 : this.lastOffset.intValue();
        // Negative positions are skipped so no scroll is attempted with an invalid index.
        if (this.lastPosition < 0){
            return;
        }
        ListViewHelper.scrollTo(impl, this.lastPosition, offset, true);
    }

    /**
     * Lets the owner capture the current place on demand, outside of idle and unbind events.
     */
    public void notifyLastPositionChanged(IRecyclerViewImpl impl){
        save(impl.getRecyclerView());
    }
}
