/*
 * A carousel list component. In repeat mode it shows its rows through a wrapping index map and
 * auto-scrolls with a Timer. The scroll anchor offset is set to size × 10000, which places the
 * view deep inside the wrapped range on row 0, leaving room to scroll both ways. The offset is
 * recomputed when the row count changes on refresh, insert or remove. Auto-scroll starts only with
 * more than one row and a positive intervalTime, and it stops on unbind or when one row is left.
 * Indicator views are told the row count on bind and on each data set change.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotator;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewIndicatorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;

import java.util.Timer;
import java.util.TimerTask;

public class Rotator extends BaseRecyclerView<MetaRotator, IRecyclerViewImpl> {

    /**
     * 第一个item的偏移量，使坐标为 0~(size - 1) 的item能够显示在中间
     */
    private int offset;
    /**
     * Both task and timer are null while no auto-scroll runs, and stopTask resets them to that
     * state.
     */
    private TimerTask task;
    private Timer timer;
    /**
     * Period in milliseconds passed to Timer.schedule; zero or less means startTask creates no
     * timer.
     */
    private long intervalTime;
    /**
     * Row count last applied to the view; onRefreshImpl compares against it to detect a count
     * change.
     */
    private int viewDataSize;
    private static final int DEFAULT_OFFSET_RATIO = 10_000;

    public Rotator(MetaRotator meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }


    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onBindImpl(impl);
        if (impl instanceof IRecyclerViewIndicatorImpl) {
            notifyPageSizeChanged((IRecyclerViewIndicatorImpl) impl, this.size());
        }
        // At bind, auto-scroll needs at least two rows, because below that RotatorIndexMap does
        // not wrap and there is nothing to rotate to.
        if (meta.isRepeat()) {
            if (size() > 1) {
                startTask(impl);
            }
        }
    }

    @Override
    protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
        super.onRefreshImpl(impl);
        if (meta.isRepeat()) {
            int newSize = this.size();
            // This reacts only to a change in row count. It recentres the offset, starts the timer
            // when more than one row is shown and none runs yet (onBindImpl may have started one),
            // and stops it when one row or none is left.
            if (viewDataSize != newSize) {
                if (newSize > 1) {
                    // Example: 3 rows give offset 30000, and 30000 % 3 = 0, so the view lands on
                    // row 0 with 30000 positions before it.
                    offset = newSize * DEFAULT_OFFSET_RATIO;
                } else {
                    offset = 0;
                }
                scrollToPosition(impl, offset);
                if (newSize > 1 && timer == null) {
                    startTask(impl);
                } else if (newSize <= 1) {
                    stopTask();
                }
                viewDataSize = newSize;
            }
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onUnBindImpl(impl);
        stopTask();
    }

    @Override
    public int getComponentType() {
        return ControlType.ROTATOR;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    @Override
    protected boolean isChildWidthMatchParent() {
        return true;
    }

    @Override
    protected boolean isChildHeightMatchParent() {
        return true;
    }

    @Override
    protected RecyclerViewIndexMap createViewIndexMap() {
        if (meta.isRepeat()) {
            return new RotatorIndexMap(this);
        } else {
            return super.createViewIndexMap();
        }
    }

    @Override
    protected void notifyDataSetChanged(IRecyclerViewImpl impl) {
        super.notifyDataSetChanged(impl);
        if (impl instanceof IRecyclerViewIndicatorImpl) {
            notifyPageSizeChanged((IRecyclerViewIndicatorImpl) impl, this.size());
        }
    }

    @Override
    protected void notifyItemChanged(int position) {
        // In repeat mode one data row appears at many adapter positions. Every position from two
        // before the first visible item to two after the last one is checked, and those whose
        // index modulo size equals the row are refreshed. Example: size 3 and visible 100..101
        // scan 98..103, refreshing 99 and 102 for row 0.
        IRecyclerViewImpl impl = getImpl();
        if (impl != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) impl.getLayoutManager();

            // 计算一个相对于屏幕前后各多两个的 position
            final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition() - 2;
            final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 2;
            for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++) {
                if ((index % size()) == position) {
                    impl.getAdapter().notifyItemChanged(index);
                }
            }
        }
    }

    @Override
    protected void notifyItemInserted(int position) {
        if (!meta.isRepeat()) {
            super.notifyItemInserted(position);
            if (size() != 1) {
                IRecyclerViewImpl impl = getImpl();
                if (impl instanceof IRecyclerViewIndicatorImpl) {
                    notifyPageSizeChanged((IRecyclerViewIndicatorImpl) impl, this.size());
                }
            }
        } else {
            int newSize = this.size();
            // Going from one row to two is where wrapping starts. Offset 10000 is even, so 10000 %
            // 2 = 0 lands on row 0.
            if (newSize == 2) {
                offset = DEFAULT_OFFSET_RATIO;
            }
            IRecyclerViewImpl impl = getImpl();
            if (impl != null) {
                // Recording the new count here keeps the next onRefreshImpl from seeing a count
                // change and scrolling again.
                viewDataSize = newSize;
                notifyDataSetChanged(impl);
                if (newSize == 2) {
                    // 插入后有两条时，scroll 到 0
                    scrollToPosition(impl, offset);
                    startTask(impl);
                }
            }
        }
    }

    @Override
    protected void notifyItemRemoved(int position) {
        if (!meta.isRepeat()) {
            super.notifyItemRemoved(position);
            if (size() != 0) {
                IRecyclerViewImpl impl = getImpl();
                if (impl instanceof IRecyclerViewIndicatorImpl) {
                    notifyPageSizeChanged((IRecyclerViewIndicatorImpl) impl, this.size());
                }
            }
        } else {
            int newSize = this.size();
            // Dropping to one row ends wrapping, so the anchor returns to position 0 and
            // auto-scroll stops.
            if (newSize == 1) {
                offset = 0;
                stopTask();
            }
            IRecyclerViewImpl impl = getImpl();
            if (impl != null) {
                viewDataSize = newSize;
                notifyDataSetChanged(impl);
                if (newSize == 1) {
                    // 删除后只剩1条时，scroll 到 0
                    scrollToPosition(impl, offset);
                }
            }
        }
    }

    @Override
    protected boolean isDBPageLoadType() {
        // 循环模式下不支持
        return meta.isRepeat() ? false : super.isDBPageLoadType();
    }

    private void startTask(IRecyclerViewImpl impl) {
        // The first tick comes after 100 ms, then one every intervalTime ms. If intervalTime was
        // never set, no timer is created and timer stays null.
        if (intervalTime > 0) {
            task = new MyTask(impl);
            timer = new Timer();
            timer.schedule(task, 100, intervalTime);
        }
    }

    private void stopTask() {
        // Cancelling the Timer ends its background thread. Clearing the field lets onRefreshImpl's
        // timer == null check start a fresh one later.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void scrollToPosition(IRecyclerViewImpl impl, int position) {
        ListViewHelper.scrollTo(impl, position, Integer.MIN_VALUE, true);
    }

    /**
     * 通知指示器改变
     *
     * @param impl     指示器
     * @param pageSize 分页大小
     */
    private void notifyPageSizeChanged(IRecyclerViewIndicatorImpl impl, int pageSize) {
        impl.notifyPageSizeChanged(pageSize);
    }

    /**
     * Runs on the Timer's background thread once per interval and posts the scroll to the view's
     * UI thread.
     */
    private class MyTask extends TimerTask {

        private IRecyclerViewImpl impl;

        MyTask(IRecyclerViewImpl impl) {
            this.impl = impl;
        }

        @Override
        public void run() {
            impl.post(new Runnable() {
                @Override
                public void run() {
                    // 以当前最后一个可见项为准，而不是 offset
                    int pos = ((LinearLayoutManager) impl.getLayoutManager()).findLastVisibleItemPosition();
                    // findLastVisibleItemPosition returns -1 when no item is laid out, and the
                    // tick is then skipped.
                    if (pos >= 0) {
                        // Each child fills the whole view (both match-parent checks return true),
                        // so the item after the last visible one is the next page.
                        pos += 1;
                        impl.smoothScrollToPosition(pos); // 滚动到下一个
                    }
                }
            });
        }
    }
}
