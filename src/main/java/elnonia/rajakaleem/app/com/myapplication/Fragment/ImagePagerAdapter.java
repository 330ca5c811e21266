/*
 * Feeds a ViewPager one ImageDetailsFragment per MediaItem, passing the same flags to each, and
 * lets pages be removed while in view.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list itself is stored, so removeItem also removes from that list.
     */
    private List<MediaItem> items;
    private int flags;

    public ImagePagerAdapter(FragmentManager fm, List<MediaItem> items, int flags) {
        super(fm);
        this.items = items;
        this.flags = flags;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageDetailsFragment.newInstance(items.get(position), flags);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * An out-of-range pos throws IndexOutOfBoundsException before any refresh.
     */
    public void removeItem(int pos) {
        this.items.remove(pos);
        notifyDataSetChanged();
    }
}
