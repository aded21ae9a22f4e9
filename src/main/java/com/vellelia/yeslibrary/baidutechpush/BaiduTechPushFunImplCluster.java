/*
 * Registers six expression functions by name, each backed by a private BaseViewFunctionImpl that
 * talks to PushHelper. Every function is asynchronous: evalImpl starts a PushHelper request,
 * returns true, and the callback passes the outcome to the shared resume helper. That helper
 * resumes the executor, or terminates it if resuming throws. The two tag-editing functions take a
 * JSON array of tag strings as their first argument. The boolean results turn a null outcome into
 * false.
 */
package com.vellelia.yeslibrary.baidutechpush;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;

import java.util.ArrayList;

import org.json.JSONArray;

public class BaiduTechPushFunImplCluster extends BaseFunImplCluster {
    @Override
    public Object[][] getImplTable() {
        // Column 0 is the name that expressions call and column 1 is its implementation. Renaming
        // a string changes the function's public name.
        return new Object[][]{
                {"BaiduTechPushGetChannelID", new BaiduTechPushGetChannelIDImpl()},//获取百度推送的Channel ID
                {"BaiduTechPushListPushTags", new BaiduTechPushListPushTagsImpl()},//获取当前已有的标签列表
                {"BaiduTechPushSetPushTags", new BaiduTechPushSetPushTagsImpl()},//追加标签
                {"BaiduTechPushDeletePushTags", new BaiduTechPushDeletePushTagsImpl()},//删除标签
                {"BaiduTechPushStopPush", new BaiduTechPushStopPushImpl()},//停止推送
                {"BaiduTechPushResumePush", new BaiduTechPushResumePushImpl()}//恢复推送
        };
    }

    private class BaiduTechPushGetChannelIDImpl extends BaseViewFunctionImpl {
        @Nullable
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
            PushHelper.getPushUid(context.getContext(), new PushHelper.Result<String>() {
                @Override
                public void onResult(@Nullable String result) {
                    // The channel id is passed on unchanged, so a null id resumes the executor
                    // with null.
                    resume(executor, result);
                }
            });
            // The function's value reaches the caller later through resume in the callback;
            // evalImpl only signals that the request was started.
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            // Returning true reports the function as asynchronous, which matches the
            // callback-driven resume above.
            return true;
        }
    }

    private class BaiduTechPushSetPushTagsImpl extends BaseViewFunctionImpl {
        @Nullable
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
            // The first argument must be a JSON array. If it is missing or not an array, the error
            // message is built from the function name and the argument position 1.
            JSONArray tagArray = getJSONArray(0);
            if (tagArray == null) {
                throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 1));
            }
            // Copies the array into a String[], e.g. ["vip","news"] becomes {"vip","news"}. An
            // empty array yields an empty tag list that is still sent to updateTags.
            String[] tags = new String[tagArray.length()];
            for (int i = 0, len = tagArray.length(); i < len; i++) {
                tags[i] = tagArray.getString(i);
            }
            PushHelper.updateTags(context.getContext(), tags, new PushHelper.Result<Boolean>() {
                @Override
                public void onResult(@Nullable Boolean result) {
                    // Only Boolean.TRUE resumes with true; both null and false resume with false.
                    resume(executor, result != null && result);
                }
            });
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class BaiduTechPushListPushTagsImpl extends BaseViewFunctionImpl {
        @Nullable
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
            PushHelper.getAllTags(context.getContext(), new PushHelper.Result<ArrayList<String>>() {
                @Override
                public void onResult(@Nullable ArrayList<String> result) {
                    // A null tag list resumes with null rather than an empty array. A non-null
                    // list such as [news, sport] resumes as the JSON array ["news","sport"].
                    if (result == null) {
                        resume(executor, null);
                    } else {
                        resume(executor, new JSONArray(result));
                    }
                }
            });
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class BaiduTechPushDeletePushTagsImpl extends BaseViewFunctionImpl {
        @Nullable
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
            // The argument rules are the same as for setting tags, but these tags are removed
            // through deleteTags instead of added.
            JSONArray tagArray = getJSONArray(0);
            if (tagArray == null) {
                throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, 1));
            }
            String[] tags = new String[tagArray.length()];
            for (int i = 0, len = tagArray.length(); i < len; i++) {
                tags[i] = tagArray.getString(i);
            }
            PushHelper.deleteTags(context.getContext(), tags, new PushHelper.Result<Boolean>() {
                @Override
                public void onResult(@Nullable Boolean result) {
                    resume(executor, result != null && result);
                }
            });
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class BaiduTechPushStopPushImpl extends BaseViewFunctionImpl {
        @Nullable
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
            // Stopping and resuming share setPushActive, and the flag picks the direction. Here
            // false turns push off.
            PushHelper.setPushActive(context.getContext(), false, new PushHelper.Result<Boolean>() {
                @Override
                public void onResult(@Nullable Boolean result) {
                    resume(executor, result != null && result);
                }
            });
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class BaiduTechPushResumePushImpl extends BaseViewFunctionImpl {
        @Nullable
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
            // Passing true turns push back on. The outcome is turned into a boolean the same way
            // as for stop.
            PushHelper.setPushActive(context.getContext(), true, new PushHelper.Result<Boolean>() {
                @Override
                public void onResult(@Nullable Boolean result) {
                    resume(executor, result != null && result);
                }
            });
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * This helper is shared by all six functions. If executor.resume throws, the executor is
     * terminated with that exception, so the failure does not escape into the PushHelper callback.
     */
    private void resume(IExecutor executor, @Nullable Object result) {
        try {
            executor.resume(result);
        } catch (Exception e1) {
            executor.terminate(null, e1);
        }
    }
}
