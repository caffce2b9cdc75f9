package evbetra.app.speakerlouder90;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "evbetra.app.speakerlouder90";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 60713;
  public static final String VERSION_NAME = "6.7.13";
}
