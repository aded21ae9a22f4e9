/*
 * Plain list component on BaseRecyclerView. It differs from the base only in its component type
 * and in its row map, which gains a head row when the metadata asks for one.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListView;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

/**
 * 列表，列表中的每个元素都有相同的布局， 整个 ListView 通过 BaseRecyclerView 展现
 * 单元ID 216
 */
public class ListView extends BaseRecyclerView<MetaListView, IRecyclerViewImpl> {

    public ListView(MetaListView meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    /**
     * 单元的类型。
     */
    @Override
    public int getComponentType() {
        return ControlType.LISTVIEW;
    }

    @Override
    protected RecyclerViewIndexMap createViewIndexMap() {
        // With showHead, position 0 becomes the head row, which the adapter builds through
        // createHeadView; otherwise the base map is used unchanged.
        if (meta.isShowHead()) {
            return new HeadIndexMap(this);
        }
        return super.createViewIndexMap();
    }
}
