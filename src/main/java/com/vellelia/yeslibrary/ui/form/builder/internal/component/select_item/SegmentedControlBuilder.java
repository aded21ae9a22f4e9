/*
 * Builds segmented controls as tab-layout views, with every meta yielding the same
 * SegmentedControl type and no style switch. One behavior is added after the parent processing.
 * Its progress step creates a view handler that inflates component_segmented_control, plus a
 * TabViewBuilder holding horizontally centred text info from the attributes. The component load
 * then hands both to the SegmentedControl. The fields are set only in progress, so progress has to
 * run before load.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSegmentedControl;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.SegmentedControl;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.TabViewBuilder;

public class SegmentedControlBuilder extends BaseComponentBuilder<SegmentedControl, MetaSegmentedControl, ITabLayoutImpl> {

    @Override
    protected SegmentedControl create(MetaSegmentedControl metaComponent, IForm form, IListComponent parent) {
        return new SegmentedControl(metaComponent, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaSegmentedControl meta, ComponentMetaData<SegmentedControl, ITabLayoutImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<SegmentedControl, ITabLayoutImpl>() {
            private IViewHandler<ITabLayoutImpl, MetaSegmentedControl> viewHandler;
            private TabViewBuilder builder;

            @Override
            public void progress(ComponentMetaData cmd, IForm form, AttrsMap attrs) throws Exception {
                this.viewHandler = new IViewHandler<ITabLayoutImpl, MetaSegmentedControl>() {
                    @Override
                    public ITabLayoutImpl createImpl(Context context, MetaSegmentedControl meta, ComponentMetaData cmd) {
                        // The layout root must implement ITabLayoutImpl for the cast; inflating
                        // with a null root attaches it to no parent.
                        return (ITabLayoutImpl) View.inflate(context, R.layout.component_segmented_control, null);
                    }
                };
                // The text info is built once per progress call and shared through the single
                // TabViewBuilder.
                CSSTextInfo textInfo = CSSAttrsHelper.newTextInfo(attrs, 16, Gravity.CENTER_HORIZONTAL);
                this.builder = new TabViewBuilder(textInfo);
            }

            @Override
            public void load(ComponentMetaData cmd, SegmentedControl input) {
                input.setViewHandler(this.viewHandler);
                input.setBuilder(this.builder);
            }

            // Empty: no styling or read-only handling is applied to the tab layout here, unlike in
            // the select-item builders.
            @Override
            public void load(ComponentMetaData cmd, ITabLayoutImpl input) {

            }
        });
    }
}
