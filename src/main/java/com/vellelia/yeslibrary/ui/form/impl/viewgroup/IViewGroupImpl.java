/*
 * Shared contract for the layout wrappers: child lookup, insertion and removal use the same
 * signatures as ViewGroup, so the Android layout subclasses here satisfy it through inherited
 * methods.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface IViewGroupImpl extends IComponentImpl {
    int getChildCount();
    View getChildAt(int index);

    void addView(View child);

    void addView(View child, int index);

    void addView(View child, int width, int height);

    void addView(View child, ViewGroup.LayoutParams params);

    void addView(View child, int index, ViewGroup.LayoutParams params);

    void removeViews(int start, int count);

    void setLayoutAnimation(LayoutAnimationController animType);
}
