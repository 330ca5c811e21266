package elnonia.rajakaleem.app.com.myapplication.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Calendar;

import elnonia.rajakaleem.app.com.myapplication.AppTestCase;
import elnonia.rajakaleem.app.com.myapplication.MainActivity;
import elnonia.rajakaleem.app.com.myapplication.R;
import elnonia.rajakaleem.app.com.myapplication.VedioplayActivity;

/**
 * Drives the viewer end to end: a click on a Saved cell opens ImageSliderActivity on that item,
 * the play mark opens VedioplayActivity on the video's path, and Delete empties a page and removes
 * its item from the Saved tab.
 */
public class ImageSliderActivityTest extends AppTestCase {

    /**
     * Asks the pager's adapter for the fragment at a position and returns that fragment's view.
     */
    private static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @Test
    public void opensOnTheTappedItemPlaysVideosAndDeletes() throws Exception {
        // Newest first, the Saved grid holds newest.jpg, clip.mp4 and oldest.jpg at positions 0, 1
        // and 2.
        write(saved, "newest.jpg", ago(Calendar.MINUTE, 1));
        File video = write(saved, "clip.mp4", ago(Calendar.MINUTE, 2));
        File oldest = write(saved, "oldest.jpg", ago(Calendar.MINUTE, 3));
        MainActivity activity = startApp();
        SavedPicsFragment savedTab = showTab(activity, 2, SavedPicsFragment.class);
        savedTab.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The slider is built from the intent that the click started, so it receives the clicked
        // item's extra.
        ImageSliderActivity slider = Robolectric.buildActivity(ImageSliderActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewPager pager = slider.findViewById(R.id.pager);
        // Position 1 is clip.mp4, the item that was tapped.
        assertEquals(1, pager.getCurrentItem());
        page(pager, 1).findViewById(R.id.play_image_view).performClick();
        Intent play = shadowOf(slider).getNextStartedActivity();
        VedioplayActivity player = Robolectric.buildActivity(VedioplayActivity.class, play).setup().get();
        // VedioplayActivity's content view is the VideoView, so it is the first child of the
        // content frame.
        VideoView videoView = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoPath());

        pager.setCurrentItem(2);
        idleFor(0);
        // Page 2 is oldest.jpg, an image, so it has no play mark.
        View last = page(pager, 2);
        assertEquals(View.GONE, last.findViewById(R.id.play_image_view).getVisibility());
        last.findViewById(R.id.delete_button).performClick();
        assertFalse(oldest.exists());
        assertEquals(View.VISIBLE, last.findViewById(R.id.deleted_text).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.image_view).getVisibility());
        // The Saved tab, still alive in MainActivity, has dropped the deleted item without a pull
        // to refresh.
        assertEquals(2, savedTab.adapter.getItemCount());
        assertEquals("clip.mp4", savedTab.adapter.getItem(1).getTitle());
    }
}
