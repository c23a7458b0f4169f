package leyi.gangpire;

public final class BuildConfig {
    public static final String APPLICATION_ID = "leyi.gangpire";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.4.0";
    public static final int VERSION_CODE = 41;
}
