package privonia.marciorr.com.hashtagsinenglish;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "privonia.marciorr.com.hashtagsinenglish";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.3.0";

  public static final int VERSION_CODE = 18;
}
