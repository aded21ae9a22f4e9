/*
 * Provides form script functions for form parameters, call parameters, app signals, password
 * encryption and session parameters. Each inner implementation reads its arguments by position and
 * works through the evaluating context's form or app data. EncryptPassword and SetSessionPara hand
 * their work to AsyncJobUtils.postAsyncJob, and their checkAsync returns true so that every call
 * to them counts as asynchronous. getImplTable maps script names to these implementations.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.text.TextUtils;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppEventManager;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.job.EncryptPasswordJob;

import java.util.HashMap;
import java.util.Map;

public class ViewUtilFunImplCluster extends BaseFunImplCluster {
	
	// SetPara(字符串, 所有类型)
	private class SetParaImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] arguments, IExecutor executor) throws Exception {
			// Argument 0 names the parameter and argument 1 may be of any type; both go to the
			// form as they are.
			context.getForm().setParameter(this.getString(0), this.get(1));
			return true;
		}
	}

	// GetPara(字符串)
	private class GetParaImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] arguments, IExecutor executor) throws Exception {
			Paras paras = context.getForm().getParas();
			// If the form has no Paras, the result is null rather than a failure.
			return paras == null ? null : paras.get(this.getString(0));
		}
	}

	// SendSignal(字符串)
	private class SendSignalImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] arguments, IExecutor executor) throws Exception {
		    // The signal goes to the app-wide event manager, reached through the form's app proxy,
		    // not to this form alone.
		    IAppEventManager manager = context.getForm().getAppProxy().getAppData().getAppEventManager();
			manager.sendSignal(this.getString(0));
			return true;
		}
	}
	
	// PushPara(字符串，object)
	private class PushParaImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] arguments, IExecutor executor) throws Exception {
			// The value goes through setCallParameters, a different form method from the
			// setParameter used by SetPara.
			context.getForm().setCallParameters(this.getString(0), this.get(1));
			return true;
		}
	}
	
	// EncryptPassword(字符串)
	private class EncryptPasswordImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] arguments, IExecutor executor) throws Exception {
			IAppData appdata = context.getAppData();
			EncryptPasswordJob job;
			// TextUtils.isEmpty treats both a null and an empty key as absent. The job's last flag
			// is therefore true only when app data holds a public key.
			if (TextUtils.isEmpty(appdata.getPublicKey())) {
				job = new EncryptPasswordJob(context.getForm(), appdata, this.getString(0), false);
			}
			else {
				job = new EncryptPasswordJob(context.getForm(), appdata, this.getString(0), true);
			}
			// The encryption runs in the posted job, so the true returned here is not the
			// encrypted text.
			AsyncJobUtils.postAsyncJob(context, job, executor);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] arguments) {
			// Always asynchronous, whatever the arguments.
			return true;
		}
	}

	// GetSessionPara(string)
	private class GetSessionParaImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] arguments, IExecutor executor) throws Exception {
			// Session values are read from the app data under argument 0.
			return context.getAppData().get(this.getString(0));
		}
	}

	private class SetSessionParaImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] arguments, IExecutor executor) throws Exception {
			// SetSessionPara(xxx, Value)
			String key = this.getString(0);
			Object value = this.get(1);
			// The local app data is updated at once, and the server copy is updated later in the
			// background.
			context.getAppData().put(key, value);
			// The form, app proxy and a one-entry map are captured as finals so the background job
			// can use them after this call returns.
			final IForm form = context.getForm();
			final IAppProxy appProxy = context.getAppContext();
			final Map<String, Object> paras = new HashMap<>();
			paras.put(key, value);
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Boolean>() {
				@Override
				public Boolean doInBackground() throws Exception {
					// Sends the single key and value through a service proxy built for this form
					// and app proxy.
					return ServiceProxyFactory.newServiceProxy(form, appProxy).setSessionParas(paras);
				}
			}, executor);
			// The call returns null without waiting for the background result.
			return null;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] arguments) {
			return true;
		}
	}

	@Override
	public Object[][] getImplTable() {
		// Rows that carry two strings, such as GetPara with Para, list a second name before the
		// implementation.
		return new Object[][] { 
			{ "SetPara",new SetParaImpl() }, 
			{ "GetPara", "Para", new GetParaImpl() }, 
			{ "PushPara", new PushParaImpl() }, 
			{ "SendSignal",  new SendSignalImpl() }, 
			{ "EncryptPassword", new EncryptPasswordImpl() },
			// session
			{ "GetSessionPara", "SessionPara", new GetSessionParaImpl() },
			{ "SetSessionPara", new SetSessionParaImpl() }
		};
	}
}
