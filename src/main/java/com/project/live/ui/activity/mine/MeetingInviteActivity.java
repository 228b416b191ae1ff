/*
 * Shows meeting invitations in two tabs, sent and received, using the base tab layout activity.
 * The base class is fed through the overridden getters: the indicator titles, the indicator and
 * view pager taken from the TabLayoutView, and a pager adapter with two MeetingInviteFragment
 * pages. There is no presenter and loadData does nothing.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.adapter.viewpager.MeetingInvitePageAdapter;
import com.project.live.ui.fragment.mine.MeetingInviteFragment;
import com.project.live.view.CommonTitleView;
import com.project.live.view.TabLayoutView;
import com.quavalia.meeting.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import app.mvp.BasePresenter;
import app.ui.adapter.FragmentListPagerAdapter;

public class MeetingInviteActivity extends BaseTabLayoutActivity {

    private final String TAG = MeetingInviteActivity.class.getSimpleName();
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.tl_meeting_invite)
    public TabLayoutView tlMeetingInvite;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void loadData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setView(Bundle bundle) {
        setContentView(R.layout.activity_meeting_invite_layout);
        // The layout is set before the base setup runs, and before ctTitle is used on the next
        // line.
        super.setView(bundle);
        ctTitle.getTvBack().setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public String[] getIndicatorTxt() {
        // The title order matches the page order in getPageAdapter: sent first, received second.
        return new String[]{getString(R.string.invite_send), getString(R.string.invite_receive)};
    }

    @Override
    public MagicIndicator getIndicatorView() {
        MagicIndicator magicIndicator = tlMeetingInvite.getMagicIndicator();
        // Only the bottom corners are rounded, so the indicator joins the block above it.
        magicIndicator.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
        return magicIndicator;
    }

    /**
     * Returns null, as getPagerTitleView does: no custom indicator or title view is supplied.
     */
    @Override
    public IPagerIndicator getPageIndicator() {
        return null;
    }

    @Override
    public IPagerTitleView getPagerTitleView(Context context, int index) {
        return null;
    }

    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        // Page types 1 and 2 line up with the send and receive titles. Each call appends to the
        // shared fragmentList.
        fragmentList.add(MeetingInviteFragment.getInstance(1));
        fragmentList.add(MeetingInviteFragment.getInstance(2));
        return new MeetingInvitePageAdapter(getSupportFragmentManager(), fragmentList);
    }

    @Override
    public ViewPager getViewPager() {
        return tlMeetingInvite.getViewPager();
    }

}
