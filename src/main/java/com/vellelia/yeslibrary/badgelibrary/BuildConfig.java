package com.vellelia.yeslibrary.badgelibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.vellelia.yeslibrary.badgelibrary";
  @Deprecated
  public static final String APPLICATION_ID = "com.vellelia.yeslibrary.badgelibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 202006051;
  public static final String VERSION_NAME = "2.2.9.sp1";
}
