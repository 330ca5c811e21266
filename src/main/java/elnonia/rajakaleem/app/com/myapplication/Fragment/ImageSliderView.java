package elnonia.rajakaleem.app.com.myapplication.Fragment;

import java.util.List;

/**
 * View of the image slider.
 */
public interface ImageSliderView extends BaseView {

    /**
     * Opens the viewer on the given items.
     *
     * @param items    the items to open
     * @param position the image position
     */
    void openViewer(List<MediaItem> items, int position);
}
