/*
 * Shows meeting members in a paged RecyclerView and starts or stops each member's remote video as
 * tiles come into and go out of view. setView builds MemberListAdapter over the shared list, and
 * the page layout manager's onItemVisible callback passes the visible index range to
 * processVideoPlay. processVideoPlay compares that range with mVisibleVideoStreams, the beans seen
 * on the previous call, through MeetingManager start/stopRemoteView. addMember, refresh and
 * removeMember edit the list and notify the adapter. removeMember also needs stringMemberEntityMap
 * to be set first. A local "AUDIO_EVALUATION_CHANGED" broadcast re-binds every row with a
 * "volume_show" payload.
 */
package com.project.live.ui.fragment.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.ui.adapter.recyclerview.live.MemberListAdapter;
import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.view.MeetingVideoView;
import com.project.live.view.page.MeetingPageLayoutManager;
import com.quavalia.meeting.R;

import androidx.recyclerview.widget.PagerSnapHelper;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;
import app.chat.notify.MeetingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllMemberListFragment extends BaseLoadingFragment {

    private final String TAG = AllMemberListFragment.class.getSimpleName();

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ll_indicator)
    public LinearLayout llIndicator;

    /**
     * Members in display order, handed to MemberListAdapter in setView; index 0 gets the
     * processSelfVideoPlay treatment for roles other than -1 and 2.
     */
    public List<MeetingMemberBean> list = new ArrayList<>();

    private MemberListAdapter memberListAdapter;
    /**
     * Keyed by user id; removeMember dereferences it without a null check, so it must be set
     * before any removal, while processVideoPlay skips stopping hidden streams when it is null.
     */
    private Map<String, MeetingMemberBean> stringMemberEntityMap;
    /**
     * Beans that were visible at the last onItemVisible call; null until the first call, then
     * replaced by each call's visible range.
     */
    private List<MeetingMemberBean> mVisibleVideoStreams;
    private OnClickListener onClickListener;

    /**
     * Read back from the "role" argument in setView; the values -1 and 2 make item 0 go through
     * processVideoPlay like any other tile.
     */
    private int role;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setStringMemberEntityMap(Map<String, MeetingMemberBean> stringMemberEntityMap) {
        this.stringMemberEntityMap = stringMemberEntityMap;
    }

    /**
     * Clears and refills the same list object in place and sends no adapter notification.
     */
    public void addMember(List<MeetingMemberBean> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public static AllMemberListFragment getInstance(int role) {
        AllMemberListFragment allMemberListFragment = new AllMemberListFragment();
        Bundle args = new Bundle();
        args.putInt("role", role);
        allMemberListFragment.setArguments(args);
        return allMemberListFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.view_all_member_list_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // getArguments() is non-null only when the fragment was built by getInstance, which stores
        // the role there.
        role = getArguments().getInt("role", 0);
        ivClose.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(ivClose);
            }
        });
        memberListAdapter = new MemberListAdapter(getContext(), null, list, new MemberListAdapter.ListCallback() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemDoubleClick(int position) {

            }
        });
        rvList.setHasFixedSize(true);
        MeetingPageLayoutManager pageLayoutManager = new MeetingPageLayoutManager(5, 2, 1);
        pageLayoutManager.setContinuousScroll(false);
        pageLayoutManager.setPageListener(new MeetingPageLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int pageIndex) {
            }

            @Override
            public void onPageSizeChanged(int pageSize) {
            }

            // For start 0 and a role other than -1 or 2, item 0 is only refreshed and streams are
            // handled from 1; for example (0, 9) becomes processSelfVideoPlay() plus
            // processVideoPlay(1, 9).
            @Override
            public void onItemVisible(int start, int end) {
                Log.d(TAG, "onItemVisible: " + start + " to " + end);
                if (start == 0) {
                    if (role == -1 || role == 2) {
                        processVideoPlay(start, end);
                    } else {
                        processSelfVideoPlay();
                        processVideoPlay(1, end);
                    }
                } else {
                    processVideoPlay(start, end);
                }
            }
        });
        rvList.setLayoutManager(pageLayoutManager);
        rvList.setAdapter(memberListAdapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: " + newState);
            }
        });

        // PagerSnapHelper makes a fling settle on a snap position instead of stopping between
        // items.
        PagerSnapHelper cardSnapHelper = new PagerSnapHelper();
        cardSnapHelper.attachToRecyclerView(rvList);

        IntentFilter intentFilter = new IntentFilter("AUDIO_EVALUATION_CHANGED");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The "volume_show" payload reaches the adapter's payload-aware bind, so a volume
                // change is told apart from a full rebind of each row.
                memberListAdapter.notifyItemRangeChanged(0, list.size(), "volume_show");
            }
        }, intentFilter);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    /**
     * memberListAdapter is created in setView, so this must run after it; the old size is the new
     * bean's position.
     */
    public void addMember(MeetingMemberBean memberBean) {
        int index = list.size();
        list.add(memberBean);
        memberListAdapter.notifyItemInserted(index);
    }

    public void refresh(MeetingMemberBean bean) {
        // indexOf matches by equals, so the bean must be an element of list or one equal to it.
        int position = list.indexOf(bean);
        memberListAdapter.notifyItemChanged(position);
    }

    public interface OnClickListener {
        void onClick(View view);
    }

    /**
     * Only refreshes the first tile's view; unlike processVideoPlay it starts or stops no stream.
     */
    private void processSelfVideoPlay() {
        MeetingMemberBean bean = list.get(0);
        bean.getCvMember().refreshView();
    }

    /**
     * Diffs the visible range against the previous one. For example, with A, B, C visible before
     * and B, C, D now, A is stopped as no longer visible, D is started if its video is available,
     * and B and C are only stopped if their video became muted or unavailable.
     */
    private void processVideoPlay(int start, int end) {
        List<String> currStart = new ArrayList<>();
        List<String> visibles = new ArrayList<>();
        List<String> inVisibles = new ArrayList<>();
        List<MeetingMemberBean> currOnLists = new ArrayList<>();

        if (mVisibleVideoStreams == null) {
            mVisibleVideoStreams = new ArrayList<>();
        }
        // Both bounds are inclusive, so end must be below list.size().
        for (int i = start; i <= end; i++) {
            visibles.add(list.get(i).getUserId());
            currOnLists.add(list.get(i));
        }
        for (MeetingMemberBean bean : mVisibleVideoStreams) {
            currStart.add(bean.getUserId());
            if (!visibles.contains(bean.getUserId())) { // 不可见的
                inVisibles.add(bean.getUserId());
            }
        }
        for (MeetingMemberBean bean : currOnLists) {
            MeetingVideoView cvMember = bean.getCvMember();
            cvMember.refreshView();
            // A bean flagged needFresh is decided from its current mute and availability state
            // whatever it was before, and the flag is cleared so this happens once.
            if (bean.isNeedFresh()) {
                bean.setNeedFresh(false);
                if (bean.isMuteVideo() || !bean.isVideoAvailable()) {
                    if (cvMember.isPlaying()) {
                        cvMember.setPlaying(false);
                        MeetingManager.getInstance().stopRemoteView(bean.getUserId(), null);
                    }
                    continue;
                }
                // Starts regardless of isPlaying, unlike the newly-visible branch below, which
                // checks it first.
                cvMember.setPlaying(true);
                MeetingManager.getInstance().startRemoteView(bean.getUserId(), bean.getCvMember().getPlayVideoView(), null);
                continue;
            }
            // Newly visible tile: stop a stream it should not have, or start one that is not yet
            // running.
            if (!currStart.contains(bean.getUserId())) {
                if (bean.isMuteVideo() || !bean.isVideoAvailable()) {
                    if (cvMember.isPlaying()) {
                        cvMember.setPlaying(false);
                        MeetingManager.getInstance().stopRemoteView(bean.getUserId(), null);
                    }
                    continue;
                }
                if (!cvMember.isPlaying()) {
                    cvMember.setPlaying(true);
                    MeetingManager.getInstance().startRemoteView(bean.getUserId(), bean.getCvMember().getPlayVideoView(), null);
                    cvMember.refreshView();
                }
                continue;
            }
            // Tile that stays visible: only stopping happens here; a stream that was off is
            // started again only through the needFresh branch.
            if ((bean.isMuteVideo() || !bean.isVideoAvailable()) && cvMember.isPlaying()) {
                cvMember.setPlaying(false);
                MeetingManager.getInstance().stopRemoteView(bean.getUserId(), null);
            }
        }
        for (String userId : inVisibles) {
            if (stringMemberEntityMap != null) {
                MeetingMemberBean bean = stringMemberEntityMap.get(userId);
                if (bean != null) {
                    // The bean is looked up in the map because it may already be off-page and gone
                    // from the current range.
                    bean.getCvMember().setPlayingWithoutSetVisible(false);
                }
                MeetingManager.getInstance().stopRemoteView(userId, null);
            }
        }
        // Becomes the baseline for the next diff.
        mVisibleVideoStreams = currOnLists;
    }

    public void removeMember(String userId) {
        // A negative position means the user id was not in the map, so the adapter is not
        // notified.
        int position = removeMemberEntity(userId);
        if (position >= 0) {
            memberListAdapter.notifyItemRemoved(position);
        }
    }

    private int removeMemberEntity(String userId) {
        int position = -1;
        MeetingMemberBean bean = stringMemberEntityMap.remove(userId);
        if (bean != null) {
            // The index is taken before the removal, so notifyItemRemoved gets the slot the bean
            // occupied.
            position = list.indexOf(bean);
            list.remove(bean);
        }
        return position;
    }

}
