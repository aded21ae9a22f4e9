/*
 * Plugin whose service initialisation registers ShareFunImplCluster with the shared view function
 * map; application start-up does nothing.
 */
package com.vellelia.yeslibrary.shareimpl;

import android.app.Application;

import com.vellelia.yeslibrary.app.IPlugin;
import com.vellelia.yeslibrary.ui.form.function.parser.ViewFunctionImplMap;

/**
 * 分享的插件
 */
public class SharePlugin implements IPlugin {


    @Override
    public void initInApplicationOnCreate(Application context) {

    }

    @Override
    public boolean initInService(Application context) {

        ViewFunctionImplMap.getViewInstance().regFunctionImplCluster(new ShareFunImplCluster());

        return false;
    }


}
