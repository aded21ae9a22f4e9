/*
 * Builds the Intents that open form and login activities, and sends initialisation commands to the
 * core service as Intents whose InitCode extra picks the action. Opening a form goes through
 * showNewForm: the form is created through the app proxy, the caller's parameters are copied onto
 * it, and an Intent carrying its id is returned for the caller to start. openForm also sets an
 * object id on the form and attaches a load operation queue. Initialisation is asynchronous:
 * initMain only starts the service, and results are local broadcasts on the init action, which
 * registerInitReceiver subscribes to and catchInitErrorIntent sends on failure.
 */
package com.vellelia.yeslibrary.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vellelia.yeslibrary.app.coreservice.YigoCoreService;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.app.DefaultLoginActivity;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.form.opt.internal.LoadOpt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * App与Form通信的内部接口
 */
public class AppInnerInterface {
	/**
	 * Set to true by the form intents and to false by customLoginIntent.
	 */
	public static final String EXTRA_AUTHENTICATE = "EXTRA_AUTHENTICATE";
	public static final String EXTRA_FORM_ID = "form_id"; // 根据Id启动
	public static final String EXTRA_FORM_KEY = "form_key"; // 根据Key启动空白表单
	public static final String EXTRA_ANIM = "act_anim_type";

	public static final String EXTRA_FORM_TYPE = "EXTRA_FORM_TYPE";
	public static final int EXTRA_FORM_TYPE_START = 0; // 打开一个动作
	public static final int EXTRA_FORM_TYPE_COMMON = 1; // 通用.

	// 结果码为1001时退回到指定打开指定FormId处
	public static final int RESULT_BACK_TO = 1001;
	public static final int RESULT_LOGIN_OUT = 1002;

	// 包含初始化完成的消息
	private static final String ACTION_INIT_RECEIVER = "com.vellelia.yeslibrary.intent.action.APP_INIT_SERVICE_RECEIVER";
	public static final String EXTRA_URL = "URL"; // 初始化时，传递系统地址
	public static final String EXTRA_NET_TIMEOUT = "NetTimeOut"; // 网络超时时间(秒)
	public static final String EXTRA_LOCATION_PROVIDER = "provider"; // 定位提供者(GPS/NetWork)
	public static final String EXTRA_LOCATION_TIME = "minTime"; // 最小时间间隔(毫秒)
	public static final String EXTRA_LOCATION_DISTANCE = "minDistance"; // 最小距离间隔(米)
	public static final String EXTRA_LOCATION_SERVICE_NAME = "serviceName"; // 自定义位置服务
																			// (需要自己注册进来)
	public static final String EXTRA_LOCATION_FAILED_DELAY = "failedDelayMillis"; // 定位失败
																					// (延时(毫秒)后)重试
	public static final String EXTRA_IS_ENABLE_MULTI_LANG = "isEnableMultiLang";// 开启/关闭
																				// 多语

	public static final int DEFAULT_NET_TIMEOUT = 30; // 定义按照秒来.

	public static final String IS_DISABLE_KEYBOARD = "isDisableKeyboard"; // 当前的表单是否禁用键盘(根据元数据配置而定)
	public static final String EXTRA_LOCAL_MODE = "isLocalMode"; // 本机模式.
	public static final String EXTRA_INIT_START_FORM = "InitStartForm";
	public static final String EXTRA_APP_KEY = "appKey"; // 应用的Key

	/**
	 * Matched by the filter that newAfterLoginIntentFilter returns.
	 */
	public static final String ACTION_AFTER_LOGIN = "com.vellelia.yeslibrary.intent.action.AFTER_LOGIN";

	/**
	 * Unlike formIntent, this tags the intent as a start action and adds FLAG_ACTIVITY_NEW_TASK,
	 * which Android requires when an activity is started from a non-activity context.
	 */
	public static Intent startFormIntent(Context ctx, Integer formId) {
		Intent intent = new Intent(ctx, FormActivity.class);
		intent.putExtra(EXTRA_FORM_ID, formId);
		intent.putExtra(EXTRA_AUTHENTICATE, true);
		intent.putExtra(EXTRA_FORM_TYPE, EXTRA_FORM_TYPE_START);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static Intent formIntent(Context ctx, int formId) {
		Intent intent = new Intent(ctx, FormActivity.class);
		intent.putExtra(EXTRA_FORM_ID, formId);
		intent.putExtra(EXTRA_AUTHENTICATE, true);
		intent.putExtra(EXTRA_FORM_TYPE, EXTRA_FORM_TYPE_COMMON);
		return intent;
	}

	/**
	 * REORDER_TO_FRONT brings an existing login activity forward instead of stacking a new one.
	 * The form id and keyboard setting come from setFormInfo, and unlike the other form intents no
	 * authenticate or form type extra is set here.
	 */
	public static Intent defaultLoginIntent(Context ctx, boolean isEnableMultiLang, IForm form) {
		Intent intent = new Intent(ctx, DefaultLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra(AppInnerInterface.EXTRA_IS_ENABLE_MULTI_LANG, isEnableMultiLang);
		AppInnerInterface.setFormInfo(intent, form); // 设置相关的Form信息.
		return intent;
	}

	/**
	 * Marked as not needing authentication, while the form intents set true.
	 */
	public static Intent customLoginIntent(Context ctx, int formId) {
		Intent intent = new Intent(ctx, CustomLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra(EXTRA_AUTHENTICATE, false);
		intent.putExtra(EXTRA_FORM_ID, formId);
		intent.putExtra(EXTRA_FORM_TYPE, EXTRA_FORM_TYPE_COMMON);
		return intent;
	}

	// 根据传递进来的数据进行初始化系统，以提升效率，本方法，不会等系统初始化完成才退出，先返回，后续可以通过Receiver等方案，来处理后续工作.
	static void initMain(Context ctx, String url, int netTimeOut, @Nullable Boolean isLocalMode, boolean initStartForm,
			@Nullable String appKey) {
		// InitCode selects the service's action (INIT_MAIN here, INIT_CLEAR in clear, INIT_SYNC in
		// initSync) and must match the codes the service handles.
		Intent intent = new Intent(ctx, YigoCoreService.class);
		intent.putExtra("InitCode", AppInterface.INIT_MAIN);
		intent.putExtra(AppInnerInterface.EXTRA_URL, url);
		intent.putExtra(AppInnerInterface.EXTRA_NET_TIMEOUT, netTimeOut);
		// A null isLocalMode leaves the extra absent rather than writing false; appKey is handled
		// the same way below.
		if(isLocalMode != null) {
			intent.putExtra(AppInnerInterface.EXTRA_LOCAL_MODE, isLocalMode.booleanValue());
		}
		intent.putExtra(AppInnerInterface.EXTRA_INIT_START_FORM, initStartForm);
		if(appKey != null) {
			intent.putExtra(AppInnerInterface.EXTRA_APP_KEY, appKey);
		}
		ctx.startService(intent);
	}

	// 清理所有相关的环境信息
	public static void clear(Context ctx) {
		Intent intent = new Intent(ctx, YigoCoreService.class);
		intent.putExtra("InitCode", AppInterface.INIT_CLEAR);
		ctx.startService(intent);
	}

	/**
	 * This sync code is defined here, not in AppInterface beside the main and clear codes used by
	 * the other service calls.
	 */
	public static final int INIT_SYNC = 100;

	public static void initSync(Context ctx) {
		Intent intent = new Intent(ctx, YigoCoreService.class);
		intent.putExtra("InitCode", INIT_SYNC);
		ctx.startService(intent);
	}

	/**
	 * 初始化结果的广播.
	 */
	static void registerInitReceiver(Context ctx, BroadcastReceiver receiver) {
		// Only the init action is matched, and registration goes through the app proxy rather than
		// straight to a broadcast manager.
		IntentFilter result = new IntentFilter(ACTION_INIT_RECEIVER);
		IAppProxy app = DefaultApplication.getAppProxy(ctx);
		app.registerLocalReceiver(receiver, result);
	}

	public static Intent newInitReceiverIntent() {
		return new Intent(ACTION_INIT_RECEIVER);
	}

	/**
	 * Parameter:异常 Result:{@link Exception} 捕捉到的异常结果
	 */
	public static void catchInitErrorIntent(Context ctx, Exception e) {
		// The stack trace is logged first; the broadcast then carries only the message text and is
		// sent with LocalBroadcastManager, so it stays within the app's process.
		LogUtils.printStackTrace(e);
		Intent intent = newInitReceiverIntent();
		// INIT_ERROR marks a failed init, and InitResult carries the error message text.
		intent.putExtra("InitCode", AppInterface.INIT_ERROR);
		intent.putExtra("InitResult", DialogHelper.getErrorMessage(ctx, e));
		LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
	}

	/**
	 * 当登录完成后发出
	 */
	static IntentFilter newAfterLoginIntentFilter() {
		return new IntentFilter(ACTION_AFTER_LOGIN);
	}

	/**
	 * 设置Form信息.
	 */
	static void setFormInfo(@NonNull Intent intent, @NonNull IForm form) {
		intent.putExtra(EXTRA_FORM_ID, form.getId());
		// Defaults to false, so a failing metadata lookup still yields a usable intent with the
		// keyboard enabled.
		boolean isDisableKeyboard = false;
		try {
			isDisableKeyboard = MetaUtil.isDisableKeyboardByMobileDef(form);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
		intent.putExtra(IS_DISABLE_KEYBOARD, isDisableKeyboard);
	}

	static Intent showForm(Context ctx, @NonNull String formKey, @Nullable Map<String, Object> paras, boolean startForm)
			throws Exception {
		// Only the Intent is returned; the created form is dropped at this point.
		return showNewForm(ctx, formKey, paras, startForm).first;
	}

	/**
	 * The worker-thread annotation marks creating the form from a URL as work to keep off the main
	 * thread.
	 */
	@WorkerThread()
	static Intent showFormByUrl(Context ctx, @NonNull String url, @Nullable Map<String, Object> paras,
			boolean startForm) throws Exception {
		IAppProxy app = DefaultApplication.getAppProxy(ctx);
		IForm form = app.newForm(url);
		return showNewForm(ctx, form, paras, startForm).first;
	}

	/**
	 * 显示一个新表单. [仅内部使用].
	 */
	private static Pair<Intent, IForm> showNewForm(Context ctx, @NonNull String formKey,
			@Nullable Map<String, Object> paras, boolean startForm) throws Exception {
		IAppProxy app = DefaultApplication.getAppProxy(ctx);
		IForm form = app.newForm(formKey, null, null);
		return showNewForm(ctx, form, paras, startForm);
	}

	private static Pair<Intent, IForm> showNewForm(Context ctx, @NonNull IForm form,
			@Nullable Map<String, Object> paras, boolean startForm) throws Exception {
		// Parameters are set on the form one at a time before the intent is built; a null map sets
		// none.
		if (paras != null) {
			Set<String> s = paras.keySet();
			for (String key : s) {
				Object value = paras.get(key);
				form.setParameter(key, value);
			}
		}
		int id = form.getId();
		Intent intent;
		// For example, startForm true gives form type 0 with the NEW_TASK flag, and false gives
		// type 1 with no flags.
		if (startForm) {
			intent = startFormIntent(ctx, id);
		} else {
			intent = formIntent(ctx, id);
		}
		return new Pair<>(intent, form);
	}

	/**
	 * 打开指定OID的表单, 并加载其数据.
	 */
	static Intent openForm(Context ctx, @NonNull String formKey, long oid, @Nullable Map<String, Object> paras,
			boolean startForm) throws Exception {
		// 取出IForm与相应的Intent
		Pair<Intent, IForm> result = showNewForm(ctx, formKey, paras, startForm);
		IForm form = result.second;
		// 设置操作状态并生成一个OptQueue.
		form.setOperationState(OperationState.Default);
		// The operation state and object id are set on the form here, before the load operation is
		// attached.
		form.getFilterMap().setOID(oid);
		// 构造加载.
		LoadOpt opt = new LoadOpt(form);
		// The singleton list is copied into an ArrayList so that the queue gets a mutable list,
		// which Collections.singletonList is not.
		OptQueue queue = new OptQueue(new ArrayList<IOpt>(Collections.singletonList(opt)));
		form.setOptQueue(queue); // 维护队列.
		// The load is only queued on the form; nothing is run or started here, and the caller must
		// start the returned Intent.
		return result.first;
	}
}
