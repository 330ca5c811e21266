/*
 * Passes added and removed media items to the image cache and, only when the cache call returns
 * true, tells the held view to show all images or to show the empty state.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

/**
 * Presenter that notifies the view depending on the image cache's result.
 */
public class ImageDetailsPresenter extends ValueHolder<ImageDetailsView> {

    private final ImageCache imageCache;

    public ImageDetailsPresenter(ImageCache imageCache) {

        this.imageCache = imageCache;
    }

    void onItemAdded(MediaItem mediaItem) {
        if (imageCache.add(mediaItem)) {
            getValue().showAll();
        }
    }

    void onItemRemoved(MediaItem mediaItem) {
        if (imageCache.remove(mediaItem)) {
            getValue().showEmptyState();
        }
    }
}
