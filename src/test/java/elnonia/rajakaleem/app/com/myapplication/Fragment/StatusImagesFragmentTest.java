package elnonia.rajakaleem.app.com.myapplication.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import elnonia.rajakaleem.app.com.myapplication.AppTestCase;
import elnonia.rajakaleem.app.com.myapplication.FileRegistry;
import elnonia.rajakaleem.app.com.myapplication.ImageViewActivity;
import elnonia.rajakaleem.app.com.myapplication.MainActivity;
import elnonia.rajakaleem.app.com.myapplication.R;

/**
 * Checks the Images tab: which files it lists, the delayed refresh, opening the viewer, selection,
 * saving under free Image-N names with a MediaStore row, and deleting.
 */
public class StatusImagesFragmentTest extends AppTestCase {

    /**
     * Reduces files to their names, so lists can be compared.
     */
    private static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File file : files)
            names.add(file.getName());
        return names;
    }

    @Test
    public void listsTheJpgFilesOfTheLastDayNewestFirst() throws Exception {
        // The test expects a file one day old to be listed, a file two days old to be left out,
        // and the .mp4 to be skipped.
        write(statuses, "yesterday.jpg", ago(Calendar.DATE, 1));
        write(statuses, "today.jpg", ago(Calendar.MINUTE, 1));
        write(statuses, "two-days-ago.jpg", ago(Calendar.DATE, 2));
        write(statuses, "clip.mp4", ago(Calendar.MINUTE, 1));

        StatusImagesFragment fragment = showTab(startApp(), 0, StatusImagesFragment.class);

        // FileRegistry.files holds the listed files newest first.
        assertEquals(Arrays.asList("today.jpg", "yesterday.jpg"), names(FileRegistry.files));
        assertEquals(2, grid(fragment).getChildCount());
        assertEquals(View.GONE, fragment.emptyLayout.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheEmptyGridThreeSecondsLater() throws Exception {
        StatusImagesFragment fragment = showTab(startApp(), 0, StatusImagesFragment.class);
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
        write(statuses, "new.jpg", ago(Calendar.MINUTE, 1));

        SwipeRefreshLayout swipeRefresh = fragment.getView().findViewById(R.id.swipe_refresh_layout);
        fragment.onRefresh();
        // At 2900 ms the reload has not yet run, so the spinner is still on and the grid is still
        // empty.
        idleFor(2900);
        assertTrue(swipeRefresh.isRefreshing());
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());

        // At 3000 ms the reload has run: the spinner is off and the new file shows.
        idleFor(100);
        assertFalse(swipeRefresh.isRefreshing());
        assertEquals(View.GONE, fragment.emptyLayout.getVisibility());
        assertEquals(1, grid(fragment).getAdapter().getItemCount());
    }

    @Test
    public void tappingACellShowsItsImage() throws Exception {
        write(statuses, "older.jpg", ago(Calendar.MINUTE, 2));
        write(statuses, "newer.jpg", ago(Calendar.MINUTE, 1));
        MainActivity activity = startApp();
        StatusImagesFragment fragment = showTab(activity, 0, StatusImagesFragment.class);

        // Position 0 is newer.jpg.
        grid(fragment).getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("position", -1));

        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageView image = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // Glide decodes on background threads and posts the result to the main looper, so this
        // loop sleeps in real time and idles simulated time until a drawable arrives, for at most
        // 500 rounds.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            idleFor(10);
        }
        idleFor(1000);
        // Draws the ImageView into a bitmap and samples its centre pixel.
        Bitmap shot = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(shot));
        int shown = shot.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        // write coloured each JPEG by its name's hash, so the colour channels of this hash are the
        // colour expected on screen.
        int expected = "newer.jpg".hashCode();
        // A tolerance of 8 per channel allows for JPEG compression and scaling.
        assertTrue(Math.abs(Color.red(shown) - Color.red(expected)) < 8
                && Math.abs(Color.green(shown) - Color.green(expected)) < 8
                && Math.abs(Color.blue(shown) - Color.blue(expected)) < 8);
    }

    @Test
    public void selectionStartsWithALongPressAndEndsWithTheLastCell() throws Exception {
        // Newest first, a.jpg is cell 0 and b.jpg is cell 1.
        write(statuses, "a.jpg", ago(Calendar.MINUTE, 1));
        write(statuses, "b.jpg", ago(Calendar.MINUTE, 2));
        StatusImagesFragment fragment = showTab(startApp(), 0, StatusImagesFragment.class);
        RecyclerView grid = grid(fragment);

        // A tap without selection does not start the action mode.
        tap(grid, 0);
        assertNull(fragment.actionMode);
        longPress(grid, 0);
        assertEquals("1 selected", fragment.actionMode.getTitle());
        tap(grid, 1);
        assertEquals("2 selected", fragment.actionMode.getTitle());
        tap(grid, 0);
        assertEquals("1 selected", fragment.actionMode.getTitle());
        // Deselecting the last selected cell ends selection, and the action mode with it.
        tap(grid, 1);
        assertNull(fragment.actionMode);
    }

    @Test
    public void saveCopiesJustTheCellsStillSelected() throws Exception {
        write(statuses, "cell0.jpg", ago(Calendar.MINUTE, 1));
        write(statuses, "cell1.jpg", ago(Calendar.MINUTE, 2));
        File cell2 = write(statuses, "cell2.jpg", ago(Calendar.MINUTE, 3));
        MainActivity activity = startApp();
        StatusImagesFragment fragment = showTab(activity, 0, StatusImagesFragment.class);
        RecyclerView grid = grid(fragment);

        // cell2.jpg is the oldest, at position 2. The two taps on cell 0 select it and then
        // deselect it, so only cell 2 is saved.
        longPress(grid, 2);
        tap(grid, 0);
        tap(grid, 0);
        fragment.actionMode.getMenu().performIdentifierAction(R.id.action_copy, 0);

        File[] copies = saved.listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().matches("Image-\\d+\\.jpg"));
        assertTrue(Arrays.equals(Files.readAllBytes(cell2.toPath()), Files.readAllBytes(copies[0].toPath())));
        // The save also inserts a MediaStore row whose DATA column is the copy's path.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(copies[0].getPath(), row.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertNull(fragment.actionMode);
    }

    @Test
    public void deleteRemovesTheSelectedFilesAndRebuildsTheGrid() throws Exception {
        File kept = write(statuses, "kept.jpg", ago(Calendar.MINUTE, 1));
        File gone = write(statuses, "gone.jpg", ago(Calendar.MINUTE, 2));
        StatusImagesFragment fragment = showTab(startApp(), 0, StatusImagesFragment.class);

        // gone.jpg is at position 1. On this tab, delete acts at once, without a confirm dialog.
        longPress(grid(fragment), 1);
        fragment.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);

        assertFalse(gone.exists());
        assertTrue(kept.exists());
        // The registry that ImageViewActivity reads is rebuilt along with the grid.
        assertEquals(Arrays.asList("kept.jpg"), names(FileRegistry.files));
        assertEquals(1, grid(fragment).getAdapter().getItemCount());
        assertNull(fragment.actionMode);
    }

    @Test
    public void saveTakesAFreeNameAndReportsACopyThatFailed() throws Exception {
        File status = write(statuses, "status.jpg", ago(Calendar.MINUTE, 1));
        // With every other number from 0 to 9999 taken, the only free name is Image-1234.jpg.
        takeSavedNamesBut("Image-", ".jpg", 1234);
        MainActivity activity = startApp();
        StatusImagesFragment fragment = showTab(activity, 0, StatusImagesFragment.class);

        longPress(grid(fragment), 0);
        fragment.actionMode.getMenu().performIdentifierAction(R.id.action_copy, 0);
        File copy = new File(saved, "Image-1234.jpg");
        assertTrue(Arrays.equals(Files.readAllBytes(status.toPath()), Files.readAllBytes(copy.toPath())));
        // The 9999 files from before plus the one copy make 10000.
        assertEquals(10000, saved.list().length);

        copy.delete();
        // This frees Image-1234.jpg again but removes the source, so the next copy fails.
        status.delete();
        longPress(grid(fragment), 0);
        fragment.actionMode.getMenu().performIdentifierAction(R.id.action_copy, 0);
        // The failed save leaves no file behind.
        assertEquals(9999, saved.list().length);
        // No second MediaStore row is inserted; the only row is the one from the first save.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals("Image Not Saved.....", ShadowToast.getTextOfLatestToast());
    }
}
