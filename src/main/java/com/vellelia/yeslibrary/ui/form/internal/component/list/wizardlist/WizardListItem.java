/*
 * Holds the value chosen at one wizard level and cascades changes to deeper levels. An accepted
 * setValue clears the candidate data of every later level, refreshes the wizard's tabs and moves
 * to the next tab. A change in a field this item depends on pushes a SetValueTask with a null
 * value. setInfo must run before setValue, which reads the parent wizard and position.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataAny;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;

public class WizardListItem extends BaseComponent<MetaWizardItem, IComponentImpl, Object> {

    private WizardList comp;
    private int position;

    public WizardListItem(MetaWizardItem meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected IUnitData<Object> createUnitData() {
        return new UnitDataAny();
    }

    @Override
    public boolean setValue(Object value) {
        boolean ret = super.setValue(value);
        // Runs only when the base setValue returns true; e.g. position 1 of 4 levels clears lists
        // 2 and 3, refreshes the tabs, then selects tab 2.
        if (ret) {
            for (int i = position + 1; i < comp.items.length; i++) {
                comp.lists[i].clearData();
            }
            comp.refreshImpl(position);
            comp.setSelectIndex(position + 1);
        }
        return ret;
    }

    @Override
    public int getComponentType() {
        return ControlType.OTHER;
    }

    @Override
    public void dependedValueChange(String targetField, String dependedField, @Nullable Object value) throws Exception {
        super.dependedValueChange(targetField, dependedField, value);
        // The null-valued task goes onto the form's chain queue rather than being set directly.
        this.form.getChainQueue().push(new SetValueTask(this, null, true));
    }

    void setInfo(WizardList parentComp, int i) {
        this.position = i;
        this.comp = parentComp;
    }
}
