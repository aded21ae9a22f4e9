/*
 * Pairs a string resource ID with format arguments and resolves them to text through a Context.
 */
package com.vellelia.yeslibrary.common.exception;

import android.content.Context;

import androidx.annotation.StringRes;

import java.util.List;

public class ErrorInfo {
	@StringRes
	private int str_id;
	private Object[] paras;
	
	public ErrorInfo(@StringRes int str_id) {
		this.str_id = str_id;
		this.paras = new Object[0];
	}
	public ErrorInfo(@StringRes int str_id,Object... paras) {
		this.str_id = str_id;
		//传入参数为List时，把其转为Object[]
		if (paras.length == 1 && paras[0] instanceof List) {
			this.paras = ((List<?>) paras[0]).toArray();
		} else
			this.paras = paras;
	}
	@StringRes public int getID(){
		return str_id;
	}
	public Object[] getParas(){
		return paras;
	}

	public String getText(Context context) {
		return context.getResources().getString(this.str_id, this.paras);
	}
}
