/*
 * Runs script content from a form's timer definitions on a shared main-looper Handler, with each
 * timer keyed by its task key. newInstance returns a manager only when the form declares at least
 * one timer. The constructor builds a TimerTask for each definition and starts those marked to
 * start on load. A TimerTask in RUN state pushes an evaluation task onto the form's chain queue,
 * then either reposts itself after its period or moves to END. pause and resume act on every task,
 * start, stop and isStarted address one task by key and ignore unknown keys, and clear drops all
 * pending posts and the tasks.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaTimerTask;
import com.vellelia.yeslibrary.meta.form.MetaTimerTaskCollection;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import java.util.HashMap;

public class TimerTaskManager {

    /**
     * Returns null when the collection is missing or empty, so callers must null-check the result.
     */
    @Nullable
    static TimerTaskManager newInstance(IForm form) {
        MetaForm metaForm = form.getMetaForm();
        MetaTimerTaskCollection collection = metaForm.getTimerTaskCollection();
        if (collection == null || collection.size() == 0) {
            return null;
        }
        return new TimerTaskManager(form);
    }

    private final IForm form;
    private final Handler handler;
    private final HashMap<String, TimerTask> timerMap;

    private TimerTaskManager(IForm form) {
        this.form = form;
        // Posted runs execute on the main thread, but a start with no delay calls run directly on
        // the caller's thread.
        handler = new Handler(Looper.getMainLooper(), null);
        timerMap = new HashMap<>();
        for (MetaTimerTask metaTimerTask : form.getMetaForm().getTimerTaskCollection()) {
            TimerTask timerTask = new TimerTask(metaTimerTask);
            // A later definition with the same key replaces the earlier one in the map.
            timerMap.put(metaTimerTask.getKey(), timerTask);
            if (metaTimerTask.startOnload()) {
                timerTask.start();
            }
        }
    }

    void pause() {
        for (TimerTask task : timerMap.values()) {
            task.pause();
        }
    }

    void resume() {
        for (TimerTask task : timerMap.values()) {
            task.resume();
        }
    }

    void clear() {
        // A null token removes every pending callback and message on this handler, so no posted
        // run fires after clearing.
        handler.removeCallbacksAndMessages(null);
        timerMap.clear();
    }

    public void start(String taskId) {
        TimerTask task = timerMap.get(taskId);
        if (task != null) {
            task.start();
        }
    }

    public void stop(String taskId) {
        TimerTask task = timerMap.get(taskId);
        if (task != null) {
            task.stop();
        }
    }

    public boolean isStarted(String taskId) {
        TimerTask task = timerMap.get(taskId);
        if (task != null) {
            return task.isStarted();
        }
        return false;
    }

    /**
     * STOP is the initial state, RUN means scheduled or repeating, PAUSE holds a running task, and
     * END marks a one-shot task that has already fired.
     */
    private enum TaskState {RUN, PAUSE, STOP, END}

    private class TimerTask implements Runnable {
        private final MetaTimerTask timerTask;
        private TaskState state = TaskState.STOP;

        private TimerTask(MetaTimerTask timerTask) {
            this.timerTask = timerTask;
        }

        @Override
        public void run() {
            // Skips execution when the task is no longer in RUN state.
            if (state != TaskState.RUN) {
                return;
            }
            EvalScope evalScope = new EvalScope();
            ViewEvalContext context = CalEvalHelper.buildContext(form, null);
            // A failure in the script is rethrown only if the definition enables it; otherwise it
            // is swallowed and null is returned.
            CalEvalHelper.CalEvalTask calEvalTask = new CalEvalHelper.CalEvalTask(form, context, timerTask.getContent(), evalScope, null) {
                @Override
                public IDelayDo doTask() throws Exception {
                    try {
                        return super.doTask();
                    } catch (Exception e) {
                        if (TimerTask.this.timerTask.isThrowException()) {
                            throw e;
                        }
                    }
                    return null;
                }
            };
            // The script is queued rather than run here, so it runs in order with the form's other
            // chained work, and the rescheduling below does not wait for it.
            form.getChainQueue().push(calEvalTask);
            if (timerTask.isRepeat()) {
                // The period counts from when this run fired; for example, a delay of 500 and a
                // period of 1000 give runs about 500, 1500 and 2500 ms after start.
                handler.postDelayed(this, timerTask.getPeriod());
            } else {
                state = TaskState.END;
            }
        }

        private void start() {
            // Ignoring RUN prevents duplicate posts, while a task in END or PAUSE starts over with
            // its full delay.
            if (state == TaskState.RUN) {
                return;
            }
            state = TaskState.RUN;
            int delay = timerTask.getDelay();
            // A delay of zero or less fires the first run at once.
            if (delay > 0) {
                handler.postDelayed(this, delay);
            } else {
                run();
            }
        }

        private void pause() {
            if (state != TaskState.RUN) {
                return;
            }
            state = TaskState.PAUSE;
            // Removing the pending run discards whatever delay was left.
            handler.removeCallbacks(this);
        }

        private void resume() {
            if (state != TaskState.PAUSE) {
                return;
            }
            state = TaskState.RUN;
            // Runs immediately instead of waiting out the remaining time, so a task paused during
            // its initial delay fires as soon as it is resumed.
            run();
        }

        private void stop() {
            if (state == TaskState.STOP) {
                return;
            }
            state = TaskState.STOP;
            handler.removeCallbacks(this);
        }

        private boolean isStarted() {
            // END counts as started, so a fired one-shot task reports true until it is stopped,
            // while a paused task reports false.
            return state == TaskState.RUN || state == TaskState.END;
        }
    }
}
