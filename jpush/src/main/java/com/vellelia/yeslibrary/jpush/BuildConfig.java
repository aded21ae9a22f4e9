package com.vellelia.yeslibrary.jpush;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.vellelia.yeslibrary.jpush";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 202009251;
  public static final String VERSION_NAME = "3.1.0";
}
