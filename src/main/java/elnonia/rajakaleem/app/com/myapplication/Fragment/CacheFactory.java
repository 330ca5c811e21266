package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.Context;

public final class CacheFactory implements f.a.a<ImageCache> {
    private final AppModule module;

    private final f.a.a<Context> contextProvider;

    public CacheFactory(AppModule module, f.a.a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ImageCache get() {
        // Each get() calls provideImageCache, which constructs a new ImageCache. Any reuse has to
        // come from whoever holds this factory.
        return provideImageCache(module, contextProvider.get());
    }

    public static CacheFactory create(AppModule module, f.a.a<Context> contextProvider) {
        return new CacheFactory(module, contextProvider);
    }

    public static ImageCache provideImageCache(AppModule instance, Context context) {
        ImageCache cache = instance.provideImageCache(context);
        d.a.b_2.c(cache, "Cannot return null from a non-@Nullable @Provides method");
        return cache;
    }
}
