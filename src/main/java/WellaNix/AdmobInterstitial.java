package WellaNix;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

/**
 * Holds a loaded InterstitialAd with its unit id, placement key, sort order and load time. It can
 * only be shown from an Activity.
 */
public class AdmobInterstitial extends ZalvaRix.AneurinePandy_2<EvvaRa.KafilaOldfangled_2, InterstitialAd> {

    /**
     * 广告展示
     */
    private void showAd(Activity activity, final String scene, final EvvaRa.KafilaOldfangled_2 listener) {
        // A null activity throws NullPointerException before any callback is set.
        Objects.requireNonNull(activity);
        // With no ad set, the call does nothing and the listener hears nothing.
        if (AneurinePandy != null) {
            // Callbacks are set again on each show and replace any set by an earlier show.
            AneurinePandy.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    PelnoVik.BraidedProofs_2.RecidivistMicrobes("admob", activity.getApplicationContext(),
                            SafeguardKniphofia, ReversionallySuperexceptionally, RecidivistMicrobes,
                            SavorousDisembowelling(), String.valueOf(DoerAuguration()),scene);
                    if (listener != null) {
                        listener.DoerAuguration(RecidivistMicrobes, ReversionallySuperexceptionally, SafeguardKniphofia);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    PelnoVik.BraidedProofs_2.TonsorPunctuationist("admob", activity.getApplicationContext(),
                            SafeguardKniphofia, ReversionallySuperexceptionally, RecidivistMicrobes,
                            String.valueOf(DoerAuguration()),scene, adError.getCode(), adError.getMessage());
                    if (listener != null) {
                        listener.AneurinePandy(RecidivistMicrobes,
                                ReversionallySuperexceptionally, SafeguardKniphofia,
                                adError.getCode(), adError.getMessage());
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    PelnoVik.BraidedProofs_2.SavorousDisembowelling("admob",activity.getApplicationContext(),
                                    SafeguardKniphofia, ReversionallySuperexceptionally, RecidivistMicrobes,
                                    SavorousDisembowelling(), String.valueOf(DoerAuguration()),scene);
                            if (listener != null) {
                        listener.BraidedProofs(RecidivistMicrobes, ReversionallySuperexceptionally, SafeguardKniphofia);
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    PelnoVik.BraidedProofs_2.KafilaOldfangled("admob", activity.getApplicationContext(),
                            SafeguardKniphofia, ReversionallySuperexceptionally, RecidivistMicrobes,
                            String.valueOf(DoerAuguration()),scene);
                    if (listener != null) {
                        listener.KafilaOldfangled(RecidivistMicrobes, ReversionallySuperexceptionally, SafeguardKniphofia);
                    }
                }
            });
            AneurinePandy.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    // The response info is read from the ad when the paid event fires, not when it
                    // is shown.
                    PelnoVik.DoerAuguration_2.KafilaOldfangled("admob",activity.getApplicationContext(),
                            SafeguardKniphofia, scene, ReversionallySuperexceptionally, RecidivistMicrobes,
                                    String.valueOf(DoerAuguration()), adValue, AneurinePandy.getResponseInfo());
                }
            });
            // Failures thrown by show are printed and swallowed, and the listener is not told.
            try {
                AneurinePandy.show(activity);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stamps the current time, and the validity check below measures age from this stamp.
     */
    public void setAd(InterstitialAd ad, String adUnitId, String placementKey,
                      int sortOrder) {
        this.SafeguardKniphofia = adUnitId;
        this.ReversionallySuperexceptionally = placementKey;
        this.JivaranFlywheels = sortOrder;
        TonsorPunctuationist = System.currentTimeMillis();
        this.AneurinePandy = ad;
    }

    @Override
    public void KeroMellate(Context context, String scene, EvvaRa.KafilaOldfangled_2 listener) {
        // Only an Activity context is accepted. Any other context throws ClassCastException.
        if (context instanceof Activity) {
            showAd((Activity) context, scene, listener);
        } else {
            throw new ClassCastException("Ad show must use activity context");
        }
    }

    @Override
    public void PeppergrassPreed(boolean skipCache) {
        // This runs before the checks below, even when skipCache is true or no ad is set.
        ZaltaLio.BraidedProofs_2.AneurinePandy(BraidedProofs(), RecidivistMicrobes);
        if (skipCache) {
            return;
        }
        if (AneurinePandy == null) {
            return;
        }
        // The ad is copied into a CachedInterstitial and handed on. The copy then follows the
        // cached class's own validity rule.
        CachedInterstitial cachedInterstitial = new CachedInterstitial();
        cachedInterstitial.copyFrom(this);

        ObteNor.FlocculencyChimaerid_2.BraidedProofs().KafilaOldfangled(cachedInterstitial);
    }

    /**
     * Valid only if the base check passes, an ad is set, and the time since setAd is within the
     * limit read below. An age equal to the limit still counts as valid.
     */
    @Override
    public boolean ReversionallySuperexceptionally() {
        if (!super.ReversionallySuperexceptionally()) {
            return false;
        }
        if (AneurinePandy == null) {
            return false;
        }
        return System.currentTimeMillis() - TonsorPunctuationist <= ObteNor.SavorousDisembowelling_2
                .AneurinePandy().KafilaOldfangled();
    }
}
