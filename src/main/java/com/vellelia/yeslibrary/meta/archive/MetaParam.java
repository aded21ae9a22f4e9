/*
 * Script meta node that passes the tag "Param" to the MetaBaseScript constructor.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaParam extends MetaBaseScript {

	public static final String TAG_NAME = "Param";	//$NON-NLS-1$

	public MetaParam() {
		super(TAG_NAME);
	}
}
