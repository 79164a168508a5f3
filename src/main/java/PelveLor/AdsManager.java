/*
 * Holds process-wide static ad settings and starts the Mobile Ads SDK. initWithOptions, or init,
 * which always asks for immediate init, first stores the consent values in
 * JoshFumerel.ConsentSettings and turns on both analytics flags. Only after that does it check
 * enabled, and only when enabled is true does it call MobileAds.initialize, both directly and
 * through initAdsOnce and initAds. To stop initialization, setEnabled(false) must be called before
 * initWithOptions. setPublisherId works on its own and touches no other state here.
 */
package PelveLor;

import PelnoVik.AnalyticsLogger;
import PelnoVik.AnalyticsParams;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * 广告设置
 */
public class AdsManager {
    /**
     * 是否测试模式
     */
    public static boolean testMode;

    /**
     * 是否启用广告
     */
    private static boolean enabled = true;

    /**
     * Read and written only by initAdsOnce and only ever set to true, so at most one pass through
     * that method reaches the SDK.
     */
    private static volatile boolean initialized;

    /**
     * 广告的pub id
     */
    public static String publisherId = "";

    public static void initAds(Context context, OnInitializationCompleteListener listener)
    {
        // A null listener selects the one-argument overload instead of passing null on.
        if(listener == null)
            MobileAds.initialize(context);
        else
            MobileAds.initialize(context, listener);
    }

    public static void setAnalyticsLoggerEnabled(boolean flag)
    {
        AnalyticsLogger.enabled = flag;
    }

    public static void setAnalyticsParamsEnabled(boolean flag)
    {
        AnalyticsParams.enabled = flag;
    }

    /**
     * The flag is raised before the SDK call, so every later call returns at once.
     */
    private static void initAdsOnce(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;

        // Unlike initAds, this passes a null listener straight to the two-argument overload.
        MobileAds.initialize(context, null);
    }

    /**
     * 便捷方法
     */
    public static void init(Context context, String publisherID, String ConsentDebugHashId, int IABGDPR_SAVEdebugGeography, boolean TagForUnderAgeOfConsent)
    {
        // Always passes needImmediatelyInit as true.
        initWithOptions(context, publisherID, ConsentDebugHashId, IABGDPR_SAVEdebugGeography, TagForUnderAgeOfConsent, true);
    }

    public static String getPublisherId() {
        return publisherId;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 测试模式
     */
    public static void setTestMode(boolean testMode)
    {
        AdsManager.testMode = testMode;
    }

    /**
     * 启用广告
     */
    public static void setEnabled(boolean enabled) {
        AdsManager.enabled = enabled;
    }

    private static void initIfEnabled(Context context)
    {
        // When ads are disabled nothing in this method reaches the SDK, and initWithOptions checks
        // isEnabled again before calling initAds.
        if(!isEnabled())
            return;

        MobileAds.initialize(context);
        initAdsOnce(context);
    }

    /**
     * 初始化广告
     */
    public static void initWithOptions(Context context, String publisherID
            , String ConsentDebugHashId, int IABGDPR_SAVEdebugGeography, boolean TagForUnderAgeOfConsent, boolean needImmediatelyInit){
        // Consent values and the analytics flags are set first, even when ads are disabled.
        JoshFumerel.ConsentSettings.consentDebugHashId = ConsentDebugHashId;
        JoshFumerel.ConsentSettings.debugGeography = IABGDPR_SAVEdebugGeography;
        JoshFumerel.ConsentSettings.tagForUnderAgeOfConsent = TagForUnderAgeOfConsent;
        setAnalyticsLoggerEnabled(true);
        setAnalyticsParamsEnabled(true);

        initIfEnabled(context);

        // With ads enabled and needImmediatelyInit true, a first call to initWithOptions reaches
        // MobileAds.initialize three times: in initIfEnabled, in initAdsOnce and here.
        if(isEnabled() && needImmediatelyInit)
        {
            initAds(context, null);
        }
    }

    /**
     * 发布者id
     */
    public static void setPublisherId(String publisherId) {
        // TextUtils.isEmpty is true for null or a zero-length string, so either one throws and
        // leaves the previous publisherId unchanged.
        if(TextUtils.isEmpty(publisherId))
            throw new IllegalStateException("Warn!!!! Illegal admob pub id, can't empty!!!!!");

        // 可以重复设置值
        AdsManager.publisherId = AnilopyrineUndeducted.AdmobIds.toAppPublisherId(publisherId);
    }

}
