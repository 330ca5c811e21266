/*
 * Finds an item's index in the image cache and asks the held view to open the viewer on that list
 * at that index; added items are looked up in the full item list and removed ones in the remaining
 * items.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import java.util.List;

/**
 * Presenter that opens the viewer at an item's position in the image cache.
 */
public class ImageSliderPresenter extends ValueHolder<ImageSliderView> {
    private final ImageCache imageCache;

    public ImageSliderPresenter(ImageCache imageCache) {
        this.imageCache = imageCache;
    }

    void onItemAdded(MediaItem mediaItem) {
        List<MediaItem> items = imageCache.getItems();
        int position = items.indexOf(mediaItem);
        // indexOf returns -1 when no element equals the item, and then the viewer is not opened.
        if (position != -1) {
            getValue().openViewer(items, position);
        }
    }

    void onItemRemoved(MediaItem mediaItem) {
        List<MediaItem> items = imageCache.getRemainingItems();
        int position = items.indexOf(mediaItem);
        if (position != -1) {
            getValue().openViewer(items, position);
        }
    }
}
