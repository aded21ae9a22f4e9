/*
 * Extends the tab layout contract with a setter for a root ViewGroup.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.view.ViewGroup;

public interface ITabHoverHeadLayoutImpl extends ITabLayoutImpl {
	void setRootView(ViewGroup rootView);
}
