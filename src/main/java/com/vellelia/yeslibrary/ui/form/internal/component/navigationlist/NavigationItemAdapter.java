/*
 * Binds navigation rows to a list of MetaNavigationItem objects in list order, passing each item's
 * caption, icon, scale type code and key to the base adapter. Clicking a row posts that item's
 * onclick script through a chain task queue, with the navigation list as its component.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.navigationlist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationItem;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

import java.util.List;

class NavigationItemAdapter extends BaseNavigationItemAdapter {
    private final List<MetaNavigationItem> list;

    NavigationItemAdapter(NavigationList comp, int id, @Nullable RowBackgroundBuilder rowBackBuilder, @Nullable Integer foreColor, int fontSize, @Nullable ImageView.ScaleType scaleType, @Nullable int[] paddingArray, List<MetaNavigationItem> list) {
        super(comp, id, rowBackBuilder, foreColor, fontSize, scaleType, paddingArray);
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder vh, int position) {
        MetaNavigationItem item = this.list.get(position);
        // Unlike entries, each item may carry its own image scale type, which overrides the
        // adapter's default.
        super.onBindViewHolder(vh, position, item.getCaption(), item.getIcon(), item.getImageScaleType(), item.getKey());
    }

    @Override
    public void onClick(View v) {
        // The base adapter sets the row index tag when the row is bound.
        Integer position = (Integer) v.getTag(R.id.component_row_index);

        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
        entry.setComponent(super.comp);
        // Item click handlers are added with addScript, whereas entry handlers go through
        // addBaseScript.
        entry.addScript(this.list.get(position).getOnclick(), null, null);
        entry.post();
    }
}
