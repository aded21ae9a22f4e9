/*
 * Plugin hook for Baidu maps: at application start it sets MapBuilder as the class used to build
 * map components, initializes the Baidu SDK with the application context, and registers the map
 * function cluster; service start does nothing.
 */
package com.vellelia.yeslibrary.baidumap;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.vellelia.yeslibrary.app.IPlugin;
import com.vellelia.yeslibrary.baidumap.fun.MapFunImplCluster;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.function.parser.ViewFunctionImplMap;

public class BaiduMapPlugin implements IPlugin {

    @Override
    public void initInApplicationOnCreate(Application application) {
        UIBuilderMap.mapCls = MapBuilder.class;
        SDKInitializer.initialize(application.getApplicationContext());//访问百度地图之前初始化
        ViewFunctionImplMap.getViewInstance().regFunctionImplCluster(new MapFunImplCluster());
    }

    @Override
    public boolean initInService(Application application) {
        return false;
    }
}
