/*
 * The launcher activity. It puts the Images, Videos and Saved fragments into a ViewPager through
 * FragmentAdapter. The order in which they are added gives the page indices 0, 1 and 2, which the
 * tests use to pick tabs.
 */
package elnonia.rajakaleem.app.com.myapplication;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import elnonia.rajakaleem.app.com.myapplication.Fragment.SavedPicsFragment;
import elnonia.rajakaleem.app.com.myapplication.Fragment.StatusImagesFragment;
import elnonia.rajakaleem.app.com.myapplication.Fragment.StatusVideoFragment;
import elnonia.rajakaleem.app.com.myapplication.adapter.FragmentAdapter;

/**
 * Launcher: the Images, Videos and Saved tabs in a pager.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each addFragment call appends a page, so moving a line here changes every tab's index.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new StatusImagesFragment(), "Images");
        adapter.addFragment(new StatusVideoFragment(), "Videos");
        adapter.addFragment(new SavedPicsFragment(), "Saved");
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
    }
}
