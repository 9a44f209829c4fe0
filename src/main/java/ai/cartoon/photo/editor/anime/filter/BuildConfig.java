package ai.cartoon.photo.editor.anime.filter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ai.cartoon.photo.editor.anime.filter";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1213;
  public static final String VERSION_NAME = "1.213";
}
