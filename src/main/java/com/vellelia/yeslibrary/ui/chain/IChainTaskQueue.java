/*
 * Queue contract: accepts single or batched chain tasks, reports whether it is running, and
 * receives finish notifications.
 */
package com.vellelia.yeslibrary.ui.chain;

import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

import java.util.ArrayList;

public interface IChainTaskQueue extends
        ChainTaskListener {

    boolean isRunning();

    void pushArray(ArrayList<ChainTask> tasks);

    void push(ChainTask task);
}
