/*
 * Contract for turning a MetaComponent subtype into a component, and into ComponentMetaData, each
 * for a given form.
 */
package com.vellelia.yeslibrary.ui.form.builder;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

public interface IComponentBuilder<M extends MetaComponent> {


    /**
     * The parent argument is typed as a list component.
     */
    IComponent build(M metaComponent, IForm form, IListComponent parent);

    /**
     * 生成组件的附加信息
     */
    ComponentMetaData processMetaData(IForm form, MetaComponent parentComponent, M metaComponent) throws Exception;

}
