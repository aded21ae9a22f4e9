// Stand-in for com.baidu.mapapi.SDKInitializer (Baidu map SDK, not served): nothing to load without the
// native SDK; it only checks that it is given a context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context can not be null");
		}
	}
}
