/*
 * A single-select tag control: clicking a tag sets the value to that tag's item value, or clears
 * it when that value is already set.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

/**
 * 下拉框（标签形式）
 */
public class ComboBoxTag extends BaseSelectItemTag<MetaComboBox> {

    /**
     * 构造函数，由界面的每个根元素的初始化自动创建
     *
     * @param meta   元数据
     * @param form   表单
     * @param parent 父容器（若为根元素，为空）
     */
    public ComboBoxTag(MetaComboBox meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    public int getComponentType() {
        return ControlType.COMBOBOX;
    }

    /**
     * 标签的点击事件
     */
    @Override
    public void onClick(final View v) {
        // A required combo box ignores clicks on its checked tag, so its selection cannot be
        // cleared by tapping it again.
        if (this.meta.isRequired() && v instanceof CheckedTextView && ((CheckedTextView)v).isChecked()) {
            return;
        }
        Object tag = v.getTag();
        String value = getValue();
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
        // Example: with value "x", clicking tag "x" posts null and clicking tag "y" posts "y".
        entry.setValue(this, tag.equals(value) ? null : tag, true);
        entry.post();
    }
}
