/*
 * Gallery list component. In repeat mode it uses a RepeatIndexMap and scrolls to an offset that is
 * a multiple of the row count, so under the modulo used in notifyItemChanged it maps to data row
 * 0. viewDataSize records the count that offset belongs to, and refresh, insert and remove all
 * keep it current. Insert and remove go through notifyDataSetChanged, whose override also gives an
 * indicator impl the row count as its page count.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.recyclerview.widget.LinearLayoutManagerCopy;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaGallery;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewIndicatorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;

/**
 * 单元ID 257
 */
public class Gallery extends BaseRecyclerView<MetaGallery, IRecyclerViewImpl> {

    /**
     * Multiplier for the starting repeat-mode offset: rows × this value, e.g. 5 rows give position
     * 50000, and 50000 % 5 == 0.
     */
    private final static int DEFAULT_OFFSET_RATIO = 10000; // 初始化偏移量的放大倍数

    /**
     * Row count the current offset was computed for; onRefreshImpl compares against it to detect a
     * count change.
     */
    private int viewDataSize; // 本地缓存的数据大小
    private int offset; // 缓存的滑动偏移位置

    public Gallery(MetaGallery meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onBindImpl(impl);

        if (impl instanceof IRecyclerViewIndicatorImpl) {
            notifyPageSizeChanged((IRecyclerViewIndicatorImpl) impl, size());
        }
    }

    @Override
    protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
        super.onRefreshImpl(impl);
        if (meta.isRepeat()) {
            int newSize = size();

            // The offset is only recomputed when the count differs, so a refresh that keeps the
            // same number of rows does not move the scroll position.
            if (viewDataSize != newSize) {
                if (newSize >= 1) {
                    offset = newSize * DEFAULT_OFFSET_RATIO;
                } else {
                    offset = 0;
                }
                scrollToPosition(impl, offset);
                viewDataSize = newSize;
            }
        }
    }

    /**
     * 单元的类型。
     */
    @Override
    public int getComponentType() {
        return ControlType.GALLERY;
    }

    /**
     * 建立各行之间的对应关系。
     */
    @Override
    protected RecyclerViewIndexMap createViewIndexMap() {
        if (meta.isRepeat()) {
            return new RepeatIndexMap(this);
        }
        return super.createViewIndexMap();
    }

    @Override
    protected void notifyDataSetChanged(IRecyclerViewImpl impl) {
        super.notifyDataSetChanged(impl);

        if (impl instanceof IRecyclerViewIndicatorImpl) {
            notifyPageSizeChanged((IRecyclerViewIndicatorImpl) impl, size());
        }
    }

    @Override
    protected void notifyItemChanged(int position) {
        if (meta.isRepeat()) {
            IRecyclerViewImpl impl = getImpl();
            if (impl == null) {
                return;
            }

            LinearLayoutManagerCopy linearLayoutManager = (LinearLayoutManagerCopy) impl.getLayoutManager();

            final int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition() - 2;  // 第一个缓存数据的位置
            final int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition() + 2;  // 最后一个缓存数据的位置

            // Every adapter position in the window whose modulo equals the changed data row is
            // refreshed; e.g. with 4 rows, visible 10001–10003 and position 2, the window is
            // 9999–10005 and only 10002 is notified.
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                if (i % size() == position) {
                    impl.getAdapter().notifyItemChanged(i);
                }
            }
        } else {
            super.notifyItemChanged(position);
        }
    }

    @Override
    protected void notifyItemInserted(int position) {
        final int size = size();
        IRecyclerViewImpl impl = getImpl();

        if (impl != null) {
            if (meta.isRepeat()) {
                // Updating the cached count here keeps the next onRefreshImpl from jumping back to
                // the start offset after an insert.
                viewDataSize = size;
            }

            notifyDataSetChanged(impl);
        }

        if (meta.isRepeat()) {
            // Only the first row resets the offset (1 × 10000); with more rows the current scroll
            // position is kept.
            if (size == 1) {
                offset = DEFAULT_OFFSET_RATIO;  // 重新设置滑动位置
                if (impl != null) {
                    scrollToPosition(impl, offset);
                }
            }
        } else {
            // 插入位置在当前位置之前或等于当前位置时，当前位置后移一位
            if (impl != null && size > 1) {
                Integer curPos = ViewAttrsUtils.findCenterItemPosition(impl.getRecyclerView());
                // Example: now 5 rows, center at 2, insert at 1: 2 >= 1 and 2 < 4, so the view
                // scrolls to 3; the bound curPos < size - 1 keeps curPos + 1 a valid index.
                if (curPos != null && curPos < size - 1 && curPos >= position) {
                    impl.scrollToPosition(curPos + 1);
                }
            }
        }
    }

    @Override
    protected void notifyItemRemoved(int position) {
        final int size = size();
        IRecyclerViewImpl impl = getImpl();

        if (impl != null) {
            if (meta.isRepeat()) {
                viewDataSize = size;
            }

            notifyDataSetChanged(impl);
        }

        if (meta.isRepeat()) {
            // Removing the last row resets the offset to 0, since no data row is left for the
            // modulo to map to.
            if (size == 0) {
                offset = 0;  // 重新设置滑动位置
                if (impl != null) {
                    scrollToPosition(impl, offset);
                }
            }
        } else {
            // 删除位置在当前位置之前或等于当前位置时，当前位置前移一位
            if (impl != null && size > 0) {
                Integer curPos = ViewAttrsUtils.findCenterItemPosition(impl.getRecyclerView());
                // Example: now 3 rows, center at 2, remove at 0: 2 > 0, 2 < 3 and 2 >= 0, so the
                // view scrolls to 1; curPos > 0 keeps curPos - 1 non-negative.
                if (curPos != null && curPos > 0 && curPos < size && curPos >= position) {
                    impl.scrollToPosition(curPos - 1);
                }
            }
        }
    }

    /**
     * Gallery 不使用 DB 分页加载
     */
    @Override
    protected boolean isDBPageLoadType() {
        // With false, RecyclerAdapter builds no foot loading view for a gallery.
        return false;
    }

    /**
     * 将可视View展示到指定的数据位置。
     */
    private void scrollToPosition(IRecyclerViewImpl impl, int position) {
        ListViewHelper.scrollTo(impl, position, Integer.MIN_VALUE, true);
    }

    private void notifyPageSizeChanged(IRecyclerViewIndicatorImpl impl, int pageSize) {
        impl.notifyPageSizeChanged(pageSize);
    }
}
