/*
 * A multi-select tag control in which each tag click toggles that item in the current selection.
 * The new comma-joined value is then posted through a chain task entry tied to the clicked view.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;

import java.util.ArrayList;
import java.util.Set;

/**
 * 列表框（标签形式）
 */
public class CheckListBoxTag extends BaseSelectItemTag<MetaCheckListBox> {

    /**
     * 构造函数，由界面的每个根元素的初始化自动创建
     *
     * @param meta   元数据
     * @param form   表单
     * @param parent 父容器（若为根元素，为空）
     */
    public CheckListBoxTag(MetaCheckListBox meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    public int getComponentType() {
        return ControlType.CHECKLISTBOX;
    }

    /**
     * 标签的点击事件
     */
    @Override
    public void onClick(final View v) {
        src.getItems(new IItemsSrc.CallBack<Item>() {
            @Override
            public void setItems(ArrayList<Item> list) {
                Object tag = v.getTag();
                String value = getValue();
                Set<Item> set = utils.getSelect(list, value);
                // A checked tag, or a view that is not a CheckedTextView, removes the clicked
                // item, while an unchecked tag adds it. Every item whose value equals the tag is
                // affected, so items sharing a value toggle together.
                if (!(v instanceof CheckedTextView) || ((CheckedTextView) v).isChecked()) {
                    for (Item i : list) {
                        if (i.value.equals(tag)) {
                            set.remove(i);
                        }
                    }
                } else {
                    for (Item i : list) {
                        if (i.value.equals(tag)) {
                            set.add(i);
                        }
                    }
                }
                ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
                // Example: with value "a,b", clicking the checked tag b leaves {a} and posts "a".
                // Unchecking the last item posts null, because getValue returns null for an empty
                // set, and the joined order follows the HashSet rather than the list.
                entry.setValue(CheckListBoxTag.this, utils.getValue(set), true);
                entry.post();
            }
        });


    }
}
