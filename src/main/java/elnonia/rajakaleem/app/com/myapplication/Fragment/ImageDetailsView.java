package elnonia.rajakaleem.app.com.myapplication.Fragment;

/**
 * View of the image details screen.
 */
public interface ImageDetailsView extends BaseView {

    /**
     * Called after the cache accepts an added item.
     */
    void showAll();

    /**
     * Called after the cache reports a removal.
     */
    void showEmptyState();
}
