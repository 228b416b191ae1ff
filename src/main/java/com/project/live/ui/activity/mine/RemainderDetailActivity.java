/*
 * Shows two tabs of remaining time, one for meetings and one for the board, each a
 * RemainderDetailFragment built from a time passed in the start intent. start packs the tab type
 * and both times into extras. setView reads them and then lets BaseTabLayoutActivity set up the
 * tabs from the indicator view, titles, pager and adapter this class supplies. loadData then
 * selects the starting tab from the type.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.adapter.viewpager.RemainderDetailPageAdapter;
import com.project.live.ui.fragment.mine.RemainderDetailFragment;
import com.project.live.view.CommonTitleView;
import com.project.live.view.TabLayoutView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 剩余明细
 */
public class RemainderDetailActivity extends BaseTabLayoutActivity {

    private final String TAG = RemainderDetailActivity.class.getSimpleName();

    //公共标题
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.tl_remainder_detail)
    public TabLayoutView tlRemainderDetail;


    /**
     * Intent extra keys, written by start and read in setView.
     */
    public static final String KEY_MEETING = "meeting";
    public static final String KEY_BOARD = "board";
    public static final String KEY_TYPE = "type";
    //会议剩余时长
    public static final int KEY_TYPE_MEETING = 1;
    //会面板剩余时长
    public static final int KEY_TYPE_BOARD = 2;

    private List<Fragment> fragmentList = new ArrayList<>();
    private RemainderDetailPageAdapter pageAdapter;

    /**
     * Copied from the extras in setView; each defaults to 0 when its extra is absent.
     */
    private int meetingTime;
    private int boardTime;
    private int type;

    public static void start(Context context, int type, int meetingTime, int boardTime) {
        Intent intent = new Intent(context, RemainderDetailActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_MEETING, meetingTime);
        intent.putExtra(KEY_BOARD, boardTime);
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
        setPosition(getDefaultPosition());
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remainder_detail_layout);
        // With no intent, both the base tab setup and the back button listener are skipped.
        if (getIntent() == null) return;
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        meetingTime = getIntent().getIntExtra(KEY_MEETING, 0);
        boardTime = getIntent().getIntExtra(KEY_BOARD, 0);
        // The extras are read before this call, so any page built during it already sees the
        // times.
        super.setView(savedInstanceState);
        ctTitle.getTvBack().setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getDefaultPosition() {
        // Type 2 opens the board tab at index 1; a type of 1, 0 or any other value opens the
        // meeting tab at index 0.
        return type == KEY_TYPE_BOARD ? 1 : 0;
    }

    @Override
    public String[] getIndicatorTxt() {
        // The title order must match the fragment order in getPageAdapter: meeting first, board
        // second.
        return new String[]{getString(R.string.meeting_time), getString(R.string.board_time)};
    }

    @Override
    public MagicIndicator getIndicatorView() {
        MagicIndicator magicIndicator = tlRemainderDetail.getMagicIndicator();
        magicIndicator.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
        return magicIndicator;
    }

    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        // Each call appends two fragments to fragmentList without clearing it first. Index 0 is
        // the meeting page and index 1 is the board page.
        fragmentList.add(RemainderDetailFragment.getInstance(KEY_TYPE_MEETING, meetingTime));
        fragmentList.add(RemainderDetailFragment.getInstance(KEY_TYPE_BOARD, boardTime));
        pageAdapter = new RemainderDetailPageAdapter(getSupportFragmentManager(), fragmentList);
        return pageAdapter;
    }

    @Override
    public ViewPager getViewPager() {
        return tlRemainderDetail.getViewPager();
    }

    @Override
    public IPagerIndicator getPageIndicator() {
        return null;
    }

    @Override
    public IPagerTitleView getPagerTitleView(Context context, int index) {
        return null;
    }
}
