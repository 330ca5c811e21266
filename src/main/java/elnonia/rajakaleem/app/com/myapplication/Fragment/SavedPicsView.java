/*
 * Callbacks a SavedPicsPresenter uses to render saved media: full or single-item updates, the
 * list, an empty state and the refresh indicator.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import java.util.List;

public interface SavedPicsView extends BaseView {
    void notifyDataSetChanged();

    void setRefreshing(boolean isRefreshing);

    void showList(List<MediaItem> mediaItems);

    void showItems(List<MediaItem> mediaItems);

    void notifyItemChanged(int pos, MediaItem mediaItem);

    void showEmptyState();
}
