/*
 * Glide loader that opens HTTP streams for GlideUrl models. buildLoadData passes each model
 * through a ModelCache shared by every loader one Factory builds, so equal urls resolve to the
 * first instance stored. It then wraps that url in an HttpUrlFetcher with the TIMEOUT option.
 * handles accepts every GlideUrl.
 */
package GarnoTix;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class UrlStreamLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Timeout option in milliseconds, 2500 by default.
     */
    public static final Option<Integer> TIMEOUT = Option.memory(
            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * May be null, in which case each model is used directly with no deduplication.
     */
    private final ModelCache<GlideUrl, GlideUrl> modelCache;

    public UrlStreamLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height,
                                                   Options options) {
        GlideUrl url = model;
        if (modelCache != null) {
            // The size arguments are fixed at 0 so a lookup depends only on the url. On a miss the
            // model is stored and used as is. On a hit the earlier equal instance is reused, so
            // two requests for the same address both load through the first GlideUrl object.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        // The timeout in milliseconds comes from the request options, falling back to 2500 when
        // the caller set none.
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(GlideUrl model) {
        return true;
    }

    /**
     * The default factory for {@link UrlStreamLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Holds up to 500 entries and is shared by all loaders built by this factory instance.
         */
        private final ModelCache<GlideUrl, GlideUrl> modelCache =
                new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlStreamLoader(modelCache);
        }

        @Override
        public void teardown() {
        }

    }
}
