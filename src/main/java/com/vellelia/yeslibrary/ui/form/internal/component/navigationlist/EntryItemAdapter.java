/*
 * Binds navigation rows to entry metadata. The order comes from a list of entry keys and each
 * key's entry is looked up in a map, so every key in the list must be present in the map. Entries
 * pass no scale type, so the adapter's default applies, and a click posts the entry's onClick
 * script through a chain task queue.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.navigationlist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.meta.entry.IMetaEntry;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

import java.util.List;
import java.util.Map;

class EntryItemAdapter extends BaseNavigationItemAdapter {
    private final Map<String, IMetaEntry> entryMap;
    private final List<String> list;

    EntryItemAdapter(NavigationList comp, int id, @Nullable RowBackgroundBuilder rowBackBuilder, @Nullable Integer foreColor, int fontSize, @Nullable ImageView.ScaleType scaleType, @Nullable int[] paddingArray, Map<String, IMetaEntry> entryMap, List<String> entryKeyList) {
        super(comp, id, rowBackBuilder, foreColor, fontSize, scaleType, paddingArray);
        this.entryMap = entryMap;
        this.list = entryKeyList;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder vh, int position) {
        String key = this.list.get(position);
        IMetaEntry entry = this.entryMap.get(key);
        // A null scale type code makes the base adapter fall back to its default scale type.
        super.onBindViewHolder(vh, position, entry.getCaption(), entry.getIcon(), null, entry.getKey());
    }

    @Override
    public void onClick(View v) {
        // The position tag was set by the base adapter during binding.
        Integer position = (Integer) v.getTag(R.id.component_row_index);

        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
        entry.setComponent(super.comp);
        // The clicked entry is resolved again through the key list and map, and its onClick is
        // queued as a base script.
        entry.addBaseScript(this.entryMap.get(this.list.get(position)).getOnClick(), null, null);
        entry.post();
    }
}
