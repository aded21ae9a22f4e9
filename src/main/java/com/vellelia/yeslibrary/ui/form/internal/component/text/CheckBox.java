/*
 * Binds a checkbox view to a boolean value. Values written into the component are pushed to the
 * view with the listener detached, and user toggles are queued as value changes through a chain
 * task entry. A read-only component (isOnlyShow) never gets a listener, so taps never reach the
 * value.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckBox;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.ICheckBoxImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataBoolean;

public class CheckBox extends BaseTextComponent<MetaCheckBox, ICheckBoxImpl, Boolean> implements CompoundButton.OnCheckedChangeListener{
    
    public CheckBox(MetaCheckBox meta, IForm form, @Nullable IListComponent parentComponent) {
        super(meta, form, parentComponent);
    }
    
	@Override
	protected IUnitData<Boolean> createUnitData() {
		return new UnitDataBoolean();
	}

    @Override
    protected void onBindImpl(@NonNull ICheckBoxImpl impl) {
        super.onBindImpl(impl);
		// Read-only components get no listener, so toggling the view leaves the data unchanged.
		impl.setOnCheckedChangeListener(this.componentMetaData.isOnlyShow() ? null : this);
    }

    @Override
    protected void onUnBindImpl(@NonNull ICheckBoxImpl impl) {
        super.onUnBindImpl(impl);
		// Detach so a view that is no longer bound stops feeding changes into this component.
		impl.setOnCheckedChangeListener(null);
    }

    @Override
	protected void setImplValue(@NonNull ICheckBoxImpl impl, Boolean value) {
		// 为了防止多余的修改事件而在设值过程中把事件传播锁住
		if (!this.componentMetaData.isOnlyShow()) {
			impl.setOnCheckedChangeListener(null);
		}
		// A null value shows as unchecked.
		impl.setChecked(value == null ? false : value);
		// The listener is restored only where it was removed above; read-only components never had
		// one.
		if (!this.componentMetaData.isOnlyShow()) {
			impl.setOnCheckedChangeListener(this);
		}
	}

	@Override
	public int getComponentType() {
		return ControlType.CHECKBOX;
	}

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The change is not applied directly; it is set on a chain entry built from the button and
        // posted, so the value update runs through the task queue.
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(compoundButton);
        entry.setValue(this, isChecked, true);
        entry.post();
    }
}
