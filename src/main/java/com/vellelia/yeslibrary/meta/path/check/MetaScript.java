package com.vellelia.yeslibrary.meta.path.check;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * A script that checks a data object before it is changed; errorInfo is shown when it fails.
 */
public class MetaScript extends MetaBaseScript {
	private String errorInfo = "";

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	@Override
	public MetaScript newInstance() {
		return new MetaScript();
	}

	public static final String TAG_NAME = "Script";

	public MetaScript() {
		super(TAG_NAME);
	}

	@Override
	public MetaScript clone() {
		MetaScript newObject = (MetaScript) super.clone();
		newObject.setErrorInfo(errorInfo);
		return newObject;
	}
}
