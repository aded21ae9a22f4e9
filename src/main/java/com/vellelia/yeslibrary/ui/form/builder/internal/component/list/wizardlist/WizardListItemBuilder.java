/*
 * Creates a WizardListItem for a wizard item's metadata. It overrides only create, so all metadata
 * processing comes from BaseComponentBuilder.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist;

import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist.WizardListItem;

public class WizardListItemBuilder extends BaseComponentBuilder<WizardListItem, MetaWizardItem, IComponentImpl> {

    @Override
    protected WizardListItem create(MetaWizardItem meta, IForm form, IListComponent parent) {
        return new WizardListItem(meta, form, parent);
    }
}
