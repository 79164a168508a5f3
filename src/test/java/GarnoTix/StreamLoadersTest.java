/*
 * Checks which Glide model loaders the app registers, using the Registry of the Glide instance
 * built for the Robolectric application. Network URLs must be served by a single UrlStreamLoader
 * that hands back one GlideUrl per address. Media-store image Uris must be served by UriLoader
 * only when a small size is asked for.
 */
package GarnoTix;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StreamLoadersTest {

    @After
    public void tearDown() {
        // Glide is a process-wide singleton; tearing it down makes the next Glide.get build and
        // register its loaders again.
        Glide.tearDown();
    }

    @Test
    public void glideAnswersNetworkModelsWithOneCachedModelPerUrl() {
        Registry registry = Glide.get(RuntimeEnvironment.getApplication()).getRegistry();
        GlideUrl first = new GlideUrl("http://127.0.0.1/role.png");
        List<ModelLoader<GlideUrl, ?>> loaders = registry.getModelLoaders(first);
        // Exactly one loader must answer a GlideUrl, so no other loader competes for it.
        assertEquals(1, loaders.size());
        ModelLoader<GlideUrl, ?> loader = loaders.get(0);
        assertTrue(loader instanceof UrlStreamLoader);
        assertSame(first, loader.buildLoadData(first, 100, 100, new Options()).sourceKey);
        // A second, equal GlideUrl still gets the first instance back as its source key, so loads
        // of one URL share one model.
        assertSame(first, loader.buildLoadData(new GlideUrl("http://127.0.0.1/role.png"), 100, 100, new Options()).sourceKey);
    }

    @Test
    public void mediaStoreImagesAreLoadedAsThumbnailsOnly() {
        Registry registry = Glide.get(RuntimeEnvironment.getApplication()).getRegistry();
        Uri image = Uri.parse("content://media/external/images/media/7");
        ModelLoader<Uri, ?> loader = registry.getModelLoaders(image).get(0);
        assertTrue(loader instanceof UriLoader);
        // A 512 by 384 request is answered and a 1024 by 768 one is refused with null, so only the
        // smaller request is handled here.
        assertTrue(loader.buildLoadData(image, 512, 384, new Options()) != null);
        assertNull(loader.buildLoadData(image, 1024, 768, new Options()));
        // An http Uri must reach no UriLoader.
        assertTrue(registry.getModelLoaders(Uri.parse("http://127.0.0.1/a.png")).stream().noneMatch(l -> l instanceof UriLoader));
    }
}
