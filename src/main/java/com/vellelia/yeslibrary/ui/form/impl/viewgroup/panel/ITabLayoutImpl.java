/*
 * Declares a tab container whose children are added with a caption, optionally at an index, then
 * counted, looked up and removed. It also sets the tab strip's mode, gravity, indicator color and
 * height, and position. Page changes reach ViewPager.OnPageChangeListener instances, and the
 * selected index can be read and set.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface ITabLayoutImpl extends IViewGroupImpl {

	int getChildViewCount();

	int indexOfChildView(View view);

	View getChildViewAt(int index);

	void addView(View view, String caption);

	void addView(View view, int index, String caption);

	void notifyDataSetChanged();

	boolean removeChildView(View contentView);

	void clear();

	void notifyChildVisibleChanged(View view);

	void setTabMode(int tabMode);

	void setTabGravity(int tabGravity);

	void setSelectedTabIndicatorColor(@ColorInt int selectedTabIndicatorColor);

	void setSelectedTabIndicatorHeight(int height);

	void setTabPosition(int position);

	void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);

	void removeOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);

	int getSelectIndex();

	boolean setSelectIndex(int selectIndex);
}
