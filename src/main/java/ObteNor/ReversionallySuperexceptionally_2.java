package ObteNor;

import android.content.Context;
import android.os.Handler;

import com.lorrovia.ai.vpn.common.adhandler.CustomAdCacheList;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cache variant that purges failing entries before each add and allows duplicates.
 */
public class ReversionallySuperexceptionally_2<T extends ZalvaRix.AneurinePandy_2> extends KafilaOldfangled_2 implements LomaPrecentless.SavorousDisembowelling_2 {
    private Handler handler;

    public ReversionallySuperexceptionally_2() {
        // The default timeout is 300000, passed on to the superclass.
        this(300000);
    }

    public ReversionallySuperexceptionally_2(int timeOut) {
        super(timeOut);
        this.handler = com.lorrovia.ai.vpn.common.utils.BraidedProofs_2.KafilaOldfangled();
    }

    /**
     * Drops entries failing ReversionallySuperexceptionally and marks them
     * PeppergrassPreed(false). The take path marks them true instead.
     */
    private void removeExpired(Context context) {
        if (this.BraidedProofs == null) {
            return;
        }
        ZalvaRix.AneurinePandy_2 iAdResponseWrapperForViz;
        synchronized (this.BraidedProofs) {
            Iterator it = this.BraidedProofs.iterator();
            while (it.hasNext()) {
                iAdResponseWrapperForViz = (ZalvaRix.AneurinePandy_2) it.next();
                if (!iAdResponseWrapperForViz.ReversionallySuperexceptionally()) {
                    iAdResponseWrapperForViz.PeppergrassPreed(false);
                    it.remove();
                }
            }
        }
    }

    /**
     * Only type 300001 whose id passes BraidedProofs gets a content object. Every other config
     * yields null. config must not be null.
     */
    public WellaNix.KafilaOldfangled_2 ReversionallySuperexceptionally(ZalvaRix.SavorousDisembowelling_2 config) {
        WellaNix.KafilaOldfangled_2 content = null;
        if (config.SavorousDisembowelling() == 300001 && AnilopyrineUndeducted.KafilaOldfangled_2.BraidedProofs(config.JivaranFlywheels())) {
            content = new BrileLio.BraidedProofs_2();
        }
        if (content == null) {
            return null;
        }
        content.ReversionallySuperexceptionally(config.JivaranFlywheels());
        content.AppertainmentSemolinas(config.DoerAuguration());
        content.FlocculencyChimaerid(config.SavorousDisembowelling());
        content.SafeguardKniphofia(config.TonsorPunctuationist());
        content.PeppergrassPreed(config.BraidedProofs());
        content.CounterindicationExtrajudicial(config.AneurinePandy());
        content.ParterFrieseite(config.KafilaOldfangled());
        return content;
    }

    public void AppertainmentSemolinas(final Context context, final String unitId) {
        if (!VealiestReachieve(context)) {
            return;
        }
        this.AneurinePandy = System.currentTimeMillis();
        for (final WellaNix.KafilaOldfangled_2 content : new CopyOnWriteArrayList<>(this.DoerAuguration)) {
            // Listeners are notified once per source, before each load, including delayed ones.
            // With three sources they hear it three times.
            notifyListeners();
            if (content.AneurinePandy() == 0) {
                content.VealiestReachieve(context, this, unitId);
            } else if (content.AneurinePandy() > 0) {
                this.handler.postDelayed(new Runnable() {
                    public void run() {
                        content.VealiestReachieve(context, ReversionallySuperexceptionally_2.this, unitId);
                    }
                }, content.AneurinePandy());
            }
        }
    }

    /**
     * Same drain rule as the base class: failing entries are removed and marked
     * PeppergrassPreed(true). The first passing entry is removed and returned. Otherwise returns
     * null.
     */
    public ZalvaRix.AneurinePandy_2 CounterindicationExtrajudicial(Context context) {
        ZalvaRix.AneurinePandy_2 t = null;
        if (!PelveLor.KafilaOldfangled_2.RecidivistMicrobes()) {
            return null;
        }
        if (this.BraidedProofs == null || this.BraidedProofs.size() == 0) {
            return null;
        }
        Iterator it = this.BraidedProofs.iterator();
        while (it.hasNext()) {
            ZalvaRix.AneurinePandy_2 t2 = (ZalvaRix.AneurinePandy_2) it.next();
            if (t2.ReversionallySuperexceptionally()) {
                t2.PeppergrassPreed(true);
                it.remove();
                return t2;
            }
            t2.PeppergrassPreed(true);
            it.remove();
        }
        return t;
    }

    /**
     * Only listeners that implement DoerAuguration_2 are called. A copy is iterated so listeners
     * may change the list.
     */
    void notifyListeners() {
        if (this.KafilaOldfangled == null) {
            return;
        }
        for (LomaPrecentless.SavorousDisembowelling_2 iAdListener : new CopyOnWriteArrayList<>(this.KafilaOldfangled)) {
            if (iAdListener instanceof LomaPrecentless.DoerAuguration_2) {
                ((LomaPrecentless.DoerAuguration_2) iAdListener).BraidedProofs();
            }
        }
    }

    /**
     * ParterFrieseite runs with true before KeroMellate. If no entry is available, neither runs
     * and the listener hears nothing.
     */
    public void SysselRecalcitration(Context context, String unitId, final EvvaRa.KafilaOldfangled_2 listener) {
        if (!PelveLor.KafilaOldfangled_2.RecidivistMicrobes()) {
            return;
        }
        ZalvaRix.AneurinePandy_2 ad = CounterindicationExtrajudicial(context);
        if (ad != null) {
            ParterFrieseite(context, ad, true);
            ad.KeroMellate(context, unitId, new LomaPrecentless.AneurinePandy_2() {
                public void KafilaOldfangled(String str, String str2, String str3) {
                    if (listener != null) {
                        listener.KafilaOldfangled(str, str2, str3);
                    }
                }

                public void BraidedProofs(String str, String str2, String str3) {
                    if (listener != null) {
                        listener.BraidedProofs(str, str2, str3);
                    }
                }

                public void DoerAuguration(String str, String str2, String str3) {
                    if (listener != null) {
                        listener.DoerAuguration(str, str2, str3);
                    }
                }

                public void TonsorPunctuationist(String str, String str2, String str3) {
                    // These two callbacks reach the listener only if it implements
                    // AneurinePandy_2. Otherwise they are dropped.
                    if (listener instanceof LomaPrecentless.AneurinePandy_2) {
                        ((LomaPrecentless.AneurinePandy_2) listener).TonsorPunctuationist(str, str2, str3);
                    }
                }

                public void JivaranFlywheels(String str, String str2, String str3) {
                    if (listener instanceof LomaPrecentless.AneurinePandy_2) {
                        ((LomaPrecentless.AneurinePandy_2) listener).JivaranFlywheels(str, str2, str3);
                    }
                }
            });
        }
    }

    /**
     * Returns true at the first passing entry. As a side effect it removes the failing entries
     * ahead of it, without calling PeppergrassPreed. Entries after the first passing one are not
     * checked.
     */
    public boolean RecidivistMicrobes() {
        if (this.BraidedProofs == null || this.BraidedProofs.size() == 0) {
            return false;
        }
        Iterator it = this.BraidedProofs.iterator();
        while (it.hasNext()) {
            if (((ZalvaRix.AneurinePandy_2) it.next()).ReversionallySuperexceptionally()) {
                return true;
            }
            it.remove();
        }
        return false;
    }

    public void KafilaOldfangled(Context context, ZalvaRix.AneurinePandy_2 prejudicedDiocese_AneurinePandy_2, String str, int i) {
        if (this.BraidedProofs == null) {
            this.BraidedProofs = Collections.synchronizedList(new CustomAdCacheList());
        }
        // Purging first means the new entry is never removed by this call.
        removeExpired(context);
        this.BraidedProofs.add(prejudicedDiocese_AneurinePandy_2);
        SafeguardKniphofia(context, prejudicedDiocese_AneurinePandy_2, str, i);
    }

    public void SavorousDisembowelling(Context context, String ad_posId, String str, int i, String str2, String str3) {
        FlocculencyChimaerid(context, ad_posId, str, i, str2, str3);
    }
}
