/*
 * Turns an ad network's paid-impression callbacks into revenue records, keeping no state between
 * calls. Each handler passes the same arguments to AdRevenueTracker.trackImpression and then to
 * buildAdBundle: the ad's identifiers, the AdValue's micros and precision type, and a format label
 * fixed per handler. The rewarded and interstitial handlers finish by sending an impression with
 * platform "yoadx" through AdActionEvents.sendImpression.
 */
package PelnoVik

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

/**
 * Paid-event handlers. Each passes the AdValue to AdRevenueTracker.trackImpression and
 * buildAdBundle with identical arguments. valueMicros is the amount in millionths of the currency
 * unit, so 1_500_000 is 1.5.
 */
object AdPaidEvents {

    /**
     * The ids arrive as adUnitId, placementId, adUnitName, adInstanceId but reach the tracker as
     * adInstanceId, placementId, adUnitName, adUnitId, with adSource moved from first to last. All
     * four ids are String?, so a Java caller that swaps two of them gets no compile error.
     */
    @JvmStatic
    fun logRewardedInterstitialPaid(
        adSource: String,
        context: Context,
        adUnitId: String?,
        placementId: String?,
        adUnitName: String?,
        adInstanceId: String?,
        cacheTime: String?,
        adValue: AdValue,
        responseInfo: ResponseInfo?
    ) {
        // Rewarded interstitial logs no ad_action event here, unlike the rewarded and interstitial
        // handlers.
        AdRevenueTracker.trackImpression(
            context,
            adInstanceId,
            placementId,
            adUnitName,
            adUnitId,
            adValue.valueMicros,
            "rewarded_interstitial",
            adValue.precisionType,
            responseInfo,
            adSource
        )
        // Runs after trackImpression with the same ten arguments, so a change to the format label
        // or the argument order has to be made in both calls alike.
        AdRevenueTracker.buildAdBundle(
            context,
            adInstanceId,
            placementId,
            adUnitName,
            adUnitId,
            adValue.valueMicros,
            "rewarded_interstitial",
            adValue.precisionType,
            responseInfo,
            adSource
        )
    }

    /**
     * Makes the same two tracker calls as the rewarded interstitial handler, labelled "rewarded",
     * and then sends one ad_action impression.
     */
    @JvmStatic
    fun logRewardedPaid(
        adSource: String,
        context: Context,
        adUnitId: String?,
        placementId: String?,
        adUnitName: String?,
        adInstanceId: String?,
        cacheTime: String?,
        adValue: AdValue,
        responseInfo: ResponseInfo?
    ) {
        AdRevenueTracker.trackImpression(
            context,
            adInstanceId,
            placementId,
            adUnitName,
            adUnitId,
            adValue.valueMicros,
            "rewarded",
            adValue.precisionType,
            responseInfo,
            adSource
        )
        // The sendImpression call that follows takes the ids in yet another order: adSource,
        // adUnitId, adUnitName, adInstanceId, cacheTime, placementId. Check each call's order on
        // its own.
        AdRevenueTracker.buildAdBundle(
            context,
            adInstanceId,
            placementId,
            adUnitName,
            adUnitId,
            adValue.valueMicros,
            "rewarded",
            adValue.precisionType,
            responseInfo,
            adSource
        )
        // adInstanceId is sent as ad_id. cacheTime.toString() turns a null cacheTime into the text
        // "null", so ad_cache_time then holds "null" rather than a null value.
        AdActionEvents.sendImpression(
            context,
            33,
            "rewarded",
            "yoadx",
            adSource, adUnitId, adUnitName, adInstanceId, cacheTime.toString(), placementId
        )
    }

    /**
     * Mirrors logRewardedPaid step for step, and only the label "interstitial" differs in all
     * three calls.
     */
    @JvmStatic
    fun logInterstitialPaid(
        adSource: String,
        context: Context,
        adUnitId: String?,
        placementId: String?,
        adUnitName: String?,
        adInstanceId: String?,
        cacheTime: String?,
        adValue: AdValue,
        responseInfo: ResponseInfo?
    ) {
        AdRevenueTracker.trackImpression(
            context,
            adInstanceId,
            placementId,
            adUnitName,
            adUnitId,
            adValue.valueMicros,
            "interstitial",
            adValue.precisionType,
            responseInfo,
            adSource
        )
        AdRevenueTracker.buildAdBundle(
            context,
            adInstanceId,
            placementId,
            adUnitName,
            adUnitId,
            adValue.valueMicros,
            "interstitial",
            adValue.precisionType,
            responseInfo,
            adSource
        )
        // Same impression code 33 as the rewarded handler; only ad_format differs.
        AdActionEvents.sendImpression(
            context,
            33,
            "interstitial",
            "yoadx",
            adSource, adUnitId, adUnitName, adInstanceId, cacheTime.toString(), placementId
        )
    }
}
