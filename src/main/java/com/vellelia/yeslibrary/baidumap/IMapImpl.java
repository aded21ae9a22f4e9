/*
 * View-side contract for a map component: a view group exposing its MapView.
 */
package com.vellelia.yeslibrary.baidumap;

import com.baidu.mapapi.map.MapView;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface IMapImpl extends IViewGroupImpl {
    MapView getMap();
}
