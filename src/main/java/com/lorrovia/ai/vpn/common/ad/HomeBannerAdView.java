/*
 * Hosts banner ads inside two stacked child containers, one labelled normal and one special. The
 * special AdView is built lazily once the parent has a measurable height, and its tag carries a
 * Boolean loaded flag. That flag is set false on creation and on failure and true on success.
 * Loading, destroying and callbacks all read this flag. Load requests go through the AdLoadManager
 * singleton, and one-shot listeners fire once on a successful load and then clear themselves.
 */
package com.lorrovia.ai.vpn.common.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import org.jetbrains.annotations.NotNull;

public class HomeBannerAdView extends FrameLayout {
    /**
     * Both containers are created and added in initView, so they are never null after
     * construction.
     */
    private ViewGroup mNormalAdBannerContainer;
    private ViewGroup mSpecialAdBannerContainer;
    /**
     * One-shot listeners: each is invoked at most once after a load and then set back to null.
     */
    private AdListener mSpecialAdListener;
    private AdListener mNormalAdListener;

    private AdView mNormalAdView;
    private AdView mSpecialAdView;


    private AdSize mAdSize;


    public HomeBannerAdView(Context context) {
        this(context, null);
    }


    public HomeBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The one- and two-argument constructors chain here, so initView runs exactly once for them.
     */
    public HomeBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Routes to the three-argument constructor, so defStyleRes is not passed on to the superclass.
     */
    public HomeBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }


    /**
     * Converts the parent's pixel height to dp by dividing by density and truncating, e.g. 150 px
     * at density 3.0 gives 50. It returns null when there is no parent, the parent is not laid out
     * yet, or the result truncates to 0 (2 px at 3.0). Otherwise it returns SMART_BANNER whatever
     * the height is.
     */
    private AdSize getInlineAdSizeWithLimitHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        View adContainer = (View) getParent();

        int heightTmp = 0;
        if (adContainer != null) {
            heightTmp = adContainer.getHeight();
            adContainer.getWidth();
        }

        int height = (int) (heightTmp / density);

        new StringBuilder().append("admob home getInlineAdSizeWithLimitHeight adsize height==").append(height);

        if (height <= 0) {
            return null;
        }
        return AdSize.SMART_BANNER;
    }

    public void checkVpnStateToLoadBanner(Activity activity){
    }

    private void loadBanner(AdView adView, String tag) {
        if (adView == null) {
            return;
        }

        if (adView.isLoading()) {
            new StringBuilder().append(tag).append(" is loading");
            return;
        }

        // The tag must already hold a Boolean, as initSpecialView sets it; true means loaded, so
        // no second request is made.
        if ((boolean) adView.getTag()) {
            new StringBuilder().append(tag).append(" is loaded");
            return;
        }

        new StringBuilder().append(tag).append(" start load with id==").append(adView.getAdUnitId());

        AdLoadManager.SingletonHolder.INSTANCE.loadBanner(adView);
    }

    private void initNormalView(Activity activity) {

    }

    public void showAdWithConnect() {
    }

    /**
     * Only views whose tag is false (not loaded) are destroyed and released, so a loaded banner is
     * kept for reuse. Both containers are hidden in either case.
     */
    public void destroyAdView() {
        if (mSpecialAdView != null && !((boolean) mSpecialAdView.getTag())) {
            mSpecialAdView.destroy();
            mSpecialAdView = null;
        }

        if (mNormalAdView != null && !((boolean) mNormalAdView.getTag())) {
            mNormalAdView.destroy();
            mNormalAdView = null;
        }

        mNormalAdBannerContainer.setVisibility(View.GONE);
        mSpecialAdBannerContainer.setVisibility(View.GONE);
    }


    /**
     * Pauses whichever views exist and hides this whole view; the views themselves are kept.
     */
    public void pauseAdView() {
        if (mSpecialAdView != null) {
            mSpecialAdView.pause();
        }
        if (mNormalAdView != null) {
            mNormalAdView.pause();
        }
        setVisibility(View.GONE);
    }

    private void initSpecialView(Activity activity) {
        // If the parent has no usable height yet, nothing is created, so a later call after layout
        // can try again.
        mAdSize = getInlineAdSizeWithLimitHeight(activity);

        if (mAdSize == null) {
            return;
        }

        // The view and its listeners are built only on the first successful call; later calls keep
        // the existing instance.
        if (mSpecialAdView == null) {

            mAdSize = getInlineAdSizeWithLimitHeight(activity);

            mSpecialAdView = new AdView(activity);
            // Starts as not loaded so that loadBanner's Boolean cast succeeds and the first load
            // is allowed.
            mSpecialAdView.setTag(false);
            mSpecialAdView.setAdSize(mAdSize);
            mSpecialAdView.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(@NotNull AdValue adValue) {
                    new StringBuilder().append("admob home special banner onPaidEvent ==").append(mSpecialAdView.getAdUnitId()).append(";;adValue ").append("=").append(adValue.getValueMicros());
                }
            });

            mSpecialAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    new StringBuilder().append("home spec banner load onAdFailedToLoad ==").append(mSpecialAdView.getAdUnitId()).append("=").append(loadAdError.getCode()).append(";=").append(loadAdError.getMessage());
                    // Clearing the flag lets loadBanner retry and lets destroyAdView release this
                    // view.
                    mSpecialAdView.setTag(false);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    new StringBuilder().append("admob home special banner onAdImpression ==").append(mSpecialAdView.getAdUnitId());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    new StringBuilder().append("admob home special banner loaded successful ==").append(mSpecialAdView.getAdUnitId());
                    // Marks the view as loaded, then fires any pending one-shot listener once and
                    // clears it so repeated loads do not call it again.
                    mSpecialAdView.setTag(true);
                    if (mSpecialAdListener != null) {
                        mSpecialAdListener.onAdLoaded();
                        mSpecialAdListener = null;
                    }

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    new StringBuilder().append("admob home special banner onAdOpened ==").append(mSpecialAdView.getAdUnitId());
                }
            });
        }
    }

    /**
     * The normal container is added first, so the special container is drawn above it in this
     * FrameLayout.
     */
    private void initView(Context context) {
        mNormalAdBannerContainer = new FrameLayout(context);
        mSpecialAdBannerContainer = new FrameLayout(context);
        addView(mNormalAdBannerContainer);
        addView(mSpecialAdBannerContainer);
    }

    /**
     * The listener calls showAdWithConnect on its first load and then clears itself; registering
     * again replaces any pending one.
     */
    private void registerNormalAdListener() {
        mNormalAdListener = new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showAdWithConnect();
                mNormalAdListener = null;
            }
        };
    }

    /**
     * Same one-shot pattern as the normal listener; this one is consumed by the special view's
     * onAdLoaded callback.
     */
    private void registerSpecialAdListener() {
        mSpecialAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showAdWithConnect();
                mSpecialAdListener = null;
            }
        };
    }
}
