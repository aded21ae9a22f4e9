/*
 * A paged grid list. Rows are split into pages of maxCountPerPage, each page is shown by its own
 * RotatorChildAdapter inside a RotatorListAdapter, and the outer view scrolls page by page.
 * setRotatorListInfo supplies the gaps, the more icon, the foot flag and the page size before
 * adapters are built. After the first layout, the cell size is computed from the view size, column
 * and row counts, gaps and rowMargin, and then stored in rowWidth and rowHeight. On each data set
 * change the child adapters and childCountList are resynced to the page count, and indicators
 * receive that count. An optional foot cell runs the meta's more-item script when clicked.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotatorList;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewIndicatorImpl;

import java.util.ArrayList;
import java.util.List;

public class RotatorList extends BaseRecyclerView<MetaRotatorList, IRecyclerViewImpl> {

    int rowGap; // 行间间距
    int cellGap; // 列间间距
    private Drawable moreItemIcon; // 更多指示图
    private boolean hasFoot; // 是否有更多按键
    int maxCountPerPage; // 每页最大元素个数
    /**
     * Item count of each page, filled by notifyChildCountList. Every page is full except possibly
     * the last, e.g. 14 items at 6 per page give [6, 6, 2].
     */
    final List<Integer> childCountList = new ArrayList<>();

    public RotatorList(MetaRotatorList meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }


    @Override
    protected void onBindImpl(@NonNull final IRecyclerViewImpl impl) {
        super.onBindImpl(impl);
        if (impl instanceof IRecyclerViewIndicatorImpl) {
            // 这里需要单独刷新一次
            notifyPageSizeChanged((IRecyclerViewIndicatorImpl) impl, this.pageSize());
        }
        // Cell size depends on the view's measured size, which is known only after layout. The
        // listener removes itself, so this runs once per bind.
        impl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //noinspection deprecation
                impl.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                Integer width = impl.getWidth();
                Integer height = impl.getHeight();
                int columnCount = meta.getColumnCount();
                int rowCount = meta.getRowCount();
                // In orientation Horizontal, columns split the width and rows split the height;
                // otherwise the axes swap. Gaps count only between cells: width 320, 3 columns and
                // gap 10 give (320 - 20) / 3 = 100.
                if (meta.getOrientation() == OrientationType.Horizontal) {
                    if (columnCount > 1) {
                        width -= (columnCount - 1) * cellGap;
                    }

                    // Integer division drops leftover pixels; the width from the 320 example stays
                    // 100 even if 2 pixels remain.
                    width = width / columnCount;

                    if (rowCount > 1) {
                        height -= (rowCount - 1) * rowGap;
                    }

                    // rowMargin is subtracted once per row, unlike gaps, which are subtracted
                    // between rows. Example: height 200, 2 rows, gap 10 and margin 5 give (200 -
                    // 10 - 10) / 2 = 90.
                    if (rowMargin != null) {
                        height -= rowCount * rowMargin;
                    }

                    height = height / rowCount;
                } else {
                    if (columnCount > 1) {
                        height -= (columnCount - 1) * cellGap;
                    }

                    height = height / columnCount;

                    if (rowCount > 1) {
                        width -= (rowCount - 1) * rowGap;
                    }

                    if (rowMargin != null) {
                        width -= rowCount * rowMargin;
                    }

                    width = width / rowCount;
                }

                // A size of zero or less, such as when gaps exceed the view, becomes null, which
                // createFootView treats as having no fixed cell size.
                if (width <= 0) {
                    width = null;
                }

                if (height <= 0) {
                    height = null;
                }

                // Only a changed cell size triggers notifyDataSetChanged, so repeated binds with
                // the same view size do not rebuild the pages.
                boolean change = false;
                if (!ComponentHelper.isEqu(rowWidth, width)) {
                    rowWidth = width;
                    change = true;
                }

                if (!ComponentHelper.isEqu(rowHeight, height)) {
                    rowHeight = height;
                    change = true;
                }

                if (change) {
                    notifyDataSetChanged(impl);
                }
            }
        });
    }

    @Override
    public void scrollTo(int row, boolean completelyVisibleNeed) {
        // The outer list holds pages, so the row becomes its page index: row 13 with 6 per page
        // becomes 13 / 6 = 2.
        super.scrollTo(row / maxCountPerPage, completelyVisibleNeed);
    }

    @Override
    public int getComponentType() {
        return ControlType.ROTATORLIST;
    }

    public void setRotatorListInfo(int rowGap, int cellGap, Drawable moreItemIcon, boolean hasFoot, int maxCountPerPage) {
        this.rowGap = rowGap;
        this.cellGap = cellGap;
        this.moreItemIcon = moreItemIcon;
        this.hasFoot = hasFoot;
        this.maxCountPerPage = maxCountPerPage;
    }

    @Override
    protected boolean isChildWidthMatchParent() {
        return meta.getOrientation() == OrientationType.Horizontal;
    }

    @Override
    protected boolean isChildHeightMatchParent() {
        return meta.getOrientation() == OrientationType.Vertical;
    }

    @Override
    protected boolean isChildVertical() {
        return meta.getOrientation() == OrientationType.Horizontal;
    }

    @Override
    protected void setLayoutAnimation() {
        // 不支持列表动画。
    }

    @Override
    protected RecyclerView.Adapter createAdapter(Context context) {
        // The page count includes the foot cell when it is shown, so the more button may start a
        // page of its own.
        int pageSize = pageSize(); // 页面数量

        ArrayList<RotatorChildAdapter> list = new ArrayList<>(pageSize);
        for (int index = 0; index < pageSize; index++) {
            list.add(new RotatorChildAdapter(this, index, context));
        }
        return new RotatorListAdapter(this, list, meta.getItemAnim(), meta.getLayoutAnim());
    }

    @Override
    protected boolean needRefreshAdapter(IRecyclerViewImpl impl) {
        RecyclerView.Adapter adapter = impl.getAdapter();
        return !(adapter instanceof RotatorListAdapter) || ((RotatorListAdapter) adapter).comp != this;
    }

    @Override
    protected void notifyDataSetChanged(IRecyclerViewImpl impl) {
        // 按页数同步子 adapter
        notifyAdapter(impl);
        // notifyAdapter runs first so that childCountList and the child adapter list match the new
        // data before the base class notifies the view.
        super.notifyDataSetChanged(impl);
        if (impl instanceof IRecyclerViewIndicatorImpl) {
            notifyPageSizeChanged((IRecyclerViewIndicatorImpl) impl, this.pageSize());
        }
    }

    @Override
    protected void notifyItemChanged(int position) {
        IRecyclerViewImpl impl = getImpl();
        if (impl != null) {
            RotatorListAdapter adapter = getAdapter(impl);
            // Example: row 8 with 6 per page is item 8 % 6 = 2 on page 8 / 6 = 1.
            adapter.list.get(position / maxCountPerPage).notifyItemChanged(position % maxCountPerPage);
        }
    }

    @Override
    protected void notifyItemInserted(int position) {
        // An insert or removal can change the page count and shift rows across page boundaries, so
        // the whole set is refreshed instead.
        notifyDataSetChanged();
    }

    @Override
    protected void notifyItemRemoved(int position) {
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerViewIndexMap createViewIndexMap() {
        if (hasFoot) {
            return new FootIndexMap(this);
        } else {
            return super.createViewIndexMap();
        }
    }

    @Override
    protected boolean isDBPageLoadType() {
        // 不支持
        return false;
    }

    @Override
    protected boolean hasEmptyView() {
        // 不支持
        return false;
    }

    @Override
    View createFootView(Context context) {
        AppCompatImageView iv = new AppCompatImageView(context);
        iv.setImageDrawable(moreItemIcon);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
                entry.setComponent(RotatorList.this);
                entry.addBaseScript(meta.getMoreItem(), null, null);
                entry.post();
            }
        });

        int width;
        // The computed cell size is used when known. Otherwise the cell fills the axis that
        // children fill (width for Horizontal, height otherwise) and wraps the other.
        if (rowWidth != null) {
            width = rowWidth;
        } else {
            width = meta.getOrientation() == OrientationType.Horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        int height;
        if (rowHeight != null) {
            height = rowHeight;
        } else {
            height = meta.getOrientation() == OrientationType.Horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        }
        iv.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return iv;
    }

    private RotatorListAdapter getAdapter(IRecyclerViewImpl impl) {
        return (RotatorListAdapter) impl.getAdapter();
    }

    @SuppressWarnings("Duplicates")
    private void notifyAdapter(IRecyclerViewImpl impl) {
        // Existing child adapters are kept and only the tail is trimmed or extended. Each
        // adapter's startPos depends only on its index, and counts are read live from
        // childCountList. Example: going from 3 pages to 2 removes only index 2.
        List<RotatorChildAdapter> list = getAdapter(impl).list;
        int oldPageSize = list.size();
        notifyChildCountList();
        int newPageSize = childCountList.size();
        if (oldPageSize > newPageSize) {
            for (int index = oldPageSize - 1; index >= newPageSize; index--) {
                list.remove(index);
            }
        } else if (oldPageSize < newPageSize) {
            for (int index = oldPageSize; index < newPageSize; index++) {
                list.add(new RotatorChildAdapter(this, index, impl.getContext()));
            }
        }
    }

    private void notifyChildCountList() {
        childCountList.clear();

        // Example: 14 items at 6 per page make 3 pages with remainder 2, giving [6, 6, 2]. With 12
        // items the remainder 0 becomes 6, giving [6, 6]. No items leave the list empty.
        int size = getSize();
        if (size <= 0) {
            return;
        }

        int pageSize = pageSize(size);
        if (pageSize <= 0) {
            return;
        }

        int remainder = size % maxCountPerPage;
        if (pageSize > 1) {
            for (int index = 0; index < pageSize - 1; index++) {
                childCountList.add(maxCountPerPage);
            }
        }
        if (remainder == 0) {
            remainder = maxCountPerPage;
        }
        childCountList.add(remainder);
    }

    /**
     * @return 加上FooterView
     */
    private int getSize() {
        int size;
        if (promptImage == null) {
            size = this.size();
            // The foot cell counts only when there are data rows. In prompt mode the meta's prompt
            // row count replaces the data size.
            if (size > 0 && hasFoot) {
                size += 1;
            }
        } else {
            size = meta.getPromptRowCount();
        }
        return size;
    }

    /**
     * @return 加上FooterView
     */
    private int pageSize() {
        return pageSize(getSize());
    }

    /**
     * 根据size获取pageSize
     *
     * @param size 元素个数
     * @return 页面数量
     */
    private int pageSize(int size) {
        // Rounds up: 14 / 6 = 2 with remainder 2, giving 3 pages. maxCountPerPage must be
        // positive, or the division throws ArithmeticException.
        int pageSize = size / maxCountPerPage;
        if (size % maxCountPerPage != 0) {
            pageSize += 1;
        }
        return pageSize;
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
}
