/*
 * Generic component for custom-type metadata. It adds only the CUSTOM control type to
 * BaseComponent and leaves the view type and value type to the caller's type arguments.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaCustom;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public class Custom<I extends IComponentImpl,T> extends BaseComponent<MetaCustom, I,T> {

	public Custom(MetaCustom meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	public int getComponentType() {
		return ControlType.CUSTOM;
	}
}
