/*
 * Shows all meeting members as a paged grid inside a right-hand swipe drawer, and plays video only
 * for the members on the page in view. The constructor inflates the drawer view, and initSwipe
 * attaches it to a parent view. Each time the drawer opens, every member is flagged for refresh
 * and a new RecyclerView adapter, paging layout manager and snap helper are built over the shared
 * member list. The layout manager's visible-range callback drives processVideoPlay, which compares
 * the new range with the previous one (mVisibleVideoStreams) and starts or stops streams through
 * MeetingRoomApi. Closing drops the list and adapter, and release() nulls the shared state and
 * sets isRelease so later callbacks do nothing.
 */
package com.project.live.ui.activity.meeting2;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.project.live.ui.adapter.recyclerview.live.FastMemberListAdapter;
import com.project.live.ui.bean.FastMeetingMemberBean;
import com.project.live.view.MeetingVideoView;
import com.project.live.view.page.MeetingPageLayoutManager;
import com.quavalia.meeting.R;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common2.ItemClickHelper;
import app.common2.MainHandler;
import app.live.meeting.callback.MeetingRoomApi;
import app.ui.dialog.MeetingItemAnimator;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.DrawerConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SecondScreenHelper {
    private final String TAG = SecondScreenHelper.class.getSimpleName();

    /**
     * Set true in onSwipeOpened only after the grid has been rebuilt, and false in onSwipeClosed;
     * read through isShowAllMember().
     */
    private boolean isShowAllMember;

    private Context context;
    /**
     * The page callbacks index this list directly, and the adapter built on open is given the same
     * list. A position reported by the layout manager therefore maps to memberList.get(position).
     */
    private List<FastMeetingMemberBean> memberList;
    /**
     * 所有参会人布局
     */
    private View allMemberView;
    /**
     * 所有参会人列表
     */
    private RecyclerView allMemberList;
    /**
     * 所有参会人适配器
     */
    private FastMemberListAdapter allMemberListAdapter;
    /**
     * 滑动控件
     */
    public SwipeConsumer swipeView;

    /**
     * 行数和列数
     */
    private int rows = 4;
    private int columns = 3;
    /**
     * Compared with each visible member's user id so the local user's tile goes through
     * processSelfVideoPlay. Filled from meetingOperation in the constructor; the no-argument
     * constructor leaves it empty.
     */
    private String selfId = "";
    /**
     * 是否前置摄像头，true--前置摄像头，false--后置摄像头
     */
    private boolean isFront = true;
    /**
     * 是否处于释放资源状态
     */
    private boolean isRelease = false;
    private MeetingRoomApi meetingOperation;
    /**
     * Holds one dot ImageView per page. Dots are added in onPageSizeChanged and recoloured in
     * onPageSelect.
     */
    private LinearLayout llIndicator;
    /**
     * 分页布局管理器
     */
    private MeetingPageLayoutManager pageLayoutManager;
    /**
     * 当前屏幕内可见的视频流
     */
    private List<FastMeetingMemberBean> mVisibleVideoStreams;
    /**
     * Kept so each reopen can remove the listener added by the previous open before adding a new
     * one to the same RecyclerView.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public SecondScreenHelper() {
    }

    /**
     * 所有成员画面初始化
     */
    public SecondScreenHelper(Context context, List<FastMeetingMemberBean> memberList, MeetingRoomApi meetingOperation) {
        this.context = context;
        this.memberList = memberList;
        this.meetingOperation = meetingOperation;
        selfId = meetingOperation.getUserId();
        init();
    }

    /**
     * Only the indicator container is looked up now; the RecyclerView is found in
     * refreshAllMemberListView on each open.
     */
    private void init() {
        allMemberView = initAllMemberListView();
        llIndicator = allMemberView.findViewById(R.id.ll_indicator);
    }

    /**
     * 所有摄像头的单击和双击事件监听
     */
    private void initAllCameraRecyclerViewClickListener(RecyclerView view) {
        ItemClickHelper itemClickHelper = new ItemClickHelper();
        itemClickHelper.setListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }

            @Override
            public void onDoubleClick(int position) {
                // The adapter is null while the drawer is closed or after release, so a late
                // double tap is dropped.
                if (allMemberListAdapter != null) {
                    if (callback != null) {
                        callback.doubleClick(allMemberListAdapter.getList().get(position), position);
                    }
                }
            }
        });
        itemClickHelper.setupItemClick(context, view);
    }

    private View initAllMemberListView() {
        // Inflated with no parent, so layout params are set by hand: it fills the parent, with
        // 88dp top and 34dp bottom margins, using ConstraintLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_fast_all_member_list_layout, null);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = DensityUtils.dp2px(88f);
        params.bottomMargin = DensityUtils.dp2px(34f);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * 隐藏所有成员列表
     */
    private void hideAllMemberList() {
        // Only the references are dropped; streams keep their state and the inflated drawer view
        // is kept for the next open.
        allMemberList = null;
        allMemberListAdapter = null;
    }

    /**
     * Refreshes the local user's tile and stops the local preview. It clears needFresh, so the
     * loop in processVideoPlay takes its non-refresh branch for this member. After 100 ms it
     * restarts the preview on the tile's local preview view, using the current camera side and the
     * member's audio and video flags.
     */
    private void processSelfVideoPlay(int index) {
        FastMeetingMemberBean member = memberList.get(index);
        MeetingVideoView meetingVideoView = member.getCvMember();
        meetingVideoView.refresh();
        meetingOperation.stopLocalPreview();
        memberList.get(index).setNeedFresh(false);
        MainHandler.getInstance().postDelayed(100L, new Runnable() {
            @Override
            public void run() {
                // Skipped if release() ran during the delay, since release sets isRelease and
                // nulls memberList.
                if (!isRelease && memberList != null) {
                    meetingOperation.updateVideoState(meetingVideoView.getLocalPreviewView(), isFront, member.isAudioAvailable(), member.isVideoAvailable());
                }
            }
        });
    }

    /**
     * 处理视频的播放
     */
    private void processVideoPlay(int startPosition, int endPosition) {
        // After release memberList is null, so the whole pass is skipped.
        if (isRelease) {
            return;
        }
        // a. 从可见列表中获取要播放的视频流
        // b. 记录上次可见但当前不可见的视频流
        // c. 从当前可见列表中找到该视频流的对象，取出成员id，启动播放
        List<String> visibleVideoStreamsUserIdList = new ArrayList<>();
        List<String> willPlayUserIds = new ArrayList<>();
        List<String> willStopUserIds = new ArrayList<>();
        List<FastMeetingMemberBean> visibleVideoStreamMemberList = new ArrayList<>();
        // On the first call the previous set is empty, so every visible member is handled as new.
        if (mVisibleVideoStreams == null) {
            mVisibleVideoStreams = new ArrayList<>();
        }

        int index = startPosition;
        while (index <= endPosition) {
            if (memberList.get(index).getUserId().equals(selfId)) {
                //处理自己的视频播放
                processSelfVideoPlay(index);
            }
            willPlayUserIds.add(memberList.get(index).getUserId());
            visibleVideoStreamMemberList.add(memberList.get(index));
            index++;
        }
        // These are the ids from the previous call. A member found here counts as already started;
        // it is stopped once out of range, and in range only if its video has gone.
        Iterator<FastMeetingMemberBean> iterator = mVisibleVideoStreams.iterator();
        while (iterator.hasNext()) {
            FastMeetingMemberBean audioVideoMemberBean = iterator.next();
            visibleVideoStreamsUserIdList.add(audioVideoMemberBean.getUserId());
            if (!willPlayUserIds.contains(audioVideoMemberBean.getUserId())) {
                willStopUserIds.add(audioVideoMemberBean.getUserId());
                // The isPlaying check keeps stopPlay from being called for a stream that is
                // already stopped.
                if (audioVideoMemberBean.getCvMember().isPlaying()) {
                    audioVideoMemberBean.getCvMember().setPlaying(false);
                    meetingOperation.stopPlay(audioVideoMemberBean.getUserId());
                }
            }
        }

        // 遍历当前可见列表，按视频状态启动或停止播放
        for (FastMeetingMemberBean audioVideoMemberBean : visibleVideoStreamMemberList) {
            MeetingVideoView meetingVideoView = audioVideoMemberBean.getCvMember();
            // onSwipeOpened flags every member, so the first range after opening refreshes each
            // visible tile. It starts or stops each one by video availability, whether or not it
            // was visible before. Clearing the flag sends later passes through the comparison with
            // the previous set.
            if (audioVideoMemberBean.isNeedFresh()) {
                meetingVideoView.refresh();
                audioVideoMemberBean.setNeedFresh(false);
                if (audioVideoMemberBean.isVideoAvailable()) {
                    meetingVideoView.setPlaying(true);
                    meetingOperation.startPlayWithoutCallback(audioVideoMemberBean.getUserId(), audioVideoMemberBean.getCvMember().getPlayVideoView());
                } else {
                    if (meetingVideoView.isPlaying()) {
                        meetingVideoView.setPlaying(false);
                        meetingOperation.stopPlay(audioVideoMemberBean.getUserId());
                    }
                }
            } else {
                // The member was not visible in the previous pass.
                if (!visibleVideoStreamsUserIdList.contains(audioVideoMemberBean.getUserId())) {
                    // 列表中不包含该视频流对象，检查是否具备视频能力，有则播放，无则停止播放
                    if (audioVideoMemberBean.isVideoAvailable()) {
                        // Checked so a tile already marked as playing is not started a second
                        // time.
                        if (!meetingVideoView.isPlaying()) {
                            meetingVideoView.setPlaying(true);
                            meetingOperation.startPlayWithoutCallback(audioVideoMemberBean.getUserId(), audioVideoMemberBean.getCvMember().getPlayVideoView());
                            meetingVideoView.refresh();
                        }
                    } else {
                        if (meetingVideoView.isPlaying()) {
                            meetingVideoView.setPlaying(false);
                            meetingOperation.stopPlay(audioVideoMemberBean.getUserId());
                        }
                    }
                } else {
                    // 列表中包含，检查是否具备视频能力，无则停止播放
                    if (!audioVideoMemberBean.isVideoAvailable()) {
                        if (meetingVideoView.isPlaying()) {
                            meetingVideoView.setPlaying(false);
                            meetingOperation.stopPlay(audioVideoMemberBean.getUserId());
                        }
                    }
                }
            }
        }
        // Stored as the previous set for the next call, replacing the old list object rather than
        // clearing it.
        mVisibleVideoStreams = visibleVideoStreamMemberList;
    }

    /**
     * 刷新所有成员
     */
    private void refreshAllMemberListView(View allMemberListView) {
        llIndicator.setGravity(Gravity.CENTER);
        allMemberList = allMemberListView.findViewById(R.id.rv_list);
        initAllCameraRecyclerViewClickListener(allMemberList);
        allMemberListAdapter = new FastMemberListAdapter(context, null, memberList, null);
        // rows and columns size the pages, so page size changes follow these two fields.
        MeetingPageLayoutManager pageLayoutManager = new MeetingPageLayoutManager(rows, columns, 1);
        pageLayoutManager.setAllowContinuousScroll(false);
        pageLayoutManager.setPageListener(new MeetingPageLayoutManager.PageListener() {
            @Override
            public void onItemVisible(int startPosition, int endPosition) {
                Log.d(TAG, "onItemVisible: " + startPosition + " to " + endPosition);
                processVideoPlay(startPosition, endPosition);
            }

            @Override
            public void onPageSizeChanged(int pageSize) {
                Log.d("1234567890", "onPageSizeChanged: " + llIndicator.getChildCount() + " , " + pageSize);
                // 页数增加时添加指示小圆点
                if (llIndicator.getChildCount() < pageSize) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(8f), DensityUtils.dp2px(8f));
                    imageView.setLayoutParams(params);
                    imageView.setBackgroundResource(R.drawable.bg_f2f2f5_circle);
                    llIndicator.addView(imageView);
                }
            }

            @Override
            public void onPageSelect(int position) {
                // A page index with no matching dot is ignored. Otherwise the selected dot gets
                // the highlight drawable and every other dot is reset.
                if (position < llIndicator.getChildCount()) {
                    for (int i = 0; i < llIndicator.getChildCount(); i++) {
                        if (i == position) {
                            ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_3296fd_circle);
                        } else {
                            ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_f2f2f5_circle);
                        }
                    }
                }
            }
        });
        allMemberList.setLayoutManager(pageLayoutManager);
        allMemberList.setAdapter(allMemberListAdapter);
        allMemberList.setItemAnimator(new MeetingItemAnimator());
        // Removes the listener left from the previous open, so listeners do not pile up across
        // reopens.
        allMemberList.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: " + newState);
            }
        };
        allMemberList.addOnScrollListener(scrollListener);
        SnapHelper pageSnapHelper = new PagerSnapHelper();
        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set. On reopen
        // the previous PagerSnapHelper is still installed, so it is cleared first.
        allMemberList.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(allMemberList);
    }

    /**
     * 初始化侧滑控制器
     */
    public void initSwipe(View parentView) {
        swipeView = com.billy.android.swipe.SmartSwipe.wrap(parentView)
                .addConsumer(new DrawerConsumer().setRightDrawerView(allMemberView))
                .setScrimColor(0).setShadowColor(0)
                .enableDirection(2)
                .setReleaseMode(0)
                .setSensitivity(1000f)
                .addListener(new com.billy.android.swipe.listener.SimpleSwipeListener() {
                    @Override
                    public void onSwipeProcess(SmartSwipeWrapper wrapper, final SwipeConsumer controller, int direction, boolean settling, float progress) {
                    }

                    @Override
                    public void onSwipeStateChanged(SmartSwipeWrapper wrapper, SwipeConsumer controller, int oldState, int newState, float progress) {
                    }

                    @Override
                    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer controller, int direction) {
                    }

                    @Override
                    public void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer controller, int direction, float xVelocity, float yVelocity, float flingVelocity) {
                    }

                    @Override
                    public void onSwipeClosed(SmartSwipeWrapper wrapper, final SwipeConsumer controller, int direction) {
                        // Drops the list and adapter, then clears the flag before telling the
                        // callback, so isShowAllMember() reads false inside onClose.
                        hideAllMemberList();
                        isShowAllMember = false;
                        if (callback != null) {
                            callback.onClose();
                        }
                    }

                    @Override
                    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer controller, int direction) {
                        //打开成员列表后进行刷新
                        for (int i = 0; i < memberList.size(); i++) {
                            memberList.get(i).setNeedFresh(true);
                        }
                        refreshAllMemberListView(allMemberView);
                        isShowAllMember = true;
                        if (callback != null) {
                            callback.onOpen();
                        }
                    }

                    @Override
                    public void onConsumerAttachedToWrapper(SmartSwipeWrapper wrapper, SwipeConsumer controller) {

                    }

                    @Override
                    public void onConsumerDetachedFromWrapper(SmartSwipeWrapper wrapper, SwipeConsumer controller) {

                    }
                });
    }

    /**
     * 添加新数据项进行刷新
     */
    public void insertItem(int position) {
        // allMemberListAdapter is set only between opening and closing or release, so this and the
        // other notify methods belong to the open state; isShowAllMember() reports that state.
        allMemberListAdapter.notifyItemInserted(position);
    }

    /**
     * 判断是否展示所有成员
     */
    public boolean isShowAllMember() {
        return isShowAllMember;
    }

    /**
     * 刷新某一个item
     */
    public void refreshItem(int position, Object payload) {
        allMemberListAdapter.notifyItemChanged(position, payload);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Set first so a pending self-preview runnable and any later visible-range callback return
        // without touching the nulled fields. Streams that are playing are not stopped here.
        isRelease = true;
        allMemberView = null;
        context = null;
        meetingOperation = null;
        memberList = null;
        if (!CollectionUtils.isEmpty(mVisibleVideoStreams)) {
            mVisibleVideoStreams.clear();
            mVisibleVideoStreams = null;
        }
        allMemberList = null;
        allMemberListAdapter = null;
        selfId = null;
    }

    /**
     * 关闭第二屏
     */
    public void close() {
        // Does nothing until initSwipe has created the swipe consumer.
        if (swipeView != null) {
            swipeView.close(true);
        }
    }

    /**
     * 删除某一个数据项
     */
    public void removeItem(int position) {
        allMemberListAdapter.notifyItemRemoved(position);
    }

    /**
     * May stay null; every use in this class checks it first.
     */
    public SecondScreenCallback callback;

    public void setCallback(SecondScreenCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the list used by processVideoPlay and by the next open. An adapter that is already
     * built keeps the list it was constructed with until the drawer reopens.
     */
    public void setMemberList(List<FastMeetingMemberBean> memberList) {
        this.memberList = memberList;
    }

    /**
     * Reports double taps on a tile and the drawer opening or closing; onOpen fires only after the
     * grid has been rebuilt.
     */
    public interface SecondScreenCallback {

        void doubleClick(FastMeetingMemberBean bean, int pos);

        void onClose();

        void onOpen();
    }
}
