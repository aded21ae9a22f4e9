package com.vellelia.yeslibrary.baidupush;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.vellelia.yeslibrary.baidupush";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 201906190;
  public static final String VERSION_NAME = "2.2.7.sp1";
}
