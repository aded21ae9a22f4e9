/*
 * A Panel that, when its view is a tab hover-head layout, gives that layout the root view of the
 * form's fragment during binding; any other view gets plain Panel binding.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.panel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ITabHoverHeadLayoutImpl;

public class TabPanel extends Panel {
    public TabPanel(MetaPanel meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected void onBindImpl(@NonNull IViewGroupImpl impl) {
        super.onBindImpl(impl);
        // This runs after the Panel binding. The root passed in is null when the form has no
        // fragment or the fragment has no view yet.
        if (impl instanceof ITabHoverHeadLayoutImpl) {
            ((ITabHoverHeadLayoutImpl) impl).setRootView(getFragmentRootView());
        }
    }

    /**
     * Returns the fragment's view cast to ViewGroup, or null at either missing step.
     */
    @Nullable
    private ViewGroup getFragmentRootView() {
        Fragment fgm = form.getAndroidProxy().getFragment();
        if (fgm == null) {
            return null;
        }
        View fgmView = fgm.getView();
        if (fgmView == null) {
            return null;
        }

        return (ViewGroup) fgmView;
    }
}
