package JaboticabaTachyphrenia;

/**
 * App facts set at start: the debug flag, the app version and the Android release.
 */
public final class AppInfo {
    public static boolean debug;
    public static String appVersion = "";
    public static String androidRelease = "";

    private AppInfo() {
    }
}
