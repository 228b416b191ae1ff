/*
 * Hosts two tabs for managing meeting participants: the on-mic list and the online-member list.
 * Each tab is backed by a fragment built from the meeting number passed in the launching intent.
 * Fragment callbacks for agreeing to a link, kicking from the mic, rejecting a request or kicking
 * from the room become MeetingEvent objects handed to eventPostSticky. The screen registers with
 * EventBus itself and closes when a role change or live finish event arrives.
 */
package com.project.live.ui.activity.live2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.activity.mine.MeetingHistoryActivity;
import com.project.live.ui.adapter.viewpager.MeetingHistoryPageAdapter;
import com.project.live.ui.fragment.live.PeopleManageFragment;
import com.project.live.ui.fragment.live.PeopleOnMicManageFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人员管理
 */
public class PeopleManageActivity extends BaseTabLayoutActivity implements
    PeopleManageFragment.onKicClickLister,
    PeopleOnMicManageFragment.linkMicListener {
  private static final String KEY_MEETING_NO = "meeting_no";
  private static final String KEY_ROLE       = "role";
  private final        String TAG            = MeetingHistoryActivity.class.getSimpleName();
  @BindView(R.id.ct_title)
  public               CommonTitleView   ctTitle;
  @BindView(R.id.tl_meeting_history)
  public               TabLayoutView     tlMeetingHistory;
  private              List<Fragment>    fragmentList = new ArrayList<>();

  /**
   * Only builds the intent; the caller has to start it. getPageAdapter reads role back, with -1 as
   * the default when it is absent.
   */
  public static Intent start(Context context, String meetingNo, int role) {
    Intent intent = new Intent(context, PeopleManageActivity.class);
    intent.putExtra(KEY_MEETING_NO, meetingNo);
    intent.putExtra(KEY_ROLE, role);
    return intent;
  }

  /**
   * Delivered on the main thread, so finish() can be called directly. Both handled action types
   * end this screen, and any other type is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(MeetingEvent event) {
    if (event.getActionType() == MeetingEvent.ACTION_ROLE_CHANGE) {
      finish();
    }

    if (event.getActionType() == MeetingEvent.ACTION_LIVE_FINISH) {
      finish();
    }
  }

  @Override
  public String[] getIndicatorTxt() {
    // The titles are in the same order as the fragments added in getPageAdapter: index 0 is the
    // on-mic tab and index 1 is the online-member tab.
    return new String[]{getString(R.string.lian_mai_list), getString(R.string.online_member)};
  }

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
    MagicIndicator magicIndicator = tlMeetingHistory.getMagicIndicator();
    magicIndicator.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
    return magicIndicator;
  }

  @Override
  public FragmentListPagerAdapter getPageAdapter() {
    // Both fragments share the meeting number from the intent. Each gets this activity as its
    // listener before it is added, so their callbacks reach the methods below.
    String meetingNo = getIntent().getStringExtra(KEY_MEETING_NO);
    PeopleOnMicManageFragment onMicFragment =
        PeopleOnMicManageFragment.getInstance(meetingNo, getIntent().getIntExtra(KEY_ROLE, -1));
    onMicFragment.setLinkMicListener(this);
    PeopleManageFragment peopleFragment = PeopleManageFragment.getInstance(meetingNo);
    peopleFragment.setOnKicClickLister(this);
    fragmentList.add(onMicFragment);
    fragmentList.add(peopleFragment);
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
  public void onKicClick(String userId) {
    eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_KICK_ROOM, userId));
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  public void setView(Bundle savedInstanceState) {
    // The layout is set before super.setView, and the title click is wired after it. This way
    // ctTitle is used only once the base setup has run.
    setContentView(R.layout.activity_people_manage);
    super.setView(savedInstanceState);
    EventBus.getDefault().register(this);
    ctTitle.getTvBack().setOnClickListener(view -> finish());
  }

  @Override
  public void onLinkMic(String userId) {
    eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_HAND_AGREE, userId));
    finish();
  }

  @Override
  public void onKickMic(String userId) {
    eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_KICK_MIC, userId));
  }

  @Override
  public void onMicCancel(String userId) {
    eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_HAND_REJECT, userId));
  }
}
