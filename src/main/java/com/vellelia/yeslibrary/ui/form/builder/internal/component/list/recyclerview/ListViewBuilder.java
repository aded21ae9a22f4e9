/*
 * Builds the ListView component, a recycler view with a linear layout in the meta's orientation
 * and a white background. Its behavior prepares a view handler that creates this view. It also
 * converts the configured row height into a row size along the scroll direction: height for
 * vertical lists, width otherwise. On load, the component gets the handler and whichever size was
 * set; the view needs no further setup here beyond the base behavior's.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.compat.LinearLayoutManagerCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListView;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.ListView;

/**
 * ListView列表的builder<br/>
 */
public class ListViewBuilder extends BaseRecyclerViewBuilder<ListView, MetaListView, IRecyclerViewImpl> {

    @Override
    protected ListView create(MetaListView meta, IForm form, IListComponent parent) {
        return new ListView(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaListView meta, ComponentMetaData<ListView, IRecyclerViewImpl> cmd) throws Exception {
        // The base list behavior is registered first, and this one adds the view handler and the
        // row size.
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<ListView, IRecyclerViewImpl>() {

            private IViewHandler<IRecyclerViewImpl, MetaListView> viewHandler;
            // In progress exactly one of rowWidth and rowHeight is set; the other stays null and
            // is skipped in load.
            private Integer rowWidth;
            private Integer rowHeight;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                // The handler is stored now; the component calls createImpl later, with its own
                // context.
                viewHandler = new IViewHandler<IRecyclerViewImpl, MetaListView>() {
                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaListView meta, ComponentMetaData componentMetaData) {
                        IRecyclerViewImpl impl = new RecyclerViewImpl(context);
                        //视图管理器
                        LinearLayoutManager layoutManager = new LinearLayoutManagerCompat(context);
                        layoutManager.setOrientation(meta.getOrientation());
                        impl.setLayoutManager(layoutManager);
                        //默认白色背景
                        impl.setBackgroundColor(Color.WHITE);
                        return impl;
                    }
                };
                MetaListView meta = (MetaListView) metadata.getMeta();
                // The meta's row height is the size along the orientation, so a VERTICAL list sets
                // rowHeight and any other orientation sets rowWidth from the same value.
                int rowSize = MetricsUtil.dip2px(meta.getRowHeight());
                if (meta.getOrientation() == LinearLayout.VERTICAL) {
                    rowHeight = rowSize;
                } else {
                    rowWidth = rowSize;
                }
            }

            @Override
            public void load(ComponentMetaData metadata, ListView component) {
                component.setViewHandler(viewHandler);
                // Only the dimension set in progress is applied, so the other keeps the
                // component's default.
                if (rowWidth != null) {
                    component.setRowWidth(rowWidth);
                }
                if (rowHeight != null) {
                    component.setRowHeight(rowHeight);
                }
            }

            @Override
            public void load(ComponentMetaData metadata, IRecyclerViewImpl impl) {}
        });
    }

    /**
     * 获取行的CSS标签
     * @return 返回ListView Row CSS标签
     */
    @NonNull
    @Override
    protected String getRowCSSTag() {
        return "list-view-row";
    }
}
