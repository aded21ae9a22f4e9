package com.vellelia.yeslibrary.parser.exception;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;

/**
 * Errors of the expression engine. Codes used by the engine: 1 input ended or went on where a
 * factor was still expected, 2 a token that fits nowhere, 4 unexpected input to a function, 5 an
 * unknown function, 6 raised by the script (RaiseErr), 7 a value object that is missing.
 */
public class ParserException extends CoreException {
	private static final long serialVersionUID = 1L;

	public ParserException(int code, String message) {
		super(code, message);
	}

	public ParserException(int code, ErrorInfo errorInfo) {
		super(code, errorInfo);
	}

	@Override
	protected int getGroupCode() {
		return 32772;
	}
}
