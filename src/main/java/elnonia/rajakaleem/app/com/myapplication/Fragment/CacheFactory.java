/*
 * Supplies an ImageCache as a Provider by asking the module to build one from a Context drawn from
 * a second provider. A null result from the module throws a NullPointerException.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheFactory implements Provider<ImageCache> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public CacheFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ImageCache get() {
        // Calls contextProvider.get() each time, so every get() builds a new cache unless this
        // factory is itself wrapped in a memoizing provider.
        return provideImageCache(module, contextProvider.get());
    }

    public static CacheFactory create(AppModule module, Provider<Context> contextProvider) {
        return new CacheFactory(module, contextProvider);
    }

    /**
     * Static so that code holding a module and a Context can build the cache without a factory
     * instance.
     */
    public static ImageCache provideImageCache(AppModule instance, Context context) {
        ImageCache cache = instance.provideImageCache(context);
        Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
        return cache;
    }
}
