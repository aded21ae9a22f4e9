/*
 * Shows a short, newest-first list of search history strings, where tapping a row reports its text
 * to a listener and tapping the row's image removes that entry. Each bound row stores its position
 * as a tag on both the row and the image, and the single onClick tells the two apart by whether
 * the clicked view is a ViewGroup. addHistory, clearHistories and removeHistory each change the
 * list, redraw every row and then report the new size through onHistorySizeChanged. The list given
 * to the constructor is kept and changed in place, and getHistories returns that same list.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;

import java.util.ArrayList;

class DictSearchHistoryAdapter extends RecyclerView.Adapter<DictSearchHistoryAdapter.HistoryVH>
        implements View.OnClickListener {
    private static final int HISTORY_MAX_NUM = 5;
    private final ArrayList<String> histories;
    private final String parentTestID;
    private OnStatusChangedListener mOnStatusChangedListener;

    DictSearchHistoryAdapter(@Nullable ArrayList<String> histories, String parentTestID) {
        // A null list becomes an empty one sized for the history cap, so later methods never need
        // a null check.
        this.histories = histories == null ? new ArrayList<String>(HISTORY_MAX_NUM) : histories;
        this.parentTestID = parentTestID;
    }

    @Override
    public HistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = (LinearLayout)
                LayoutInflater.from(parent.getContext()).inflate(R.layout.component_dict_pop_history_item, parent, false);
        HistoryVH vh = new HistoryVH(layout);
        // One listener serves both the row and its image; onClick depends on the position tags
        // that onBindViewHolder sets.
        layout.setOnClickListener(this);
        vh.iv.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(HistoryVH holder, int position) {
        holder.tv.setText(histories.get(position));
        // These tags are what onClick reads back; every change calls notifyDataSetChanged, so rows
        // are rebound and the tags stay in step with the list.
        holder.iv.setTag(position);
        holder.itemView.setTag(position);
        TestIDUtils.setTestViewID(holder.itemView, new Object[]{parentTestID, position});
        TestIDUtils.setTestViewID(holder.itemView, holder.tv, new Object[]{"Text"});
        TestIDUtils.setTestViewID(holder.itemView, holder.iv, new Object[]{"Clear"});
    }

    @Override
    public void onViewRecycled(@NonNull HistoryVH holder) {
        super.onViewRecycled(holder);
        // Cleared so a recycled holder does not carry an old test ID into its next bind.
        TestIDUtils.clearTestViewID(holder.itemView);
        TestIDUtils.clearTestViewID(holder.tv);
        TestIDUtils.clearTestViewID(holder.iv);
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        // The row root is inflated as a LinearLayout, so a ViewGroup here means the row itself;
        // the ImageView is not a ViewGroup, so any other view is the clear icon.
        if (v instanceof ViewGroup) {
            // click root to search
            if (mOnStatusChangedListener != null) {
                mOnStatusChangedListener.onItemClick(histories.get(index));
            }
        } else {
            removeHistory(index);
        }
    }

    void setOnStatusChangedListener(OnStatusChangedListener onStatusChangedListener) {
        mOnStatusChangedListener = onStatusChangedListener;
    }

    ArrayList<String> getHistories() {
        return histories;
    }

    void addHistory(String history) {
        if (TextUtils.isEmpty(history)) {
            // Empty history no add
            return;
        }

        // Matching uses equals, so it is exact and case-sensitive, and an existing entry keeps its
        // place rather than moving to the front.
        for (String oldHistory : histories) {
            if (oldHistory.equals(history)) {
                // One history only once
                return;
            }
        }

        final int size = histories.size();
        // With five entries stored, one is dropped from the end before the new entry goes to index
        // 0; for example [e,d,c,b,a] plus "f" gives [f,e,d,c,b].
        final boolean removeLast = size >= HISTORY_MAX_NUM;
        if (removeLast) {
            // Only show max five items
            histories.remove(size - 1);
        }
        histories.add(0, history);
        notifyDataSetChanged();

        if (mOnStatusChangedListener != null) {
            mOnStatusChangedListener.onHistorySizeChanged(histories.size());
        }
    }

    void clearHistories() {
        histories.clear();
        notifyDataSetChanged();

        if (mOnStatusChangedListener != null) {
            mOnStatusChangedListener.onHistorySizeChanged(histories.size());
        }
    }

    /**
     * The index comes from the tapped image's tag, so it refers to the position at the last bind.
     */
    private void removeHistory(int index) {
        histories.remove(index);
        notifyDataSetChanged();

        if (mOnStatusChangedListener != null) {
            mOnStatusChangedListener.onHistorySizeChanged(histories.size());
        }
    }

    final class HistoryVH extends RecyclerView.ViewHolder {
        private final TextView tv;
        private final ImageView iv;

        private HistoryVH(LinearLayout itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.dict_pop_history_tv);
            iv = itemView.findViewById(R.id.dict_pop_history_iv);
        }
    }

    interface OnStatusChangedListener {
        void onItemClick(String history);

        void onHistorySizeChanged(int size);
    }
}
