/*
 * Adds nothing to BaseEdit beyond reporting ControlType.TEXTAREA, so all binding, value and
 * listener behavior comes from BaseEdit.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextArea;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

public class TextArea extends BaseEdit<MetaTextArea> {

	public TextArea(MetaTextArea meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}
	
	@Override
	public int getComponentType() {
		return ControlType.TEXTAREA;
	}
}
