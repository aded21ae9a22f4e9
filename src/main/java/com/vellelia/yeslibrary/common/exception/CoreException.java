package com.vellelia.yeslibrary.common.exception;

import android.content.Context;

public abstract class CoreException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Must be set before the ErrorInfo constructor is used, because the message text is resolved
	 * through it.
	 */
	public static Context context;
	
	private int exceptionCode = -1;// -1表示未定义
	private ErrorInfo errorInfo;

	/**
	 * @param subCode
	 *            子错误码，表示该异常所指明的模块自定义的错误码
	 * @param msg
	 *            异常说明
	 */
	public CoreException(int subCode, String msg) {
		super(msg);
		// The group code fills the upper 16 bits and subCode the lower 16. For example, group 3
		// with sub 5 gives 0x30005. getGroupCode runs during construction, before subclass fields
		// are set.
		this.exceptionCode = (this.getGroupCode() << 16) | subCode;
	}


	/**
	 * @param subCode
	 *            完整错误码，直接作为该异常的错误码
	 * @param msg
	 *            异常说明
	 */
	protected CoreException(int subCode, String msg,boolean b) {
		super(msg);
		// The code is stored exactly as given, with no group shifted in. The boolean only selects
		// this overload.
		this.exceptionCode = subCode;
	}
	
	/**异常上保持字符串ID
	 * @param subCode
	 * @param errorInfo
	 */
	public CoreException(int subCode,ErrorInfo errorInfo) {
		super(errorInfo.getText(context));
		this.errorInfo = errorInfo;
		this.exceptionCode = (this.getGroupCode() << 16) | subCode;
	}
	
	public ErrorInfo getErrorInfo(){
		return errorInfo;
	}

	/**
	 * 返回该异常所指明的模块的code值
	 * 
	 * @return 该异常模块的code值
	 */
	protected abstract int getGroupCode();

	/**
	 * 返回该异常的错误码
	 * 
	 * @return 异常错误码
	 */
	public int getCode() {
		return this.exceptionCode;
	}
}
