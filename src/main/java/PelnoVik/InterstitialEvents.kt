/*
 * Thin wrappers fix the ad format to "interstitial" and the platform to "yoadx", then forward to
 * AdActionEvents with a fixed action code for each call. Shown, clicked and show-failed go through
 * sendImpression. Load request, loaded, load failed and no fill go through the request-path
 * senders. Arguments are passed by position, so their order must match the target method's
 * parameter list, not the wrapper's own.
 */
package PelnoVik

import android.content.Context

object InterstitialEvents {

    @JvmStatic
    fun logShown(
        adSource: String,
        context: Context,
        adUnitId: String?,
        adUnitName: String?,
        adId: String?,
        reserved: String?,
        cacheTime: String?,
        placementId: String?
    ) {
        // No error is passed, so sendImpression's default of -9999 applies and no error keys are
        // sent.
        AdActionEvents.sendImpression(
            context,
            31,
            "interstitial",
            "yoadx",
            adSource, adUnitId, adUnitName, adId, cacheTime, placementId
        )
    }

    @JvmStatic
    fun logClicked(
        adSource: String,
        context: Context,
        adUnitId: String?,
        adUnitName: String?,
        adId: String?,
        cacheTime: String?,
        placementId: String?
    ) {
        // This matches logShown except for the action code.
        AdActionEvents.sendImpression(
            context,
            41,
            "interstitial",
            "yoadx",
            adSource, adUnitId, adUnitName, adId, cacheTime, placementId
        )
    }

    @JvmStatic
    fun logShowFailed(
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
        // errorCode is forwarded as is; if it is -9999, sendImpression drops both error keys.
        AdActionEvents.sendImpression(
            context,
            32,
            "interstitial",
            "yoadx",
            adSource, adUnitId, adUnitName, adId, cacheTime, placementId, errorCode, errorMessage
        )
    }

    @JvmStatic
    fun logLoadRequest(
        adSource: String,
        context: Context,
        unitId: String,
        unitName: String,
        adId: String,
        placementId: String?
    ) {
        // unitId and unitName fill the adUnitId and adUnitName slots. adId is non-null here but
        // may be empty, in which case sendLoadRequest substitutes a UUID.
        AdActionEvents.sendLoadRequest(
            context,
            10,
            "interstitial",
            "yoadx",
            adSource, unitId, unitName, adId, placementId
        )
    }

    @JvmStatic
    fun logLoaded(
        adSource: String,
        context: Context,
        unitId: String,
        unitName: String,
        time: Long,
        adId: String,
        placementId: String?
    ) {
        // time is a non-null Long here, so the responseTime!! in sendLoaded cannot throw on calls
        // from this wrapper.
        AdActionEvents.sendLoaded(
            context,
            11,
            "interstitial",
            "yoadx",
            adSource, unitId, unitName, time, adId, placementId
        )
    }

    @JvmStatic
    fun logLoadFailed(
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
        // The wrapper declares errorMessage before errorCode, the reverse of sendLoadError's
        // order, and swaps them back here. Keep that swap if either signature changes.
        AdActionEvents.sendLoadError(
            context,
            12,
            "interstitial",
            "yoadx",
            adSource, unitId, unitName, time, adId, placementId, errorCode, errorMessage
        )
    }

    @JvmStatic
    fun logNoFill(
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
        // This mirrors logLoadFailed but routes to sendNoFillError with its own action code, and
        // both end up under the same event name.
        AdActionEvents.sendNoFillError(
            context,
            13,
            "interstitial",
            "yoadx",
            adSource, unitId, unitName, time, adId, placementId, errorCode, errorMessage
        )
    }

    @JvmStatic
    fun logDismissed(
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
