/*
 * Holds the device and app fields sent with each chat request. Gson serializes them under the
 * short keys in the @SerializedName annotations rather than under the property names. There are no
 * getters: values go in through the setters and are read when Gson serializes the object, and any
 * field left unset goes out as an empty string or false.
 */
package SynoNor

import com.google.gson.annotations.SerializedName

/**
 * The device fields every chat request carries (RequestContent.create sets them and merges the
 * request's own fields after them).
 */
class DeviceParams {
    /**
     * Renaming the property leaves the JSON key "cv" unchanged, but editing the annotation changes
     * the key sent.
     */
    @SerializedName("cv")
    private var appVersion: String = ""
    @SerializedName("pkg")
    private var packageName: String = ""
    @SerializedName("did")
    private var deviceId: String = ""
    @SerializedName("mnc")
    private var mnc: String = ""
    @SerializedName("mcc")
    private var mcc: String = ""
    @SerializedName("lang")
    private var language: String = ""
    @SerializedName("country")
    private var country: String = ""
    @SerializedName("tz")
    private var timeZone: String = ""
    /**
     * Defaults to false, so an unset flag is sent as false rather than being left out.
     */
    @SerializedName("emulator")
    private var emulator: Boolean = false
    @SerializedName("vpn")
    private var vpn: Boolean = false
    @SerializedName("brand")
    private var brand: String = ""
    @SerializedName("model")
    private var model: String = ""
    @SerializedName("os")
    private var osVersion: String = ""

    fun setAppVersion(value: String) { appVersion = value }
    fun setPackageName(value: String) { packageName = value }
    fun setDeviceId(value: String) { deviceId = value }
    fun setMnc(value: String) { mnc = value }
    fun setMcc(value: String) { mcc = value }
    fun setLanguage(value: String) { language = value }
    fun setCountry(value: String) { country = value }
    fun setTimeZone(value: String) { timeZone = value }
    fun setEmulator(value: Boolean) { emulator = value }
    fun setVpn(value: Boolean) { vpn = value }
    fun setBrand(value: String) { brand = value }
    fun setModel(value: String) { model = value }
    fun setOsVersion(value: String) { osVersion = value }
}
