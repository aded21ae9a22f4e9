package com.vellelia.yeslibrary.ui.model;

import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * description 界面类方法的签名
 */

public interface IFormCallback {

    /**
     * 执行回调
     *
     * @param callFrom 调用来源
     * @param paras    参数
     * @throws Exception 执行回调发生的异常
     */
    void doTask(IForm callFrom, Object[] paras) throws Exception;
}
