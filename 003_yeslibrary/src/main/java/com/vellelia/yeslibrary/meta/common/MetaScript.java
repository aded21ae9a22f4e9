package com.vellelia.yeslibrary.meta.common;

/**
 * A named script of a ScriptCollection ("Script"); its key names the occasion it runs on, for
 * example "Show".
 */
public class MetaScript extends MetaBaseScript {

	public static final String TAG_NAME = "Script";

	public MetaScript() {
		super(TAG_NAME);
	}

	@Override
	public MetaScript newInstance() {
		return new MetaScript();
	}
}
