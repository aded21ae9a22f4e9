/*
 * Declares drawer operations (open, close, query by gravity, drawer listeners) plus child adding
 * and removal; SlidingLayoutImpl gets the methods declared here from DrawerLayout and ViewGroup.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface ISlidingLayoutImpl extends IComponentImpl {

	void addView(View child, ViewGroup.LayoutParams params);

	void addView(View contentView);

	void removeAllViews();

	boolean isDrawerOpen(int drawerGravity);

	void openDrawer(int drawerGravity);

	void closeDrawer(int drawerGravity);

	void addDrawerListener(DrawerLayout.DrawerListener listener);
}
