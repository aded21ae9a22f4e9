/*
 * Provides a grid-style list component. When it has an empty view or uses the DB page load type,
 * it builds a span lookup that gives row types -4 and -3 a span of meta.getCount() and every other
 * row a span of 1. onBindImpl installs that lookup on the view's layout manager only if the
 * manager is a GridLayoutManager.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaTiledList;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

public class TiledList extends BaseRecyclerView<MetaTiledList, IRecyclerViewImpl> {

    /**
     * Stays null when there is neither an empty view nor paged loading, which leaves the grid's
     * default span sizes in place.
     */
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public TiledList(MetaTiledList meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);

        if (hasEmptyView() || isDBPageLoadType()) {
            spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int i;
                    //以position为入参,返回itemspan
                    final int viewType = viewIndexMap.getRowType(position);
                    // -4 / -3: special full-width rows
                    switch (viewType) {
                        case -4:
                        case -3:
                            // With a count of 4, such a row takes 4 spans while each ordinary row
                            // takes 1.
                            i = meta.getCount();
                            break;
                        default:
                            i = 1;
                    }
                    return i;
                }
            };
        } else {
            spanSizeLookup = null;
        }
    }

    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        // The lookup is applied after the base binding, and only a GridLayoutManager receives it;
        // any other manager is left unchanged.
        super.onBindImpl(impl);

        if (spanSizeLookup != null) {
            RecyclerView.LayoutManager lm = impl.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                ((GridLayoutManager) lm).setSpanSizeLookup(spanSizeLookup);
            }
        }
    }

    @Override
    public int getComponentType() {
        return ControlType.TILEDLIST;
    }
}
