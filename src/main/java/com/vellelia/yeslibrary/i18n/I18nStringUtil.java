package com.vellelia.yeslibrary.i18n;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * String resources of the current locale, with format arguments filled in.
 */
public class I18nStringUtil {

	public static String getString(Context context, @StringRes int resId, Object... formatArgs) {
		return context.getResources().getString(resId, formatArgs);
	}
}
