/*
 * A regex rule whose check requires the whole string to match, or, when isReserve is set, requires
 * it not to match; for example the pattern ".*\\s.*" with isReserve rejects any string containing
 * whitespace.
 */
package com.vellelia.yeslibrary.common.rule;

public class RegularRule implements IStringRule{
	
	private String errorDes = null;
	private String regular = null;
	private boolean isReserve =  false;
	
	public RegularRule(String regular, String errorDes, boolean isReserve) {
		this.regular = regular;
		this.errorDes = errorDes;
		this.isReserve = isReserve;
	}

	@Override
	public boolean check(String str) {
		return isReserve ? !str.matches(regular) : str.matches(regular);
	}

	@Override
	public String getErrorDesc() {
		return errorDes;
	}
}
