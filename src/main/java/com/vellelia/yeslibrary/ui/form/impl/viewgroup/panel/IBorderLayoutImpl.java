/*
 * Declares setters that put a nullable view into each of five regions (top, bottom, left, right
 * and center) of a view group implementation.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.view.View;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface IBorderLayoutImpl extends IViewGroupImpl {

	void setTopView(@Nullable View topView);

	void setBottomView(@Nullable View bottomView);

	void setLeftView(@Nullable View leftView);

	void setRightView(@Nullable View rightView);

	void setCenterView(@Nullable View centerView);
}
