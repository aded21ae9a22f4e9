/*
 * Starts the location tracking service with a provider and optional settings taken from a JSON
 * object, then resumes the executor with true. The requested provider, GPS by default, is used
 * when the device lists it, otherwise the first listed provider. If that provider is disabled a
 * dialog opens instead: its settings button opens the system location settings, with this task
 * registered for the result so onResult runs it again, and its cancel button sets isCancel and
 * runs it again with only enabled providers other than the requested one. Every failure path
 * terminates the executor with false.
 */
package com.vellelia.yeslibrary.device.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.LocationTaskService;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.form.internal.DialogType;

import java.util.List;

import org.json.JSONObject;

public class StartLocationServiceTask implements Runnable, IActivityCallback {
	private final ViewEvalContext context;
	private final IExecutor executor;
	@Nullable
	private final String serviceName;
	private final JSONObject object;

	public StartLocationServiceTask(ViewEvalContext context, IExecutor executor, @Nullable String serviceName, JSONObject object) {
		this.context = context;
		this.executor = executor;
		this.serviceName = serviceName;
		this.object = object;
	}

	/**
	 * Set when the user cancels the settings dialog, so the next run drops the requested provider
	 * and falls back to the first remaining enabled one.
	 */
	private boolean isCancel = false;

	@Override
	public void run() {
		try {
			JSONObject json = this.object;
			Intent intent = new Intent(this.context.getContext(), LocationTaskService.class);
			// GPS is asked for when the JSON has no provider.
			String provider = json.optString("provider", LocationManager.GPS_PROVIDER);
			LocationManager manager = (LocationManager) this.context.getContext().getSystemService(Context.LOCATION_SERVICE);
			if (manager == null) {
				this.executor.terminate(false, null);
				return;
			}
			List<String> allProviders = manager.getAllProviders();
			// After a cancel only enabled providers, minus the requested one, are candidates, so
			// the check below then finds the chosen provider enabled and no second dialog opens.
			if (isCancel) {
				allProviders = manager.getProviders(true);
				allProviders.remove(provider);
			}
			// No candidate provider left, such as after a cancel when the requested one was the
			// only enabled provider, ends the call with false.
			if (allProviders.size() <= 0) {
				this.executor.terminate(false, null);
				return;
			}
			// A requested provider the device does not list is replaced by the first candidate.
			if (!allProviders.contains(provider)) {
				provider = allProviders.get(0);
			}
			// 判断实际使用的定位提供器是否可用
			boolean providerEnabled = manager.isProviderEnabled(provider);
			if (!providerEnabled) {
				final FormActivity activity = this.context.getForm().getAndroidProxy().getActivity();
				if (activity == null) {
					this.executor.terminate(false, null);
					return;
				}
				final BaseDialog dialog = new BaseDialog();
				dialog.build(activity, DialogType.MESSAGE)
						.setTitle(R.string.warning)
						.setMessage(R.string.high_precision_positioning_mode)
						.setYesButton(R.string.setting,
								new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										// 转到手机设置界面，用户设置定位提供器
										Intent settingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
										// addCallback registers this task for the settings result
										// and gives the request code that routes it back to
										// onResult.
										int requestCode = StartLocationServiceTask.this.context.getForm().getAndroidProxy().addCallback(StartLocationServiceTask.this);
										Fragment fragment = StartLocationServiceTask.this.context.getForm().getAndroidProxy().getFragment();
										if (fragment != null) {
											fragment.startActivityForResult(settingIntent, requestCode);
										} else {
											StartLocationServiceTask.this.executor.terminate(false, null);
										}
										dialog.dismiss();
									}
								})
						.setCancelButton(R.string.cancel, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								StartLocationServiceTask.this.isCancel = true;
								// Runs again with isCancel set, so the requested provider is
								// dropped from the candidates.
								StartLocationServiceTask.this.run();
							}
						})
						.setCancelable(false)
						.show(activity);
				// The executor stays waiting here; it is resumed or terminated from the dialog's
				// buttons or from onResult.
				return;
			}
			intent.putExtra("provider", provider);
			if (!TextUtils.isEmpty(this.serviceName)) {
				intent.putExtra("serviceName", this.serviceName);
			}
			// The optional settings go into the intent only when their key exists; a value that is
			// not a number throws JSONException, which the catch below turns into terminate(false,
			// e).
			if (json.has("minDistance")) {
				double minDistance = json.getDouble("minDistance");
				intent.putExtra("minDistance", minDistance);
			}
			if (json.has("minTime")) {
				long minTime = json.getLong("minTime");
				intent.putExtra("minTime", minTime);
			}
			if (json.has("failedDelayMillis")) {
				long failedDelayMillis = json.getLong("failedDelayMillis");
				intent.putExtra("failedDelayMillis", failedDelayMillis);
			}

			// From Android O on, a service started from the background must be started as a
			// foreground service.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				this.context.getContext().startForegroundService(intent);
			} else {
				this.context.getContext().startService(intent);
			}
			this.executor.resume(true);

		} catch (Exception e) {
			this.executor.terminate(false, e);
		}
	}

	@Override
	public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
		// Closing the settings screen with OK or Canceled both run the task again, which re-checks
		// whether the provider is now enabled.
		if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
			run();
		} else {
			this.executor.terminate(false, null);
		}
		return true;
	}
}
