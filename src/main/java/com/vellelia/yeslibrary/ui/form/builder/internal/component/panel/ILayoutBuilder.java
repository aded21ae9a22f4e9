/*
 * Declares the single operation that turns a layout's metadata into a filled container view.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.ui.base.IFindComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

interface ILayoutBuilder {
    /**
     * componentView supplies the nested layouts that item keys may name; recyclerChild asks for
     * components' existing views to be reused.
     */
    IViewGroupImpl create(Context context, IFindComponent find, MetaComponentLayout<?> layout, @Nullable MetaComponentView componentView, boolean recyclerChild);
}
