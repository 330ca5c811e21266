/*
 * Checks that the launcher intent opens MainActivity, that the app runs as TheApplication, and
 * that the pager holds three tabs titled Images, Videos and Saved, in that order.
 */
package elnonia.rajakaleem.app.com.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import elnonia.rajakaleem.app.com.myapplication.Fragment.TheApplication;

public class MainActivityTest extends AppTestCase {

    @Test
    public void theLauncherShowsTheImagesVideosAndSavedTabs() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so this test fails if the manifest's launcher
        // entry points to any other activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(activity.getApplication() instanceof TheApplication);
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertEquals(3, tabs.getCount());
        assertEquals("Images", tabs.getPageTitle(0));
        assertEquals("Videos", tabs.getPageTitle(1));
        assertEquals("Saved", tabs.getPageTitle(2));
    }
}
