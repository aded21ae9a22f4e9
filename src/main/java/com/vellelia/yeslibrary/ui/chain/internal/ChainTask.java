/*
 * Base step of the chain queue. doTask returns null when its work is done, or an IDelayDo that the
 * queue starts before waiting. failed and successed report back to the owning queue, which push
 * and pushArray assign, so it must be set before either callback fires.
 */
package com.vellelia.yeslibrary.ui.chain.internal;

import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;

public abstract class ChainTask implements IAsyncListener {

    private IChainTaskQueue chainTaskQueue;

    public ChainTask() {
    }

    public ChainTask(IChainTaskQueue queue) {
        this.chainTaskQueue = queue;
    }

    public final void setChainTaskQueue(IChainTaskQueue queue) {
        this.chainTaskQueue = queue;
    }

    @Override
    public void failed(Object source, Exception e) {
        this.chainTaskQueue.fireFinish(false, e);
    }

    @Override
    public void successed(boolean resumeRun, Object result) {
        if (resumeRun) {
            this.chainTaskQueue.fireFinish(true, null);
        }
    }

    /**
     * The queue calls this only when new tasks were pushed while this task ran; a non-null result
     * is queued right after those new tasks.
     */
    public ChainTask split() {
        return null;
    }

    public IDelayDo doTask() throws Exception {
        return null;
    }

    public final IChainTaskQueue getChainTaskQueue() {
        return this.chainTaskQueue;
    }
}
