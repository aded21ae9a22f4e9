/*
 * Placeholder component for controls that are not displayed. It holds a value of any type but
 * creates, loads and binds no view.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaEmpty;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataAny;

public class Empty extends BaseComponent<MetaEmpty, IComponentImpl,Object> {

	public Empty(MetaEmpty meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}
	@Override
	protected IUnitData<Object> createUnitData() {
		// UnitDataAny lets the component store whatever object the form assigns to it.
		return new UnitDataAny();
	}
	@Override
	public int getComponentType() {
		return ControlType.EMPTY;
	}
	/**
	 * not display components don't need a view
	 */
	@Nullable
	@Override
	public IComponentImpl createImpl(Context context) throws Exception {
		// Later steps therefore receive a null impl, which the overridden loadMeta and bindImpl
		// accept and leave untouched.
		return null;
	}
	/**
	 * not display components don't need to load meta
	 */
	@Override
	public void loadMeta(@Nullable IComponentImpl v) throws Exception { }

	/**
	 * not display components don't need to bind a view
	 */
	@Override
	public void bindImpl(@Nullable IComponentImpl v) { }
}
