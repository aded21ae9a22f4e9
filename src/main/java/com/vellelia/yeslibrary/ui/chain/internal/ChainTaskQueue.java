/*
 * Runs a form's chain tasks one at a time. Incoming tasks wait in preTaskArray; when the queue is
 * idle they move to taskArray. next() runs them synchronously until one returns an IDelayDo, and
 * the queue then stays running until that task calls fireFinish. Tasks pushed while a task runs
 * are merged to the front, so they execute before the remaining ones. An exception or a failed
 * finish clears both lists and dismisses the progress indicator; a thrown exception, or a failure
 * that carries one, is also shown as an error.
 */
package com.vellelia.yeslibrary.ui.chain.internal;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class ChainTaskQueue implements IChainTaskQueue {
    private ArrayList<ChainTask> preTaskArray = new ArrayList<>();
    private ArrayList<ChainTask> taskArray = new ArrayList<>();
    private ChainTask active = null;
    private boolean running = false;
    private IForm form = null;

    public ChainTaskQueue(IForm f) {
        super();
        this.form = f;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void push(ChainTask task) {
        // In preview mode pushes are silently dropped.
        if (this.form.getAppProxy().isPreview()) {
            return;
        }
        if (task == null) {
            return;
        }
        task.setChainTaskQueue(this);
        preTaskArray.add(task);
        run();
    }

    @Override
    public void pushArray(ArrayList<ChainTask> taskArray) {
        if (this.form.getAppProxy().isPreview())
            return;
        // Null entries are removed from the caller's own list before it is appended.
        Iterator<ChainTask> it = taskArray.iterator();
        while (it.hasNext()) {
            ChainTask task = it.next();
            if (task == null) {
                it.remove();
                continue;
            }
            task.setChainTaskQueue(this);
        }
        preTaskArray.addAll(taskArray);
        run();
    }

    private void run() {
        // New tasks wait in preTaskArray until the active task finishes and merges them.
        if (running) {
            // Chain queue is already running.
            return;
        }

        if (preTaskArray.size() > 0) {
            taskArray.addAll(preTaskArray);
            preTaskArray.clear();
        }
        next();
    }

    /**
     * Pending tasks go to the front, ahead of the last task's split remainder. Example: taskArray
     * is [B, C], A pushed X and Y, and A.split() returned A2, giving [X, Y, A2, B, C].
     */
    private void mergePre(ChainTask lastTask) {
        int count = preTaskArray.size();
        if (count > 0) {
            if (lastTask != null) {
                ChainTask nt = lastTask.split();
                if (nt != null) {
                    taskArray.add(0, nt);
                }
            }
            for (int i = 0; i < count; i++) {
                taskArray.add(i, preTaskArray.get(i));
            }
            preTaskArray.clear();
        }
    }

    private void next() {
        this.running = true;
        this.active = null;
        IDelayDo delayDo = null;
        while (taskArray.size() > 0) {
            ChainTask t = taskArray.get(0);
            taskArray.remove(0);
            this.active = t;
            try {
                delayDo = t.doTask();
                // Tasks pushed during doTask run next, ahead of the rest.
                if (preTaskArray.size() > 0) {
                    mergePre(t);
                }
            } catch (Exception e) {
                // A throwing task aborts the whole chain. delayDo stays null, and the cleared list
                // ends the loop.
                resetScene();
                DialogHelper.showError(form.getAndroidProxy().getActivity(), e);
            }
            if (delayDo != null) {
                break;
            }
        }
        // No tasks left and nothing pending asynchronously, so the chain is complete.
        if (delayDo == null && taskArray.size() == 0) {
            this.active = null;
            this.running = false;
            dismissProgress();
        }

        if (delayDo != null) {
            try {
                // Started only after the loop has finished. The queue stays running until this
                // task calls fireFinish.
                delayDo.doImpl();
            } catch (Exception e) {
                resetScene();
                DialogHelper.showError(form.getAndroidProxy().getActivity(), e);
            }
        }
    }

    private void dismissProgress() {
        IActivityProgress prog = this.form.getAndroidProxy().getProgress();
        if (prog != null)
            prog.dismiss(true);
    }

    private void resetScene() {
        this.running = false;
        this.active = null;
        this.taskArray.clear();
        this.preTaskArray.clear();
        dismissProgress();
    }

    @Override
    public void fireFinish(Boolean successed, Exception e) {
        // A failure, or a success with nothing left, resets the queue. After a reset on success,
        // next() finds no tasks and just marks the queue idle.
        if ((this.taskArray.size() == 0 && this.preTaskArray.size() == 0) || (!successed)) {
            resetScene();
        }
        if (successed) {
            mergePre(this.active);
            next();
        } else {
            // A failure without an exception ends the chain silently.
            if (e != null) {
                resetScene();
                if (form.getAndroidProxy().getActivity() != null) {
                    DialogHelper.showError(form.getAndroidProxy().getActivity(), e);
                }
            }
        }
    }

    public boolean hasPreTask() {
        return preTaskArray.size() > 0;
    }
}
