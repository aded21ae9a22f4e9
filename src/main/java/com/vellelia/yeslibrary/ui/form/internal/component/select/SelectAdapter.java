/*
 * Provides the shared RecyclerView adapter for select lists. It keeps its own copy of the items
 * and inflates each row from the subclass layout, whose first child must be a `CheckedTextView`.
 * That view is styled from the CSS item settings and routes clicks back to this adapter. Binding
 * stores the row position in the view's tag so the subclass `onClick` can find the item. When an
 * empty layout is set and the list is empty, a single placeholder row replaces the items. Test IDs
 * are set on bind and cleared on recycle.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public abstract class SelectAdapter<I extends IItem> extends RecyclerView.Adapter<SelectAdapter<I>.CheckedVH>
        implements IItemsSrc.CallBack<I>, View.OnClickListener {

    final IItemUtils<I> utils;
    protected final ArrayList<I> list;

    final class CheckedVH extends RecyclerView.ViewHolder {

        /**
         * Null for the empty placeholder row, which has no checkable text.
         */
        @Nullable
        final CheckedTextView tv;

        CheckedVH(View itemView, @Nullable CheckedTextView tv) {
            super(itemView);
            this.tv = tv;
        }

    }

    private static final int NORMAL_VIEW_TYPE = 0;
    /**
     * A negative type keeps the placeholder apart from the normal type 0.
     */
    private static final int EMPTY_VIEW_TYPE = -1;

    @Nullable
    private final CSSSelectListItem listItem;
    @Nullable
    private @LayoutRes
    Integer emptyResourceID;

    private final String parentTestID;

    SelectAdapter(IItemUtils<I> utils, @Nullable CSSSelectListItem listItem, String parentTestID) {
        this.utils = utils;
        this.list = new ArrayList<>();
        this.listItem = listItem;
        this.parentTestID = parentTestID;
    }

    @NonNull
    @Override
    public CheckedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Without an empty layout, a normal row is inflated even for the empty type.
        if (viewType == EMPTY_VIEW_TYPE && emptyResourceID != null) {
            View view = inflater.inflate(emptyResourceID, parent, false);
            return new CheckedVH(view, null);
        }
        // A layout whose root is not a `ViewGroup`, or whose first child is not a
        // `CheckedTextView`, fails here with a `ClassCastException`.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(getResource(), parent, false);
        CheckedTextView tv = (CheckedTextView) viewGroup.getChildAt(0);
        CSSAttrsHelper.loadSelectListItem(tv, listItem);
        tv.setOnClickListener(this);
        return new CheckedVH(viewGroup, tv);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckedVH holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case NORMAL_VIEW_TYPE: {
                if (holder.tv != null) {
                    holder.tv.setTag(position);
                    TestIDUtils.setTestViewID(holder.tv, parentTestID, position);
                } else {
                    TestIDUtils.setTestViewID(holder.itemView, parentTestID, position);
                }
                break;
            }
            case EMPTY_VIEW_TYPE: {
                TestIDUtils.setTestViewID(holder.itemView, parentTestID, "Empty");
                break;
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull CheckedVH holder) {
        super.onViewRecycled(holder);
        // Clearing the IDs stops a reused view from carrying another row's ID.
        TestIDUtils.clearTestViewID(holder.itemView);
        if (holder.tv != null) {
            TestIDUtils.clearTestViewID(holder.tv);
        }
    }

    @Override
    public int getItemCount() {
        int size = list.size();
        // Reserve one row for the empty view
        if (emptyResourceID != null && size == 0) {
            ++size;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0 && emptyResourceID != null) {
            return EMPTY_VIEW_TYPE;
        }
        return NORMAL_VIEW_TYPE;
    }

    @Override
    public void setItems(ArrayList<I> items) {
        list.clear();
        // The adapter copies the references into its own list, so later changes to the passed list
        // do not affect the adapter.
        list.addAll(items);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return list.size();
    }

    public abstract Serializable getValue();

    public abstract void setCheck(@Nullable Serializable value);

    public void addAll(I[] array) {
        if (array.length == 0) {
            return;
        }
        int curSize = list.size();
        Collections.addAll(list, array);
        // Starting from empty, a full refresh also removes any placeholder row. Otherwise, 2
        // existing items plus 3 new ones notify an insert at index 2 with count 3.
        if (curSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(curSize, array.length);
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setEmptyResourceID(@Nullable @LayoutRes Integer empty) {
        // This does not refresh the list itself, so the placeholder only appears or disappears on
        // the next notify.
        this.emptyResourceID = empty;
    }

    @LayoutRes
    protected abstract int getResource();
}
