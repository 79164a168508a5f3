/*
 * Analytics bundle key names for the connected server's details, read by
 * AnalyticsParams.putServerParams.
 */
package PelnoVik;

public class ServerParamKeys {
    public static String ip = "ss_ip";
    public static String region = "ss_region";

    public static String port = "ss_port";
    public static String weight = "ss_weight";
    public static String city = "ss_city";

    public static String isp = "ss_isp";
    public static String connType = "ss_conn_type";
}
