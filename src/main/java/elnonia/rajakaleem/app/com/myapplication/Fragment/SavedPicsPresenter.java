/*
 * Presenter that reads media items from an ImageCache and drives the SavedPicsView returned by
 * getValue(). Loading chooses between the list and an empty state, and a subscription to the
 * cache's change stream repeats that choice on each change. Deleting removes items from the cache
 * and then asks the view to redraw everything.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import java.util.List;

import rx.functions.Action1;

public class SavedPicsPresenter extends ValueHolder<SavedPicsView> {
    public ImageCache repository;

    public SavedPicsPresenter(ImageCache repository) {
        this.repository = repository;
    }

    public void onItemsLoaded(List<MediaItem> mediaItems) {
        getValue().showItems( mediaItems);
    }

    void deleteItems(List<MediaItem> mediaItems) {
        // Removes the items from the cache one at a time, then asks for a single full redraw; an
        // empty list still triggers that redraw.
        for (int i =0; i < mediaItems.size(); i++) {
            repository.remove(mediaItems.get(i));
        }
        getValue().notifyDataSetChanged();
    }

    void updateItem(MediaItem mediaItem, int position) {
        getValue().notifyItemChanged(position,mediaItem);
    }

    void loadItems() {
        final List<MediaItem> mediaItems = repository.getItems();
        if(!mediaItems.isEmpty())
            getValue().showList(mediaItems);
        else
            getValue().showEmptyState();
            // Runs whether or not the list was empty, because the else covers only showEmptyState;
            // each call adds one more subscription.
            repository.getChanges().subscribe(new Action1<MediaItem>() {
                @Override
                public void call(MediaItem mediaItem) {
                    // Re-reads the whole list instead of using the emitted item, so the view
                    // always matches the cache's current contents.
                    final List<MediaItem> mediaItems = repository.getItems();
                    if(!mediaItems.isEmpty())
                        getValue().showList(mediaItems);
                    else
                        getValue().showEmptyState();
                }
            });
    }
    void updateRefreshing(boolean isRefreshing) {
        getValue().setRefreshing(isRefreshing);
    }


}
