/*
 * Builds form containers, choosing between a tab container and a single container. A container
 * counts as tabbed when its tab group exists and has at least one item. create, the tab group
 * processing and the view handler all use that same test, so they always agree. For a tabbed
 * container, the tab group's metadata is processed through its own builder with the container as
 * parent. The view handler gives tabbed containers a linear layout and all others a frame layout.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FrameLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.Form;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.container.SingleContainer;
import com.vellelia.yeslibrary.ui.form.internal.component.container.TabContainer;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class ContainerBuilder extends
    BaseComponentBuilder<BaseComponent<MetaContainer, IComponentImpl, ?>, MetaContainer, IComponentImpl> {

  /**
   * A container whose metadata marks it as default is also set on the form as its default
   * container. This casts the IForm to Form, so it only works with that concrete class.
   */
  @Override
  protected BaseComponent create(MetaContainer meta, IForm form, IListComponent parent) {
    IContainer container;
    if (isTab(meta.getTabGroup())) {
      container = new TabContainer(meta, form, parent);
    } else {
      container = new SingleContainer(meta, form, parent);
    }
    if (meta.isDefault()) {
      ((Form) form).setDefaultContainer(container);
    }
    return (BaseComponent) container;
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent parent,
      MetaContainer meta,
      ComponentMetaData<BaseComponent<MetaContainer, IComponentImpl, ?>, IComponentImpl> cmd) throws Exception {
    super.onProcessMetaData(form, parent, meta, cmd);

    MetaTabGroup tabGroup = meta.getTabGroup();
    // Runs inside this container's own processing, after this container's metadata was registered,
    // so the tab group's lookup of its parent key finds it. The tab group's behaviors are
    // progressed before this container's own behaviors.
    if (isTab(tabGroup)) {
      UIBuilderMap.getBuilder(tabGroup).processMetaData(form, meta, tabGroup);
    }


    // Progress stores the handler, and the component load step passes it on, so the load step has
    // to come after progress.
    cmd.addMetaDataBehavior((
        new ComponentMetaDataBehavior<BaseComponent<MetaContainer, IComponentImpl, ?>, IComponentImpl>() {
          private IViewHandler<IComponentImpl, MetaContainer> viewHandler;

          @Override
          public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap)
              throws Exception {
            viewHandler = new IViewHandler<IComponentImpl, MetaContainer>() {
              @Override
              public IComponentImpl createImpl(Context context, MetaContainer meta,
                  ComponentMetaData metaData) {
                if (isTab(meta.getTabGroup())) {
                  return new LinearLayoutImpl(context);
                } else {
                  return new FrameLayoutImpl(context);
                }
              }
            };
          }

          @Override
          public void load(ComponentMetaData metadata,
              BaseComponent<MetaContainer, IComponentImpl, ?> comp) {
            comp.setViewHandler(viewHandler);
          }

          @Override
          public void load(ComponentMetaData metadata, IComponentImpl impl) {

          }
        }));


  }

  /**
   * A null tab group, or one with an empty item collection, means a plain single container.
   */
  private boolean isTab(@Nullable MetaTabGroup meta) {
    return meta != null && meta.getItemCollection().size() != 0;
  }
}
