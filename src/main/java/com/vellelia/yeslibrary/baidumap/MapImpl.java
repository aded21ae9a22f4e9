/*
 * Android view for the map component: a frame layout that creates one MapView filling it and
 * exposes it through getMap.
 */
package com.vellelia.yeslibrary.baidumap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.map.MapView;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FrameLayoutImpl;

public class MapImpl extends FrameLayoutImpl implements IMapImpl {
    MapView map;

    public MapImpl(@NonNull Context context) {
        this(context, null);
    }

    public MapImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each instance has its MapView from creation.
     */
    public MapImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //添加地图控件
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Map.onBindImpl reads this map back as child 0 of the layout.
        map = new MapView(getContext());

        addView(map, layoutParams);
    }

    @Override
    public MapView getMap() {
        return map;
    }
}
