/*
 * Shows the meeting history as two tabs over a ViewPager, through the getters
 * BaseTabLayoutActivity overrides here. Both tabs are MeetingHistoryFragment, one made with the
 * create type and one with the join type, and the titles in getIndicatorTxt follow that order. The
 * pager and indicator come from the TabLayoutView, which setView looks up before calling
 * super.setView.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.adapter.viewpager.MeetingHistoryPageAdapter;
import com.project.live.ui.fragment.mine.MeetingHistoryFragment;
import com.project.live.view.CommonTitleView;
import com.project.live.view.TabLayoutView;
import com.quavalia.meeting.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import app.mvp.BasePresenter;
import app.ui.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Meeting history: the meetings the user created and the ones the user joined, one tab each.
 */
public class MeetingHistoryActivity extends BaseTabLayoutActivity {

    private TabLayoutView tlMeetingHistory;

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meeting_history_layout);
        // Assigned before super.setView, as getIndicatorView and getViewPager both read this
        // field.
        tlMeetingHistory = findViewById(R.id.tl_meeting_history);
        CommonTitleView ctTitle = findViewById(R.id.ct_title);
        ctTitle.getTvTitle().setText("历史会议");
        ctTitle.getTvBack().setOnClickListener(view -> finish());
        super.setView(savedInstanceState);
    }

    @Override
    public String[] getIndicatorTxt() {
        // Same order as the fragments in getPageAdapter().
        return new String[]{"我创建的", "我参与的"};
    }

    /**
     * Returns null: no custom indicator is supplied by this screen.
     */
    @Override
    public IPagerIndicator getPageIndicator() {
        return null;
    }

    @Override
    public IPagerTitleView getPagerTitleView(Context context, int position) {
        return null;
    }

    @Override
    public MagicIndicator getIndicatorView() {
        return tlMeetingHistory.getMagicIndicator();
    }

    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Index 0 (created) and index 1 (joined) must stay in step with the titles in
        // getIndicatorTxt.
        fragmentList.add(MeetingHistoryFragment.getInstance(MeetingHistoryFragment.KEY_TYPE_CREATE));
        fragmentList.add(MeetingHistoryFragment.getInstance(MeetingHistoryFragment.KEY_TYPE_JOIN));
        return new MeetingHistoryPageAdapter(getSupportFragmentManager(), fragmentList);
    }

    @Override
    public ViewPager getViewPager() {
        return tlMeetingHistory.getViewPager();
    }

    @Override
    public void loadData() {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
