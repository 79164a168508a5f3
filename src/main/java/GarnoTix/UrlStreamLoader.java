package GarnoTix;

import SherardizerDuctus.DispensationalismFlack_2;
import SherardizerDuctus.ParterFrieseite_2;
import SherardizerDuctus.PeppergrassPreed_2;
import SherardizerDuctus.PervulgateUnresinous_2;
import SherardizerDuctus.TonsorPunctuationist_2;

import com.bumptech.glide.load.data.FlocculencyChimaerid_2;

import java.io.InputStream;

public class UrlStreamLoader implements ParterFrieseite_2<TonsorPunctuationist_2, InputStream> {

    /**
     * Timeout option in milliseconds, 2500 by default.
     */
    public static final StadSoughed.DoerAuguration_2<Integer> TIMEOUT = StadSoughed.DoerAuguration_2.JivaranFlywheels(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * Maps each model to the first equal instance stored. May be null, and then every request uses
     * its own model directly.
     */
    private final PeppergrassPreed_2<TonsorPunctuationist_2, TonsorPunctuationist_2> modelCache;

    public UrlStreamLoader(PeppergrassPreed_2<TonsorPunctuationist_2, TonsorPunctuationist_2> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public KafilaOldfangled_2<InputStream> KafilaOldfangled(TonsorPunctuationist_2 model, int width, int height,
                                                   StadSoughed.AneurinePandy_2 options) {
        TonsorPunctuationist_2 url = model;
        if (modelCache != null) {
            // On a miss the model is stored as its own value, so later equal models resolve to
            // this instance.
            url = modelCache.KafilaOldfangled(model, 0, 0);
            if (url == null) {
                modelCache.SavorousDisembowelling(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = options.BraidedProofs(TIMEOUT);
        return new KafilaOldfangled_2<>(url, new FlocculencyChimaerid_2(url, timeout));
    }

    @Override
    public boolean SavorousDisembowelling(TonsorPunctuationist_2 model) {
        // Every model is accepted.
        return true;
    }

    /**
     * The default factory for {@link UrlStreamLoader}s.
     */
    public static class Factory implements PervulgateUnresinous_2<TonsorPunctuationist_2, InputStream> {
        /**
         * One cache per factory, shared by every loader that factory builds.
         */
        private final PeppergrassPreed_2<TonsorPunctuationist_2, TonsorPunctuationist_2> modelCache =
                new PeppergrassPreed_2<>(500L);

        @Override
        public ParterFrieseite_2<TonsorPunctuationist_2, InputStream> KafilaOldfangled(DispensationalismFlack_2 multiFactory) {
            return new UrlStreamLoader(modelCache);
        }

    }
}
