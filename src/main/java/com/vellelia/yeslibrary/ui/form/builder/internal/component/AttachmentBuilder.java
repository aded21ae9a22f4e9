/*
 * Builds attachment components for a form and gives them image views. create returns the
 * Attachment. onProcessMetaData keeps the base builder's steps and adds one behavior. That
 * behavior's progress step makes a view handler, and its component load step hands the handler to
 * the Attachment, which asks it for an ImageViewImpl when the view is needed.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaAttachment;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Attachment;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class AttachmentBuilder extends
    BaseComponentBuilder<Attachment, MetaAttachment, IImageViewImpl> {

  @Override
  protected Attachment create(MetaAttachment meta, IForm form, IListComponent parent) {
    return new Attachment(meta, form, parent);
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent parent, MetaAttachment meta,
      ComponentMetaData<Attachment, IImageViewImpl> cmd)
      throws Exception {
    super.onProcessMetaData(form, parent, meta, cmd);
    // The behavior holds its handler in a field that only progress sets, so progress has to run
    // before the component load step or the Attachment receives null.
    cmd.addMetaDataBehavior((
        new ComponentMetaDataBehavior<Attachment, IImageViewImpl>() {
          private IViewHandler<IImageViewImpl, MetaAttachment> viewHandler;

          @Override
          public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap)
              throws Exception {
            // The handler ignores the metadata and context details beyond the Context, so every
            // attachment gets a plain ImageViewImpl.
            viewHandler = new IViewHandler<IImageViewImpl, MetaAttachment>() {
              @Override
              public IImageViewImpl createImpl(Context context, MetaAttachment meta,
                  ComponentMetaData metaData) {
                return new ImageViewImpl(context);
              }
            };
          }

          @Override
          public void load(ComponentMetaData metadata, Attachment comp) {
            comp.setViewHandler(viewHandler);
          }

          // Nothing from the attachment metadata is applied to the image view here; size, margins
          // and background are left to the base builder's behavior.
          @Override
          public void load(ComponentMetaData metadata, IImageViewImpl impl) {

          }
        }));
  }
}
