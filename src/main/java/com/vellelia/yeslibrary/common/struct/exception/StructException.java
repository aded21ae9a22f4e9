/*
 * Exception for struct errors: it passes a numeric code, one of the constants below, with a
 * message or ErrorInfo to CoreException and reports a fixed group code.
 */
package com.vellelia.yeslibrary.common.struct.exception;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;

public class StructException extends CoreException {
	private static final long serialVersionUID = 1L;
	
	public static final int OUT_OF_BOUNDS = 1;
	public static final int COLUMN_ERROR = 2;
	public static final int UNDEFINED = 3;
	public static final int DICT_STRUCT_ERROR = 4;

	public StructException(int code, String message) {
		super(code, message);
	}

	public StructException(int code, ErrorInfo errorInfo) {
		super(code, errorInfo);
	}

	@Override
	protected int getGroupCode() {
		// Same value for every instance, whatever code it was built with.
		return 32770;
	}
}
