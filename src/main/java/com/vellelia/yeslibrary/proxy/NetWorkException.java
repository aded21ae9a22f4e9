/*
 * Carries a server error code, split into a group code in the high 16 bits and a type in the low
 * 16 bits, with helpers that test for the combinations listed in them.
 */
package com.vellelia.yeslibrary.proxy;

public class NetWorkException extends Exception {

	private static final long serialVersionUID = -2380254788927491807L;
	public final int type;
	public final int groupCode;

	/**
	 * -1 is kept as -1 in both fields. Otherwise, for example, (32778 << 16) | 2 gives groupCode
	 * 32778 and type 2; the mask after >> keeps the group positive even though that int is
	 * negative.
	 */
	public NetWorkException(int error, String message) {
		super(message);
		if (error == -1) {
			groupCode = -1;
			type = -1;
		} else {
			type = error & 0xFFFF;
			groupCode = (error >> 16) & 0xFFFF;
		}
	}

	public NetWorkException(int error, String message, Exception inner) {
		super(message, inner);
		if (error == -1) {
			groupCode = -1;
			type = -1;
		} else {
			type = error & 0xFFFF;
			groupCode = (error >> 16) & 0xFFFF;
		}
	}

	public boolean needLogout() {
		if (groupCode == 32778 && (type == 2 || type == 3 || type == 4 || type == 5 || type == 7 || type == 9
				|| type == 10 || type == 11 || type == 12)) {
			return true;
		}
		return false;
	}

	public boolean passError() {
		if ((groupCode == 32778 || groupCode == 32786 || groupCode == 32787) && (type == 1)) {
			return true;
		}
		return false;
	}

	public boolean fileNotExistError() {
		if (groupCode == 32774 && type == 45) {
			return true;
		}
		return false;

	}

}
