/*
 * Feeds a ViewPager2 from a list of CardTemplateFragment built by the caller. getItemCount follows
 * the list size, and createFragment hands back the stored instance at the requested position
 * rather than creating a new one.
 */
package com.project.live.ui.adapter.viewpager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.common.core.util.CollectionUtils;

import com.project.live.ui.fragment.mine.CardTemplateFragment;

import java.util.List;

public class CardTemplatePageAdapter extends FragmentStateAdapter {

    private final String TAG = CardTemplatePageAdapter.class.getSimpleName();

    private List<CardTemplateFragment> list;

    public CardTemplatePageAdapter(Fragment fragment, List<CardTemplateFragment> list) {
        super(fragment);
        this.list = list;
    }

    @Override
    public Fragment createFragment(int position) {
        // The null branch applies only to an empty list, where getItemCount already returns 0. For
        // a non-empty list, position lies in the range 0 to size minus 1.
        return CollectionUtils.isEmpty(list) ? null : list.get(position);
    }

    public List<CardTemplateFragment> getFragments() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
