/*
 * Group code 0; passing true selects the CoreException constructor that keeps subCode unshifted,
 * so getCode returns subCode.
 */
package com.vellelia.yeslibrary.common.exception;

public class GeneralException extends CoreException {

	private static final long serialVersionUID = 1L;

	public GeneralException(int subCode, String msg) {
		super(subCode, msg,true);
	}

	@Override
	protected int getGroupCode() {
		return 0;
	}
}
