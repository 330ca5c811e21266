/*
 * Creates the single AppComponent at startup and hands it to screens that need injection.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.app.Application;

public class TheApplication extends Application {

    AppComponent appComponent;

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before any activity starts, so getAppComponent is set for all screens; before this
        // it returns null.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }
}
