package elnonia.rajakaleem.app.com.myapplication.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import elnonia.rajakaleem.app.com.myapplication.AppTestCase;
import elnonia.rajakaleem.app.com.myapplication.MainActivity;
import elnonia.rajakaleem.app.com.myapplication.R;

/**
 * Checks the Saved tab: the order of its listing, the play marks, refresh after a save from the
 * Images tab, deletion behind a confirm dialog, and showItems called twice.
 */
public class SavedPicsFragmentTest extends AppTestCase {

    /**
     * Idles first, so the cells are laid out before the view holder is looked up.
     */
    private static View cell(SavedPicsFragment fragment, int position) {
        idleFor(0);
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheSavedFilesNewestFirstWithAPlayMarkOnVideos() throws Exception {
        write(saved, "photo.jpg", ago(Calendar.MINUTE, 2));
        write(saved, "clip.mp4", ago(Calendar.MINUTE, 1));
        // notes.txt is neither .jpg nor .mp4, so it is left out, and two items remain.
        write(saved, "notes.txt", ago(Calendar.MINUTE, 1));
        SavedPicsFragment fragment = showTab(startApp(), 2, SavedPicsFragment.class);

        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("clip.mp4", fragment.adapter.getItem(0).getTitle());
        assertEquals(View.VISIBLE, cell(fragment, 0).findViewById(R.id.play_image_view).getVisibility());
        assertEquals(View.GONE, cell(fragment, 1).findViewById(R.id.play_image_view).getVisibility());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
    }

    @Test
    public void anImageSavedFromTheImagesTabShowsAfterAPullToRefresh() throws Exception {
        write(statuses, "status.jpg", ago(Calendar.MINUTE, 1));
        MainActivity activity = startApp();
        StatusImagesFragment images = showTab(activity, 0, StatusImagesFragment.class);
        // Index 1 is the Videos page, but the pages on either side of it exist too, so both the
        // Images and Saved fragments are found.
        SavedPicsFragment fragment = showTab(activity, 1, SavedPicsFragment.class);
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());

        // A long press starts selection on the one status, and the copy action then saves it.
        longPress(grid(images), 0);
        images.actionMode.getMenu().performIdentifierAction(R.id.action_copy, 0);
        // The saved copy shows up only after the explicit refresh on the Saved tab.
        showTab(activity, 2, SavedPicsFragment.class).onRefresh();

        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
        assertEquals(1, fragment.adapter.getItemCount());
        // Status images are saved under names of the form Image-N.jpg, not under their own names.
        assertTrue(fragment.adapter.getItem(0).getTitle().matches("Image-\\d+\\.jpg"));
        // onRefresh turns the spinner off before it returns.
        assertFalse(fragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void deleteAsksFirstAndDeletesJustTheSelectedFiles() throws Exception {
        // Newest first, the cells are first, second and third at positions 0, 1 and 2.
        File first = write(saved, "first.jpg", ago(Calendar.MINUTE, 1));
        File second = write(saved, "second.jpg", ago(Calendar.MINUTE, 2));
        File third = write(saved, "third.jpg", ago(Calendar.MINUTE, 3));
        SavedPicsFragment fragment = showTab(startApp(), 2, SavedPicsFragment.class);

        cell(fragment, 0).performLongClick();
        cell(fragment, 2).performClick();
        cell(fragment, 1).performClick();
        // Clicking cell 2 a second time deselects it and leaves cells 0 and 1.
        cell(fragment, 2).performClick();
        assertEquals("2 selected", fragment.actionMode.getTitle());

        fragment.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertTrue(first.exists() && second.exists());
        // Cancelling keeps both the files and the open selection.
        assertEquals("2 selected", fragment.actionMode.getTitle());

        fragment.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertFalse(first.exists() || second.exists());
        assertTrue(third.exists());
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("third.jpg", fragment.adapter.getItem(0).getTitle());
        // Ending selection after the delete finished the action mode, and that cleared the field.
        assertNull(fragment.actionMode);
        assertFalse(fragment.adapter.isSelectionMode());
    }

    @Test
    public void showingTheSameItemsTwiceKeepsThem() throws Exception {
        write(saved, "photo.jpg", ago(Calendar.MINUTE, 1));
        SavedPicsFragment fragment = showTab(startApp(), 2, SavedPicsFragment.class);
        // The same list object is passed to showItems twice.
        List<MediaItem> items = fragment.presenter.repository.getItems();

        fragment.showItems(items);
        fragment.showItems(items);
        // The second call must neither empty the list it is given nor double the adapter's items.
        assertEquals(1, items.size());
        assertEquals(1, fragment.adapter.getItemCount());
    }
}
