/*
 * Foreground service that reports the device location in the background. Each start command
 * registers location updates using the provider, distance, time and retry delay from its extras.
 * Callbacks and the retry runnable both run on one private HandlerThread looper, so the failed-fix
 * fields are shared without locking. Every fix is sent to the named server service, or stored as a
 * JSON row in a local table when no service name is given. A failed send is retried once after
 * failedDelayMillis when that value is positive.
 */
package com.vellelia.yeslibrary.app;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.tools.json.YesJSONUtil;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.PermissionHelper;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台获取位置信息
 */
public class LocationTaskService extends Service implements LocationListener, Runnable {
	/**
	 * Local fallback table with a single TEXT column holding one JSON object per fix.
	 */
	private static final String LOCAL_TABLE_NAME = "sys_location";
	private static final String LOCAL_LOCATION = "location";
	private static final int notificationID = AppProxyHelper.generateId();
	/**
	 * Built on the first onCreate from the process name and then shared by all instances in the
	 * process.
	 */
	private static String LOCATION_CHANNEL_ID = null;

	@Nullable
	private String serviceName;

	private Looper taskLooper;
	private Handler workHandler;

	private LocationManager manager;

	private IAppProxy appProxy;

	/**
	 * State for the single delayed retry; failedTime is the arrival time of the last fix, not only
	 * of failed ones.
	 */
	private long failedDelayMillis;
	@Nullable
	private Location failedLocation;
	@Nullable
	private Date failedTime;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		HandlerThread thread = new HandlerThread("LocationTaskServiceTask");
		thread.start();
		// This looper receives location callbacks and runs the retry, so onLocationChanged and
		// run() never overlap.
		taskLooper = thread.getLooper();
		workHandler = new Handler(taskLooper);
		manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		appProxy = DefaultApplication.getAppProxy(this);
		if (LOCATION_CHANNEL_ID == null) {
			LOCATION_CHANNEL_ID = AppProxyHelper.getAppProcessName(this) + "LocationTaskService";
		}
		showNotification();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Drops the previous registration so a new start command replaces the parameters instead
		// of adding a second listener.
		manager.removeUpdates(this);
		String provider;
		float minDistance;
		long minTime;
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		serviceName = bundle.getString("serviceName");
		// Defaults: GPS provider, 10 m, 10000 ms, and a retry delay of 0, which disables retries.
		// minDistance must be stored as a double extra because it is read with getDouble.
		if (bundle.containsKey("provider")) {
			provider = bundle.getString("provider");
		} else {
			provider = LocationManager.GPS_PROVIDER;
		}
		if (bundle.containsKey("minDistance")) {
			minDistance = (float) bundle.getDouble("minDistance", 0);
		} else {
			minDistance = 10;
		}
		if (bundle.containsKey("minTime")) {
			minTime = bundle.getLong("minTime", 0);
		} else {
			minTime = 10000;
		}
		if (bundle.containsKey("failedDelayMillis")) {
			failedDelayMillis = bundle.getLong("failedDelayMillis");
		} else {
			failedDelayMillis = 0;
		}
		//运行前检测权限
		if (PermissionHelper.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
			manager.requestLocationUpdates(provider, minTime, minDistance, this, taskLooper);
		} else {
			stopSelf();
			return START_NOT_STICKY;
		}
		// If the process is killed, the system restarts the service and redelivers this intent, so
		// updates resume with the same parameters.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Updates are removed before the looper quits; any pending retry is discarded with it.
		manager.removeUpdates(this);
		taskLooper.quit();
		stopForeground(true);
	}

	@Override
	public void onLocationChanged(Location location) {
		LogUtils.d("onLocationChanged", "" + location.getLatitude() + location.getLongitude());
		// The reported time is the device clock when the fix arrives. Removing callbacks cancels
		// an older pending retry, so only the newest fix is retried. For example, with a 5000 ms
		// delay, a send that fails at t is resent at t+5000, unless a new fix arrives at t+2000
		// and replaces it.
		failedTime = new Date();
		failedLocation = null;
		workHandler.removeCallbacks(this);
		try {
			postResult(location, failedTime);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			//失败后延时重试一次
			if (failedDelayMillis > 0) {
				failedLocation = location;
				workHandler.postDelayed(this, failedDelayMillis);
			}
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

	private Bitmap getBitmap(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		Drawable drawable = packageManager.getApplicationIcon(applicationInfo);
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without a bitmap are drawn into a new ARGB bitmap at their intrinsic size;
		// sizes such as -1 from colour drawables are clamped to 1×1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	@SuppressWarnings("ConstantConditions")
	private void showNotification() {
		String title = AppProxyHelper.getApplicationName(appProxy);
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification;
		//Android 8.0及以上需要通知渠道
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel = new NotificationChannel(LOCATION_CHANNEL_ID, title, NotificationManager.IMPORTANCE_MIN);
			if (nm != null) {
				nm.createNotificationChannel(mChannel);
			}
			notification = new Notification.Builder(this, LOCATION_CHANNEL_ID)
					.setContentTitle(title)
					.setContentText(getResources().getText(R.string.get_location_information))
					.setSmallIcon(Icon.createWithBitmap(getBitmap(this))).build();
		} else {
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, title + LOCATION_CHANNEL_ID)
					.setContentTitle(title)
					.setContentText(getResources().getText(R.string.get_location_information))
					.setSmallIcon(R.mipmap.logo)
					.setOngoing(true);
			notification = notificationBuilder.build();
		}
		startForeground(notificationID, notification);
	}

	@Override
	public void run() {
		// Runs only when a failed fix is stored; a second failure is only logged and not
		// rescheduled.
		if (failedLocation == null || failedTime == null) {
			return;
		}
		LogUtils.d("onLocationFailed", "" + failedLocation.getLatitude() + failedLocation.getLongitude());
		try {
			postResult(failedLocation, failedTime);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
	}

	private void postResult(@NonNull Location location, @NonNull Date locationTime) throws Exception {
		IAppData appData = appProxy.getAppData();
		Map<String, Object> args = new HashMap<>();
		args.put("latitude", location.getLatitude());
		args.put("longitude", location.getLongitude());
		args.put("accuracy", location.getAccuracy());
		args.put("altitude", location.getAltitude());
		args.put("bearing", location.getBearing());
		args.put("speed", location.getSpeed());
		args.put("time", locationTime.getTime());
		// Extra parameters from the app data are added last, so they replace location keys with
		// the same name.
		args.putAll(appData.getLocationPara());
		//没有Service,则默认推到本地表
		if (TextUtils.isEmpty(serviceName)) {
			LocalDataManager manager = LocalDataManager.getInstance(appProxy);
			// The table is created on demand on every local write; single quotes are doubled so
			// the JSON fits inside the SQL string literal.
			manager.execSql("CREATE TABLE IF NOT EXISTS " + LOCAL_TABLE_NAME + " (" + LOCAL_LOCATION + " TEXT);");
			String json = String.valueOf(YesJSONUtil.toJSONObject(args)).replace("'", "''");
			manager.execSql("INSERT INTO " + LOCAL_TABLE_NAME + " VALUES ('" + json + "');");
		} else {
			// invokeService is used when a client ID is present, and invokeUnsafeService
			// otherwise.
			if (!TextUtils.isEmpty(appData.getClientID())) {
				ServiceProxyFactory.newServiceProxy(null, appProxy).invokeService(serviceName, null, args);
			} else {
				ServiceProxyFactory.newServiceProxy(null, appProxy).invokeUnsafeService(serviceName, null, args);
			}
		}
	}
}
