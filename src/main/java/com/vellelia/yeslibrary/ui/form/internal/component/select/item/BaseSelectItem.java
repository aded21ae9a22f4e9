/*
 * Base for select-type form controls whose value is a string of item values, backed by an items
 * source that the constructor builds from the select meta. Option lists are reached through src,
 * either by callback (selectIndex here, and value display and clicks in subclasses) or through the
 * static helpers in SelectItemSrcs for getItems and setItems. Resetting the control, or a change
 * in a field it depends on, clears the items held by src. The dependency path also pushes a
 * SetValueTask with a null argument onto the form's chain queue.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaSelectItem;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IIndexSelectable;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ISelectItem;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类控件基类
 * <p>
 * 子类：
 * <p>
 * 1. 选择弹窗-文本形式{@link BaseSelectItemPop}<br>
 * 2. 选择弹窗-标签形式{@link BaseSelectItemTag}<br>
 */
public abstract class BaseSelectItem<M extends MetaComponent & IMetaDownPull, I extends IComponentImpl>
        extends BaseComponent<M, I, String> implements ISelectItem, IIndexSelectable, IPromptTextComponent {


    /**
     * 选项来源
     */
    final IItemsSrc<Item> src;

    /**
     * 构造函数，由界面的每个根元素的初始化自动创建
     *
     * @param meta   元数据
     * @param form   表单
     * @param parent 父容器（若为根元素，为空）
     */
    BaseSelectItem(M meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        // The meta is cast to IMetaSelectItem, so every meta passed in must implement it as well
        // as IMetaDownPull, or construction fails with a ClassCastException.
        src = SelectItemSrcs.buildSrc(this, (IMetaSelectItem) meta);
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    public void reset() {
        super.reset();
        clearItems();
    }

    @Override
    public void dependedValueChange(String targetField, String dependedField, @Nullable Object value) throws Exception {
        super.dependedValueChange(targetField, dependedField, value);
        clearItems();
        // Items are cleared before the task is queued, so no option list from before the depended
        // field changed is kept for the task to use.
        form.getChainQueue().push(new SetValueTask(this, null, true));
    }

    @Override
    public List<Item> getItems() {
        return SelectItemSrcs.getStaticItems(src);
    }

    @Override
    public void setItems(Object items) {
        try {
            SelectItemSrcs.setStaticItems(src, items);
        } catch (Exception e) {
            // Any exception from setStaticItems is rethrown unchecked, so callers of setItems need
            // no throws clause but still see the failure.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void clearItems() {
        src.clearItems();
    }

    @Override
    public void selectIndex(final int index) {
        src.getItems(new IItemsSrc.CallBack<Item>() {
            @Override
            public void setItems(ArrayList<Item> list) {
                // index must lie between 0 and size minus one of the list src supplies; otherwise
                // list.get throws IndexOutOfBoundsException inside the callback.
                ChainTaskHelper.setValueAtImpl(null, BaseSelectItem.this, list.get(index).getValue(), true);
            }
        });
    }

}
