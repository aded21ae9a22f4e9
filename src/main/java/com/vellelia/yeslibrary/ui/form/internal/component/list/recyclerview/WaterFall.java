/*
 * Supplies a list component that reports the waterfall control type and reuses the base empty and
 * foot-loading views, rewrapping each one's layout params as staggered-grid params marked full
 * span. Those params only take effect when the list's layout manager is a
 * StaggeredGridLayoutManager.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaWaterFall;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

public class WaterFall extends BaseRecyclerView<MetaWaterFall, IRecyclerViewImpl> {

    public WaterFall(MetaWaterFall meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    public int getComponentType() {
        return ControlType.WATERFALL;
    }

    @Override
    View createEmptyView(Context context) {
        // The base view is changed in place and returned, so callers get the same instance with
        // new layout params.
        View emptyView = super.createEmptyView(context);
        return setViewFullSpan(emptyView);
    }

    @Override
    View createFootLoadingView(Context context) {
        // The same wrapping lets the loading row at the foot span every lane.
        View emptyView = super.createFootLoadingView(context);
        return setViewFullSpan(emptyView);
    }

    /**
     * The new params are built from the old ones, so the width, height and margins already set are
     * kept.
     */
    private View setViewFullSpan(View v) {
        // The view must already carry RecyclerView.LayoutParams, or this cast fails.
        StaggeredGridLayoutManager.LayoutParams sl = new StaggeredGridLayoutManager.LayoutParams((RecyclerView.LayoutParams) v.getLayoutParams());
        // Full span stretches the empty and loading views across every column instead of placing
        // them in one lane.
        sl.setFullSpan(true);
        v.setLayoutParams(sl);
        return v;
    }
}
