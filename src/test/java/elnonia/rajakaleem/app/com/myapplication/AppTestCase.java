/*
 * Base class for the Robolectric tests, which run with native graphics so that real JPEGs can be
 * encoded and drawn. Before each test it empties a fixed folder and makes that folder
 * Environment's external storage, so the app's status and saved folders live inside it. Its
 * helpers build files with chosen modification times, start MainActivity, switch tabs and drive
 * the grid with touches over a paused main looper, using idleFor to let simulated time pass.
 */
package elnonia.rajakaleem.app.com.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

/**
 * Starts the app on a storage root of its own, with status and saved files that a test makes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {
    /** One root for the whole run: the status tabs fix their folder when their class loads. */
    private static final File STORAGE = new File("target/test-storage").getAbsoluteFile();
    /**
     * The folder the app reads statuses from, under the test storage root.
     */
    protected final File statuses = new File(STORAGE, "WhatsApp/Media/.Statuses");
    /**
     * The folder that ImageCache reads and writes saved items in.
     */
    protected final File saved = new File(STORAGE, "savestatus");

    @Before
    public void setUpStorage() {
        // Deleting comes before redirecting, so every test starts with neither folder present.
        delete(STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
    }

    /**
     * Recursive: listFiles returns null for a plain file or a missing folder, which ends the
     * recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        file.delete();
    }

    /**
     * For example, ago(Calendar.MINUTE, 2) is the current time minus two minutes, in epoch
     * milliseconds.
     */
    protected static long ago(int calendarField, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(calendarField, -amount);
        return calendar.getTimeInMillis();
    }

    /** A JPEG of one colour; other names get their own name as content. */
    protected static File write(File dir, String name, long lastModified) throws IOException {
        // Creates the folder when it is missing, so a test can write into statuses or saved before
        // either exists.
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".jpg")) {
                Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                // Forces the alpha to full, so the colour is the low 24 bits of the name's hash.
                // StatusImagesFragmentTest compares with that colour.
                bitmap.eraseColor(0xFF000000 | name.hashCode());
                // Quality 100 keeps the decoded colour close to the one drawn, within the
                // tolerance of 8 that the pixel check allows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                out.write(name.getBytes());
            }
        }
        // Set after the stream is closed, because writing would overwrite the time with the
        // present.
        file.setLastModified(lastModified);
        return file;
    }

    /** Takes every saved name prefix-N.extension, N from 0 to 9999, except the given one. */
    protected void takeSavedNamesBut(String prefix, String extension, int free) throws IOException {
        // Leaves 9999 files in saved, none of which are JPEGs that the app lists.
        saved.mkdirs();
        for (int n = 0; n < 10000; n++)
            if (n != free)
                Files.write(new File(saved, prefix + n + extension).toPath(), "earlier".getBytes());
    }

    protected static MainActivity startApp() {
        // setup() takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks that the tabs posted while starting.
        idleFor(0);
        return activity;
    }

    /**
     * Fragments of pages next to the current one also exist, so the one returned need not be the
     * page at index.
     */
    protected static <T extends Fragment> T showTab(MainActivity activity, int index, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index);
        idleFor(0);
        // Returns the first fragment of the given class among those the activity's manager holds.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    protected static RecyclerView grid(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerViewMedia);
    }

    /**
     * Moves the paused main looper forward by simulated time, running every task that falls due.
     */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger on a grid cell for holdMillis: a tap, or past the timeout a long press. */
    protected static void touch(RecyclerView grid, int position, long holdMillis) {
        // The cell must already be laid out; otherwise findViewByPosition returns null.
        View cell = grid.getLayoutManager().findViewByPosition(position);
        float x = cell.getX() + cell.getWidth() / 2f;
        float y = cell.getY() + cell.getHeight() / 2f;
        // The same downTime goes on the down and the up events, so the grid treats them as one
        // gesture.
        long downTime = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(holdMillis);
        // The up event is stamped after the simulated hold, which is what makes the press count as
        // long or short.
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idleFor(0);
    }

    /**
     * A hold of 1000 ms, longer than the system long-press timeout.
     */
    protected static void longPress(RecyclerView grid, int position) {
        touch(grid, position, 1000);
    }

    /**
     * A hold of 50 ms, well under the long-press timeout, so it counts as a click.
     */
    protected static void tap(RecyclerView grid, int position) {
        touch(grid, position, 50);
    }
}
