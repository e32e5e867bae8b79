package app.resources;

/**
 * Static integer ids for string resources; values must match the built resource table.
 */
public final class Resources2 {

  public static final class StringResources {
    public static final int app_name = 2131689510;
  }
}
