package elnonia.rajakaleem.app.com.myapplication.Fragment;

/**
 * Sets the presenter of an image details screen.
 */
public final class ImageDetailsBinder {

    /**
     * Sets an {@link ImageDetailsPresenter} on an {@link ImageDetailsFragment}
     * @param target the fragment to set it on
     * @param presenter the presenter to set
     */
    public static void  setPresenter(ImageDetailsFragment target, ImageDetailsPresenter presenter) {
        // Assigns the fragment's field directly, so that field must stay visible within this
        // package.
        target.presenter = presenter;
    }
}
