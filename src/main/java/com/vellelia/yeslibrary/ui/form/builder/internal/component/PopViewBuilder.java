/*
 * Builds pop views. create makes the PopView. Metadata processing first runs the base steps, then
 * looks up the builder registered for the pop view's root component. It processes that root with
 * the pop view's metadata as its parent, so the root is handled together with the pop view and no
 * behavior of its own is added.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import com.vellelia.yeslibrary.meta.form.MetaPopView;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.pop.PopView;

public class PopViewBuilder extends BaseComponentBuilder<PopView, MetaPopView, IComponentImpl> {
  @Override
  protected PopView create(MetaPopView meta, IForm form, IListComponent parent) {
    return new PopView(meta, form, parent);
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent parent, MetaPopView meta, ComponentMetaData<PopView, IComponentImpl> cmd) throws Exception {
    super.onProcessMetaData(form, parent, meta, cmd);

    MetaComponent rootComp = meta.getRoot();
    UIBuilderMap.getBuilder(rootComp).processMetaData(form, meta, rootComp);
  }
}
