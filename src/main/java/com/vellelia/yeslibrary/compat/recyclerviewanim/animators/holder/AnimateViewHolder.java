/*
 * Lets a view holder supply its own add and remove animations: two methods prepare the holder for
 * each kind, and two others run it and report through the given ViewPropertyAnimatorListener.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators.holder;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public interface AnimateViewHolder {

    void preAnimateAddImpl(RecyclerView.ViewHolder holder);

    void preAnimateRemoveImpl(RecyclerView.ViewHolder holder);

    void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

}
