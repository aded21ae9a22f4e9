// Stand-in for com.baidu.mapapi.SDKInitializer (Baidu map SDK, not served): nothing to load without the
// native SDK; it only remembers that initialisation happened.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static volatile boolean initialized;

	public static void initialize(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context can not be null");
		}
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
