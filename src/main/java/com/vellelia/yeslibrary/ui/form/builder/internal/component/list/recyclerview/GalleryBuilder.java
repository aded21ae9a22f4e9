/*
 * Builds the Gallery component, a recycler view that uses a gallery layout, snaps items with a
 * LinearSnapHelper, and can show an indicator, pagination, or both. On top of the base
 * recycler-view behavior, its own behavior works out the cell gap and the indicator placement in
 * progress. It also prepares a view handler that later creates the view: an indicator-capable
 * implementation when either feature is on, otherwise a plain one. On load, the component gets the
 * handler, and an indicator-capable view gets the gravity and the gallery-indicator CSS info.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.recyclerview.widget.GalleryLayoutManager;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaGallery;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSRecyclerViewIndicatorInfo;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewIndicatorImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewIndicatorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.Gallery;

/**
 * Gallery视图的Builder<br/>
 */
public class GalleryBuilder extends BaseRecyclerViewBuilder<Gallery, MetaGallery, IRecyclerViewImpl> {

    /**
     * 创建Gallery组件
     * @param meta 元数据
     * @param form 表单
     * @param parent 父视图
     * @return 返回组件
     */
    @Override
    protected Gallery create(MetaGallery meta, IForm form, IListComponent parent) {
        return new Gallery(meta, form, parent);
    }

    /**
     * 处理元数据，注入行为
     * @param form 表单
     * @param parent 父视图
     * @param meta 元数据
     * @param cmd 组件元数据
     * @throws Exception 异常信息
     */
    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaGallery meta, ComponentMetaData<Gallery, IRecyclerViewImpl> cmd) throws Exception {
        // Registers the base list behavior before the gallery-specific one below.
        super.onProcessMetaData(form, parent, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<Gallery, IRecyclerViewImpl>() {
            // Converted once in progress with dip2px; the handler reads the field each time it
            // creates a view.
            private int cellGap;
            @Nullable
            private Integer indicatorGravity;
            private IViewHandler<IRecyclerViewImpl, MetaGallery> viewHandler;
            @Nullable
            private CSSRecyclerViewIndicatorInfo indicatorInfo;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                MetaGallery meta = (MetaGallery) metadata.getMeta();
                cellGap = MetricsUtil.dip2px(meta.getCellGap());
                //Gallery专用的viewHandler，按配置创建不同的实现类
                viewHandler = new IViewHandler<IRecyclerViewImpl, MetaGallery>() {
                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaGallery meta, ComponentMetaData componentMetaData) {
                        IRecyclerViewImpl impl;
                        // Either flag selects the indicator implementation, and then each flag
                        // turns on only its own feature, so a gallery with only pagination gets no
                        // indicator.
                        if ( meta.isIndicator() || meta.isPagination()) {//指示器，使用带指示器的实现类
                            IRecyclerViewIndicatorImpl indicatorImpl = new RecyclerViewIndicatorImpl(context);
                            if (meta.isIndicator()) {
                                indicatorImpl.enableIndicator();
                            }
                            if (meta.isPagination()) {
                                indicatorImpl.enablePagination();
                            }
                            impl = indicatorImpl;
                        } else {//普通视图，使用普通的实现类
                            impl = new RecyclerViewImpl(context);
                        }
                        //视图管理器
                        GalleryLayoutManager layoutManager = new GalleryLayoutManager(context);
                        // Orientation, item space and minimum scale all come from the gallery meta
                        // and the gap computed above.
                        layoutManager.setOrientation(meta.getOrientation());
                        //间隙
                        layoutManager.setItemSpace(cellGap);
                        //缩放比率
                        layoutManager.setMinScale(meta.getDisplayRatio());
                        impl.setLayoutManager(layoutManager);
                        //居中对齐
                        LinearSnapHelper snapHelper = new LinearSnapHelper();
                        // The snap helper is attached to the underlying RecyclerView, so after a
                        // scroll or fling the item nearest the center settles in place.
                        snapHelper.attachToRecyclerView(impl.getRecyclerView());
                        //默认白色背景
                        impl.setBackgroundColor(Color.WHITE);
                        return impl;
                    }
                };
                if (meta.isIndicator()) {
                    // For example, if parseHAlignment returns Gravity.CENTER_HORIZONTAL, the
                    // stored gravity becomes CENTER_HORIZONTAL | BOTTOM.
                    indicatorGravity = ViewAttrsUtils.parseHAlignment(meta.getIndicatorLocation());
                    if (indicatorGravity != null) {
                        indicatorGravity = indicatorGravity | Gravity.BOTTOM;
                    }
                }
                if (meta.isIndicator() || meta.isPagination()) {
                    // The indicator style comes from the form's gallery-indicator CSS and is
                    // resolved against the app's resource manager.
                    AttrsMap indicatorAttrsMap = CSSAttrsHelper.newAttrsMap(form, "gallery-indicator");
                    indicatorInfo = CSSAttrsHelper.newRecyclerViewIndicatorInfo(metadata.getAppProxy().getResourceManager(), indicatorAttrsMap);
                }
            }

            @Override
            public void load(ComponentMetaData metadata, Gallery component) {
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData metadata, IRecyclerViewImpl impl) {
                // A plain RecyclerViewImpl, created when both flags are off, skips this block;
                // whenever the block runs, progress has already built indicatorInfo.
                if (impl instanceof IRecyclerViewIndicatorImpl) {
                    IRecyclerViewIndicatorImpl indicatorImpl = (IRecyclerViewIndicatorImpl) impl;
                    // Leaves the view's gravity as it is when no alignment was parsed.
                    if (indicatorGravity != null) {
                        indicatorImpl.setIndicatorGravity(indicatorGravity);
                    }
                    CSSAttrsHelper.loadIndicatorItem(indicatorImpl, indicatorInfo);
                }
            }
        });
    }

    /**
     * 获取行的CSS标签
     * @return 返回Gallery Row CSS标签
     */
    @NonNull
    @Override
    protected String getRowCSSTag() {
        // The base behavior uses this tag to build each gallery row's cell CSS attributes.
        return "gallery-row";
    }


}
