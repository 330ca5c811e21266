/*
 * Supplies the application Context held by an AppModule as a Provider, throwing a
 * NullPointerException with the given message if the module returns null.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppContextFactory implements Provider<Context> {
    private final AppModule module;

    public AppContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static AppContextFactory create(AppModule module) {
        return new AppContextFactory(module);
    }

    /**
     * Static so that callers can get the Context without a factory instance, as DaggerAppComponent
     * does when building the saved-images list adapter.
     */
    public static Context provideContext(AppModule instance) {
        Context context = instance.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
