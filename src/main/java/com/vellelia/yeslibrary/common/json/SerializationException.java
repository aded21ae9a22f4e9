/*
 * Exception for JSON serialization failures, built from a code and a message pattern passed to
 * CoreException, with a fixed group code.
 */
package com.vellelia.yeslibrary.common.json;

import com.vellelia.yeslibrary.common.exception.CoreException;

public class SerializationException extends CoreException {
	public static final int JSON_DATA_ERROR = 1; 
	private static final long serialVersionUID = 1L;
	
	public SerializationException(int code,String strPattern) {
		super(code,strPattern);
	}

	@Override
	protected int getGroupCode() {
		return 32782;
	}
}
