package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * A script run for a device key; getType gives the KeyHandlerType (4 = back key) instead of a script type.
 */
public class MetaKeyHandler extends MetaBaseScript {
	public static final String TAG_NAME = "KeyHandler";


	public MetaKeyHandler() {
		super(TAG_NAME);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaKeyHandler clone() {
		return (MetaKeyHandler) super.clone();
	}

	@Override
	public MetaKeyHandler newInstance() {
		return new MetaKeyHandler();
	}
}
