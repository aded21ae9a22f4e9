/*
 * Shows the selected dictionary items as styled text rows, with a single placeholder row when the
 * list is empty, and removes an item through a long-press context menu. Each bound text row
 * carries its position as a tag; onCreateContextMenu copies that position into the menu item's
 * group ID, and onMenuItemClick reads it back to remove the entry. clear and remove change the
 * caller's list in place, redraw every row and then report the new size to the optional listener.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;

import java.util.ArrayList;

class DictSelectItemsAdapter extends RecyclerView.Adapter<DictSelectItemsAdapter.ItemVH>
        implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    private static final int NORMAL_VIEW_TYPE = 0;
    /**
     * Marks the placeholder row shown when the list is empty.
     */
    private static final int EMPTY_VIEW_TYPE = -1;
    private final ArrayList<Item> itemList;
    @Nullable
    private final CSSSelectListItem listItem;
    private final String parentTestID;
    @Nullable
    private OnItemCountChangedListener mOnItemCountChangedListener;

    DictSelectItemsAdapter(ArrayList<Item> itemList, @Nullable CSSSelectListItem listItem, String parentTestID) {
        this.itemList = itemList;
        this.listItem = listItem;
        this.parentTestID = parentTestID;
    }

    @NonNull
    @Override
    public ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == EMPTY_VIEW_TYPE) {
            View view = inflater.inflate(R.layout.component_dict_select_items_empty_item, parent, false);
            return new ItemVH(view);
        }

        TextView tv = (TextView) inflater.inflate(R.layout.component_dict_select_items_item, parent, false);
        // Styling is applied once when the view is created, so rebinding does not repeat it.
        CSSAttrsHelper.loadSelectListItem(tv, listItem);
        // Only text rows get the menu listener, so every view that reaches onCreateContextMenu has
        // a position tag.
        tv.setOnCreateContextMenuListener(this);
        return new ItemVH(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVH holder, int position) {
        int viewType = getItemViewType(position);
        // The null check also covers a holder whose view is not a TextView; the placeholder row
        // takes the else branch.
        if (viewType == NORMAL_VIEW_TYPE && holder.itemTv != null) {
            holder.itemTv.setText(itemList.get(position).getCaption());
            holder.itemTv.setTag(position);
            TestIDUtils.setTestViewID(holder.itemView, new Object[]{parentTestID, position});
        } else {
            TestIDUtils.setTestViewID(holder.itemView, new Object[]{parentTestID, "Empty"});
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position, so with an
        // empty list the single row from getItemCount is the placeholder.
        if (itemList.size() == 0) {
            return EMPTY_VIEW_TYPE;
        }
        return NORMAL_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // Never below 1: 0 items give 1 placeholder row, and 3 items give 3 rows.
        return Math.max(itemList.size(), 1);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int position = (int) v.getTag();
        // The position travels as the menu item's group ID; the item ID and order are both 0.
        menu.add(position, 0, 0, R.string.dict_sideslip_remove)
                .setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int position = item.getGroupId();
        remove(position);
        // Returning true marks the click as handled.
        return true;
    }

    void setOnItemCountChangedListener(@Nullable OnItemCountChangedListener onItemCountChangedListener) {
        mOnItemCountChangedListener = onItemCountChangedListener;
    }

    ArrayList<Item> getItemList() {
        return itemList;
    }

    void clear() {
        itemList.clear();
        notifyDataSetChanged();
        onItemCountChanged();
    }

    private void remove(int position) {
        itemList.remove(position);
        notifyDataSetChanged();
        onItemCountChanged();
    }

    private void onItemCountChanged() {
        if (mOnItemCountChangedListener != null) {
            mOnItemCountChangedListener.onItemCountChanged(itemList.size());
        }
    }

    final class ItemVH extends RecyclerView.ViewHolder {
        @Nullable
        private final TextView itemTv;

        /**
         * A TextView row gets itemTv; any other view leaves it null, which onBindViewHolder
         * checks.
         */
        private ItemVH(View itemView) {
            super(itemView);
            if (itemView instanceof TextView) {
                itemTv = (TextView) itemView;
            } else {
                itemTv = null;
            }
        }
    }

    interface OnItemCountChangedListener {
        void onItemCountChanged(int itemCount);
    }
}
