/*
 * Shows string content in a WebView, either as inline HTML or as a URL, based on the meta's source
 * type. Empty values leave the current page alone. While bound, the page gets a JavaScript object
 * that can run form scripts or form macros. Bridge calls are moved to the main thread. Failures
 * are shown in an error dialog, or, for the callback form, reported to a page function.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.WebBrowserSourceType;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.common.MetaMacro;
import com.vellelia.yeslibrary.meta.form.component.control.MetaWebBrowser;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IWebViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

import org.json.JSONObject;

public class WebBrowser extends BaseComponent<MetaWebBrowser,IWebViewImpl,String> {

    /**
     * Name of the global object the page uses, e.g. YigoForm.eval(...).
     */
    private static final String JAVASCRIPT_INTERFACE_NAME = "YigoForm";

    public WebBrowser(MetaWebBrowser meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected void onBindImpl(@NonNull IWebViewImpl impl) {
        super.onBindImpl(impl);
        // A new bridge object is attached on each bind and removed by name on unbind.
        impl.addJavascriptInterface(new JSInterface((WebView) impl), JAVASCRIPT_INTERFACE_NAME);
    }

    @Override
    protected void onUnBindImpl(@NonNull IWebViewImpl impl) {
        super.onUnBindImpl(impl);
        impl.removeJavascriptInterface(JAVASCRIPT_INTERFACE_NAME);
    }

    @Override
    protected void setImplValue(@NonNull IWebViewImpl impl, String value) {
        // Null or empty values are ignored, so the page already loaded stays on screen.
        if (!TextUtils.isEmpty(value)) {
            impl.stopLoading();
            // Stops any load in progress and clears the cache before loading the new content.
            impl.clearCache(true);

            switch (meta.getSourceType()) {
                case WebBrowserSourceType.HTML:
                    impl.loadData(value, "text/html","UTF-8");
                    break;
                case WebBrowserSourceType.URL:
                    String url = value;
                    // With the prefix marker, the app's base URL and a slash are put before the
                    // value, e.g. value "a.html" becomes the base URL + "/a.html"; otherwise the
                    // value is loaded as given.
                    if ("${host}".equals(meta.getUrlPrefix())) {
                        url = this.form.getAppProxy().getAppData().getUrl() + '/' + url;
                    }
                    impl.loadUrl(url);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    public int getComponentType() {
        return ControlType.WEBBROWSER;
    }

    private class JSInterface {
        private final WebView webView;
        /**
         * WebView calls bridge methods on a background thread, so form work is posted to the main
         * looper.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        private JSInterface(WebView webView) {
            this.webView = webView;
        }

        /**
         * 该方法用于供H5调用脚本，该脚本并不返回值
         * @param mag JSON 调用参数
         *             {
         *             "script":"",//"脚本内容（引用表单宏要以#开头，如#test）"
         *             "form":formid,
         *             "args":"{\"msg\":\"hello\"}"
         *             }
         */
        @JavascriptInterface
        public void eval(String mag) {
            // Runs later on the main thread, and any exception from parsing or running the script
            // is shown as an error dialog.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        doEval(mag);
                    } catch (Exception e) {
                        DialogHelper.showError(WebBrowser.this, e);
                    }
                }
            });
        }

        // eval的具体实现，分开写是为了 eval的异常处理能够弹出提示框
        private void doEval(String mag) throws Exception{
            // An empty message does nothing.
            if (TextUtils.isEmpty(mag)) {
                return;
            }
            // Only the "script" field, defaulting to "", decides what runs, and it runs with no
            // result callbacks.
            JSONObject jsonObject = new JSONObject(mag);
            String script = JSONHelper.readFromJSON(jsonObject, "script", "");
            JSONHelper.readFromJSON(jsonObject, "form", -1);
            String argsStr = JSONHelper.readFromJSON(jsonObject, "args", "");
            if (!TextUtils.isEmpty(argsStr)) {
                JSONObject argsObject = new JSONObject(argsStr);
                JSONHelper.readFromJSON(argsObject, "msg", "");
            }
            doScript(script, null, null);
        }

        /**
         * 该方法用于供H5调用脚本，结果通过callback 回调
         * @param script 脚本，
         */
        @JavascriptInterface
        public void eval(String script, String callback) {
            // Same thread handoff as the one-argument form; callback names the page function that
            // gets the outcome.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        doEval(script, callback);
                    } catch (Exception e) {
                        DialogHelper.showError(WebBrowser.this, e);
                    }
                }
            });
        }

        /**
         * Success calls callback(result, null) and failure calls callback(null, message), both
         * quoted as JSON strings; e.g. callback "done" and result 42 give
         * javascript:done("42",null).
         */
        private void doEval(String script, String callback) throws Exception{
            Consumer<Object> success = new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    JSInterface.this.webView.loadUrl("javascript:" + callback + "(" + JSONObject.quote(String.valueOf(TypeConvertor.toString(o))) + ",null)");
                }
            };
            Consumer<Exception> fail = new Consumer<Exception>() {
                @Override
                public void accept(Exception e) {
                    JSInterface.this.webView.loadUrl("javascript:" + callback + "(null," + JSONObject.quote(String.valueOf(e.getMessage())) + ")");
                }
            };
            // Errors thrown before the script is queued, such as a missing macro, reach the dialog
            // and not the fail callback.
            doScript(script, success, fail);
        }

        /**
         * A leading '#' marks a form macro; its name is looked up in the form's macro collection
         * and replaced by the macro's content.
         */
        private void doScript(String script, @Nullable Consumer<Object> success, @Nullable Consumer<Exception> fail) throws Exception {
            // #开头引用表单宏
            if (script.charAt(0) == '#') {
                String macro = script.substring(1);
                MetaMacro metaMacro = WebBrowser.this.getForm().getMetaForm().getMacroCollection().get(macro);
                if (metaMacro == null) {
                    // A missing macro raises an error with the localized NoMacro text, which the
                    // caller shows in a dialog.
                    throw new Exception(WebBrowser.this.getForm().getAppProxy().getContext().getResources().getString(R.string.NoMacro));
                }
                script = metaMacro.getContent();
            }
            // The entry is tied to the WebView and tagged with this component, so the script runs
            // in this component's context.
            ChainTaskQueueEntry chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(webView);
            chainTaskQueueEntry.setComponent(WebBrowser.this);
            chainTaskQueueEntry.addScript(script, success, fail);
            chainTaskQueueEntry.post();
        }

    }
}
