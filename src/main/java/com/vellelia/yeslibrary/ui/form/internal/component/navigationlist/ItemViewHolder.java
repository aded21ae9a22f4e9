/*
 * Holds the views of one navigation list row, inflated from the given layout. The layout ID
 * decides which icon and text view IDs are looked up, and any layout other than the tile or list
 * item layout is rejected. Optional text color, font size, row background and padding are applied
 * once, at creation.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.navigationlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.BadgeLinearLayoutImpl;

class ItemViewHolder extends RecyclerView.ViewHolder {
    AppCompatImageView image;
    AppCompatTextView text;
    BadgeLinearLayoutImpl badgeLayout;

    ItemViewHolder(ViewGroup parent, int layoutId, @Nullable RowBackgroundBuilder listRow, @Nullable Integer foreColor, int fontSize, @Nullable int[] paddingArray) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));

        if (layoutId == R.layout.component_navigationlist_tilelist_item) {
            this.image = this.itemView.findViewById(R.id.navigationList_titleList_icon_iv);
            this.text = this.itemView.findViewById(R.id.navigationList_titleList_text_tv);
        } else if (layoutId == R.layout.component_navigationlist_list_item) {
            this.image = this.itemView.findViewById(R.id.navigationList_list_icon_iv);
            this.text = this.itemView.findViewById(R.id.navigationList_list_text_tv);
        } else {
            // Only the tile and list item layouts are supported; any other layout ID fails at
            // construction.
            throw new UnsupportedOperationException();
        }

        // The inflated root of both layouts must be a BadgeLinearLayoutImpl, because it is used
        // directly as the badge container.
        this.badgeLayout = (BadgeLinearLayoutImpl) this.itemView;

        if (foreColor != null) {
            this.text.setTextColor(foreColor);
        }
        // Zero or a negative size keeps the layout's own text size; a positive value goes through
        // TextView.setTextSize, which reads it in sp.
        if (fontSize > 0) {
            this.text.setTextSize(fontSize);
        }
        if (listRow != null) {
            listRow.loadView(this.itemView);
        }
        if (paddingArray != null) {
            // The array is read as left, top, right, bottom, so it needs at least four elements.
            this.itemView.setPadding(paddingArray[0], paddingArray[1], paddingArray[2], paddingArray[3]);
        }
    }
}
