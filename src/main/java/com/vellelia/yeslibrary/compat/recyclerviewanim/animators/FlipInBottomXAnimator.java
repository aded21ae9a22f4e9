/*
 * Starts an added row at rotationX -90, edge-on and so not visible, and turns it to 0 about the
 * centre pivot that clear sets; a removal turns it back to -90.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator that flips rows in about their horizontal axis, bottom edge first.
 */
public class FlipInBottomXAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        View v = holder.itemView;
        v.setRotationX(-90);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        a.rotationX(0);
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        // The row ends edge-on; finished then resets rotationX to 0 before reuse.
        a.rotationX(-90);
    }
}
