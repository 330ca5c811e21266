/*
 * Static factory that builds a SavedPicsPresenter around the given ImageCache.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

public final class SavedPicsPresenter_Factory {
  public static SavedPicsPresenter newInstance(ImageCache repository) {
    return new SavedPicsPresenter(repository);
  }
}
