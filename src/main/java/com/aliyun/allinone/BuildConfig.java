package com.aliyun.allinone;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.aliyun.allinone";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_ID = "46488740";
  public static final String BUILD_TIME = "250530170511";
  public static final String COMMIT_ID = "49a61e6";
  public static final String COMPONENT_ID = "111101";
  public static final String COMPONENT_LIST = "[live, rtc, player, rts, queen]";
  public static final String NATIVE_LIB_NAME = "all_in_one";

  public static final long VERSION_CODE = 1L;
  public static final String VERSION_NAME = "7.3.0";
}
