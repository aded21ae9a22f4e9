/*
 * Concrete builder for plain buttons: it creates a Button bound to the metadata, form and parent,
 * and inherits all metadata handling from the shared button builder.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.button;

import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.button.Button;

public class ButtonBuilder extends BaseButtonBuilder<Button<MetaButton>, MetaButton> {

    @Override
    protected Button<MetaButton> create(MetaButton meta, IForm form, IListComponent parent) {
        return new Button<>(meta, form, parent);
    }

}
