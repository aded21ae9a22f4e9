/*
 * Builds Empty components: create wraps the metadata, form and parent in a new Empty, and every
 * other step is inherited from BaseComponentBuilder with the generic IComponentImpl as view type.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import com.vellelia.yeslibrary.meta.form.component.control.MetaEmpty;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Empty;

public class EmptyBuilder extends BaseComponentBuilder<Empty, MetaEmpty, IComponentImpl> {

    @Override
    protected Empty create(MetaEmpty meta, IForm form, IListComponent parent) {
        return new Empty(meta, form, parent);
    }

}
