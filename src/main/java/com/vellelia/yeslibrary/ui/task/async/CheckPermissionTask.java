/*
 * Checks a set of runtime permissions and runs onSuccess once all of them are granted. run
 * collects the missing ones: if none are missing, onSuccess runs at once; otherwise doCheck
 * requests them through the form's fragment. Static state allows one request at a time, so later
 * tasks wait in checkArray and the next one starts when a result arrives. Denied permissions open
 * a dialog offering the app settings page, and both of its buttons report a NoneMessageException
 * to onFiled.
 */
package com.vellelia.yeslibrary.ui.task.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.PermissionHelper;
import com.vellelia.yeslibrary.ui.app.IPermissionsCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.form.internal.DialogType;

import java.util.ArrayList;

public final class CheckPermissionTask implements Runnable, IPermissionsCallback {

	/**
	 * Main-looper handler, so the callbacks that follow a permission result are posted to the UI
	 * thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	private Runnable onSuccess;
	private ArrayList<String> per;
	private IOnError onFiled;
	private String[] permissions;
	private Context context;
	private IForm form;
	/**
	 * True while a request is outstanding; static, so it is shared by all instances.
	 */
	private static boolean hasCurrent = false;
	/**
	 * Tasks waiting for the current request to finish, kept in arrival order and created on first
	 * use.
	 */
	private static ArrayList<CheckPermissionTask> checkArray;
	private Fragment fragment;

	public CheckPermissionTask(IForm form, @NonNull Runnable onSuccess, IOnError onFiled, String... primission) {
		permissions = primission;
		this.form = form;
		per = new ArrayList<>();
		this.onSuccess = onSuccess;
		this.onFiled = onFiled;
		this.context = form.getAppProxy().getContext();
		this.fragment = form.getAndroidProxy().getFragment();
	}

	@Override
	public void run() {
		// Only permissions not yet granted are kept in per, so a fully granted set never opens a
		// system prompt.
		for (String permission: permissions) {
			int result = ContextCompat.checkSelfPermission(context, permission);
			if (result != PermissionChecker.PERMISSION_GRANTED) {
				per.add(permission);
			}
		}
		if (per.isEmpty()) {
			// Runs synchronously on the caller's thread, unlike the posted call that follows a
			// permission result.
			onSuccess.run();
		} else {
			doCheck();
		}
	}

	private void doCheck(){
		if (!hasCurrent) {
			// The returned request code links the fragment's result back to this callback.
			int request = form.getAndroidProxy().addPermissionsCallback(this);
			hasCurrent = true;
			try {
				fragment.requestPermissions(per.toArray(new String[per.size()]), request);
			} catch (RuntimeException e) {
				hasCurrent = false;
				throw e;
			}
		}else{
			if(checkArray == null){
				checkArray = new ArrayList<>();
			}
			checkArray.add(this);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
		try {
			// Cleared first so that the queued task's doCheck below issues its own request instead
			// of queueing itself again.
			hasCurrent = false;
			if (checkArray != null && checkArray.size() > 0) {
				checkArray.get(0).doCheck();
				checkArray.remove(0);
			}
			ArrayList<String> li = new ArrayList<>();
			// Walks the grant results by index, pairing each one with the permission at the same
			// position.
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] != PermissionChecker.PERMISSION_GRANTED) {
					li.add(permissions[i]);
				}
			}
			if (li.isEmpty()) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						try{
							onSuccess.run();
						}catch(Exception e){
							DialogHelper.showError(form, e);
						}
					}
				});
			} else {
				PermissionHelper.PermissionResult pd = PermissionHelper.parserPermission(li.toArray(new String[li.size()]));
				// The message names the denied permissions, using the text that PermissionHelper
				// builds for them.
				String text = form.getAppProxy().getResText(R.string.exc_permission_error, pd.getText(context));
				showDialog(text);
			}
		} catch (final Exception e) {
			if (onFiled != null) {
				handler.post(new Runnable() {					
					@Override
					public void run() {
						onFiled.onError(e);
					}
				});
			}
		}
	}

	private void showDialog(String text){
		FormActivity activity =  form.getAndroidProxy().getActivity();
		// Without an activity no dialog can be shown, so the failure is reported straight away.
		if(activity == null){
			this.onFiled.onError(new NoneMessageException());
			return;
		}
		
		final BaseDialog baseDialog = new BaseDialog();

		// Not cancelable, so the user has to pick settings or cancel; each button reports a
		// NoneMessageException to onFiled and then closes the dialog.
		baseDialog.build(activity, DialogType.MESSAGE).setCancelable(false).setTitle(R.string.warning)
				.setMessage(text).setYesButton(R.string.setting, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PermissionHelper.startAppSettings(context);
						if (onFiled != null) {
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									onFiled.onError(new NoneMessageException());
								}
							});
						}
						baseDialog.dismiss();
					}
				}).setCancelButton(R.string.cancel, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (onFiled != null) {
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									onFiled.onError(new NoneMessageException());
								}
							});
						}
						baseDialog.dismiss();
					}
				});
		baseDialog.show(activity);
	}

}
