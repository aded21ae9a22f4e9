/*
 * Exposes an entry's key, caption, visible, icon and project strings and its click script.
 */
package com.vellelia.yeslibrary.meta.entry;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public interface IMetaEntry {
	
	String getKey();

	String getCaption();

	String getVisible();

	String getIcon();

	String getProject();

	MetaBaseScript getOnClick();

}
