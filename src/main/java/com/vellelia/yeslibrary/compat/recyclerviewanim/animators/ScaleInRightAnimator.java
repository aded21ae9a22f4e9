/*
 * Scales list rows between nothing and full size around a pivot on their right edge: added rows
 * start at scale 0 and grow to 1, removed rows shrink from their current scale to 0.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator that grows rows from the middle of their right edge.
 */
public class ScaleInRightAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        View v = holder.itemView;
        // Pivot X at the view's current width puts the pivot on the right edge; pivot Y keeps its
        // default, the vertical center.
        v.setPivotX(v.getWidth());
        v.setScaleX(0);
        v.setScaleY(0);
    }

    @Override
    protected void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
        View v = holder.itemView;
        // Removal only moves the pivot, so the shrink to 0 closes toward the right edge.
        v.setPivotX(v.getWidth());
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        a.scaleX(1).scaleY(1);
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        a.scaleX(0).scaleY(0);
    }
}
