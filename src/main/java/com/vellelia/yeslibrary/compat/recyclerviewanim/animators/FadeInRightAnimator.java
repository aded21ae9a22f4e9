package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator that fades rows in while they move left a quarter of their width into place.
 */
public class FadeInRightAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        View v = holder.itemView;
        v.setTranslationX(v.getWidth() * .25f);
        v.setAlpha(0);
    }

    @Override
    protected void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        a.translationX(0).alpha(1);
    }

    @Override
    protected void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator a) {
        View v = holder.itemView;
        a.translationX(v.getWidth() * .25f).alpha(0);
    }
}
