// Stand-in for com.baidu.location.LocationClient (Baidu location SDK, not served). Fixes come from the
// device's own last known location (android.location.LocationManager: the GPS provider when the option opens GPS,
// else or then the network provider), passed on as they are (no coordinate conversion) as TypeGpsLocation or
// TypeNetWorkLocation; with no fix or no permission the listeners get TypeCriteriaException. start() gives a fix
// at once, then one every scan span (when >= 1000 ms) until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this(context, new LocationClientOption());
	}

	public LocationClient(Context context, LocationClientOption option) {
		this.context = context;
		this.option = option == null ? new LocationClientOption() : option;
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void registerLocationListener(BDAbstractLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDAbstractLocationListener listener) {
		listeners.remove(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(tick);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(tick);
	}

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			deliver();
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	private void deliver() {
		BDLocation location = locate();
		for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
			l.onReceiveLocation(location);
		}
	}

	private BDLocation locate() {
		BDLocation out = new BDLocation();
		out.setCoorType(option.coorType);
		Location fix = null;
		int type = BDLocation.TypeCriteriaException;
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (lm != null) {
				if (option.openGps || option.locationMode == LocationClientOption.LocationMode.Device_Sensors) {
					fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					type = BDLocation.TypeGpsLocation;
				}
				if (fix == null && option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
					fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					type = BDLocation.TypeNetWorkLocation;
				}
			}
		} catch (SecurityException | IllegalArgumentException e) {
			fix = null;
		}
		if (fix == null) {
			out.setLocType(BDLocation.TypeCriteriaException);
			return out;
		}
		out.setLocType(type);
		out.setLatitude(fix.getLatitude());
		out.setLongitude(fix.getLongitude());
		out.setRadius(fix.getAccuracy());
		out.setSpeed(fix.getSpeed() * 3.6f);
		out.setAltitude(fix.getAltitude());
		out.setDirection(fix.getBearing());
		out.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime())));
		return out;
	}
}
