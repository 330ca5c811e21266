/*
 * The Saved tab fragment. The adapter's three observables drive it: a click opens
 * ImageSliderActivity or toggles a cell, a long click turns on selection mode, and each change of
 * selection mode starts or finishes the support ActionMode. Deletion goes from the action mode
 * through a confirm dialog to presenter.deleteItems, and then ends selection mode. The presenter
 * fills the grid through showItems, or calls showEmptyState. Because onRefresh reloads
 * synchronously, the spinner is already off when it returns.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import elnonia.rajakaleem.app.com.myapplication.R;
import rx.functions.Action1;

/**
 * The Saved tab: a grid of the saved statuses. A long click starts selection mode, in which clicks
 * toggle cells and the action mode deletes them; otherwise a click opens the viewer.
 */
public class SavedPicsFragment extends BaseFragment implements SavedPicsView,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Its click, long-click and selection-mode streams are subscribed once, in onCreateView.
     */
    SavedImageListAdapter adapter;
    SavedPicsPresenter presenter;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout emptyView;
    /**
     * Non-null only while selection mode is on; onDestroyActionMode clears it.
     */
    ActionMode actionMode;

    /**
     * The menu also carries a copy entry, which is hidden here because this tab only deletes.
     */
    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_main, menu);
            menu.findItem(R.id.action_copy).setVisible(false);
            return true;
        }

        // Returning false tells the framework that the menu was left unchanged.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        // Only delete is handled; returning false for any other entry leaves that entry unhandled.
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() != R.id.action_delete)
                return false;
            confirmDelete();
            return true;
        }

        // This runs both when the user closes the bar and when selection mode is turned off.
        // Checking isSelectionMode stops the second case from switching selection off again.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            if (adapter.isSelectionMode())
                adapter.setSelectionMode(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.saved_pics_fragment, container, false);
        getTheApplication().getAppComponent().injectSavedPics(this);
        presenter.setValue(this);

        recyclerView = rootView.findViewById(R.id.recyclerViewMedia);
        // A grid of two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);
        emptyView = rootView.findViewById(R.id.savedlayout);

        adapter.getClickObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                // Outside selection mode, a click opens the viewer on the clicked item, which is
                // sent as a Parcelable "item" extra.
                if (adapter.isSelectionMode()) {
                    toggleSelection(position);
                } else {
                    Intent intent = new Intent(getActivity(), ImageSliderActivity.class);
                    intent.putExtra("item", adapter.getItem(position));
                    startActivity(intent);
                }
            }
        });
        adapter.getLongClickObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                // This turns selection on before toggling, so the subscriber below has already
                // started actionMode when toggleSelection sets its title. SavedPicsFragmentTest
                // sees "1 selected" straight after a long click.
                if (!adapter.isSelectionMode())
                    adapter.setSelectionMode(true);
                toggleSelection(position);
            }
        });
        // Finishing the mode runs onDestroyActionMode, which sets actionMode to null. The null
        // check covers a false that arrives when no mode is open.
        adapter.getSelectionModeObservable().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean selectionMode) {
                if (selectionMode)
                    actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
                else if (actionMode != null)
                    actionMode.finish();
            }
        });

        // The subscriptions are made before loading, so the grid is wired by the time items
        // arrive.
        presenter.loadItems();
        return rootView;
    }

    /**
     * Assumes actionMode is set, which holds for every call made from the subscribers above while
     * selection mode is on.
     */
    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        // For example, a long click on cell 0 followed by clicks on cells 2, 1 and 2 leaves cells
        // 0 and 1 selected, and the title reads "2 selected".
        actionMode.setTitle(adapter.getSelectedIds().size() + " selected");
    }

    /**
     * The negative button has no listener, so it only closes the dialog and keeps the selection
     * and the action mode.
     */
    private void confirmDelete() {
        DialogUtils.createConfirmDialog(getActivity(), "Delete",
                "Delete " + adapter.getSelectedIds().size() + " selected items?",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positions are turned into items before deleting, while the adapter still
                        // holds them at those positions.
                        List<MediaItem> items = new ArrayList<>();
                        for (int position : adapter.getSelectedIds())
                            items.add(adapter.getItem(position));
                        presenter.deleteItems(items);
                        // Turning selection off finishes the action mode through the subscriber in
                        // onCreateView.
                        adapter.setSelectionMode(false);
                    }
                }, null).show();
    }

    @Override
    public void onRefresh() {
        // Everything runs on the calling thread, so the spinner goes on and off within this one
        // call.
        presenter.updateRefreshing(true);
        presenter.onItemsLoaded(presenter.repository.getItems());
        presenter.updateRefreshing(false);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefresh.setRefreshing(isRefreshing);
    }

    /**
     * Same as showItems.
     */
    @Override
    public void showList(List<MediaItem> mediaItems) {
        showItems(mediaItems);
    }

    /**
     * Shows the grid and hides the empty layout whatever the size of the list.
     */
    @Override
    public void showItems(List<MediaItem> mediaItems) {
        adapter.setItems(mediaItems);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the position is used; the item argument is not read.
     */
    @Override
    public void notifyItemChanged(int pos, MediaItem mediaItem) {
        adapter.notifyItemChanged(pos);
    }

    /**
     * The reverse of showItems: the empty layout shows and the grid hides.
     */
    @Override
    public void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
