package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

/**
 * 下拉框（弹窗-文本形式）
 */
public class ComboBoxPop extends BaseSelectItemPop<MetaComboBox> {

    /**
     * 构造函数，由界面的每个根元素的初始化自动创建
     *
     * @param meta   元数据
     * @param form   表单
     * @param parent 父容器（若为根元素，为空）
     */
    public ComboBoxPop(MetaComboBox meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    public int getComponentType() {
        // Shares component type COMBOBOX with ComboBoxTag.
        return ControlType.COMBOBOX;
    }

    @Override
    protected boolean isMulti() {
        // Single selection, so the value holds one item value.
        return false;
    }
}
