/*
 * Wraps a form, an async job and a listener so that posting the job through
 * AsyncJobUtils.postAsync can happen later instead of at construction time. checkDelay
 * unconditionally reports true, and doImpl does the post and returns null.
 */
package com.vellelia.yeslibrary.ui.task.base;

import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

/**
 * 可延迟执行的异步作业
 */
public class AsyncJobDelayDo implements IDelayDo {
    private IForm form = null;
    private BaseAsyncJob<?> job = null;
    private IAsyncListener listener = null;

    public AsyncJobDelayDo(IForm form, BaseAsyncJob<?> job, IAsyncListener listener) {
        this.form = form;
        this.job = job;
        this.listener = listener;
    }

    @Override
    public boolean checkDelay() {
        return true;
    }

    @Override
    public Object doImpl() {
        AsyncJobUtils.postAsync(this.form, this.job, this.listener);
        return null;
    }
}
