package com.vellelia.yeslibrary.zxing;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.vellelia.yeslibrary.zxing";
  public static final String BUILD_TYPE = "release";
}
