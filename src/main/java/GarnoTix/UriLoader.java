package GarnoTix;

import SherardizerDuctus.DispensationalismFlack_2;
import SherardizerDuctus.ParterFrieseite_2;
import SherardizerDuctus.PervulgateUnresinous_2;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads an {@link InputStream} for a {@link Uri}.
 */
public class UriLoader implements ParterFrieseite_2<Uri, InputStream> {

    private final Context context;

    public UriLoader(Context context) {
        // Holds the application context so the loader does not keep a short-lived context such as
        // an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public ParterFrieseite_2.KafilaOldfangled_2<InputStream> KafilaOldfangled(Uri uri, int width, int height, StadSoughed.AneurinePandy_2 options) {
        // Only sizes that pass this check are served. Otherwise null is returned, and callers must
        // treat null as unable to load.
        if (ErshForestology.SavorousDisembowelling_2.DoerAuguration(width, height)) {
            return new KafilaOldfangled_2<>(new PrestressOutbulk.SavorousDisembowelling_2(uri), ErshForestology.BraidedProofs_2.JivaranFlywheels(context, uri));
        }
        return null;
    }

    @Override
    public boolean SavorousDisembowelling(Uri uri) {
        // Acceptance depends on the uri alone.
        return ErshForestology.SavorousDisembowelling_2.KafilaOldfangled(uri);
    }

    /**
     * Factory for {@link UriLoader}s.
     */
    public static class Factory implements PervulgateUnresinous_2<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ParterFrieseite_2<Uri, InputStream> KafilaOldfangled(DispensationalismFlack_2 multiFactory) {
            // Builds a new loader on every call, and each one takes the application context again.
            return new UriLoader(context);
        }

    }
}
