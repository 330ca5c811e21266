/*
 * Robolectric tests for the Videos tab, which is page 1 of the main activity's pager. They check
 * which status files the grid lists, that tapping a cell opens the player on that file, and that
 * the selection action mode's save and delete act on disk and in the media store. Each test writes
 * files of chosen ages into the statuses folder before the app starts, so that the grid is filled
 * from them.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import elnonia.rajakaleem.app.com.myapplication.AppTestCase;
import elnonia.rajakaleem.app.com.myapplication.MainActivity;
import elnonia.rajakaleem.app.com.myapplication.R;
import elnonia.rajakaleem.app.com.myapplication.VedioplayActivity;

public class StatusVideoFragmentTest extends AppTestCase {

    @Test
    public void listsTheRecentMp4FilesOrTheEmptyState() throws Exception {
        // Only the one-minute-old mp4 is expected to be listed: a two-day-old mp4 and a jpg of the
        // same age are both left out, giving a count of 1.
        write(statuses, "clip.mp4", ago(Calendar.MINUTE, 1));
        write(statuses, "old.mp4", ago(Calendar.DATE, 2));
        write(statuses, "photo.jpg", ago(Calendar.MINUTE, 1));
        StatusVideoFragment fragment = showTab(startApp(), 1, StatusVideoFragment.class);
        assertEquals(1, grid(fragment).getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        // The grid is not refreshed by itself, so the test calls onRefresh and then advances the
        // clock 3000 ms so that the reload can finish before the empty view is checked.
        new File(statuses, "clip.mp4").delete();
        fragment.onRefresh();
        idleFor(3000);
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }

    @Test
    public void tappingACellPlaysItsFile() throws Exception {
        write(statuses, "older.mp4", ago(Calendar.MINUTE, 2));
        // The newer file is written last but is expected at position 0, so the grid is ordered
        // newest first.
        File newer = write(statuses, "newer.mp4", ago(Calendar.MINUTE, 1));
        MainActivity activity = startApp();
        StatusVideoFragment fragment = showTab(activity, 1, StatusVideoFragment.class);

        grid(fragment).getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(newer.getAbsolutePath(), intent.getStringExtra("MediaURL"));

        // The player is built from the captured intent, so this checks that the "MediaURL" extra
        // alone is enough for it to find and start the file.
        VedioplayActivity player = Robolectric.buildActivity(VedioplayActivity.class, intent).setup().get();
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(newer.getAbsolutePath(), shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void saveCopiesTheSelectedVideosAndDeleteRemovesThem() throws Exception {
        File first = write(statuses, "first.mp4", ago(Calendar.MINUTE, 1));
        File second = write(statuses, "second.mp4", ago(Calendar.MINUTE, 2));
        MainActivity activity = startApp();
        StatusVideoFragment fragment = showTab(activity, 1, StatusVideoFragment.class);
        RecyclerView grid = grid(fragment);

        // The long press on cell 1 selects second.mp4, and the two taps on cell 0 toggle first.mp4
        // on and then off again, so only one item stays selected.
        longPress(grid, 1);
        tap(grid, 0);
        tap(grid, 0);
        assertEquals("1 selected", fragment.actionMode.getTitle());
        fragment.actionMode.getMenu().performIdentifierAction(R.id.action_copy, 0);

        File[] copies = saved.listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().matches("Vedio-\\d+\\.mp4"));
        // Each test file holds its own name as its bytes, so this proves that the copy came from
        // second.mp4.
        assertEquals("second.mp4", new String(Files.readAllBytes(copies[0].toPath())));
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(copies[0].getPath(), row.getContentValues().getAsString(MediaStore.Video.Media.DATA));
        // The action mode ends after a save, which is why the delete step below starts it again
        // with a new long press.
        assertNull(fragment.actionMode);

        longPress(grid(fragment), 0);
        fragment.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(1, grid(fragment).getAdapter().getItemCount());
        assertNull(fragment.actionMode);
    }

    /**
     * takeSavedNamesBut leaves 9999 files in the saved folder with only Vedio-1234.mp4 free, so
     * the save must land on that one name.
     */
    @Test
    public void saveTakesAFreeNameAndReportsACopyThatFailed() throws Exception {
        File status = write(statuses, "clip.mp4", ago(Calendar.MINUTE, 1));
        takeSavedNamesBut("Vedio-", ".mp4", 1234);
        MainActivity activity = startApp();
        StatusVideoFragment fragment = showTab(activity, 1, StatusVideoFragment.class);

        longPress(grid(fragment), 0);
        fragment.actionMode.getMenu().performIdentifierAction(R.id.action_copy, 0);
        File copy = new File(saved, "Vedio-1234.mp4");
        assertEquals("clip.mp4", new String(Files.readAllBytes(copy.toPath())));
        assertEquals(10000, saved.list().length);

        // With no refresh, the grid still lists the deleted source, so saving it fails: no file is
        // added, the media store gets no second insert, and a toast reports it.
        copy.delete();
        status.delete();
        longPress(grid(fragment), 0);
        fragment.actionMode.getMenu().performIdentifierAction(R.id.action_copy, 0);
        assertEquals(9999, saved.list().length);
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals("Video Not Saved.....", ShadowToast.getTextOfLatestToast());
    }
}
