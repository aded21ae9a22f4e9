/*
 * Looks up a localized string by namespace and key.
 */
package com.vellelia.yeslibrary.i18n;

public interface IStringMap {
	String getString(String nameSpace, String key);
}
