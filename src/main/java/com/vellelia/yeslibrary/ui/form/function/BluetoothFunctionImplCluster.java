/*
 * Ten private function classes follow one pattern: evalImpl takes the form from the context and
 * asks its Android proxy for a set of permissions. If they are granted, a runnable calls one
 * Bluetooth manager method with the executor. If they are refused, the error handler terminates
 * the executor with false. The classes differ only in the permissions they request, the manager
 * method they call, and which string arguments, by index, they pass on. getImplTable ties each
 * class to the function name formulas use.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.Manifest;

import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;

/**
 * Registers the Bluetooth formula functions. Every one is asynchronous: the permission check runs
 * first, and the Bluetooth manager or the error handler then completes the call through the
 * executor.
 */
public class BluetoothFunctionImplCluster extends BaseFunImplCluster {
	/**
	 * Each call builds fresh implementation objects, and the name column is the only link from a
	 * formula call to a class below. Renaming a row changes what formulas can call, and a new
	 * function needs both a class and a row here.
	 */
	@Override
	public Object[][] getImplTable() {
		// The first column is the name formulas call, and the second is the implementation invoked
		// for that name.
		return new Object[][] {
			{"OpenBluetooth",new OpenBluetoothImpl()},
			{"CloseBluetooth",new CloseBluetoothImpl()},
			{"IsBluetoothOpen",new IsBluetoothOpenImpl()},
			{"SearchBluetooth",new SearchBluetoothImpl()},
			{"StopSearchBluetooth",new StopSearchBluetoothImpl()},
			{"IsBluetoothSearching",new IsBluetoothSearchingImpl()},
			{"BondBluetooth",new BondBluetoothImpl()},
			{"GetBluetoothBondState",new GetBluetoothBondStateImpl()},
			{"SendByBluetooth",new SendByBluetoothImpl()},
			{"SendFileByBluetooth",new SendFileByBluetoothImpl()}
		};
	}
	/**
	 * Open passes only the executor to the manager, so no formula argument is read, and it asks
	 * for the BLUETOOTH permission alone.
	 */
	private static class OpenBluetoothImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor)
				throws Exception {
			// The form is captured as final so that the runnable and the error handler, which may
			// run after evalImpl has returned, can still reach it.
			final IForm form = context.getForm();
			form.getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					// The manager is touched only inside the granted branch, so no Bluetooth call
					// is made until the permission check has passed.
					form.getBluetoothManager().open(executor);
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					// A refused permission terminates the waiting formula with false, so it does
					// not stay suspended.
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.BLUETOOTH);
			// This value is not the function's result; the actual result reaches the formula
			// through the executor once the manager finishes.
			return true;
		}
		
		/**
		 * Returning true tells the engine to suspend the formula until the executor is resumed or
		 * terminated.
		 */
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	/**
	 * Close also asks for BLUETOOTH_ADMIN, as do stop search, bond and search. Open, both state
	 * queries and both send functions ask for BLUETOOTH only.
	 */
	private static class CloseBluetoothImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor)
				throws Exception {
			final IForm form = context.getForm();
			form.getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					form.getBluetoothManager().close(executor);
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					// This is the same false termination used by every function here, so a refused
					// permission looks alike to the formula whichever Bluetooth function was
					// called.
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
			return true;
		}
		
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	/**
	 * Although IsBluetoothOpen only asks a question, it goes through the same suspended path, and
	 * its answer reaches the formula through the executor rather than through the returned true.
	 */
	private static class IsBluetoothOpenImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor)
				throws Exception {
			final IForm form = context.getForm();
			form.getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					form.getBluetoothManager().isOpen(executor);
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.BLUETOOTH);
			return true;
		}
		
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	/**
	 * Search is the only function that also requests the coarse and fine location permissions, and
	 * it passes the most to the manager: context, executor, scope, form and three string
	 * arguments.
	 */
	private static class SearchBluetoothImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor)
				throws Exception {
			final IForm form = context.getForm();
			form.getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					// The scope is cloned before the asynchronous search, so later callbacks get
					// their own copy rather than the executor's live scope.
					EvalScope scope = executor.getEvalScope().clone();
					// Arguments 0, 1 and 2 are read inside the runnable, so they are fetched only
					// once the permission request has succeeded.
					form.getBluetoothManager().startSearch(context, executor, scope, form, getString(0), 
							getString(1), getString(2));
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, 
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
			return true;
		}
		
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	/**
	 * StopSearch hands the manager nothing but the executor, so any arguments given to the formula
	 * are ignored.
	 */
	private static class StopSearchBluetoothImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor)
				throws Exception {
			final IForm form = context.getForm();
			form.getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					form.getBluetoothManager().stopSearch(executor);
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
			return true;
		}
		
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	private static class IsBluetoothSearchingImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor)
				throws Exception {
			final IForm form = context.getForm();
			form.getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					// Like IsBluetoothOpen, this query reads no arguments and returns its answer
					// through the executor.
					form.getBluetoothManager().isSearching(executor);
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.BLUETOOTH);
			return true;
		}
		
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	/**
	 * Bond takes two string arguments, index 0 and 1, and passes them on with the context, a
	 * cloned scope and the form, like search does.
	 */
	private static class BondBluetoothImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor)
				throws Exception {
			final IForm form = context.getForm();
			form.getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					// As with search, the scope is cloned because bonding reports back to the
					// formula later.
					EvalScope scope = executor.getEvalScope().clone();
					form.getBluetoothManager().bond(context, executor, scope, form, getString(0), 
							getString(1));
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
			return true;
		}
		
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	private static class GetBluetoothBondStateImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor)
				throws Exception {
			final IForm form = context.getForm();
			form.getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					// GetBluetoothBondState reads a single argument, index 0, and is the only
					// function here whose manager call gets an argument but no context.
					form.getBluetoothManager().getBondState(executor, getString(0));
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.BLUETOOTH);
			return true;
		}
		
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	/**
	 * Send passes the context and arguments 0 and 1 to the manager. The permission set matches
	 * that of SendFileByBluetooth below.
	 */
	private static class SendByBluetoothImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor)
				throws Exception {
			final IForm form = context.getForm();
			form.getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					// Sending a string needs only BLUETOOTH; any failure in the send is reported
					// by the manager through the executor.
					form.getBluetoothManager().sendString(context, executor, getString(0), getString(1));
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.BLUETOOTH);
			return true;
		}
		
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
	private static class SendFileByBluetoothImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor)
				throws Exception {
			final IForm form = context.getForm();
			form.getAndroidProxy().checkPermission(new Runnable() {
				@Override
				public void run() {
					// This has the same shape as sendString above, with context, executor and
					// arguments 0 and 1, but the manager is asked to send an attachment instead of
					// a string.
					form.getBluetoothManager().sendAttachment(context, executor, getString(0), getString(1));
				}
			}, new IOnError() {
				@Override
				public void onError(Exception e) {
					executor.terminate(false, new NoneMessageException());
				}
			}, Manifest.permission.BLUETOOTH);
			return true;
		}
		
		/**
		 * As in every class here, checkAsync ignores its name, context and args, so every call to
		 * this function is suspended whatever arguments it has.
		 */
		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}
	}
}
