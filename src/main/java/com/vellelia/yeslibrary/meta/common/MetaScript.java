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

	/** Read as it is created, so that it is filed under its key. */
	@Override
	public boolean needPreLoad() {
		return true;
	}

	@Override
	public MetaScript newInstance() {
		return new MetaScript();
	}
}
