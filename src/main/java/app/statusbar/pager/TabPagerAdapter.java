package app.statusbar.pager;

import androidx.fragment.app.Fragment;

import d.o.a.g_2;
import d.o.a.j_2;

import java.util.List;

public class TabPagerAdapter extends j_2 {
    public List<Fragment> fragments;

    /**
     * The list is kept as given, not copied, so later changes to it show through.
     */
    public TabPagerAdapter(g_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Expects a non-null list and 0 <= position < getCount().
        return fragments.get(position);
    }
}
