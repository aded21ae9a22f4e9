/*
 * Launch screen that starts app initialisation and steers the user into the app once it finishes.
 * The layout, views and background are looked up by resource name at runtime. In debug builds an
 * editable server URL and a Start button are shown, and the last URL is kept in preferences;
 * otherwise initialisation starts at once with the configured URL. Init results arrive as
 * broadcasts, are pushed into the ViewModel's LiveData and handled by InitResultObserver.
 * Depending on the InitCode, that handler shows progress, shows an error, runs a version check,
 * opens the update dialog, installs a downloaded APK or launches the main form.
 */
package com.vellelia.yeslibrary.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;

/**
 * 启动页
 */
@SuppressWarnings({"WeakerAccess"})
public class LaunchActivity extends BeforeInitActivity implements View.OnClickListener {
	// Preference key for the URL, kept in this activity's own preferences; it is read in onCreate
	// only for debug builds and written by startYigo() on every start or clear.
	protected static final String SP_URL = "URL";

	/** 初始化超时时间 */
	private static final int DEFAULT_TIMEOUT = 600;

	// Resource names resolved with getIdentifier against the application package, not through R
	// constants.
	private static final String DRAWABLE_LAUNCH_BG = "launch_bg";
	private static final String LAYOUT_ACTIVITY_LAUNCH = "activity_launch";

	private static final String ID_LAUNCH_SHOW_TV = "launch_show_tv";
	private static final String ID_LAUNCH_IP_ET = "launch_ip_et";
	private static final String ID_LAUNCH_START_BT = "launch_start_bt";
	private static final String ID_LAUNCH_RELOAD_TV = "launch_reload_tv";
	private static final String ID_LAUNCH_PROGRESS_PB = "launch_pb";

	protected Button startBt;
	protected TextView reloadTv;
	protected EditText ipEt;
	protected TextView showTv;

	private BroadcastReceiver initResultReceiver;

	@SuppressWarnings("ConstantConditions")
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String pName = getApplicationInfo().packageName;
		Resources resources = getResources();
		int drawableID = resources.getIdentifier(DRAWABLE_LAUNCH_BG, "drawable", pName);
		// getIdentifier returns 0 when no such drawable exists, so the background is optional; the
		// layout and view ids below have no such check and must exist.
		if (drawableID != 0) {
			getWindow().setBackgroundDrawableResource(drawableID);
		}
		setContentView(resources.getIdentifier(LAYOUT_ACTIVITY_LAUNCH, "layout", pName));
		showTv = findViewById(resources.getIdentifier(ID_LAUNCH_SHOW_TV, "id", pName));
		ipEt = findViewById(resources.getIdentifier(ID_LAUNCH_IP_ET, "id", pName));
		startBt = findViewById(resources.getIdentifier(ID_LAUNCH_START_BT, "id", pName));
		reloadTv = findViewById(resources.getIdentifier(ID_LAUNCH_RELOAD_TV, "id", pName));
		ProgressBar progressPB = findViewById(resources.getIdentifier(ID_LAUNCH_PROGRESS_PB, "id", pName));
		startBt.setOnClickListener(this);
		reloadTv.setOnClickListener(this);
		boolean debug = AppProxyHelper.isDebug(this);
		String url = null;
		// A saved URL takes priority in debug, but a missing or empty one falls back to
		// AppInterface.getURL; release builds always use getURL.
		if (debug) {
			url = getPreferences(Context.MODE_PRIVATE).getString(SP_URL, null);
		}
		if (TextUtils.isEmpty(url)) {
			url = AppInterface.getURL(this);
		}
		ipEt.setText(url);
		// Release builds hide the editing controls and start init immediately; debug builds wait
		// for the Start button.
		if (!debug) {
			ipEt.setVisibility(View.GONE);
			startBt.setVisibility(View.GONE);
			startYigo(url);
		}

		final MainViewModel mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);

		//监听初始化结果
		mainViewModel.initResult.observe(this, new InitResultObserver());

		//注册监听
		initResultReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, @Nullable Intent intent) {
				mainViewModel.initResult.setValue(intent);
			}
		};
		// Paired with unregisterLocalReceiver in onDestroy.
		AppInterface.registerInitReceiver(this, initResultReceiver);

		//对控件进行标记
		TestIDUtils.setTestViewID(this, "Launch");
		TestIDUtils.setTestViewID(ipEt, "Launch", "Address");
		TestIDUtils.setTestViewID(startBt, "Launch", "Start");
		TestIDUtils.setTestViewID(reloadTv, "Launch", "Reload");
		TestIDUtils.setTestViewID(showTv, "Launch", "State");
		TestIDUtils.setTestViewID(progressPB, "Launch", "Progress");
	}

	@SuppressWarnings({"deprecation"})
	private class InitResultObserver implements Observer<Intent> {
		@Override
		public void onChanged(@Nullable Intent intent) {
			if (intent == null) {
				return;
			}
			Bundle paras = intent.getExtras();
			if (paras == null) {
				return;
			}
			if (!paras.containsKey("InitCode")) {
				return;
			}
			int initCode = paras.getInt("InitCode");
			switch (initCode) {
				case AppInterface.INIT_CLEAR:
					// Sent after a Reload clear, so init runs again with the URL currently in the
					// field, which is saved first.
					startYigo();
					break;
				case AppInterface.INIT_PROGRESS:
				case AppInterface.INIT_DOWNLOAD_APK_PROGRESS:
					AppInterface.InitProgress initProgress = paras.getParcelable("InitResult");
					if (initProgress != null) {
						showTv.setText(initProgress.message);
					}
					break;
				case AppInterface.INIT_MAIN:
					MainViewModel mainViewModel = ViewModelProviders.of(LaunchActivity.this).get(MainViewModel.class);
					// Kept in the ViewModel until startApp() runs, which happens after the version
					// check reply, or immediately in local mode where no check is made.
					mainViewModel.startFormIntent = paras.getParcelable("InitResult");
					if (!isLocalMode()) {
						AppInterface.checkVersion(LaunchActivity.this);
					} else {
						startApp();
					}
					break;
				case AppInterface.INIT_ERROR:
					String initError = paras.getString("InitResult");
					showTv.setText(initError);
					// The buttons hidden by onClick reappear only on an error, so the user can
					// retry or clear.
					setButtonVisibility(View.VISIBLE);
					break;
				case AppInterface.INIT_CHECK_VERSION:
					boolean mustUpdate = paras.getBoolean("InitResult");
					if (mustUpdate) {
						showDownloadApkDialog();
					} else {
						startApp();
					}
					break;
				case AppInterface.INIT_DOWNLOAD_APK:
					Uri uri = paras.getParcelable("InitResult");
					showTv.setText("");
					installApk(uri);
					break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DefaultApplication.getAppProxy(this).unregisterLocalReceiver(initResultReceiver);
	}

	@Override
	public void onClick(View v) {
		// Hides both controls while a start or clear runs, so they cannot be triggered twice.
		setButtonVisibility(View.INVISIBLE);
		if (v == reloadTv) {
			AppInterface.clear(this);
		} else {
			startYigo();
		}
	}

	private void startYigo() {
		String ip = ipEt.getText().toString();
		getPreferences(Context.MODE_PRIVATE).edit().putString(SP_URL, ip).apply();
		startYigo(ip);
	}

	// Local mode is resolved on every call, so setLocalMode only takes effect for later starts.
	protected void startYigo(String ip) {
		boolean localMode = isLocalMode();
		AppInterface.initMain(this, ip, DEFAULT_TIMEOUT, localMode);
	}

	private void startApp() {
		MainViewModel mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
		// Does nothing until INIT_MAIN has stored an intent; on success the launch screen is
		// finished so Back does not return to it.
		Intent intent = mainViewModel.startFormIntent;
		if (intent == null) {
			return;
		}
		startActivity(intent);
		finish();
	}

	protected void setButtonVisibility(int v) {
		reloadTv.setVisibility(v);
		startBt.setVisibility(v);
	}

	protected boolean isLocalMode() {
		MainViewModel mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
		// A value set through setLocalMode overrides AppInterface.localMode; null means no
		// override.
		Boolean localMode = mainViewModel.localMode;
		if (localMode == null) {
			localMode = AppInterface.localMode(this);
		}
		return localMode;
	}

	protected void setLocalMode(boolean localMode) {
		MainViewModel mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
		mainViewModel.localMode = localMode;
	}

	// Per-activity state surviving recreation; the enclosing class reads and writes the private
	// fields directly.
	public static class MainViewModel extends ViewModel {
		private final MutableLiveData<Intent> initResult = new MutableLiveData<>();
		@Nullable
		private Intent startFormIntent;
		@Nullable
		private Boolean localMode;
	}

	private void showDownloadApkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this);
		// Not cancelable, so the user must choose: Cancel continues into the app with the stored
		// intent, while OK starts the download, whose result comes back as INIT_DOWNLOAD_APK.
		builder.setCancelable(false);
		builder.setTitle(R.string.message_update_dialog_title);
		builder.setMessage(R.string.message_update_dialog_message);
		builder.setNegativeButton(R.string.message_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startApp();
			}
		});
		builder.setPositiveButton(R.string.message_update_dialog_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showTv.setText(R.string.message_download_apk);
				AppInterface.downloadApk(LaunchActivity.this);
			}
		});
		AlertDialog alertDialog = builder.show();
		TestIDUtils.setTestViewID(alertDialog, "OK", "Cancel", null, new Object[]{"Launch", "UpdateDialog"});
	}

	private void installApk(Uri uri) {
		Intent installIntent = new Intent();
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installIntent.setAction(Intent.ACTION_VIEW);
		installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		//安装程序
		installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		// The launch screen closes once the package installer is launched.
		startActivity(installIntent);
		finish();
	}
}
