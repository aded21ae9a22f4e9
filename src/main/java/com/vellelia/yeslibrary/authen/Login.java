package com.vellelia.yeslibrary.authen;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.util.Consumer;

import java.util.HashMap;

/**
 * 登录
 */
public class Login {

	/**
	 * 当用户点击登陆按钮之后执行的操作
	 * 
	 * @param proxy
	 * @param context
	 * @param userCode
	 * @param password
	 * @param validateCode
	 * @param paras
	 * @param onSuccess
	 * @param onFail 登录出现异常的话，会执行onFail，并且先执行showError方法
	 */
	public static void doOK(IAppProxy proxy, Context context, String userCode, String password, String validateCode, HashMap<String, Object> paras, @Nullable Runnable onSuccess, @Nullable Runnable onFail) {
		LoginTask loginTask = new LoginTask(context, onSuccess, onFail);
		loginTask.execute(new Object[] {proxy, userCode, password, -1L, -1L, validateCode, paras});
	}
	
	/**
	 * 取得支持的语言类别
	 * 
	 * @param proxy
	 * @param context
	 * @param onSuccess
	 * @param onFail
	 * 
	 */
	public static void getSupportLang(IAppProxy proxy, Context context, Consumer<PairItemList> onSuccess, @Nullable Runnable onFail) {
		GetSupportLangTask task = new GetSupportLangTask(proxy, context, onSuccess, onFail);
		task.execute(new Object[] {});
	}
}
