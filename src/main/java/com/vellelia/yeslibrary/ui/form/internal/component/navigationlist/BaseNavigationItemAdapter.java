/*
 * Base RecyclerView adapter for navigation list items, shared by the entry-based and item-based
 * adapters. Subclasses supply the item count, the per-position caption, icon, scale type and key,
 * and their own click handling. Style settings given at construction are applied once per new
 * ViewHolder. Per-item data, badges and test IDs are applied on every bind, and the test IDs are
 * cleared again on recycle.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.navigationlist;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.def.NavigationListStyle;
import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;

abstract class BaseNavigationItemAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener {

    final NavigationList comp;
    private final int layoutId;
    @Nullable
    private final RowBackgroundBuilder backBuilder;
    @Nullable
    private final Integer foreColor;
    private final int fontSize;
    @Nullable
    private final ImageView.ScaleType scaleType;
    @Nullable
    private final int[] paddingArray;

    BaseNavigationItemAdapter(NavigationList comp, int id, @Nullable RowBackgroundBuilder backBuilder, @Nullable Integer foreColor, int fontSize, @Nullable ImageView.ScaleType scaleType, @Nullable int[] paddingArray) {
        this.comp = comp;
        this.layoutId = id;
        this.backBuilder = backBuilder;
        this.foreColor = foreColor;
        this.fontSize = fontSize;
        this.scaleType = scaleType;
        this.paddingArray = paddingArray;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = new ItemViewHolder(parent, this.layoutId, this.backBuilder, this.foreColor, this.fontSize, this.paddingArray);
        // The adapter itself handles clicks on every row; the subclass's onClick reads the row
        // index from the tag set while binding.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    void onBindViewHolder(ItemViewHolder vh, int position, @Nullable String text, @Nullable String icon, @Nullable Integer scaleType, String key) {
        // Subclasses read this tag in onClick to find which item was tapped.
        vh.itemView.setTag(R.id.component_row_index, position);

        // Style TiledList hides the caption when it is empty
        if (this.comp.getMetaComp().getStyle() == NavigationListStyle.TiledList) {
            vh.text.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        vh.text.setText(text);

        Drawable drawable = AppProxyHelper.getDrawable(this.comp.getForm().getAppProxy(), icon);
        vh.image.setImageDrawable(drawable);

        // A per-item scale type code takes precedence, then the adapter's default. If both are
        // null, the ImageView keeps whatever scale type it already has.
        ImageView.ScaleType parsedScaleType = scaleType == null ? null : ComponentHelper.parseScaleType(scaleType);
        if (parsedScaleType == null) {
            parsedScaleType = this.scaleType;
        }
        if (parsedScaleType != null) {
            vh.image.setScaleType(parsedScaleType);
        }
        // A badge appears only when the badge map holds an entry for this exact position;
        // otherwise any badge from an earlier bind is removed.
        SparseIntArray badgeMap = this.comp.getBadgeMap();
        if (badgeMap == null) {
            vh.badgeLayout.removeBadge();
        } else {
            int badgeMapIndex = badgeMap.indexOfKey(position);
            if (badgeMapIndex < 0) {
                vh.badgeLayout.removeBadge();
            } else {
                int badgeNumber = badgeMap.valueAt(badgeMapIndex);
                vh.badgeLayout.addBadge(badgeNumber);
            }
        }

        TestIDUtils.setTestViewID(vh.itemView, this.comp, key);
        TestIDUtils.setTestViewID(vh.itemView, vh.text, "Text");
        TestIDUtils.setTestViewID(vh.itemView, vh.image, "Icon");
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the three test IDs set during binding, so a recycled view does not keep an old
        // item's IDs.
        TestIDUtils.clearTestViewID(holder.itemView);
        TestIDUtils.clearTestViewID(holder.text);
        TestIDUtils.clearTestViewID(holder.image);
    }
}
