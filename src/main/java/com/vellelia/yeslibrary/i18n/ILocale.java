/*
 * Supplies a locale identifier string, such as DefaultLocale's "language-country" form.
 */
package com.vellelia.yeslibrary.i18n;

public interface ILocale {
	
	String getLocale();
}
