/*
 * Turns the shared select list into a multi-choice checklist whose checked items live in `set`,
 * independent of the rows shown. Row clicks, `checkAll`, `checkNone` and `setCheck` change `set`.
 * `setItems`, `addAll` and `clear` replace the rows but never touch `set`, so a checked item stays
 * checked if an equal item is shown again. While an `OnCheckStateListener` is attached,
 * `listCheckedSet` mirrors the checked items that are in the current list. After every change the
 * listener receives the total checked count and the on-screen checked count. `getValue` and
 * `setCheck` go through `utils` to turn `set` into a value and back.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class MultiChoiceAdapter<I extends IItem> extends SelectAdapter<I> {

    /**
     * Membership uses the item's `equals` and `hashCode`, so equal items from a new list count as
     * checked.
     */
    private final HashSet<I> set;
    @Nullable
    private OnCheckStateListener mOnCheckStateListener;
    // Checked items that are present in the current list; only kept while a listener is set
    private HashSet<I> listCheckedSet;

    MultiChoiceAdapter(IItemUtils<I> utils, @Nullable CSSSelectListItem listItem, String parentTestID) {
        super(utils, listItem, parentTestID);
        listCheckedSet = null;
        set = new HashSet<>();
    }

    @NonNull
    @Override
    public CheckedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckedVH vh = super.onCreateViewHolder(parent, viewType);
        CheckedTextView tv = vh.tv;
        // Adds the tinted check-box drawable on the left only if the row layout did not already
        // supply one. `tv` is null for the empty placeholder row.
        if (tv != null && tv.getCompoundDrawables()[0] == null) {
            Drawable drawable = ViewAttrsUtils.getTintDrawable(parent.getContext(), R.drawable.abc_btn_check_material, R.color.select_list_multi_item_button_tint);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckedVH holder, int position) {
        super.onBindViewHolder(holder, position);
        CheckedTextView tv = holder.tv;
        if (tv != null) {
            // Runs only for normal rows because `tv` is null on the empty row, so `position`
            // indexes a real item.
            I item = list.get(position);
            tv.setText(item.getCaption());
            tv.setChecked(set.contains(item));
        }
    }

    @Override
    public void onClick(View v) {
        // The position tag was stored by the base `onBindViewHolder` when the row was bound.
        Integer position = (Integer) v.getTag();
        I item = list.get(position);
        if (set.contains(item)) {
            set.remove(item);
            if (listCheckedSet != null) {
                listCheckedSet.remove(item);
            }
        } else {
            set.add(item);
            if (listCheckedSet != null) {
                listCheckedSet.add(item);
            }
        }
        onCheckedNumChanged();
        // Rebinding the row lets `onBindViewHolder` redraw the check mark from `set`.
        notifyItemChanged(position);
    }

    @Override
    public void setItems(ArrayList<I> items) {
        super.setItems(items);
        // The old rows are gone, so the on-screen subset is rebuilt from `set` against the new
        // list.
        if (listCheckedSet != null) {
            listCheckedSet.clear();
            for (I item : list) {
                if (set.contains(item)) {
                    listCheckedSet.add(item);
                }
            }
        }
        onItemCountChanged();
    }

    @Override
    public Serializable getValue() {
        return utils.getValue(set);
    }

    @Override
    public void setCheck(@Nullable Serializable value) {
        // A null value keeps the current checks instead of clearing them.
        if (value == null) {
            return;
        }
        if (set.size() != 0) {
            set.clear();
        }
        // `getSelect` only searches the current `list`, so previously checked items that are not
        // shown are dropped from `set`.
        set.addAll(utils.getSelect(list, value));
        if (listCheckedSet != null) {
            if (listCheckedSet.size() != 0) {
                listCheckedSet.clear();
            }
            for (I item : list) {
                if (set.contains(item)) {
                    listCheckedSet.add(item);
                }
            }
        }
        onCheckedNumChanged();
    }

    @Override
    public void addAll(I[] items) {
        if (items.length == 0) {
            return;
        }
        super.addAll(items);
        if (listCheckedSet != null) {
            // Only the appended items need checking, since existing rows are already counted in
            // `listCheckedSet`.
            for (I item : items) {
                if (set.contains(item)) {
                    listCheckedSet.add(item);
                }
            }
        }
        onItemCountChanged();
    }

    @Override
    public void clear() {
        super.clear();
        if (listCheckedSet != null) {
            listCheckedSet.clear();
        }
        onItemCountChanged();
    }

    @Override
    protected int getResource() {
        return R.layout.component_select_list_multi_item;
    }

    /**
     * Checks every shown item that is not yet checked, notifying only the rows that change. For
     * example, with 3 rows and 1 already checked, 2 rows are rebound and the listener is called
     * once. If nothing changed, the listener is not called.
     */
    public void checkAll() {
        if (list.size() == 0) {
            return;
        }
        boolean check = false;
        for (int i = 0, size = list.size(); i < size; ++i) {
            I item = list.get(i);
            if (!set.contains(item)) {
                set.add(item);
                if (listCheckedSet != null) {
                    listCheckedSet.add(item);
                }
                notifyItemChanged(i);
                check = true;
            }
        }
        if (check) {
            onCheckedNumChanged();
        }
    }

    /**
     * The reverse of `checkAll`. It leaves checked items that are not in the current list checked
     * in `set`.
     */
    public void checkNone() {
        if (list.size() == 0) {
            return;
        }
        boolean check = false;
        for (int i = 0, size = list.size(); i < size; ++i) {
            I item = list.get(i);
            if (set.contains(item)) {
                set.remove(item);
                if (listCheckedSet != null) {
                    listCheckedSet.remove(item);
                }
                notifyItemChanged(i);
                check = true;
            }
        }
        if (check) {
            onCheckedNumChanged();
        }
    }

    public void setOnCheckListener(@Nullable OnCheckStateListener listener) {
        mOnCheckStateListener = listener;
        // Detaching drops the subset. Attaching builds it from scratch, and the new listener
        // immediately receives the item count and both checked counts.
        if (listener == null) {
            listCheckedSet = null;
        } else {
            listCheckedSet = new HashSet<>();
            for (I item : list) {
                if (set.contains(item)) {
                    listCheckedSet.add(item);
                }
            }
        }
        onItemCountChanged();
    }

    public interface OnCheckStateListener {
        /**
         * `checkedNum` counts all checked items; `listCheckedNum` counts only those in the current
         * list.
         */
        void onCheckedNumChanged(int checkedNum, int listCheckedNum);

        void onItemCountChanged(int itemCount);
    }

    private void onCheckedNumChanged() {
        if (mOnCheckStateListener != null) {
            mOnCheckStateListener.onCheckedNumChanged(set.size(), listCheckedSet.size());
        }
    }

    private void onItemCountChanged() {
        if (mOnCheckStateListener != null) {
            mOnCheckStateListener.onItemCountChanged(list.size());
            mOnCheckStateListener.onCheckedNumChanged(set.size(), listCheckedSet.size());
        }
    }
}
