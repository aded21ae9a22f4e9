/*
 * Evaluates a map of scripts one at a time, writing each result under its key into the caller's
 * result map. Each run takes the next entry and evaluates it. On success it stores the value and
 * posts this task again to the main-thread Handler; once no entries remain it posts onSuccess
 * instead. A failure calls onError, and no later entry is run.
 */
package com.vellelia.yeslibrary.common.util;

import android.os.Handler;
import android.os.Looper;

import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import java.util.Iterator;
import java.util.Map;

public class CalFunctionMapTask implements Runnable {
    static final Handler handler = new Handler(Looper.getMainLooper());

    final Iterator<Map.Entry<String, String>> srcMap;

    final Map<String, Object> result;

    ViewEvalContext context;

    IOnError onError;

    String currentKey;

    Runnable onSuccess;

    public CalFunctionMapTask(ViewEvalContext context, final Map<String, String> srcMap, final Map<String, Object> result, Runnable onSuccess, IOnError onError) {
        // The iterator is taken here, so the source map must not change while the task is running.
        this.srcMap = srcMap.entrySet().iterator();
        this.result = result;
        this.context = context;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        if (srcMap.hasNext()) {
            final Map.Entry<String, String> entry = this.srcMap.next();
            currentKey = entry.getKey();
            String script = entry.getValue();
            CalEvalHelper.eval(context, script, new IAsyncListener() {
                @Override
                public void successed(boolean resumeRun, Object result) {
                    CalFunctionMapTask.this.result.put(currentKey, result);
                    handler.post(CalFunctionMapTask.this);
                }

                @Override
                public void failed(Object result, Exception e) {
                    onError.onError(e);
                }
            });
        } else {
            handler.post(onSuccess);
        }
    }
}
