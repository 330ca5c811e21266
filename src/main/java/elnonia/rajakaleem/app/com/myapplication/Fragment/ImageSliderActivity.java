/*
 * The full-screen pager of saved items. onCreate injects the presenter, binds this activity to it
 * and passes it the item from the "item" extra. The presenter then calls openViewer with the list
 * and the index to open at; in the tests, tapping the second saved cell opens the pager at 1.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import elnonia.rajakaleem.app.com.myapplication.R;

/**
 * The viewer of saved items, opened on the "item" extra and paging through the saved items.
 */
public class ImageSliderActivity extends AppCompatActivity implements ImageSliderView {

    ImageSliderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_slider_activity);
        ((TheApplication) getApplication()).getAppComponent().injectImageSlider(this);
        presenter.setValue(this);
        // getParcelableExtra returns null when the starting intent has no "item" extra.
        presenter.onItemAdded(getIntent().getParcelableExtra("item"));
    }

    @Override
    public void openViewer(List<MediaItem> items, int position) {
        ViewPager viewPager = findViewById(R.id.pager);
        // The adapter has to be set before setCurrentItem, because a ViewPager without an adapter
        // cannot move to a page.
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), items, 0));
        viewPager.setCurrentItem(position);
    }
}
