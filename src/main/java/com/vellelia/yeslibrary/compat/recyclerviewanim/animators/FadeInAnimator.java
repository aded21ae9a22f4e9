/*
 * Starts an added row at alpha 0 and animates it to 1; a removal animates alpha to 0, and finished
 * restores it to 1 before reuse.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator that fades rows in and out.
 */
public class FadeInAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        View v = holder.itemView;
        // Set before the animator starts, so the row is invisible from the first frame.
        v.setAlpha(0);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        a.alpha(1);
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        a.alpha(0);
    }
}
