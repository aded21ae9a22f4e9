package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

/**
 * 列表框（弹窗-文本形式）
 */
public class CheckListBoxPop extends BaseSelectItemPop<MetaCheckListBox> {

    /**
     * 构造函数，由界面的每个根元素的初始化自动创建
     *
     * @param meta   元数据
     * @param form   表单
     * @param parent 父容器（若为根元素，为空）
     */
    public CheckListBoxPop(MetaCheckListBox meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    public int getComponentType() {
        // Shares component type CHECKLISTBOX with CheckListBoxTag, since the two differ only in
        // presentation.
        return ControlType.CHECKLISTBOX;
    }

    @Override
    protected boolean isMulti() {
        // Multi-select, so the value holds comma-separated item values.
        return true;
    }

}
