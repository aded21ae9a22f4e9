/*
 * Shows a string value in a count-up text view and copies the meta's rolling type and rolling
 * lines to the view each time the value is set.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCountUp;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.ICountUpImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

public class CountUp extends BaseTextComponent<MetaCountUp, ICountUpImpl, String>{
	
	public CountUp(MetaCountUp meta, IForm form, @Nullable IListComponent parentComponent) {
		super(meta, form, parentComponent);
	}

	@Override
	public int getComponentType() {
		// The type comes from the meta rather than a fixed ControlType constant, unlike the other
		// text components here.
		return meta.getControlType();
	}

	@Override
	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}

	@Override
	protected void setImplValue(@NonNull ICountUpImpl impl, String value) {
		// Null becomes an empty string, so the view shows no text.
		if (value == null) {
			value = "";
		}
		impl.setText(value);
		// Rolling settings are reapplied after the text on every value set.
		impl.setRollingType(this.meta.getRollingType());
		impl.setRollingLines(this.meta.getRollingLines());
	}
}
