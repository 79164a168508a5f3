/*
 * Keeps @JvmStatic entry points with fixed parameter lists for rewarded-ad load events and other
 * callbacks. Every body is empty, so a call returns at once, sends no event and touches no state.
 * Callers depend only on the signatures, so changing a parameter list breaks any caller that uses
 * it.
 */
package PelnoVik

import android.content.Context

// Ad callbacks that accept their arguments and do nothing.
object RewardedLoadEvents {

    /**
     * Has the same nine parameters as logLoadFailed below. errorCode is a plain Int, so a Java
     * caller must pass a number even when there is no error.
     */
    @JvmStatic
    fun logNoFill(
    adSource: String,
    context: Context,
    adUnitId: String?,
    adUnitName: String?,
    adId: String?,
    requestId: String?,
    placementId: String?,
    errorCode: Int,
    errorMessage: String?,
    ) {
    }
    /**
     * Its eight parameters are adSource, context and six nullable strings. All of those are
     * String?, so Java callers get no check on their order.
     */
    @JvmStatic
    fun SavorousDisembowelling(
    adSource: String,
    context: Context,
    apikey: String?,
    channel: String?,
    packageName: String?,
    describe: String?,
    album: String?,
    title: String?,
    ) {
    }
    /**
     * Calling this produces no event, so a load failure routed here is not recorded.
     */
    @JvmStatic
    fun logLoadFailed(
    adSource: String,
    context: Context,
    adUnitId: String?,
    adUnitName: String?,
    adId: String?,
    requestId: String?,
    placementId: String?,
    errorCode: Int,
    errorMessage: String?,
    ) {
    }
    /**
     * This is the only callback with an artist argument. It takes the same arguments as
     * logLoadFailed otherwise, so keep the order straight when calling from Java.
     */
    @JvmStatic
    fun VealiestReachieve(
    adSource: String,
    context: Context,
    apikey: String?,
    channel: String?,
    packageName: String?,
    describe: String?,
    album: String?,
    artist: String?,
    milli: Int,
    title: String?,
    ) {

    }

    /**
     * Has exactly the same parameter list as SavorousDisembowelling, so from Java the two are told
     * apart only by name.
     */
    @JvmStatic
    fun BraidedProofs(
    adSource: String,
    context: Context,
    apikey: String?,
    channel: String?,
    packageName: String?,
    describe: String?,
    album: String?,
    title: String?,
    ) {

    }

    @JvmStatic
    fun DoerAuguration(
    adSource: String,
    context: Context,
    apikey: String?,
    channel: String?,
    packageName: String?,
    describe: String?,
    album: String?,
    title: String?,
    ) {

    }

    /**
     * Has the same parameter list as InterstitialEvents.logShown, reserved and cacheTime included,
     * so a call site can forward the same values to either.
     */
    @JvmStatic
    fun logLoaded(
     adSource: String,
    context: Context,
     adUnitId: String?,
     adUnitName: String?,
     adId: String?,
     reserved: String?,
     cacheTime: String?,
     placementId: String?,
    ) {

    }

    @JvmStatic
    fun KafilaOldfangled(
    adSource: String,
    context: Context,
    apikey: String?,
    channel: String?,
    packageName: String?,
    describe: String?,
    album: String?,
    title: String?,
    ) {

    }

    /**
     * Has the same eight parameters as SavorousDisembowelling, BraidedProofs, DoerAuguration and
     * KafilaOldfangled.
     */
    @JvmStatic
    fun FlocculencyChimaerid(
     adSource: String,
    context: Context,
     apikey: String?,
     channel: String?,
     packageName: String?,
     describe: String?,
     album: String?,
     title: String?,
    ) {

    }
    /**
     * Unlike the others, this one has no title parameter.
     */
    @JvmStatic
    fun logLoadRequest(
     adSource: String,
    context: Context,
     adUnitId: String?,
     adUnitName: String?,
     adId: String?,
     requestId: String?,
     placementId: String?,
    ) {

    }
}
