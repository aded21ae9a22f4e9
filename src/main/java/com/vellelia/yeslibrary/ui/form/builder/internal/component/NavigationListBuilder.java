/*
 * Builds navigation lists backed by a recycler view. The registered behavior's progress parses the
 * list row styling once and keeps it in fields: background and highlight colors, text color and
 * padding, plus the list's image scale type. progress also makes a view handler that builds the
 * recycler view. Loading the component passes the handler and these values through setCompInfo.
 * The per-view load does nothing, so the recycler view gets no settings here.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationList;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationListRow;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.navigationlist.NavigationList;

public class NavigationListBuilder
        extends BaseComponentBuilder<NavigationList, MetaNavigationList, IRecyclerViewImpl> {

    @Override
    protected NavigationList create(MetaNavigationList meta, IForm form, IListComponent parent) {
        return new NavigationList(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaNavigationList meta,
                                     final ComponentMetaData<NavigationList, IRecyclerViewImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<NavigationList, IRecyclerViewImpl>() {

            private IViewHandler<IRecyclerViewImpl, MetaNavigationList> viewHandler;
            // progress always creates rowBackBuilder, even when there is no list row, and then it
            // carries no colors. foreColor and paddingArray stay null without a row, and foreColor
            // is also null when its color does not parse. scaleType stays null when parsing gives
            // none.
            @Nullable
            private RowBackgroundBuilder rowBackBuilder;
            @Nullable
            private Integer foreColor;
            @Nullable
            private ImageView.ScaleType scaleType;
            @Nullable
            private int[] paddingArray;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<IRecyclerViewImpl, MetaNavigationList>() {

                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaNavigationList meta, ComponentMetaData metaData) {
                        IRecyclerViewImpl impl = new RecyclerViewImpl(context);
                        // insideScroll is a boxed Boolean. When it is null, the view keeps its
                        // default nested-scrolling setting; otherwise the flag is applied as
                        // given.
                        Boolean insideScroll = meta.getInsideScroll();
                        if (insideScroll != null) {
                            impl.setNestedScrollingEnabled(insideScroll);
                        }
                        // 关掉动画
                        impl.setItemAnimator(null);
                        return impl;
                    }
                };
                MetaNavigationList meta = (MetaNavigationList) metadata.getMeta();
                MetaNavigationListRow row = meta.getListRow();
                rowBackBuilder = new RowBackgroundBuilder();
                if (row != null) {
                    // Each color is set only when it parses to non-null, so a missing back or
                    // highlight color leaves that state unset on the builder.
                    Integer back = ViewAttrsUtils.parseColor(row.getBackColor());
                    if (back != null) {
                        rowBackBuilder.setBack(back);
                    }
                    Integer press = ViewAttrsUtils.parseColor(row.getHighlightColor());
                    if (press != null) {
                        rowBackBuilder.setPress(press);
                    }
                    foreColor = ViewAttrsUtils.parseColor(row.getForeColor());
                    // Parses the shared padding together with the left, top, right and bottom
                    // values into one array, with 0 as the last argument.
                    paddingArray = ViewAttrsUtils.parseFixDefSizeStr(row.getPadding(), row.getLeftPadding(), row.getTopPadding(), row.getRightPadding(), row.getBottomPadding(), 0);
                }
                // Unlike the row values, the scale type is read from the list itself, outside the
                // row check. It has no fallback, so it can reach setCompInfo as null.
                scaleType = ComponentHelper.parseScaleType(meta.getImageScaleType());
            }

            @Override
            public void load(ComponentMetaData metadata, NavigationList comp) {
                comp.setViewHandler(viewHandler);
                comp.setCompInfo(rowBackBuilder, foreColor, scaleType, paddingArray);
            }

            // Empty because all styling goes to the component through setCompInfo.
            @Override
            public void load(ComponentMetaData metadata, IRecyclerViewImpl impl) {
            }
        });
    }
}
