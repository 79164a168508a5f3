package BraveTro;

/**
 * The current server's facts that analytics events carry, in static fields. Each string is empty
 * and connected is false until set() runs.
 */
public class AdConfig {

    public static String ip = "";
    public static String region = "";
    public static String port = "";
    public static String weight = "";
    public static String city = "";
    public static String isp = "";
    public static String connType = "";
    public static boolean connected;

    /**
     * Overwrites every field at once. Note that port comes before region in the parameter
     * order.
     */
    public static void set(String ip, String port, String region, String weight,
                           String city, String isp, String connType, boolean connected) {
        AdConfig.ip = ip;
        AdConfig.region = region;
        AdConfig.port = port;
        AdConfig.weight = weight;
        AdConfig.city = city;
        AdConfig.isp = isp;
        AdConfig.connType = connType;
        AdConfig.connected = connected;
    }
}
