package WellaNix;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import java.util.Objects;

/**
 * Holds one loaded AdManagerInterstitialAd in AneurinePandy and reports its show lifecycle to a
 * KafilaOldfangled_2 listener that may be null.
 */
public class TonsorPunctuationist_2 extends ZalvaRix.AneurinePandy_2<EvvaRa.KafilaOldfangled_2, AdManagerInterstitialAd> {
    private long showTimeMillis;

    /**
     * Does nothing when no ad is held. The callbacks and paid listener are attached before show()
     * so no event from this show is missed.
     */
    private void showAd(Activity activity,
                        final String placement, final EvvaRa.KafilaOldfangled_2 listener) {
        Objects.requireNonNull(activity);
        if (null != AneurinePandy) {
            AneurinePandy.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            if (listener != null)
                                listener.BraidedProofs(RecidivistMicrobes, ReversionallySuperexceptionally,
                                        SafeguardKniphofia);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            if (listener != null)
                                listener.AneurinePandy(RecidivistMicrobes, ReversionallySuperexceptionally,
                                        SafeguardKniphofia, adError.getCode(), adError.getMessage());
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            // Marks when the ad actually appeared on screen, not when show was
                            // requested.
                            showTimeMillis = System.currentTimeMillis();
                            if (listener != null)
                                listener.DoerAuguration(RecidivistMicrobes, ReversionallySuperexceptionally,
                                        SafeguardKniphofia);
                        }
                    });
            AneurinePandy.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    // Each paid event is forwarded under the "adx" label with the ad value and the
                    // ad's response info.
                    PelnoVik.DoerAuguration_2.KafilaOldfangled("adx", activity.getApplicationContext(),
                            SafeguardKniphofia, placement, ReversionallySuperexceptionally, RecidivistMicrobes,
                            String.valueOf(DoerAuguration()), adValue,
                            AneurinePandy.getResponseInfo());
                }
            });
            // Exceptions from show() are only printed. The listener learns of a failed show only
            // through onAdFailedToShowFullScreenContent.
            try {
                AneurinePandy.show(activity);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    //ad系列一些属性值等
    public void FunksVersicolorous(AdManagerInterstitialAd ad, String key, String reqid, int dataSource) {
        SafeguardKniphofia = key;
        ReversionallySuperexceptionally = reqid;
        JivaranFlywheels = dataSource;
        TonsorPunctuationist = System.currentTimeMillis();
        AneurinePandy = ad;
    }

    @Override
    public void KeroMellate(Context context, final String placement, final EvvaRa.KafilaOldfangled_2 listener) {
        // Full-screen ads need an Activity, so any other context fails at once instead of silently
        // showing nothing.
        if (!(context instanceof Activity)) {
            throw new ClassCastException("Ad show must use activity context");
        }
        Activity activity = (Activity) context;
        showAd(activity, placement, listener);
    }

    @Override
    public void PeppergrassPreed(boolean skipReport) {
        // This call runs even when skipReport is true. Only the statistics report below is
        // skipped, and that report also needs a held ad.
        ZaltaLio.JivaranFlywheels_2.JivaranFlywheels(BraidedProofs(), RecidivistMicrobes);

        if (skipReport) return;
        if (null == AneurinePandy) return;
        RecidivistMicrobes_2 statisticalbehavior = new RecidivistMicrobes_2();
        statisticalbehavior.CorridaDustheaps(this);
        ObteNor.FlocculencyChimaerid_2.BraidedProofs().KafilaOldfangled(statisticalbehavior);
    }

    @Override
    public boolean ReversionallySuperexceptionally() {
        // The base-class check must pass first. For example, with a limit of 3600000 ms, an ad
        // loaded 3600001 ms ago is no longer usable.
        if (!super.ReversionallySuperexceptionally()) return false;
        if (null == AneurinePandy) {
            return false;
        }
        // a loaded ad stays usable only within the configured time since loading
        return System.currentTimeMillis() - TonsorPunctuationist <= ObteNor.SavorousDisembowelling_2.AneurinePandy().KafilaOldfangled();
    }
}
