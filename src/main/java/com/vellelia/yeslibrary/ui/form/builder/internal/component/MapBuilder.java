/*
 * Builds map components from MetaMapDraw metadata. After the base processing, it registers a
 * behavior whose progress makes a view handler that creates a MapImpl for a context. Loading the
 * component attaches that handler. No other value is taken from the metadata, so the per-view load
 * leaves the MapImpl as its constructor made it.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapDraw;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.IMapImpl;
import com.vellelia.yeslibrary.ui.form.impl.MapImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Map;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class MapBuilder
    extends BaseComponentBuilder<Map, MetaMapDraw, IMapImpl> {

  @Override
  protected Map create(MetaMapDraw meta, IForm form,
      IListComponent parent) {
    return new Map(meta, form, parent);
  }

  @Override
  protected void onProcessMetaData(IForm form,
      MetaComponent parent, MetaMapDraw meta,
      com.vellelia.yeslibrary.ui.base.ComponentMetaData<Map, IMapImpl> cmd)
      throws Exception {
    super.onProcessMetaData(form, parent, meta, cmd);
    
    cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<Map, IMapImpl>() {
      
      // progress sets this handler and the component load reads it. If load runs before progress,
      // it passes null.
      private IViewHandler<IMapImpl, MetaMapDraw> viewHandler;

      @Override
      public void progress(ComponentMetaData metadata, IForm form,
          AttrsMap attrsMap) throws Exception {
        // The handler ignores meta and metaData. Every view it makes is a new MapImpl on the given
        // context.
        viewHandler = new IViewHandler<IMapImpl, MetaMapDraw>() {

          @Override
          public IMapImpl createImpl(Context context,
              MetaMapDraw meta, ComponentMetaData metaData) {
            return new MapImpl(context);
          }
          
        };
        
      }

      @Override
      public void load(ComponentMetaData metadata, Map comp) {
        comp.setViewHandler(viewHandler);
      }

      // Empty because no per-view settings are derived from MetaMapDraw.
      @Override
      public void load(ComponentMetaData metadata, IMapImpl impl) {
        
      }
      
    });
  }

}
