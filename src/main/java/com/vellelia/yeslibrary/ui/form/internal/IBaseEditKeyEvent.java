package com.vellelia.yeslibrary.ui.form.internal;

import android.view.KeyEvent;
import android.view.View;

import com.vellelia.yeslibrary.ui.base.IComponent;

/**
 * 键盘事件接口
 */
public interface IBaseEditKeyEvent {
    /**
     * 处理键盘事件
     *
     * @param component 抽象的组件
     * @param view 具体的view
     * @param event 键盘事件
     */
    void doEvent(IComponent component, View view, KeyEvent event);
}
