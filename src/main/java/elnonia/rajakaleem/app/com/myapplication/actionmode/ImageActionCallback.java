package elnonia.rajakaleem.app.com.myapplication.actionmode;

import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import b.h.k.h;

import java.io.File;
import java.util.ArrayList;

import elnonia.rajakaleem.app.com.myapplication.Fragment.StatusImagesFragment;
import elnonia.rajakaleem.app.com.myapplication.R;
import elnonia.rajakaleem.app.com.myapplication.adapter.ImageAdapter;

/**
 * Selection-mode menu for the image grid. Only the adapter and fragment are kept; the context and
 * files arguments are not stored.
 */
public class ImageActionCallback implements b.a.n.b_2.a {
    private ImageAdapter imageAdapter;
   private StatusImagesFragment mediaFragment;

    public ImageActionCallback(Context context, ImageAdapter imageAdapter, StatusImagesFragment mediaFragment, ArrayList<File> files) {
        this.imageAdapter = imageAdapter;
        this.mediaFragment = mediaFragment;
    }

    @Override
    public boolean d(b.a.n.b_2 mode, Menu menu) {
        MenuInflater menuInflater = mode.f();
        menuInflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean a(b.a.n.b_2 mode, Menu menu) {
        // MenuItem.setShowAsAction only exists from HONEYCOMB on, so older releases take the h.g
        // path.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            h.g(menu.findItem(R.id.action_delete), 0);
            h.g(menu.findItem(R.id.action_copy), 0);
        } else {

            menu.findItem(R.id.action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.action_copy).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);


        }
        return true;
    }

    @Override
    public void b(b.a.n.b_2 mode) {
        // Selection flags are cleared, then the fragment is told, then the shared selectedMedia is
        // emptied, since clearSelection leaves that list alone.
        imageAdapter.clearSelection();
        mediaFragment.finishActionMode();
        ImageAdapter.selectedMedia.clear();
    }

    @Override
    public boolean c(b.a.n.b_2 mode, MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_delete:

                mediaFragment.deleteSelectedImages();
                Log.e("action_delete","action_delete");

                break;
            case R.id.action_copy:


                mediaFragment.saveSelectedImages();
                // Only the copy branch calls mode.c(); the delete branch leaves the mode as it is.
                mode.c();

                break;
        }
        // Returns false for every item, including both handled ones.
        return false;
    }

}
