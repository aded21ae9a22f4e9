/*
 * Lays out a list of pages, each a non-scrolling grid RecyclerView driven by one child adapter
 * from the list. When the component has no rows and no prompt image, the adapter shows a single
 * full-size item holding the empty view, and adds a foot view after the parent's next layout pass.
 * getItemCount also sets up the animIndex queue on its first call, and onBindViewHolder uses that
 * queue to give each position its layout animation once. getItemViewType and getItemCount test the
 * same empty condition, so the single placeholder item is always typed -3.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.compat.GridLayoutManagerCompat;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.BaseItemAnimator;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutAnimHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.GridItemDecoration;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RecyclerViewAnimHelper;

import java.util.ArrayList;
import java.util.List;

class RotatorListAdapter extends RecyclerView.Adapter<RotatorListAdapter.RotatorListHolder> {

    /**
     * Supplies the meta settings (column count, orientation), the row and cell gaps, the empty and
     * foot view factories, and the enabled state.
     */
    final RotatorList comp;
    /**
     * Holds one child adapter per page position, and onBindViewHolder attaches list.get(position)
     * to that page's grid.
     */
    final List<RotatorChildAdapter> list;
    private final String itemAnimType;
    private final String layoutAnim;
    /**
     * Holds the positions that have not yet played their layout animation. It stays null until
     * getItemCount first runs with a non-empty layoutAnim and a non-empty list, and
     * onBindViewHolder removes each entry once it is used.
     */
    private ArrayList<Integer> animIndex;

    RotatorListAdapter(RotatorList comp, List<RotatorChildAdapter> list,
                       String itemAnim, String layoutAnim) {
        this.comp = comp;
        this.list = list;
        this.itemAnimType = itemAnim;
        this.layoutAnim = layoutAnim;
    }

    @NonNull
    @Override
    public RotatorListHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The same span count drives both the grid manager and the gap decoration, so the gaps
        // line up with the columns.
        int spanCount = comp.getMetaComp().getColumnCount();
        // -3: empty view type
        if (viewType == -3) {
            final FrameLayout layout = new FrameLayout(context);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            View emptyView = comp.createEmptyView(context);
            TestIDUtils.setTestViewID(emptyView, comp, "PromptText");
            layout.addView(emptyView);
            //添加FootView
            parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    View footView = comp.createFootView(parent.getContext());
                    footView.setEnabled(comp.isEnable());
                    layout.addView(footView);
                    TestIDUtils.setTestViewID(footView, comp, "More");
                }
            });

            return new RotatorListHolder(layout);
        } else {
            // 不可滚动
            RecyclerViewImpl rv = new RecyclerViewImpl(context);
            // Meta orientation Horizontal gives a vertical grid; any other value a horizontal one.
            int orientation = comp.getMetaComp().getOrientation() == OrientationType.Horizontal ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;

            // Scrolling is turned off on the manager, and the decoration gets the same orientation
            // so its gaps follow the grid's direction.
            GridLayoutManagerCompat layout = new GridLayoutManagerCompat(context, spanCount);
            layout.setScrollEnabled(false);
            layout.setOrientation(orientation);
            rv.setLayoutManager(layout);
            rv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rv.addItemDecoration(new GridItemDecoration(spanCount, comp.rowGap, comp.cellGap, orientation, false));
            return new RotatorListHolder(rv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RotatorListHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType >= 0) {
            ((RecyclerView) holder.itemView).setAdapter(list.get(position));
            // A new item animator is loaded and set on every bind.
            @SuppressWarnings("rawtypes")
            BaseItemAnimator anim = RecyclerViewAnimHelper.loadItemAnim(itemAnimType);
            ((RecyclerView) holder.itemView).setItemAnimator(anim);
            // The layout animation is set only on the first bind of a position. The cast to
            // Integer makes remove drop the value, not the index: with [0,1,2], binding position 1
            // leaves [0,2].
            if (animIndex != null && animIndex.size() > 0 && animIndex.contains(position)) {
                LayoutAnimationController layoutAnimation = LayoutAnimHelper.loadLayoutAnim(holder.itemView.getContext(), comp.getForm(), layoutAnim);
                ((RecyclerView) holder.itemView).setLayoutAnimation(layoutAnimation);
                animIndex.remove((Integer) position);
            }
        } else if (viewType == -3 && holder.itemView instanceof ViewGroup) {
            // Child 0 is the empty view, because it is added before the foot view.
            View view = ((ViewGroup) holder.itemView).getChildAt(0);
            if (view != null) {
                view.setEnabled(comp.isEnable());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Seeds the queue with every position once: a list of 3 gives [0,1,2]. After that,
        // animIndex is non-null and the queue is never rebuilt.
        if (!TextUtils.isEmpty(layoutAnim) && list.size() > 0 && animIndex == null) {
            animIndex = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                animIndex.add(i);
            }
        }

        // The empty state reports one item, whatever the size of the list.
        if (comp.size() == 0 && comp.promptImage == null) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This must match getItemCount's condition so the lone placeholder item binds and creates
        // as type -3.
        if (comp.size() == 0 && comp.promptImage == null) {
            return -3;
        } else {
            return 0;
        }
    }

    /**
     * Wraps either the empty FrameLayout or a page's RecyclerView, and onBindViewHolder tells them
     * apart by view type.
     */
    class RotatorListHolder extends RecyclerView.ViewHolder {

        RotatorListHolder(View itemView) {
            super(itemView);
        }
    }

}
