/*
 * Supplies two view-expression functions that look up a localized string for the current form by a
 * group and a key. Both use the same lookup through ViewI18NUtil. When no string exists, they
 * throw a ViewException that carries the group and the key. LocaleString returns the string as
 * found. The format variant hands the string and the argument array on to SimpleStringFormat.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.SimpleStringFormat;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class ViewMiscFunctionImplCluster extends BaseFunImplCluster {
    /**
     * Each row lists one or more function names followed by the implementation object, so the
     * second row registers one instance under both LocaleParaFormat and LocaleFormat.
     */
    public Object[][] getImplTable() {
    	return new Object[][]{
			{"LocaleString", new LocaleStringImpl()},
			{"LocaleParaFormat", "LocaleFormat", new LocaleParaFormatImpl()}
    	};
    }
    
    private class LocaleStringImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			String group = getString(0);
			String key = getString(1);
			IForm f = context.getForm();
			String str = ViewI18NUtil.getLocaleString(f, group, key);
			if (null == str) {
				throw new ViewException(ViewException.NO_LOCALE_STRING_DEFINED, new ErrorInfo(R.string.NoLocaleStringDefined, group, key));
			}
			return str;
		}
    }
    
    private class LocaleParaFormatImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			String group = getString(0);
			String key = getString(1);
			IForm f = context.getForm();
			String str = ViewI18NUtil.getLocaleString(f, group, key);
			if (null == str) {
				throw new ViewException(ViewException.NO_LOCALE_STRING_DEFINED, new ErrorInfo(R.string.NoLocaleStringDefined, group, key));
			}
			// The whole args array is passed, with index 2 being the first position after the two
			// values already read as group and key.
			return SimpleStringFormat.format(str, args, 2);
		}
    }
}
