package com.dorneza.hasib.photocompressorandresizer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorneza.hasib.photocompressorandresizer";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 90706;
  public static final String VERSION_NAME = "9.7.6";
  public static final boolean russia = false;
}
