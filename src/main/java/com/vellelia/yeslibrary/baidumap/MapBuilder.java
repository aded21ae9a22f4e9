/*
 * Turns a MetaMapDraw definition into a Map component and wires the native map view to it. create
 * makes the component, and onProcessMetaData adds one behavior object that carries state between
 * its steps. progress prepares a view handler, load(Map) gives that handler and a new location
 * helper to the component, and load(IMapImpl) sets the BaiduMap layer switches and starts the
 * helper. The behavior's fields are filled in that order, so each step depends on the one before
 * it.
 */
package com.vellelia.yeslibrary.baidumap;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapDraw;

/**
 * Builds Map components. BaiduMapPlugin registers it as UIBuilderMap.mapCls.
 */
public class MapBuilder extends BaseComponentBuilder<Map, MetaMapDraw, IMapImpl> {

    @Override
    protected Map create(MetaMapDraw metaComp, IForm formImpl, IListComponent parentComp) {
        // The metadata, form and parent go straight to the Map constructor; no settings are
        // applied here.
        return new Map(metaComp, formImpl, parentComp);
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaMapDraw meta, ComponentMetaData<Map, IMapImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        // load(Map) must run before load(IMapImpl), because the latter calls init on the
        // MyBaidLocation the former creates.
        ComponentMetaDataBehavior<Map, IMapImpl> cmdb = new ComponentMetaDataBehavior<Map, IMapImpl>() {
            // Null until load(Map) runs, so calling load(IMapImpl) first would fail at the init
            // call.
            private MyBaidLocation myBaidLocation;
            // Set in progress and read in load(Map); it stays null if progress has not run.
            private IViewHandler<IMapImpl, MetaMapDraw> viewHandler;

            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
                this.viewHandler = new IViewHandler<IMapImpl, MetaMapDraw>() {
                    @Override
                    public IMapImpl createImpl(Context context, MetaMapDraw metaComp, ComponentMetaData metaData) {
                        // Each view gets a fresh MapImpl built from the context alone; metaComp
                        // and metaData are not used.
                        return new MapImpl(context);
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metaData, Map comp) {
                comp.setViewHandler(this.viewHandler);

                // ShowMyLocation is read once, when the location helper is created.
                this.myBaidLocation = new MyBaidLocation(TypeConvertor.toBoolean(((MetaMapDraw) metaData.getMeta()).getPara(Map.ShowMyLocation)));

                comp.setMyBaidLocation(this.myBaidLocation);
            }

            @Override
            public void load(ComponentMetaData metaData, IMapImpl impl) {
                MetaMapDraw map = (MetaMapDraw) metaData.getMeta();
                // The inner getMap yields the BaiduMap whose layers are switched below; the outer
                // object is also passed to the location helper.
                BaiduMap baiduMap = impl.getMap().getMap();

                //需要设置参数
                baiduMap.setTrafficEnabled(TypeConvertor.toBoolean(map.getPara(Map.TrafficEnabled)));
                baiduMap.setBaiduHeatMapEnabled(TypeConvertor.toBoolean(map.getPara(Map.HeatMapEnabled)));
                //开启定位图层
                baiduMap.setMyLocationEnabled(TypeConvertor.toBoolean(map.getPara(Map.MyLocationEnabled)));

                // MinTime is given in seconds with a default of 3, and is passed on in
                // milliseconds: 3 becomes 3000.
                this.myBaidLocation.init(impl.getContext(), impl.getMap(), TypeConvertor.toInteger(map.getPara(Map.MinTime, 3)) * 1000);
            }
        };
        // The behavior takes effect only once cmd calls its methods.
        cmd.addMetaDataBehavior(cmdb);
    }
}
