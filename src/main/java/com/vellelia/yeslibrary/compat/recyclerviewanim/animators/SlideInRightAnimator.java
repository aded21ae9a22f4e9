/*
 * Slides added rows in horizontally from off the right side, and slides removed rows back out to
 * it, with no fade.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator that slides rows in from the right edge of the list.
 */
public class SlideInRightAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        View v = holder.itemView;
        // A positive offset of the root view's width pushes the row past the right edge, e.g.
        // +1080 px for a 1080 px root, whatever the row's own width.
        v.setTranslationX(v.getRootView().getWidth());
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        a.translationX(0);
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        a.translationX(v.getRootView().getWidth());
    }
}
