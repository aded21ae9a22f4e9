/*
 * Places a phone call by starting an ACTION_CALL activity through the form's Android proxy, then
 * resumes the executor with true. If resuming throws, the executor is terminated with that
 * exception.
 */
package com.vellelia.yeslibrary.device;

import android.content.Intent;
import android.net.Uri;

import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;

public class CallPhoneTask implements Runnable{
	private final String tel;
	private final IForm form;
	private final IExecutor executor;
	
	public CallPhoneTask(IForm form, String tel, IExecutor executor) {
		this.tel = tel;
		this.form = form;
		this.executor = executor;
	}

	@Override
	public void run() {
		Intent intent = new Intent(Intent.ACTION_CALL);
		// The number is appended to "tel:" exactly as given.
		Uri data = Uri.parse("tel:" + tel);
		intent.setData(data);
		form.getAndroidProxy().startActivity(intent);
		// Only resume is guarded. An exception from startActivity leaves run() without resuming or
		// terminating the executor.
		try {
			executor.resume(true);
		} catch (Exception e) {
			executor.terminate(null,e);
		}
	}
}
