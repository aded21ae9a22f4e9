/*
 * Builds SlidingLayoutPanel components, whose metadata holds up to three sub-components: main,
 * first and second. The added behavior rejects a panel that has a data parent by throwing
 * ViewException. Otherwise it runs each present sub-component's builder on its metadata, with this
 * panel as the parent metadata. Both load steps do nothing, so all the work happens during
 * metadata processing.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSlidingLayoutPanel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ISlidingLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.SlidingLayoutPanel;

public class SlidingLayoutBuilder extends BaseComponentBuilder<SlidingLayoutPanel, MetaSlidingLayoutPanel, ISlidingLayoutImpl> {
    @Override
    protected SlidingLayoutPanel create(MetaSlidingLayoutPanel meta, IForm form, IListComponent dataParent) {
        return new SlidingLayoutPanel(meta, form, dataParent);
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent parentMeta, final MetaSlidingLayoutPanel meta, ComponentMetaData<SlidingLayoutPanel, ISlidingLayoutImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parentMeta, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<SlidingLayoutPanel, ISlidingLayoutImpl>() {
            @Override
            public void progress(ComponentMetaData componetMetaData, IForm form, AttrsMap attrs) throws Exception {
                // The check comes before any sub-component is processed, so a rejected panel
                // leaves no child metadata half-processed.
                if (componetMetaData.getDataParent() != null) {
                    throw new ViewException(ViewException.SLIDINGLAYOUT_PANEL_CANNOT_BE_DETAIL_CONTROL, new ErrorInfo(R.string.SlidingLayoutPanelCannotBeDetailControl));
                }


                // The metadata is read back from the component metadata rather than from the
                // captured meta parameter.
                MetaSlidingLayoutPanel metaPanel = (MetaSlidingLayoutPanel) componetMetaData.getMeta();

                // Each slot is optional and a null one is skipped. Slots are processed in the
                // order main, first, second.
                if (metaPanel.getMainComponent() != null) {
                    UIBuilderMap.getBuilder(metaPanel.getMainComponent()).processMetaData(form, metaPanel, metaPanel.getMainComponent());
                }
                if (metaPanel.getFirstComponent() != null) {
                    UIBuilderMap.getBuilder(metaPanel.getFirstComponent()).processMetaData(form, metaPanel, metaPanel.getFirstComponent());
                }
                if (metaPanel.getSecondComponent() != null) {
                    UIBuilderMap.getBuilder(metaPanel.getSecondComponent()).processMetaData(form, metaPanel, metaPanel.getSecondComponent());
                }

            }

            // Nothing is applied to the component at load time.
            @Override
            public void load(ComponentMetaData componetMetaData, SlidingLayoutPanel panel) {

            }

            // Nothing is applied to the view at load time either.
            @Override
            public void load(ComponentMetaData componetMetaData, ISlidingLayoutImpl impl) {
            }
        });
    }

}
