package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;

/**
 * Maps each view type of a mixed list to the component view that gives its row layout.
 * RecyclerAdapter asks it for the layout when creating a row and again when binding one. It
 * reports error 116 whenever getLayout returns null.
 */
public interface IComponentViewManager {

    /**
     * 根据 viewType 设置混合列表每类行的外观样式
     *
     * @param viewType      混合列表每类行所对应的 viewType
     * @param componentView 每类行对应的 ComponentView
     */
    void setComponentView(int viewType, @Nullable String componentView);

    /**
     * 根据 viewType 删除指定类型的 ComponentView
     *
     * @param viewType 混合列表每类行所对应的 viewType
     */
    void deleteComponentView(int viewType);

    /**
     * 获取每行所对应的 viewType
     *
     * @param position 要返回其viewType的位置。
     * @return 每行行布局的 viewType
     */
    int getViewType(int position);

    /**
     * 根据 viewType 获取该类行对应的 ComponentView
     *
     * @param viewType 混合列表每类行所对应的 viewType
     * @return 每类行对应的 ComponentView
     */
    String getComponentView(int viewType);

    /**
     * 根据 viewType 获取 ComponentView
     *
     * @param viewType 混合列表每类行所对应的 viewType
     * @return 每类行对应的 ComponentView
     */
    @Nullable
    MetaComponentView getMetaComponentView(int viewType);

    /**
     * 根据给定的 ComponentView 获取对应的布局页面
     *
     * @param metaComponentView 给定的 ComponentView
     * @return 此 ComponentView 对应的布局页面
     */
    MetaComponentLayout getLayout(@Nullable MetaComponentView metaComponentView);
}
