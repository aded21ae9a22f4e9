package com.vellelia.yeslibrary.app;

import android.os.Message;

import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * Per-form task scheduling through regisetTask, with handleMessage returning a boolean like
 * Handler.Callback.
 */
public interface ITimerTaskManager {
    boolean handleMessage(Message msg);

    /**
     * 为表单注册任务调度
     *
     * @param form 表单
     */
    void regisetTask(IForm form);
}
