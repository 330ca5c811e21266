/*
 * Feeds a pager from two parallel lists filled by addFragment, where index i of each holds a page
 * fragment and its tab title.
 */
package elnonia.rajakaleem.app.com.myapplication.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list. addFragment appends to both lists together, so
        // getPageTitle stays within the titles list.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("postion",position+"");
        // Returns the stored instance itself rather than building a new fragment on each call.
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment,String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
