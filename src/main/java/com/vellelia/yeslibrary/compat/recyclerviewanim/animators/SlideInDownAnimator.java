/*
 * Moves added rows down from one row height above their place while fading in, and moves removed
 * rows back up by their height while fading out.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator that slides rows in from above their place.
 */
public class SlideInDownAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        View v = holder.itemView;
        // Uses the row's own height: a 120 px row starts at translationY -120, directly above its
        // slot, with alpha 0.
        v.setTranslationY(-v.getHeight());
        v.setAlpha(0);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        a.translationY(0).alpha(1);
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        a.translationY(-v.getHeight()).alpha(0);
    }
}
