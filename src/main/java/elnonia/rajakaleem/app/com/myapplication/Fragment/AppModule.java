/*
 * Keeps the Application given at startup, hands it out as the app-wide Context, and builds the
 * ImageCache from a Context.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.app.Application;
import android.content.Context;

public class AppModule {

    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return this.application;
    }

    /**
     * Each call makes a new ImageCache; sharing comes only from the caller's memoizing provider.
     */
    public ImageCache provideImageCache(Context context) {
        return new ImageCache(context);
    }
}
