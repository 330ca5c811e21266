package elnonia.rajakaleem.app.com.myapplication.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import elnonia.rajakaleem.app.com.myapplication.AppTestCase;
import rx.functions.Action1;

/**
 * Checks ImageCache directly: which statuses count as still unsaved, and how add and remove report
 * success and emit changes.
 */
public class ImageCacheTest extends AppTestCase {

    @Test
    public void remainingItemsAreTheStatusesWithNoSavedFileOfTheirName() throws Exception {
        // kept.jpg already has a saved file of that name and notes.txt is neither .jpg nor .mp4,
        // so only clip.mp4 remains.
        write(statuses, "kept.jpg", ago(Calendar.MINUTE, 2));
        write(statuses, "clip.mp4", ago(Calendar.MINUTE, 1));
        write(statuses, "notes.txt", ago(Calendar.MINUTE, 1));
        write(saved, "kept.jpg", ago(Calendar.MINUTE, 1));

        List<MediaItem> remaining = new ImageCache(RuntimeEnvironment.getApplication()).getRemainingItems();
        assertEquals(1, remaining.size());
        assertEquals("clip.mp4", remaining.get(0).getTitle());
    }

    @Test
    public void addCopiesAnItemOnceAndFailsWhenItsFileIsMissing() throws Exception {
        File status = write(statuses, "clip.mp4", ago(Calendar.MINUTE, 1));
        ImageCache cache = new ImageCache(RuntimeEnvironment.getApplication());
        final List<MediaItem> changes = new ArrayList<>();
        // Collects each item emitted by getChanges, so the test can count how many changes were
        // emitted.
        cache.getChanges().subscribe(new Action1<MediaItem>() {
            @Override
            public void call(MediaItem item) {
                changes.add(item);
            }
        });
        // The item's path points into the statuses folder, not into saved.
        MediaItem item = cache.getRemainingItems().get(0);

        assertTrue(cache.add(item));
        // The second add finds the saved copy and returns true without copying or emitting, so
        // changes stays at 1.
        assertTrue(cache.add(item));
        assertTrue(new File(saved, "clip.mp4").exists());
        assertEquals(1, changes.size());
        status.delete();
        assertTrue(new File(saved, "clip.mp4").delete());
        // With the source gone the copy fails, and the test expects false.
        assertFalse(cache.add(item));
        // remove deletes the item's own path, the status file that is already gone, so it returns
        // false and emits nothing.
        assertFalse(cache.remove(item));
        assertEquals(1, changes.size());
    }
}
