/*
 * Component that shows its selection anchored to a given View.
 */
package com.vellelia.yeslibrary.ui.base;

import android.view.View;

public interface ISelectPop extends IComponent {
    void showSelect(View anchor);
}
