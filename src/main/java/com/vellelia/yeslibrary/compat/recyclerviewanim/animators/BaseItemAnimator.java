/*
 * Tracks each add and removal it starts in two lists, which isRunning and endAnimation consult,
 * while DefaultItemAnimator keeps handling moves and changes. animateAdd and animateRemove end any
 * earlier animation on the holder, reset the view, record it, dispatch the start and start the
 * animation at once. Their end callbacks run finished, which resets the view, drops the holder,
 * dispatches its finish and, once nothing is running, the all-finished signal. endAnimation
 * cancels and finishes a holder itself, so an interrupted animation is still reported.
 */
package com.vellelia.yeslibrary.compat.recyclerviewanim.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.holder.AnimateViewHolder;

import java.util.ArrayList;

/**
 * An item animator whose add and remove animations are given by the subclass: preAnimateAddImpl
 * puts a new row into its start state, animateAddImpl animates it to its normal state, and
 * animateRemoveImpl animates a removed row away. A view holder that implements AnimateViewHolder
 * runs its own animations instead. Moves and changes are animated as by DefaultItemAnimator.
 */
public abstract class BaseItemAnimator extends DefaultItemAnimator {

    /**
     * A holder stays here from the start of its add until finished removes it; runningRemovals
     * works the same way.
     */
    private final ArrayList<RecyclerView.ViewHolder> runningAdditions = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> runningRemovals = new ArrayList<>();

    /**
     * Hook for a new row's start state; empty by default.
     */
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    protected void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
    }

    /**
     * Sets target values only; animateAdd has already set the duration, so a subclass may override
     * it here, and it adds the end listener and starts afterwards.
     */
    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator animator);

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimator animator);

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        // Finishes any earlier add or removal of this holder, so start and finish dispatches stay
        // paired.
        endAnimation(holder);
        final View view = holder.itemView;
        // Resets what a recycled view or an interrupted animation left, before the start state is
        // set.
        clear(view);
        // Recorded before starting so isRunning is already true and endAnimation can find the
        // holder.
        runningAdditions.add(holder);
        dispatchAddStarting(holder);
        // Such a holder runs its own animation and reports its end through Listener; this class's
        // hooks are skipped.
        if (holder instanceof AnimateViewHolder) {
            AnimateViewHolder animateHolder = (AnimateViewHolder) holder;
            animateHolder.preAnimateAddImpl(holder);
            animateHolder.animateAddImpl(holder, new Listener(holder, true));
        } else {
            preAnimateAddImpl(holder);
            // view.animate() returns the view's single shared animator, which is why clear resets
            // its interpolator and start delay.
            ViewPropertyAnimator animator = view.animate().setDuration(getAddDuration());
            animateAddImpl(holder, animator);
            animator.setListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    // Detaching keeps a later animation on the shared animator from finishing this
                    // holder again.
                    animator.setListener(null);
                    finished(holder, true);
                }
            }).start();
        }
        // False means the animation has already started, so no runPendingAnimations call is needed
        // for it.
        return false;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        final View view = holder.itemView;
        clear(view);
        runningRemovals.add(holder);
        dispatchRemoveStarting(holder);
        if (holder instanceof AnimateViewHolder) {
            AnimateViewHolder animateHolder = (AnimateViewHolder) holder;
            animateHolder.preAnimateRemoveImpl(holder);
            animateHolder.animateRemoveImpl(holder, new Listener(holder, false));
        } else {
            preAnimateRemoveImpl(holder);
            ViewPropertyAnimator animator = view.animate().setDuration(getRemoveDuration());
            animateRemoveImpl(holder, animator);
            animator.setListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    animator.setListener(null);
                    finished(holder, false);
                }
            }).start();
        }
        return false;
    }

    /**
     * Puts the row back into its normal state (the end state of an add, and the state a removed
     * row must have before it is reused).
     */
    private void finished(RecyclerView.ViewHolder holder, boolean add) {
        // A removed view is back in its normal state before it can be reused.
        clear(holder.itemView);
        if (add) {
            // remove returns false when the holder was already finished, so each start gets only
            // one finish dispatch.
            if (runningAdditions.remove(holder)) {
                dispatchAddFinished(holder);
            }
        } else {
            if (runningRemovals.remove(holder)) {
                dispatchRemoveFinished(holder);
            }
        }
        // isRunning includes the superclass, so pending moves and changes hold back the
        // all-finished signal.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    private static void clear(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationX(0);
        view.setRotationY(0);
        // Pivot goes back to the centre of the measured size; some subclasses move it.
        view.setPivotX(view.getMeasuredWidth() / 2f);
        view.setPivotY(view.getMeasuredHeight() / 2f);
        view.animate().setInterpolator(null).setStartDelay(0);
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        // Only holders this class started need handling; super ends the holder's moves and
        // changes.
        if (runningAdditions.contains(holder) || runningRemovals.contains(holder)) {
            holder.itemView.animate().cancel();
            // Both animator APIs are cancelled because an AnimateViewHolder may use either.
            ViewCompat.animate(holder.itemView).cancel();
            // Finished as an add if still in runningAdditions, otherwise as a removal.
            finished(holder, runningAdditions.contains(holder));
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        // Copies, because endAnimation removes each holder from its list through finished.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAdditions)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningRemovals)) {
            endAnimation(holder);
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !runningAdditions.isEmpty() || !runningRemovals.isEmpty() || super.isRunning();
    }

    private class Listener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;
        private final boolean add;

        Listener(RecyclerView.ViewHolder holder, boolean add) {
            this.holder = holder;
            this.add = add;
        }

        @Override
        public void onAnimationStart(@NonNull View view) {
        }

        @Override
        public void onAnimationEnd(@NonNull View view) {
            finished(holder, add);
        }

        /**
         * Cancel is left alone; endAnimation, which cancels, calls finished itself.
         */
        @Override
        public void onAnimationCancel(@NonNull View view) {
        }
    }
}
