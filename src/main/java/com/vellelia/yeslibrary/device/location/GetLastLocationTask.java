/*
 * Reads the last known location without waiting for a new fix and hands it as a JSON object to an
 * executor that is waiting for it. With no activity or LocationManager the executor is resumed
 * with null, and a null location gives an empty JSON object. An exception thrown by resume
 * terminates the executor with that exception.
 */
package com.vellelia.yeslibrary.device.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;

public class GetLastLocationTask implements Runnable {
	@NonNull
	private final IForm form;
	@NonNull
	private final IExecutor executor;
	@NonNull
	private final String provider;

	public GetLastLocationTask(@NonNull IForm form, @NonNull IExecutor executor, String provider) {
		this.form = form;
		this.executor = executor;
		// Any value other than the GPS provider, null included, falls back to the network
		// provider.
		if (!LocationManager.GPS_PROVIDER.equals(provider)) {
			provider = LocationManager.NETWORK_PROVIDER;
		}
		this.provider = provider;
	}

	@Override
	public void run() {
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
		@SuppressLint("MissingPermission")
		Location location = manager.getLastKnownLocation(this.provider);
		try {
			this.executor.resume(LocationHelper.location2Obj(location));
		} catch (Exception e) {
			this.executor.terminate(null, e);
		}
	}

	private void resumeExecutor(Object result) {
		if (this.executor != null) {
			try {
				this.executor.resume(result);
			} catch (Exception e) {
				this.executor.terminate(null, e);
			}
		}
	}

}
