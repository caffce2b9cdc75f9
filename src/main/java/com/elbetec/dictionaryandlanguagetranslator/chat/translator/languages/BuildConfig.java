package com.elbetec.dictionaryandlanguagetranslator.chat.translator.languages;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.globalkeyboard.typing.chat.translator.languages";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20118;
  public static final String VERSION_NAME = "2.1.18";
}
