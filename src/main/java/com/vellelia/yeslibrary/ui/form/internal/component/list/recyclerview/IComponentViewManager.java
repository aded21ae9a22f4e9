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
     * Sets the component view of the row at index; a null or empty name removes it.
     *
     * @param index         row index
     * @param componentView the row's ComponentView
     */
    void setComponentView(int index, @Nullable String componentView);

    /**
     * Removes the component view of the row at index.
     *
     * @param index row index
     */
    void deleteComponentView(int index);

    /**
     * 获取每行所对应的 viewType
     *
     * @param position 要返回其viewType的位置。
     * @return 每行行布局的 viewType
     */
    int getViewType(int position);

    /**
     * Returns the component view of the row at index.
     *
     * @param index row index
     * @return the row's ComponentView
     */
    String getComponentView(int index);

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
