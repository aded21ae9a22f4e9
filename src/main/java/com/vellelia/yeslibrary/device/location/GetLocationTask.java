/*
 * Asks for one location fix and resumes a waiting executor with it as a JSON object, or with null
 * when none arrives in time. run() shows the form's progress indicator, registers this object as a
 * single-update listener on the calling thread's Looper, and posts a timeout check to the same
 * Looper. The getLocation flag links the two paths: onLocationChanged sets it, and the timeout
 * check then leaves the executor alone; otherwise it removes the listener and resumes with null.
 * run() expects a thread with a Looper, as the update and the timeout both go to it.
 */
package com.vellelia.yeslibrary.device.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;

public class GetLocationTask implements Runnable, LocationListener {

	/**
	 * Wait in milliseconds used when the given timeout is zero or negative, so a timeout of 0
	 * waits 1000 ms.
	 */
	private static final int DEFAULT_TIMEOUT = 1000;

	@NonNull
	private final IForm form;

	@NonNull
	private final IExecutor executor;
	@NonNull
	private final String provider;
	private final int timeout;
	@Nullable
	private IActivityProgress progress;
	/**
	 * Set by onLocationChanged and read by the timeout check.
	 */
	private boolean getLocation;

	public GetLocationTask(@NonNull IForm form, @NonNull IExecutor executor, String provider, int timeout) {
		this.form = form;
		this.executor = executor;
		if (!LocationManager.GPS_PROVIDER.equals(provider)) {
			provider = LocationManager.NETWORK_PROVIDER;
		}
		this.provider = provider;
		if (timeout <= 0) {
			timeout = DEFAULT_TIMEOUT;
		}
		this.timeout = timeout;
	}

	@Override
	public void run() {
		// The progress indicator is shown before the early returns below, which dismiss it through
		// resumeExecutor.
		this.progress = this.form.getAndroidProxy().getProgress();
		if (this.progress != null) {
			this.progress.show(true);
		}
		Activity act = this.form.getAndroidProxy().getActivity();
		if (act == null) {
			resumeExecutor(null);
			return;
		}
		LocationManager manager = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			resumeExecutor(null);
			return;
		}
		Looper myLooper = Looper.myLooper();
		// 注册定位
		manager.requestSingleUpdate(provider, this, myLooper);
		Handler myHandler = new Handler(myLooper);
		// 超时保护
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 已经获取了定位，直接返回
				if (getLocation) {
					return;
				}
				// 取消定位
				manager.removeUpdates(GetLocationTask.this);
				resumeExecutor(null);
			}
		}, timeout);
	}

	private void resumeExecutor(Object result) {
		if (this.progress != null) {
			this.progress.dismiss(true);
		}
		if (this.executor != null) {
			try {
				this.executor.resume(result);
			} catch (Exception e) {
				this.executor.terminate(null, e);
			}
		}
	}

	/**
	 * Called on the Looper given in run(); an exception thrown while building the JSON or resuming
	 * terminates the executor.
	 */
	@Override
	public void onLocationChanged(@NonNull Location location) {
		getLocation = true;
		if (this.progress != null) {
			this.progress.dismiss(true);
		}
		try {
			this.executor.resume(LocationHelper.location2Obj(location));
		} catch (Exception e) {
			this.executor.terminate(null, e);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
