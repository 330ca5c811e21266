/*
 * Declares the three injection entry points the component must fill, one per screen type.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

public interface AppComponent {
    void injectImageDetails(ImageDetailsFragment fragment);
    void injectSavedPics(SavedPicsFragment fragment);
    void injectImageSlider(ImageSliderActivity activity);
}
