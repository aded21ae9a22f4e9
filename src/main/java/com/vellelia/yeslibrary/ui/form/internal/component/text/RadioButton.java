/*
 * Ties several radio buttons into one string-valued field. All buttons that share a group key
 * register in one RadioGroup taken from the form, and the constructor rejects a second head for
 * the same key. Reads, writes and old values are redirected to the head, and only the head pushes
 * a value to the views, by asking the group to check the button whose selected value matches. A
 * user check clears the other buttons through the group and queues a value change on the head.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRadioButton;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.IRadioButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

public class RadioButton extends BaseTextComponent<MetaRadioButton, IRadioButtonImpl, String> implements CompoundButton.OnCheckedChangeListener {
    private final RadioGroup radioGroup;
    
    public RadioButton(MetaRadioButton meta, IForm form, @Nullable IListComponent parentComponent) {
        super(meta, form, parentComponent);
        // Buttons with the same group key share one group object, and the order in which they
        // register here is the order the group walks them.
        radioGroup = form.getRadioGroup(meta.getGroupKey());
        radioGroup.addButton(this);
        if (meta.isGroupHead()) {
            // A second head for the same key throws a ViewException that names the key.
            if (radioGroup.getGroupHead() != null) {
                throw new ViewException(ViewException.RADIO_GROUP_MULTI_HEAD, new ErrorInfo(R.string.RadioGroupMultiHead, meta.getGroupKey()));
            }
            radioGroup.setGroupHead(this);
        }
    }
    
	@Override
	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}

	@Override
    protected void onBindImpl(@NonNull IRadioButtonImpl impl) {
        super.onBindImpl(impl);
		impl.setOnCheckedChangeListener(this.componentMetaData.isOnlyShow() ? null : this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IRadioButtonImpl impl) {
        super.onUnBindImpl(impl);
		impl.setOnCheckedChangeListener(null);
    }

    @Override
    protected void setImplValue(@NonNull IRadioButtonImpl impl, String value) {
        // Only the head drives the views and sets the whole group at once; a non-head button has
        // its writes redirected to the head by setValue, so it skips this step.
        if (this == getHead()) {
            radioGroup.setSelected(value);
        }
    }

    @Override
	public int getComponentType() {
		return ControlType.RADIOBUTTON;
	}


    
    //
    // 下面实现是为了确保读取和设值总是在组的头节点上完成
    //
    
    @Override
    public String getValue() {
        // With no head in the group, getHead returns this button, so each button then reads and
        // writes its own value.
        return getHead().getSuperValue();
    }
    
    @Override
    public String getOldValue() {
        return getHead().getSuperOldValue();
    }
    
    @Override
    public boolean setValue(Object value) {
        return getHead().setSuperValue(value);
    }
    
    @Override
    public void reset() {
        // Only the head resets, since the other buttons hold no value of their own. If the
        // group has no head, each button resets its own value.
        if (getHead() != this) {
            return;
        }
        super.reset();
    }
    
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        radioGroup.onCheckedChanged((IRadioButtonImpl) compoundButton, isChecked);
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(compoundButton);
        // Checking sends this button's selected value to the head, and unchecking sends null. The
        // group has already unchecked the other buttons with their listeners detached, so they
        // send no null that could overwrite this value.
        entry.setValue(getHead(), isChecked ? meta.getSelectedValue() : null, true);
        entry.post();
    }
    
    private RadioButton getHead() {
        if (meta.isGroupHead() == true) {
            return this;
        }
        RadioButton head = radioGroup.getGroupHead();
        if (head == null) {
            return this;
        }
        return head;
    }
    
    /**
     * Java allows super calls only on this, so these private bridges let a non-head button reach
     * the base value logic on the head instance.
     */
    private String getSuperValue() {
        return super.getValue();
    }
    
    private String getSuperOldValue() {
        return super.getOldValue();
    }
    
    private boolean setSuperValue(Object value) {
        return super.setValue(value);
    }

}
