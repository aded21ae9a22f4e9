/*
 * Wraps a MetaMapDraw definition as a form component that drives an IMapImpl, passing meta, form
 * and the optional list parent straight to BaseComponent.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapDraw;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IMapImpl;

/**
 * Holds no value, hence Void. Only the component type is set here.
 */
public class Map extends BaseComponent<MetaMapDraw, IMapImpl,Void> {

	public Map(MetaMapDraw meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	public int getComponentType() {
		return ControlType.MAP;
	}
}
