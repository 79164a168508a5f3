package JaboticabaTachyphrenia;

/**
 * The app version handed to the VPN engine at setup.
 */
public final class AppVersion {
    private AppVersion() {
    }

    public static String get() {
        return AppInfo.appVersion;
    }
}
