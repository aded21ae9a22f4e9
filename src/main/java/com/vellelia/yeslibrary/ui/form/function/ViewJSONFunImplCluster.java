/*
 * Provides two script functions, NewJSONArray and NewJSONObject, that build org.json values from
 * an optional JSON text argument. A missing or empty argument gives an empty array or object.
 * Otherwise the text is parsed by the org.json constructor, which throws JSONException on
 * malformed input.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.text.TextUtils;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewJSONFunImplCluster extends BaseFunImplCluster {

    public Object[][] getImplTable() {
        return new Object[][] { { "NewJSONArray", new NewJSONArray() }, { "NewJSONObject", new NewJSONObject() } };
    }

    private class NewJSONArray extends BaseViewFunctionImpl {

        private NewJSONArray() {
        }

        /**
         * getString defaults to "", so calling with no argument and calling with an empty string
         * both take the empty-array branch.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            String json = getString(0, "");
            if (TextUtils.isEmpty(json)) {
                return new JSONArray();
            } else {
                return new JSONArray(json);
            }
        }
    }

    private class NewJSONObject extends BaseViewFunctionImpl {

        private NewJSONObject() {
        }

        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            String json = getString(0, "");
            if (TextUtils.isEmpty(json)) {
                return new JSONObject();
            } else {
                return new JSONObject(json);
            }
        }
    }
}
