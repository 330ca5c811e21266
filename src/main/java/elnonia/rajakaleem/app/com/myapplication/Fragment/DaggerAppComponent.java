/*
 * Wires the app's objects by hand from one AppModule. initialize builds a Context provider and a
 * memoized ImageCache provider, and each inject method builds fresh presenters that all receive
 * that one cache. Inject calls route through private helpers that set fields via binder or
 * members-injector classes. SavedPicsFragment gets both a presenter and a new
 * SavedImageListAdapter bound to the application Context. Instances come only from Builder, which
 * requires an AppModule.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private Provider<Context> contextProvider;

  /**
   * DoubleCheck-wrapped, so every get() after the first returns the same ImageCache.
   */
  private Provider<ImageCache> cacheProvider;

  /**
   * initialize must run here, before any inject call, or the provider fields are still null.
   */
  private DaggerAppComponent(AppModule appModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Presenters are new on every inject call; only the cache inside them is shared.
   */
  private ImageDetailsPresenter createImageDetailsPresenter() {
    return new ImageDetailsPresenter(cacheProvider.get());
  }

  private ImageSliderPresenter createImageSliderPresenter() {
    return new ImageSliderPresenter(cacheProvider.get());
  }

  /**
   * Reads the Context straight from the module rather than through contextProvider; both give the
   * same Application.
   */
  private SavedImageListAdapter createSavedImageListAdapter() {
    return new SavedImageListAdapter(AppContextFactory.provideContext(appModule));
  }

  /**
   * The presenter gets the cache twice, by constructor and again by injectRepository; both calls
   * return the same memoized instance.
   */
  private SavedPicsPresenter createSavedPicsPresenter() {
    return injectSavedPicsPresenter(SavedPicsPresenter_Factory.newInstance(cacheProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {

    this.contextProvider = AppContextFactory.create(appModuleParam);

    // the image cache is created once and shared
    this.cacheProvider = DoubleCheck.provider(CacheFactory.create(appModuleParam, this.contextProvider));

  }

  @Override
  public void injectImageDetails(ImageDetailsFragment fragment) {
    injectImageDetailsFragment(fragment);
  }

  @Override
  public void injectSavedPics(SavedPicsFragment fragment) {
    injectSavedPicsFragment(fragment);
  }

  @Override
  public void injectImageSlider(ImageSliderActivity activity) {
    injectImageSliderActivity(activity);
  }

  private ImageDetailsFragment injectImageDetailsFragment(ImageDetailsFragment instance) {
    // ImageDetailsBinder sets the presenter field on the fragment; each call replaces the previous
    // presenter.
    ImageDetailsBinder.setPresenter(instance, createImageDetailsPresenter());
    return instance;
  }

  private ImageSliderActivity injectImageSliderActivity(ImageSliderActivity instance) {
    ImageSliderBinder.setPresenter(instance, createImageSliderPresenter());
    return instance;
  }

  private SavedPicsFragment injectSavedPicsFragment(SavedPicsFragment instance) {
    // Presenter is injected before the adapter; each gets its own new instance per call.
    SavedPicsFragment_MembersInjector.injectPresenter(instance, createSavedPicsPresenter());
    SavedPicsFragment_MembersInjector.injectAdapter(instance, createSavedImageListAdapter());
    return instance;
  }

  private SavedPicsPresenter injectSavedPicsPresenter(SavedPicsPresenter instance) {
    SavedPicsPresenter_MembersInjector.injectRepository(instance, cacheProvider.get());
    return instance;
  }

  /**
   * Only way to create the component; the constructor is private.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Passing null throws a NullPointerException here rather than at build time.
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    public AppComponent build() {
      // Throws if appModule was never set, so build cannot produce a component without a module.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
