/*
 * Serves a pager from a caller-supplied fragment list, reporting its size as the page count and
 * returning the fragment at each position.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragmentList;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Behavior 0 is the library's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        super(fm, 0);
        // Keeps the caller's list reference, so later edits to that list change what the pager
        // sees.
        this.fragmentList = fragments;
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments, int behavior) {
        super(fm, behavior);
        this.fragmentList = fragments;
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        // An index past the end, such as 3 on a list of size 3, or a null list yields null.
        if (fragmentList != null && fragmentList.size() > i) {
            return fragmentList.get(i);
        } else {
            return null;
        }
    }
}
