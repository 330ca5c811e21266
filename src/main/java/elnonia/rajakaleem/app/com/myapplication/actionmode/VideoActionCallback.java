/*
 * Runs the contextual action bar for selected status videos. It inflates delete and copy items and
 * shows them on the bar on HONEYCOMB and later. Each choice is handed to StatusVideoFragment.
 * Ending the mode resets the adapter's selected positions and empties the static
 * VideoAdapter.selectedMedia path list, so a new selection starts from nothing.
 */
package elnonia.rajakaleem.app.com.myapplication.actionmode;

import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.MenuItemCompat;

import java.io.File;
import java.util.ArrayList;

import elnonia.rajakaleem.app.com.myapplication.Fragment.StatusVideoFragment;
import elnonia.rajakaleem.app.com.myapplication.R;
import elnonia.rajakaleem.app.com.myapplication.adapter.VideoAdapter;

public class VideoActionCallback implements ActionMode.Callback {
    private VideoAdapter adapter;
    private StatusVideoFragment fragment;

    /**
     * Only the adapter and fragment are kept; the context and videoFiles arguments go unused.
     */
    public VideoActionCallback(Context context, VideoAdapter adapter, StatusVideoFragment statusVideoFragment, ArrayList<File> videoFiles) {
        this.adapter = adapter;
        this.fragment = statusVideoFragment;

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        // Returning true lets the action mode start.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // MenuItem.setShowAsAction only exists from HONEYCOMB on, so older releases take the
        // MenuItemCompat path.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_delete), MenuItem.SHOW_AS_ACTION_NEVER);
            MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_copy), MenuItem.SHOW_AS_ACTION_NEVER);
        } else {
            menu.findItem(R.id.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.action_copy).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // clearSelection resets only the position flags, so the static path list has to be emptied
        // separately at the end.
        adapter.clearSelection();
        fragment.finishActionMode();
        VideoAdapter.selectedMedia.clear();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        // Ids other than delete and copy fall through and do nothing.
        switch (item.getItemId()) {
            case R.id.action_delete:

                fragment.deleteSelectedVideos();
                Log.e("action_delete", "action_delete");

                break;
            case R.id.action_copy:

                // Saving is called before finish, since finishing reaches onDestroyActionMode,
                // which clears both selection stores.
                fragment.saveSelectedVideos();
                // Only the copy branch calls mode.finish(); deleting leaves the mode as it is.
                mode.finish();

                break;
        }
        return false;
    }

}
