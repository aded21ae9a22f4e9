/*
 * Registers the session functions of the view expression language, pairing each function name with
 * one implementation instance. Login, GuestLogin, Logout and GuestLogout post a background job
 * through AsyncJobUtils and report checkAsync as true, so the true they return at once is not the
 * outcome. The login jobs run optional OK and ERROR expressions on the calling form with the
 * actuator's eval scope after the job completes or fails. IsLogin and the three operator getters
 * read the current session straight from the app data and return at once.
 */
package com.vellelia.yeslibrary.ui.form.function;

import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.HashMap;
import java.util.Map;

public class ViewSessionFunImplCluster extends BaseFunImplCluster {
    /**
     * A new array and new implementation instances are built on each call, so the instances share
     * no state between tables.
     */
    public Object[][] getImplTable() {
        return new Object[][] { 
        	{ "Login", new LoginImpl() },		        
        	{ "IsLogin", new IsLoginImpl() },	        
        	{ "Logout", new LogoutImpl() },
        	{ "GuestLogin", new GuestLoginImpl() },
        	{ "GuestLogout", new GuestLogoutImpl() },            
        	{ "GetOperator", new GetOperatorImpl() },         
        	{ "GetOperatorCode", new GetOperatorCodeImpl() }, 
        	{ "GetUserOperator", new GetUserOperatorImpl() }
        };
    }
    
	/**
	 * Args: 0 user, 1 password, 2 role type ID (default -1), 3 cluster ID (default -1), 4
	 * validation code. Arg 5 is a callback spec whose OK and ERROR entries are expressions.
	 */
	private class LoginImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			// The arguments are read into final locals on the calling thread, so the background
			// job uses the values from the moment of the call rather than reading the arguments
			// later.
			final String user = this.getString(0, "");
			final String pass = this.getString(1, "");
			final long roleTypeID = this.getLong(2, -1L);
			final int clusterID = this.getInt(3, -1);
			final String validateCode = this.getString(4, "");
			String callback = this.getString(5, "");
			// The callback spec is parsed on the calling thread, before the job is posted.
			final HashMap<String, String> callbackMap = ModalCallbackUtil.split(callback);
			
			// The actuator is passed with the job and is captured by the callbacks, which take
			// their eval scope from it.
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Boolean>() {

				@Override
				public Boolean doInBackground() throws Exception {
			        // The boolean from LoginUtils.login becomes the job result handed to
			        // onPostExecute.
			        return LoginUtils.login(context.getAppContext(), user, pass, roleTypeID, clusterID, validateCode);
				}
				
				@Override
				public Object onPostExecute(Boolean result) throws Exception {
					// The OK expression runs after the job finishes, whether the login returned
					// true or false. A blank expression is skipped.
					if (null != callbackMap && callbackMap.containsKey("OK")) {
						IForm form = context.getForm();
						String okCallBack = callbackMap.get("OK").trim();
						if (!okCallBack.isEmpty()) {
							// The callback's own result is discarded; only its side effects on the
							// form matter.
							form.eval(0, okCallBack, context, null, null, actuator.getEvalScope());
						}
					}
					// The base handling runs after the OK expression, so the callback sees the
					// form before the job result is processed further.
					return super.onPostExecute(result);
				}
				
				@Override
				public void onCatchException(Exception ex) {
					// Base handling comes first. A failure in the ERROR expression is only logged,
					// so it cannot throw out of the exception handler.
					super.onCatchException(ex);
					// The ERROR expression runs only when the job raised an exception, not when
					// the login simply returned false.
					if (null != callbackMap && callbackMap.containsKey("ERROR")) {
						IForm form = context.getForm();
						String errorCallBack = callbackMap.get("ERROR").trim();
						if (!errorCallBack.isEmpty()) {
							try {
								form.eval(0, errorCallBack, context, null, null, actuator.getEvalScope());
							} catch (Exception e) {
								LogUtils.printStackTrace(e);
							}
						}
					}
				}
			}, actuator);
			// This true is returned before the login finishes; the real outcome reaches the caller
			// through the posted job.
			return true;
		}
		
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			// Marking the function asynchronous lets the evaluator wait for the posted job instead
			// of using the immediate return value.
			return true;
		}
	}
	
	private class IsLoginImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			// IsLogin queries no server; it reports the flag already held in the app data.
			return context.getAppData().isLogin();
		}
	}

	private class LogoutImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Boolean>() {

				@Override
				public Boolean doInBackground() throws Exception {
					// The job reports true whenever logout returns normally; a failure reaches
					// onCatchException as an exception instead.
					LoginUtils.logout(context.getAppContext());
					return true;
				}
				
				@Override
				public Object onPostExecute(Boolean result) throws Exception {
					// Without a fragment, the logout result handling is skipped.
					Fragment fgm = context.getForm().getAndroidProxy().getFragment();
					// The fragment is looked up after the logout, from the form's Android proxy at
					// that moment.
					if (fgm != null) {
						AppProxyHelper.onLogoutActivityResult(fgm);
					}
					return super.onPostExecute(result);
				}
			}, actuator);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}

	private class GetOperatorImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			// GetOperator returns the user ID held in the app data, with no async job.
			return context.getAppData().getUserID();
		}
	}

	private class GetOperatorCodeImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			// GetOperatorCode returns the user code rather than the ID.
			return context.getAppData().getUserCode();
		}
	}

	/**
	 * Returns the guest user ID, not the operator ID.
	 */
	private class GetUserOperatorImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			// This value comes from the same app data as the operator getters, read at call time.
			return context.getAppData().getGuestUserID();
		}
	}
	
	/**
	 * Args 0 to 4 match Login. Arg 5 maps keys to expressions, and arg 6 holds the OK/ERROR
	 * callbacks.
	 */
	private class GuestLoginImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {	
			// Unlike Login, these locals are not declared final; they are effectively final, which
			// lets the job capture them.
			String user = this.getString(0, "");
			String pass = this.getString(1, "");
			long role = this.getLong(2, -1L);
	        int clusterID = this.getInt(3, -1);
	        String validateCode = this.getString(4, "");
	        String paraStr = this.getString(5);
	        // When the split yields null, the loop is skipped and the guest login receives an
	        // empty parameter map.
	        Map<String, String> mapParas = ModalCallbackUtil.split(paraStr);
	        HashMap<String, Object> map = new HashMap<String, Object>();
	        if (mapParas != null) {
	        	for (Map.Entry<String, String> entry : mapParas.entrySet()) {
	        		// For example, an entry whose key is Dept and whose value is an expression
	        		// puts Dept into the map with that expression's evaluated result, not the
	        		// expression text.
	        		String exp = entry.getValue();
	        		// Parameter expressions are evaluated now, on the calling thread. The login
	        		// therefore sees the form state at call time, not when the job runs.
	        		Object value = context.getForm().eval(0, exp, context, null, null, actuator.getEvalScope());
	        		map.put(entry.getKey(), value);
				}
	        }
	        // The callback spec is arg 6 here, one place later than in Login, because arg 5 holds
	        // the parameter expressions.
	        String callback = this.getString(6, "");
			final HashMap<String, String> callbackMap = ModalCallbackUtil.split(callback);
			
			// As in Login, credentials are read before posting and captured as locals by the job.
			BaseAsyncJob<Boolean> job = new BaseAsyncJob<Boolean>() {

				@Override
				public Boolean doInBackground() throws Exception {
					// The evaluated parameter map travels with the credentials to the guest login
					// call.
					return LoginUtils.guestLogin(context.getAppContext(), user, pass, role, clusterID, validateCode, map);
				}
				
				@Override
				public Object onPostExecute(Boolean result) throws Exception {
					if (null != callbackMap && callbackMap.containsKey("OK")) {
						IForm form = context.getForm();
						String okCallBack = callbackMap.get("OK").trim();
						if (!okCallBack.isEmpty()) {
							// As in Login, the OK expression runs whatever boolean the guest login
							// returned.
							form.eval(0, okCallBack, context, null, null, actuator.getEvalScope());
						}
					}
					return super.onPostExecute(result);
				}
				
				@Override
				public void onCatchException(Exception ex) {
					super.onCatchException(ex);
					if (null != callbackMap && callbackMap.containsKey("ERROR")) {
						IForm form = context.getForm();
						String errorCallBack = callbackMap.get("ERROR").trim();
						if (!errorCallBack.isEmpty()) {
							try {
								// A failure in the ERROR expression is only logged, as in Login.
								form.eval(0, errorCallBack, context, null, null, actuator.getEvalScope());
							} catch (Exception e) {
								LogUtils.printStackTrace(e);
							}
						}
					}
				}
			}; 
			// The job is posted only after all parameter expressions have been evaluated and the
			// callbacks have been parsed.
			AsyncJobUtils.postAsyncJob(context, job, actuator);
			return true;
		}
		
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	
	/**
	 * Performs the same logout and fragment handling as Logout.
	 */
	private class GuestLogoutImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor actuator) throws Exception {
			AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Boolean>() {

				@Override
				public Boolean doInBackground() throws Exception {
					// Guest logout calls the same logout routine as Logout, so it ends the whole
					// session in the app context.
					LoginUtils.logout(context.getAppContext());
					return true;
				}
				
				@Override
				public Object onPostExecute(Boolean result) throws Exception {
					// Without a fragment, the logout result handling is skipped, as in Logout.
					Fragment fgm = context.getForm().getAndroidProxy().getFragment();
					if (fgm != null) {
						AppProxyHelper.onLogoutActivityResult(fgm);
					}
					return super.onPostExecute(result);
				}
			}, actuator);
			return true;
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			// As with the other posting functions, the immediate true is only a placeholder for
			// the job's result.
			return true;
		}
	}
}
