package SynoNor

import com.google.gson.annotations.SerializedName

/**
 * The device fields every chat request carries (RequestContent.create sets them and merges the
 * request's own fields after them).
 */
class SavorousDisembowelling_2 {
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

    fun KafilaOldfangled(value: String) { appVersion = value }
    fun FlocculencyChimaerid(value: String) { packageName = value }
    fun SavorousDisembowelling(value: String) { deviceId = value }
    fun BraidedProofs(value: String) { mnc = value }
    fun AneurinePandy(value: String) { mcc = value }
    fun JivaranFlywheels(value: String) { language = value }
    fun DoerAuguration(value: String) { country = value }
    fun ReversionallySuperexceptionally(value: String) { timeZone = value }
    fun SafeguardKniphofia(value: Boolean) { emulator = value }
    fun PeppergrassPreed(value: Boolean) { vpn = value }
    fun RecidivistMicrobes(value: String) { brand = value }
    fun VealiestReachieve(value: String) { model = value }
    fun TonsorPunctuationist(value: String) { osVersion = value }
}
