/*
 * Script functions on an IAppData object taken from the call's context: SetPara stores its second
 * argument in the object's root data under the first argument's string key, and GetPara reads that
 * entry back. Both read their arguments by index through getString and get.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

public class AppDataObjectFunImplCluster extends BaseFunImplCluster {
	@Override
	public Object[][] getImplTable() {
		// Each row lists the accepted spellings of one function name and ends with its
		// implementation instance.
		return new Object[][] {
				{ "SetPara", "setPara", "setpara", new SetParaImpl() },
				{ "GetPara", "Para", "para", "getPara", "getpara", new GetParaImpl() }
		};
	}

	private class SetParaImpl extends ObjFunctionImpl<IAppData> {
		@Override
		public Object evalFun(String fn, ViewObjectContext<IAppData> context, Object[] p, IExecutor executor) throws Exception {
            IAppData appData = context.get();
            String key = getString(0);
            Object para = get(1);

            // A missing second argument is passed to put as null; the function returns true
            // whatever put does.
            appData.getRootData().put(key, para);
            return true;
        }
	}

	private class GetParaImpl extends ObjFunctionImpl<IAppData> {
		@Override
		public Object evalFun(String fn, ViewObjectContext<IAppData> context, Object[] p, IExecutor executor) throws Exception {
            IAppData appData = context.get();
            String key = getString(0);
            // Returns the stored value as it is, with no type conversion.
            return appData.getRootData().get(key);
        }
	}
}
