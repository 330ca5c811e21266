package elnonia.rajakaleem.app.com.myapplication.Fragment;

/**
 * Sets the presenter of an image slider.
 */
public final class ImageSliderBinder {

    /**
     * Sets an {@link ImageSliderPresenter} on an {@link ImageSliderActivity}
     * @param target the activity to set it on
     * @param presenter the presenter to set
     */
    public static void setPresenter(ImageSliderActivity target, ImageSliderPresenter presenter) {
        // Assigns the activity's field directly, so that field must stay visible within this
        // package.
        target.presenter = presenter;
    }
}
