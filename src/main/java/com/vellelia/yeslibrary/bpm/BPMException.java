/*
 * Exception that carries a BPM error code with either a detail message or an ErrorInfo, and
 * reports one fixed group code through getGroupCode.
 */
package com.vellelia.yeslibrary.bpm;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;

public class BPMException extends CoreException {

	public static final int NO_ACTIVE_WORKITEM = 6;

	public static final int NO_STANDARD_FORM = 0x12;

	public static final int COMMIT_NO_BACKSITE = 0x1A;


	public BPMException(int errorCode, String detailMsg) {
		super(errorCode, detailMsg);
	}

	public BPMException(int errorCode, ErrorInfo errorInfo) {
		super(errorCode, errorInfo);
	}

	/**
	 * The group code is the same for every instance, whichever error code it was built with.
	 */
	@Override
	protected int getGroupCode() {
		return 32777;
	}

}
