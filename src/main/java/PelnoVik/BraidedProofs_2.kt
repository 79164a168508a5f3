package PelnoVik

import android.content.Context

/**
 * Interstitial wrappers. Each fixes ad_format to "interstitial" and ad_platform to "yoadx", and
 * only chooses the ad_action code and which builder runs.
 */
object BraidedProofs_2 {

    @JvmStatic
    fun RecidivistMicrobes(
        adSource: String,
        context: Context,
        adUnitId: String?,
        adUnitName: String?,
        adId: String?,
        reserved: String?,
        cacheTime: String?,
        placementId: String?
    ) {
        // Codes 31 and 41 go out as "ud_ad_action_impression" without error keys, since errorCode
        // is left at -9999.
        AneurinePandy_2.KafilaOldfangled(
            context,
            31,
            "interstitial",
            "yoadx",
            adSource, adUnitId, adUnitName, adId, cacheTime, placementId
        )
    }

    @JvmStatic
    fun KafilaOldfangled(
        adSource: String,
        context: Context,
        adUnitId: String?,
        adUnitName: String?,
        adId: String?,
        cacheTime: String?,
        placementId: String?
    ) {
        AneurinePandy_2.KafilaOldfangled(
            context,
            41,
            "interstitial",
            "yoadx",
            adSource, adUnitId, adUnitName, adId, cacheTime, placementId
        )
    }

    @JvmStatic
    fun TonsorPunctuationist(
        adSource: String,
        context: Context,
        adUnitId: String?,
        adUnitName: String?,
        adId: String?,
        cacheTime: String?,
        placementId: String?,
        errorCode: Int,
        errorMessage: String?
    ) {
        // Code 32 is the one impression event that carries an error. The caller's errorCode is
        // sent unless it is -9999.
        AneurinePandy_2.KafilaOldfangled(
            context,
            32,
            "interstitial",
            "yoadx",
            adSource, adUnitId, adUnitName, adId, cacheTime, placementId, errorCode, errorMessage
        )
    }

    @JvmStatic
    fun AneurinePandy(
        adSource: String,
        context: Context,
        unitId: String,
        unitName: String,
        adId: String,
        placementId: String?
    ) {
        // Codes 10 to 13 go out as "ud_ad_action_request". Code 10 carries no load time.
        AneurinePandy_2.AneurinePandy(
            context,
            10,
            "interstitial",
            "yoadx",
            adSource, unitId, unitName, adId, placementId
        )
    }

    @JvmStatic
    fun JivaranFlywheels(
        adSource: String,
        context: Context,
        unitId: String,
        unitName: String,
        time: Long,
        adId: String,
        placementId: String?
    ) {
        AneurinePandy_2.JivaranFlywheels(
            context,
            11,
            "interstitial",
            "yoadx",
            adSource, unitId, unitName, time, adId, placementId
        )
    }

    @JvmStatic
    fun BraidedProofs(
        adSource: String,
        context: Context,
        unitId: String,
        unitName: String,
        time: Long,
        adId: String,
        placementId: String?,
        errorMessage: String?,
        errorCode: Int
    ) {
        // Parameters arrive as errorMessage, errorCode but are forwarded as errorCode,
        // errorMessage to match the builder's order. time is a non-null Long here, so the
        // builder's !! cannot throw.
        AneurinePandy_2.BraidedProofs(
            context,
            12,
            "interstitial",
            "yoadx",
            adSource, unitId, unitName, time, adId, placementId, errorCode, errorMessage
        )
    }

    @JvmStatic
    fun DoerAuguration(
        adSource: String,
        context: Context,
        unitId: String,
        unitName: String,
        time: Long,
        adId: String,
        placementId: String?,
        errorMessage: String?,
        errorCode: Int
    ) {
        AneurinePandy_2.DoerAuguration(
            context,
            13,
            "interstitial",
            "yoadx",
            adSource, unitId, unitName, time, adId, placementId, errorCode, errorMessage
        )
    }

    @JvmStatic
    fun SavorousDisembowelling(
        adSource: String,
        context: Context,
        adUnitId: String?,
        adUnitName: String?,
        adId: String?,
        cacheTime: String?,
        currentTimeMillis: String?,
        placementId: String?
    ) {
    }
}
