/*
 * Reuses all of PanelBuilder's building steps, changing only the instance created, which is a
 * TabPanel.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.Panel;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.TabPanel;

public class TabPanelBuilder extends PanelBuilder {
    @Override
    protected Panel create(MetaPanel meta, IForm form, IListComponent parent) {
        return new TabPanel(meta, form, parent);
    }
}
