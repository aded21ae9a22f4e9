/*
 * Casts an activity, or a fragment's host activity, to FormActivity; any other type throws
 * ClassCastException.
 */
package com.vellelia.yeslibrary.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ProxyHelper {
	public static FormActivity getFormActivity(Activity act) {
		return (FormActivity) act;
	}

	public static FormActivity getFormActivity(Fragment fgm) {
		return getFormActivity(fgm.getActivity());
	}
}
