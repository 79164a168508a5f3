package ObteNor;

import android.content.Context;
import android.os.Handler;

import com.lorrovia.ai.vpn.common.adhandler.CustomAdCacheList;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps loaded entries in the inherited BraidedProofs list and starts loads for every entry of
 * DoerAuguration.
 */
public abstract class RecidivistMicrobes_2<T extends ZalvaRix.AneurinePandy_2> extends KafilaOldfangled_2 implements LomaPrecentless.SavorousDisembowelling_2 {
    Handler handler;

    public LomaPrecentless.BraidedProofs_2 JivaranFlywheels;

    public RecidivistMicrobes_2(int timeOut) {
        super(timeOut);
        this.handler = com.lorrovia.ai.vpn.common.utils.BraidedProofs_2.KafilaOldfangled();
    }

    /**
     * Copies seven settings from control onto content and returns that same content object.
     * Returns null if either argument is null, so callers must check the result.
     */
    public WellaNix.KafilaOldfangled_2 AppertainmentSemolinas(WellaNix.KafilaOldfangled_2 content, ZalvaRix.SavorousDisembowelling_2 control) {
        if (content == null || control == null) {
            return null;
        }
        content.ReversionallySuperexceptionally(control.JivaranFlywheels());
        content.FlocculencyChimaerid(control.SavorousDisembowelling());
        content.SafeguardKniphofia(control.TonsorPunctuationist());
        content.AppertainmentSemolinas(control.DoerAuguration());
        content.PeppergrassPreed(control.BraidedProofs());
        content.CounterindicationExtrajudicial(control.AneurinePandy());
        content.ParterFrieseite(control.KafilaOldfangled());
        return content;
    }

    /**
     * Does nothing when VealiestReachieve(context) is false. The start time is stored in
     * AneurinePandy before any load begins.
     */
    public void CounterindicationExtrajudicial(final Context context, final String unitId) {
        if (!VealiestReachieve(context)) {
            return;
        }
        this.AneurinePandy = System.currentTimeMillis();
        // Loops over a copy so that changes to DoerAuguration during loading cannot break the
        // iteration.
        for (final WellaNix.KafilaOldfangled_2 content : new CopyOnWriteArrayList<>(this.DoerAuguration)) {
            // A delay of 0 loads at once and a positive delay loads later. A negative delay is
            // never loaded.
            if (content.AneurinePandy() == 0) {
                new StringBuilder("DiscourageManager start loadAd ").append(content.RecidivistMicrobes()).append(";;unitId==").append(content.DoerAuguration());
                content.PervulgateUnresinous(this.JivaranFlywheels);
                content.VealiestReachieve(context, this, unitId);
            } else if (content.AneurinePandy() > 0) {
                // Handler delays are in milliseconds. The runnable keeps context and unitId until
                // it runs.
                this.handler.postDelayed(new Runnable() {
                    public void run() {
                        new StringBuilder("DiscourageManager start loadAd with delay").append(content.AneurinePandy()).append(";;").append(content.RecidivistMicrobes()).append(";;u").append(content.DoerAuguration());
                        content.VealiestReachieve(context, RecidivistMicrobes_2.this, unitId);
                    }
                }, content.AneurinePandy());
            }
        }
    }

    /**
     * Shows one entry taken from the cache. If no usable entry exists, nothing happens and the
     * listener is never called. The listener may be null.
     */
    public void DispensationalismFlack(Context context, String unitId, final EvvaRa.KafilaOldfangled_2 iWrapperAdListener) {
        if (!PelveLor.KafilaOldfangled_2.RecidivistMicrobes()) {
            return;
        }
        T ad = PervulgateUnresinous(context);
        if (ad != null) {
            ad.KeroMellate(context, unitId, new EvvaRa.KafilaOldfangled_2() {
                public void BraidedProofs(String str, String str2, String str3) {
                    if (iWrapperAdListener != null) {
                        iWrapperAdListener.BraidedProofs(str, str2, str3);
                    }
                }

                public void DoerAuguration(String str, String str2, String str3) {
                    if (iWrapperAdListener != null) {
                        iWrapperAdListener.DoerAuguration(str, str2, str3);
                    }
                    // Besides forwarding, this callback records the current time under a key built
                    // from str2.
                    MacroclimateImpossibility.SavorousDisembowelling_2.VealiestReachieve(JoshFumerel.SavorousDisembowelling_2.KafilaOldfangled(JoshFumerel.SavorousDisembowelling_2.KafilaOldfangled, str2), System.currentTimeMillis());
                }

                public void KafilaOldfangled(String str, String str2, String str3) {
                    if (iWrapperAdListener != null) {
                        iWrapperAdListener.KafilaOldfangled(str, str2, str3);
                    }
                }
            });
        }
    }

    /**
     * Drains the cache from the front until it finds the first entry passing
     * ReversionallySuperexceptionally. Failing entries are dropped. The matching entry is also
     * removed, and every removed entry gets PeppergrassPreed(true). Returns null when the gate is
     * off, the cache is null or empty, or nothing passes. In that last case the cache is left
     * empty.
     */
    public T PervulgateUnresinous(Context context) {
        T t = null;
        if (!PelveLor.KafilaOldfangled_2.RecidivistMicrobes()) {
            return null;
        }
        if (this.BraidedProofs == null || this.BraidedProofs.size() == 0) {
            return null;
        }
        // A synchronizedList must be locked by hand while iterating.
        synchronized (this.BraidedProofs) {
            Iterator it = this.BraidedProofs.iterator();
            while (it.hasNext()) {
                T t2 = (T) it.next();
                if (t2.ReversionallySuperexceptionally()) {
                    t2.PeppergrassPreed(true);
                    it.remove();
                    t = t2;
                    break;
                } else {
                    t2.PeppergrassPreed(true);
                    it.remove();
                }
            }
        }
        return t;
    }

    /**
     * Creates the cache on first use and skips an entry already present (by equals).
     * SafeguardKniphofia still runs for duplicates.
     */
    public void KafilaOldfangled(Context context, ZalvaRix.AneurinePandy_2 prejudicedDiocese_AneurinePandy_2, String str, int i) {
        if (this.BraidedProofs == null) {
            this.BraidedProofs = Collections.synchronizedList(new CustomAdCacheList());
        }
        if (!this.BraidedProofs.contains(prejudicedDiocese_AneurinePandy_2)) {
            this.BraidedProofs.add(prejudicedDiocese_AneurinePandy_2);
        }
        SafeguardKniphofia(context, prejudicedDiocese_AneurinePandy_2, str, i);
    }

    public void SavorousDisembowelling(Context context, String ad_posId, String str, int i, String str2, String str3) {
        FlocculencyChimaerid(context, ad_posId, str, i, str2, str3);
    }
}
