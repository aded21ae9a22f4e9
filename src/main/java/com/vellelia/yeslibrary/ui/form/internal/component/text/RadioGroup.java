/*
 * Holds the buttons of one radio group and keeps their views mutually exclusive, detaching
 * listeners during programmatic changes so no change events fire. setSelected checks the first
 * registered bound button whose selected value matches and unchecks the rest. onCheckedChanged
 * unchecks every other bound button once one is checked.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.IRadioButtonImpl;

import java.util.ArrayList;
import java.util.List;

public class RadioGroup {

    private List<RadioButton> buttons = new ArrayList<>();

    private RadioButton groupHead = null;

    public void addButton(RadioButton radioButton) {
        buttons.add(radioButton);
    }

    public void onCheckedChanged(IRadioButtonImpl radioButton, boolean isChecked) {
        // 当前按钮被选中时，取消其它按钮被选中的状态
        if (isChecked) {
            for (RadioButton button : buttons) {
                IRadioButtonImpl impl = button.getImpl();
                // Buttons with no bound view are skipped, and the check compares impls, not
                // components.
                if (impl != null && !impl.equals(radioButton)) {
					// 为了防止多余的修改事件而在设值过程中把事件传播锁住
					if (!button.getComponentMetaData().isOnlyShow()) {
						impl.setOnCheckedChangeListener(null);
					}
					impl.setChecked(false);
					if (!button.getComponentMetaData().isOnlyShow()) {
						impl.setOnCheckedChangeListener(button);
					}
                }
            }
        }
    }
    
    public void setSelected(Object value) {
    	boolean isChecked = false;
    	boolean isSetFrist = false;
    	
        for (RadioButton button : buttons) {
            // The value is compared as a string against each button's selected value.
            String strValue = TypeConvertor.toString(value);
            IRadioButtonImpl impl = button.getImpl();
            if (impl != null) {
        		if (!button.getComponentMetaData().isOnlyShow()) {
        			impl.setOnCheckedChangeListener(null);
        		}
        		
                // Only the first bound match is checked, and later buttons with the same selected
                // value are unchecked. A matching button with no view does not set isSetFrist, so
                // a later bound match still gets checked. A value that matches no button leaves
                // every bound button unchecked.
                if (button.getMetaComp().getSelectedValue().equals(strValue) && !isSetFrist) {
                	isChecked = true;
                	isSetFrist = true;
                } else {
                	isChecked = false;
                }
        		impl.setChecked(isChecked);
        		
        		if (!button.getComponentMetaData().isOnlyShow()) {
        			impl.setOnCheckedChangeListener(button);
        		}
            }
        }
    }

    public RadioButton getGroupHead() {
        return groupHead;
    }

    public void setGroupHead(RadioButton radioButton) {
        groupHead = radioButton;
    }
}
