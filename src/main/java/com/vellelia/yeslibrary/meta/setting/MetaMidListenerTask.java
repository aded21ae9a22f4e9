/*
 * Script metadata type that passes a caller-chosen tag name to its base class.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaMidListenerTask extends MetaBaseScript {

	public MetaMidListenerTask(String tagName) {
		super(tagName);
	}

}
