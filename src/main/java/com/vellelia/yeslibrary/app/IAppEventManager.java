package com.vellelia.yeslibrary.app;

import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * Keeps track of registered forms and passes signals and show events to them.
 */
public interface IAppEventManager {
    /**
     * 表单注册
     *
     * @param form 表单
     */
    void registerForm(IForm form) throws Exception;

    /**
     * Counterpart of registerForm. Unlike registerForm, it declares no checked exception.
     */
    void unregisterForm(IForm form);

    /**
     * 发信号
     *
     * @param object 信号
     */
    void sendSignal(String object);

    /**
     * 当表单显示时调用该接口
     *
     * @param form 即将显示的表单
     */
    void onFormShow(IForm form);
}
