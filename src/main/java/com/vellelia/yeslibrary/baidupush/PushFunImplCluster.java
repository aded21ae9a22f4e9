/*
 * Exposes push operations as functions for the app's expression language, with a table mapping
 * each function name to its implementation. GetChannelID returns the stored channel ID at once.
 * SetPushTags and DeletePushTags read a JSON array of tags from the first argument and pass it to
 * PushHelper without waiting for a result. ListPushTags is asynchronous: it hands the executor
 * back its result only when the tag list arrives through PushCore.
 */
package com.vellelia.yeslibrary.baidupush;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PushFunImplCluster extends BaseFunImplCluster {
    @Override
    public Object[][] getImplTable() {
        // Each row pairs the name a script calls with the object that evaluates it.
        return new Object[][]{
                {"GetChannelID", new GetChannelID()},// 无参数
                {"DeletePushTags", new DeletePushTags()},
                {"ListPushTags", new ListPushTags()},
                {"SetPushTags", new SetPushTags()}
        };
    }

    private class GetChannelID extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String funName, ViewEvalContext ctx, Object[] parasObj, IExecutor executor) {
            PushCore pushCore = PushHelper.getInstance(ctx.getContext());
            // Returns an empty string until a successful bind has stored a channel ID.
            return pushCore.getChannelId();
        }
    }

    private class SetPushTags extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
            // The first call argument as a JSON array; when this yields null, the error names this
            // function and argument position 1.
            JSONArray tagsArray = getJSONArray(0);
            if (tagsArray == null) {
                throw new RuntimeException(ctx.getAppContext().getString(R.string.exc_fun_error_arguments, name, 1));
            }
            List<String> list = new ArrayList<String>();
            int len = tagsArray.length();
            for (int index = 0; index < len; index++) {
                // Each element is read as a string, so the service gets a flat list; for example,
                // ["vip","beta"] becomes two tags.
                list.add(tagsArray.getString(index));
            }
            PushHelper.setTags(ctx.getContext(), list);
            // The true result only means the request was sent; the service's answer reaches
            // BDPushMessageReceiver.onSetTags, which does nothing with it.
            return true;
        }
    }

    private class ListPushTags extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, final IExecutor executor) {
            PushHelper.listTags(ctx.getContext(), new PushCallback<List<String>>() {
                @Override
                public void callback(List<String> result, Exception e) {
                    if (e == null) {
                        try {
                            // Resumes the script with the tag list wrapped as a JSON array. If
                            // building the array throws, the script is terminated instead.
                            executor.resume(new JSONArray(result));
                        } catch (Exception e1) {
                            executor.terminate(false, e1);
                        }
                    } else {
                        executor.terminate(false, e);
                    }
                }
            });
            // This value is not the tag list. The list is delivered later through executor.resume,
            // and checkAsync below marks this function as asynchronous.
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext ctx, Object[] args) {
            return true;
        }
    }

    private class DeletePushTags extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext ctx, Object[] args, IExecutor executor) throws Exception {
            JSONArray tagsArray = getJSONArray(0);
            if (tagsArray == null) {
                throw new RuntimeException(ctx.getAppContext().getString(R.string.exc_fun_error_arguments, name, 1));
            }
            List<String> list = new ArrayList<String>();
            int len = tagsArray.length();
            for (int index = 0; index < len; index++) {
                list.add(tagsArray.getString(index));
            }
            // Like SetPushTags, this returns before the service answers; onDelTags does not pass
            // the result on.
            PushHelper.deleteTags(ctx.getContext(), list);
            return true;
        }
    }
}
