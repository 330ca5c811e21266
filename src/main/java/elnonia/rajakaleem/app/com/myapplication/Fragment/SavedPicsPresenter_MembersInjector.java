/*
 * Static helper that replaces the repository field of an already built SavedPicsPresenter.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

public final class SavedPicsPresenter_MembersInjector {


  public static void injectRepository(
      SavedPicsPresenter instance, ImageCache repository) {
    instance.repository = repository;
  }


}
