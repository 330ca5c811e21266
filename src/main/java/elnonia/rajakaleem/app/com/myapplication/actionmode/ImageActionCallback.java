/*
 * Runs the contextual action bar for selected status images. It inflates a menu with delete and
 * copy items and shows both on the bar on HONEYCOMB and later. Each choice is passed to
 * StatusImagesFragment. When the mode ends, it resets the adapter's selected positions and empties
 * the static ImageAdapter.selectedMedia path list, so the next selection starts empty.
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

import elnonia.rajakaleem.app.com.myapplication.Fragment.StatusImagesFragment;
import elnonia.rajakaleem.app.com.myapplication.R;
import elnonia.rajakaleem.app.com.myapplication.adapter.ImageAdapter;

public class ImageActionCallback implements ActionMode.Callback {
    private ImageAdapter imageAdapter;
   private StatusImagesFragment mediaFragment;

    /**
     * Only the adapter and fragment are kept; the context and files arguments are accepted but
     * never stored or used.
     */
    public ImageActionCallback(Context context, ImageAdapter imageAdapter, StatusImagesFragment mediaFragment, ArrayList<File> files) {
        this.imageAdapter = imageAdapter;
        this.mediaFragment = mediaFragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        // Returning true lets the action mode start with the inflated menu.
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
        // Three resets run in turn: the adapter's position flags, the fragment's own action-mode
        // state, then the shared static path list. clearSelection alone leaves selectedMedia
        // untouched, which is why it is emptied here.
        imageAdapter.clearSelection();
        mediaFragment.finishActionMode();
        ImageAdapter.selectedMedia.clear();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        // Item ids other than delete and copy fall through and do nothing.
        switch (item.getItemId()) {
            case R.id.action_delete:

                mediaFragment.deleteSelectedImages();
                Log.e("action_delete","action_delete");

                break;
            case R.id.action_copy:


                // The save is called before finish, because finishing reaches onDestroyActionMode,
                // which empties selectedMedia and the adapter's selected positions.
                mediaFragment.saveSelectedImages();
                // Only the copy branch calls mode.finish(); the delete branch leaves the mode as it is.
                mode.finish();

                break;
        }
        return false;
    }

}
