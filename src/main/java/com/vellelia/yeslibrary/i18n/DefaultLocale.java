/*
 * Describes a locale as "language-country", for example "en-US", and keeps one process-wide
 * ILocale that falls back to the JVM default locale when none is set.
 */
package com.vellelia.yeslibrary.i18n;

import java.util.Locale;

public class DefaultLocale implements ILocale {
	private final String lang;
	private final String country;
	private final String locale;
	
	public DefaultLocale() {
		Locale l = Locale.getDefault();
		this.lang = l.getLanguage();
		this.country = l.getCountry();
		// An empty country still leaves the dash, giving for example "en-".
		this.locale = this.lang + "-" + this.country;
	}

	public DefaultLocale(String lang, String country) {
		this.lang = lang;
		this.country = country;
		this.locale = this.lang + "-" + this.country;
		// This constructor also replaces the JVM default Locale as a side effect.
		Locale.setDefault(new Locale(lang, country));
	}
	
	@Override
	public String getLocale() {
		return this.locale;
	}
	
	private static ILocale defaultLocale = null;
	
	public static void setDefaultLocale(ILocale locale) {
		DefaultLocale.defaultLocale = locale;
	}
	
	/**
	 * Built on first use from the JVM default unless setDefaultLocale ran earlier; passing null to
	 * the setter makes the next call rebuild it.
	 */
	public static ILocale getDefaultLocale() {
		if(DefaultLocale.defaultLocale == null) {
			DefaultLocale.defaultLocale = new DefaultLocale();
		}
		return DefaultLocale.defaultLocale;
	}
}
