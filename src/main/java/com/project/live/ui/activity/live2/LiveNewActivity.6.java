package com.project.live.ui.activity.live2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json.core.util.GsonProvider;
import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.kit.core.util.CollectionUtils;
import app.kit.core.util.DensityUtils;
import app.common2.MainHandler;
import app.common2.TaskExecutor;
import app.chat.notify.WhiteBoardManager;
import app.live.meeting.callback.LivePushController;
import settings.UserPrefs;
import app.ui.dialog.MeetingItemAnimator;
import app.popup.core.AnchoredPopupBuilder;
import butterknife.BindView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.meeting.MeetingManagerSettingActivity;
import com.project.live.ui.adapter.recyclerview.meeting.LiveNewRoleAdapter;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.LiveGoodsBean;
import com.project.live.ui.bean.LiveNewRoleBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.LiveGoodsDialog;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.fragment.meeting.ModifyNoticeFragment;
import com.project.live.ui.fragment.meeting.ModifyProcessFragment;
import com.project.live.ui.presenter.LiveNewPresenter;
import com.project.live.ui.viewer.LiveNewViewer;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LiveNewActivity extends BaseActivity implements LiveNewViewer, LivePushController.RoomMessageListener {

    private Context context;
    private boolean need;
    public boolean isFront;
    public boolean showBoard;
    private LiveNewRoleAdapter roleAdapter;
    private boolean isHostBig;
    private boolean isPortrait;
    private GuestStatusUtils guestStatus;
    public boolean isHostMicOpen;
    public boolean isHostCameraOpen;
    private int role;
    public String selfId;
    private String host;
    private String meetingNumber;
    private String meetingNo;
    public LiveNewPresenter presenter;
    private Bitmap bmVirtual;
    public MeetingDialogUtils meetingDialog;
    private LiveGoodsDialog goodsDialog;
    public boolean isForceFollow;
    private MeetingDetailBean meetingDetail;
    private ModifyProcessFragment modifyProcessFragment;
    private ModifyNoticeFragment modifyNoticeFragment;
    private String newProcess;
    private String newNotice;
    private String companyNo;
    private String pushAddress;
    private Map<String, String> playAddressMap;
    private boolean isInvite;
    public LivePushController liveMeetingOperation;
    private List<RoomRolesBean> assistantList;
    private List<RoomRolesBean> guestList;
    private List<RoomRolesBean> allRoleList;
    private String selectGuest;
    private String mainPlay;
    private String selectAssistant;
    private ArrayList<ManagerSettingResultBean> selectList;
    private SecondScreenUtils secondScreen;
    private ManagerHorizontalSecondScreenUtils managerHorizontalSecondScreen;
    private boolean secondScreenShowing;
    public List<PPTBean> pptList;

    @BindView(R.id.tv_current_people_num)
    public CornerTextView tvCurrentPeopleNum;
    @BindView(R.id.tv_record)
    public CornerTextView tvRecord;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_virtual)
    public ImageView ivVirtual;
    @BindView(R.id.rv_all_camera)
    public RecyclerView rvAllCamera;
    @BindView(R.id.iv_full_screen)
    public ImageView ivFullScreen;
    @BindView(R.id.iv_change_screen)
    public ImageView ivChangeScreen;
    @BindView(R.id.ll_host_action)
    public LinearLayout llHostAction;
    @BindView(R.id.tv_meeting_timeline)
    public TextView tvMeetingTimeline;
    @BindView(R.id.tv_follow_host)
    public CornerTextView tvFollowHost;
    @BindView(R.id.tv_save_board)
    public TextView tvSaveBoard;
    @BindView(R.id.iv_online_member)
    public ImageView ivOnlineMember;
    @BindView(R.id.iv_buy)
    public ImageView ivBuy;
    @BindView(R.id.iv_effect)
    public ImageView ivEffect;
    @BindView(R.id.iv_timeline)
    public ImageView ivTimeline;
    @BindView(R.id.fl_board)
    public FrameLayout flBoard;
    @BindView(R.id.fl_guest_status)
    public FrameLayout flGuestStatus;
    public ArrayList<EffectsBean> musicList;
    private AnchoredPopupBuilder giftDialog;
    private List<EffectsBean> giftList;
    private List<EffectsBean> effectsList;

    @Override
    public void getEffectsSuccess(List<EffectsBean> effectsBeans, String flag) {
        hideLoading();
        // Flag "2" holds effects, "1" gifts and "3" music; only music hands the list to the push
        // controller and opens the music screen.
        if (flag.equals("2")) {//特效
            effectsList = effectsBeans;
        }
        if (flag.equals("1")) {//礼物
            giftList = effectsBeans;
        }
        if (flag.equals("3")) {//音乐
            // Requires the presenter to deliver an ArrayList, or this cast throws.
            musicList = (ArrayList<EffectsBean>) effectsBeans;
            liveMeetingOperation.setEffects(musicList);
            startActivityWithAnimation(LiveMusicActivity.start(this, musicList));
        }
    }

    /**
     * Returns the first role of type 1, or null when the list has none. The host gets its own push
     * address; others get the cached play address, or an empty string if it has not arrived yet.
     */
    public LiveNewRoleBean getHost() {
        for (int i = 0; i < allRoleList.size(); i++) {
            RoomRolesBean temp = allRoleList.get(i);
            if (temp.getUserType() == 1) {
                LiveNewRoleBean bean = new LiveNewRoleBean();
                bean.setName("主持人");
                bean.setUserNo(temp.getUserNo());
                bean.setAvatar(temp.getAvatar());
                bean.setRole(1);
                if (role == 1) {
                    bean.setUrl(pushAddress);
                } else {
                    if (playAddressMap.containsKey(bean.getUserNo())) {
                        bean.setUrl(playAddressMap.get(bean.getUserNo()));
                    } else {
                        bean.setUrl("");
                    }
                }
                return bean;
            }
        }
        return null;
    }

    public MeetingDetailBean getMeetingDetail() {
        return meetingDetail;
    }

    public String getNotice() {
        return newNotice;
    }

    @Override
    public void getOnlineCountFailed(long code, String error) {
        // INVISIBLE keeps the badge's layout space while the count is unknown.
        tvCurrentPeopleNum.setVisibility(View.INVISIBLE);
    }

    @Override
    public void getOnlineCountSuccess(String count) {
        tvCurrentPeopleNum.setVisibility(View.VISIBLE);
        tvCurrentPeopleNum.setText(String.valueOf(count));
    }

    @Override
    public void getPPTFailed(long code, String error) {
        hideLoading();
        ToastUtils.showCenteredToast(context, error);
    }

    @Override
    public void getPPTSuccess(List<PPTBean> list, boolean isShare) {
        // A share request only caches the list; otherwise the board is shown, rotating to
        // landscape first when in portrait.
        pptList = list;
        if (isShare) {
            return;
        }
        showBoard = true;
        if (isPortrait) {
            need = true;
            rotateScreen();
        } else {
            need = true;
            showBoard();
        }
        hideLoading();
    }

    @Override
    public void getPlaySuccess(String address, String userNo) {
        // Cache the play address by user number before authenticating with type 1, so getHost and
        // later role refreshes can reuse it.
        playAddressMap.put(userNo, address);
        presenter.authentication(meetingDetail.getMeetingNo(), 1, userNo);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    public String getProcess() {
        return newProcess;
    }

    @Override
    public void getPushSuccess(String pushAddress) {
        this.pushAddress = pushAddress;
        // Authenticates this user's own stream with type 0, unlike played streams, which use type
        // 1.
        presenter.authentication(meetingDetail.getMeetingNo(), 0, selfId);
    }

    @Override
    public void getReportTypeFailed(long code, String error) {
        hideLoading();
        ToastUtils.showCenteredToast(this, error);
    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> list) {
        hideLoading();
        showReportDialog(list);
    }

    public int getRole() {
        return role;
    }

    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> list) {
        // Only the scene selection and role lists are reset here; they are rebuilt from the new
        // list below.
        selectAssistant = "";
        assistantList.clear();
        guestList.clear();
        allRoleList = list;
        //人员分类
        for (int i = 0; i < allRoleList.size(); i++) {
            RoomRolesBean roomRolesBean = allRoleList.get(i);
            if (roomRolesBean.getUserType() == 2) {//场景可以有多个
                assistantList.add(roomRolesBean);
                //获取播放地址
                if (!playAddressMap.containsKey(roomRolesBean.getUserNo())) {
                    presenter.getPlay(meetingNo, roomRolesBean.getUserNo());
                }
            }
            if (roomRolesBean.getUserType() == 4) {//嘉宾区
                guestList.add(roomRolesBean);
                // If several guests are online, the last online one in list order becomes the
                // selected guest and main play.
                if (roomRolesBean.isOnline()) {
                    //选中的嘉宾
                    selectGuest = roomRolesBean.getUserNo();
                    mainPlay = roomRolesBean.getUserNo();
                }
            }
            if (roomRolesBean.getUserType() == 1) {
                host = roomRolesBean.getUserNo();
            }
        }
        // The host takes the main view only when there are no scene roles (type 2) and no guest
        // roles (type 4).
        if (assistantList.size() == 0 && guestList.size() == 0) {//主画面显示主持人
            isHostBig = true;
        } else {
            isHostBig = false;
        }

        hostScreenChange(isHostBig);

        // The host publishes through pushAddress, so only other roles need the host's play
        // address.
        if (role != 1) {
            getPlayAddress(host);
        }
        //显示选中嘉宾的画面
        if (!TextUtils.isEmpty(selectGuest)) {
            if (role == 4 && selectGuest.equals(selfId)) {//自己是嘉宾且设置她为主播时
                if (TextUtils.isEmpty(pushAddress)) {//服务器推流地址还未到，轮询去拿
                    // Polls once a second until getPushSuccess stores the push address, then
                    // starts the guest push once; the re-post stops only when an address arrives.
                    MainHandler.getInstance().postDelayed(1000L, new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(pushAddress)) {
                                MainHandler.getInstance().postDelayed(1000L, this);
                            } else {
                                guestPush();
                            }
                        }
                    });
                } else {
                    guestPush();
                }
            } else {
                getPlayAddress(selectGuest);
                currentCameraName(selectGuest);
            }
            if (role == 1 || role == 3) {
                showGuestActionView();
            }
        }
        //排序
        Collections.sort(assistantList, (o1, o2) -> o1.getSort() - o2.getSort());
        //展示全部画面
        List<LiveNewRoleBean> liveNewRoleBeans = new ArrayList<>();
        LiveNewRoleBean guestTitle = new LiveNewRoleBean();
        guestTitle.setAvatar("");
        // With no guests, host and admin see the add-guest label; everyone else sees the section
        // label.
        if (CollectionUtils.isEmpty(guestList)) {
            if (role == 3 || role == 1) {
                guestTitle.setName("添加嘉宾");
            } else {
                guestTitle.setName("嘉宾区");
            }
        } else {
            guestTitle.setName("嘉宾区");
        }
        guestTitle.setUserNo("guest");
        // Header entry is always first in the list, marked by role -101 and user number "guest".
        guestTitle.setRole(-101);
        liveNewRoleBeans.add(guestTitle);
        for (int i = 0; i < assistantList.size(); i++) {
            LiveNewRoleBean bean = new LiveNewRoleBean();
            bean.setAvatar(assistantList.get(i).getAvatar());
            bean.setName("场景" + assistantList.get(i).getSort());
            bean.setUserNo(assistantList.get(i).getUserNo());
            bean.setCheck(assistantList.get(i).isOnline());
            bean.setSort(assistantList.get(i).getSort());
            bean.setRole(assistantList.get(i).getUserType());
            liveNewRoleBeans.add(bean);
            // Runs after the sort, so if several scenes are online the one with the highest sort
            // value wins.
            if (assistantList.get(i).isOnline()) {
                selectAssistant = assistantList.get(i).getUserNo();
            }
        }
        // An online scene overrides a main play set earlier by an online guest.
        if (!TextUtils.isEmpty(selectAssistant)) {
            mainPlay = selectAssistant;
        }
        // If nothing is online, the lowest-sorted scene becomes the default; only host or admin
        // (role 1 or 3) report that choice to the server.
        if (TextUtils.isEmpty(selectAssistant) && TextUtils.isEmpty(selectGuest) && !CollectionUtils.isEmpty(assistantList)) {
            selectAssistant = assistantList.get(0).getUserNo();
            if (role == 1 || role == 3) {
                presenter.updateMainCamera(meetingNo, true, selectAssistant);
            }
        }
        // A selected guest takes precedence: the scene stream is fetched only when no guest is
        // selected.
        if (!TextUtils.isEmpty(selectAssistant) && TextUtils.isEmpty(selectGuest)) {
            getPlayAddress(selectAssistant);
            currentCameraName(selectAssistant);
        }
        //适配器
        if (isPortrait) {
            rvAllCamera.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        } else {
            rvAllCamera.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        rvAllCamera.setItemAnimator(new MeetingItemAnimator());
        // The adapter is created once and reused; later calls only swap its data, layout manager
        // and animator.
        if (roleAdapter == null) {
            roleAdapter = new LiveNewRoleAdapter(this);
            rvAllCamera.setAdapter(roleAdapter);
        }
        roleAdapter.setCollection(liveNewRoleBeans);
        roleAdapter.setPortrait(isPortrait);
        updateRoleStatus(selectAssistant);
    }

    public String getSelectGuest() {
        return selectGuest;
    }

    @Override
    public void giftNumberFailed(long code, String error) {
        ToastUtils.showCenteredToast(this, error);
    }

    @Override
    public void giftNumberSuccess(String giftId) {
        // Closes the gift picker before handling the result.
        meetingDialog.hideDialog(giftDialog);
        for (int i = 0; i < giftList.size(); i++) {
            // giftId must be numeric or parseInt throws. Every entry with a matching id is
            // animated, broadcast as custom message 13 and added to the local message list.
            if (giftList.get(i).getId() == Integer.parseInt(giftId)) {
                EffectsBean bean = giftList.get(i);
                playGiftAnimation(bean.getPictureUrl());
                //自定义消息通知
                sendCustomMessage(13,
                        GsonProvider.getGson().toJson(bean));
                addNewGiftMessage(UserPrefs.getInstance().getUserName(),
                        bean.getGiftName(), bean.getPictureUrl());
            }
        }
    }

    @Override
    public void goodsFailed(long code, String error) {
        hideLoading();
        ToastUtils.showCenteredToast(context, error);
    }

    @Override
    public void goodsSuccess(List<LiveGoodsBean> list, int page) {
        hideLoading();
        // An open dialog only receives the new page; otherwise a new dialog is built, and refresh
        // always reloads page 1.
        if (goodsDialog != null && goodsDialog.isShowing()) {
            goodsDialog.update(page, list);
        } else {
            goodsDialog = new LiveGoodsDialog(context);
            goodsDialog.setCompanyNo(companyNo);
            goodsDialog.setOnClickListener(new LiveGoodsDialog.OnClickListener() {
                @Override
                public void onCancel() {
                    if (goodsDialog != null && goodsDialog.isShowing()) {
                        goodsDialog.dismiss();
                    }
                }

                @Override
                public void onLoadMore(int page) {
                    presenter.goods(companyNo, page);
                }

                @Override
                public void onRefresh() {
                    presenter.goods(companyNo, 1);
                }
            });
            goodsDialog.show(list);
        }
    }

    public void hideBoard() {
        // Host and admin show the board in the horizontal second screen; other roles clear the
        // inline board and restore the screen buttons.
        if (role == 3 || role == 1) {
            if (managerHorizontalSecondScreen != null) {
                managerHorizontalSecondScreen.hideBoard();
            }
        } else {
            if (flBoard != null) {
                flBoard.removeAllViews();
                flBoard.setVisibility(View.GONE);
            }
            if (tvSaveBoard != null) {
                tvSaveBoard.setVisibility(View.INVISIBLE);
            }
            ivChangeScreen.setVisibility(View.VISIBLE);
            ivFullScreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the guest actions in the portrait second screen and the manager landscape screen when
     * those are showing, and always in the main view.
     */
    public void hideGuestAction() {
        if (secondScreenShowing) {
            if (secondScreen != null && isPortrait) {
                secondScreen.hideGuestAction();
            }
        }
        if (!isPortrait && (role == 3 || role == 1)) {
            if (managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                managerHorizontalSecondScreen.hideGuestAction();
            }
        }
        hideGuestActionView();
    }

    /**
     * Same order as hideGuestAction: second-screen views first, then always the main status
     * container.
     */
    public void hideGuestStatus() {
        if (isPortrait && secondScreenShowing) {
            if (secondScreen != null) {
                guestStatus.hideGuestStatus(secondScreen.getGuestStatusView());
            }
        }
        if (!isPortrait && (role == 3 || role == 1)) {
            if (managerHorizontalSecondScreen != null && managerHorizontalSecondScreen.isShowing) {
                guestStatus.hideGuestStatus(managerHorizontalSecondScreen.getGuestStatusView());
            }
        }
        guestStatus.hideGuestStatus(flGuestStatus);
    }

    /**
     * The fragment goes into the swipe container while the second screen is showing, otherwise
     * into the full layout; the field keeps the instance.
     */
    public void intoModifyNotice() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (secondScreenShowing) {
            transaction.c(R.id.cl_swipe, modifyNoticeFragment = ModifyNoticeFragment.getInstance(newNotice, true), "modify_notice");
        } else {
            transaction.c(R.id.cl_all, modifyNoticeFragment = ModifyNoticeFragment.getInstance(newNotice, true), "modify_notice");
        }
        transaction.h();
    }

    public void intoModifyProcess() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (secondScreenShowing) {
            fragmentTransaction.c(R.id.cl_swipe, modifyProcessFragment = ModifyProcessFragment.getInstance(newProcess, true), "modify_notice");
        } else {
            fragmentTransaction.c(R.id.cl_all, modifyProcessFragment = ModifyProcessFragment.getInstance(newProcess, true), "modify_notice");
        }
        fragmentTransaction.h();
    }

    public boolean isHostCameraOpen() {
        return isHostCameraOpen;
    }

    public boolean isHostMicOpen() {
        return isHostMicOpen;
    }

    /**
     * Returns true when the touch falls outside the view; edges count as outside, and a null view
     * gives false. For example, a 50x40 view at (100, 200) keeps the input only for 100 < x < 150
     * and 200 < y < 240.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isHideInput = false;
        if (v != null) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int left = leftTop[0];
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                isHideInput = false;
            } else {
                isHideInput = true;
            }
        }
        return isHideInput;
    }

    @Override
    public void loadData() {
        // Requires the meeting_detail extra; every step below reads from it.
        isInvite = getIntent().getBooleanExtra("is_invite", false);
        meetingDetail = getIntent().getParcelableExtra("meeting_detail");
        meetingNumber = meetingDetail.getMeetingNumber();
        meetingNo = meetingDetail.getMeetingNo();
        newProcess = meetingDetail.getMeetingProcess();
        newNotice = meetingDetail.getNotice();
        isForceFollow = meetingDetail.isOnline();
        ivBuy.setVisibility(meetingDetail.isHaveShopBanner() ? View.VISIBLE : View.GONE);
        if (meetingDetail.isHaveShopBanner()) {
            ImageLoader.getInstance().loadRoundedImage(ivBuy, meetingDetail.getShopBannerResult().getPicture(),
                    DensityUtils.dp2px(5.0F));
        }
        // The virtual background is decoded off the main thread the first time, and reused
        // afterwards.
        if (bmVirtual == null) {
            TaskExecutor.getInstance().execute(() -> loadVirtualBitmap());
        } else {
            ivVirtual.setImageBitmap(bmVirtual);
        }
        presenter.getMeetingData(meetingNo, 4);
        presenter.getMeetingData(meetingNo, 2);
        presenter.getMeetingData(meetingNo, 3);
        liveMeetingOperation.init(this, String.valueOf(meetingDetail.getRoomId()));
        // Role must be set here, before any of the role checks below.
        role = meetingDetail.getUserType();
        presenter.recordStatus(meetingNo);
        WhiteBoardManager.getInstance().init(UserPrefs.getInstance().getAccount(), UserPrefs.getInstance().getUserSig(), (int) getMeetingDetail().getRoomId());
        if (role == 1 || role == 3) {
            presenter.getPPT(meetingNo, true);
        }
        tvRecord.setVisibility(View.INVISIBLE);
        // Host (role 1) records itself as host, requests a push address and may see the record
        // badge.
        if (role == 1) {//自己是主持人
            host = selfId;
            presenter.getPush(meetingDetail.getMeetingNo());
            isFront = true;
            tvRecord.setVisibility(View.VISIBLE);
        }
        // A guest (role 4) also needs a push address, since it may be made the main stream.
        if (role == 4) {//自己是嘉宾(主播)
            presenter.getPush(meetingDetail.getMeetingNo());
            isFront = true;
        }
        if (role == 1 || role == 3) {//主持人+管理员
            tvMeetingTimeline.setVisibility(View.VISIBLE);
            tvFollowHost.setVisibility(View.INVISIBLE);
        } else {
            tvMeetingTimeline.setVisibility(View.GONE);
            tvFollowHost.setVisibility(View.VISIBLE);
        }
        if (role == 1) {//主持人
            llHostAction.setVisibility(View.VISIBLE);
        } else {
            llHostAction.setVisibility(View.INVISIBLE);
        }
        handupNormalVisibility();
        initSecondScreen();
        presenter.roomRoles(meetingNo);
        presenter.joinMeetingGroup(meetingNumber, isInvite);
        startStayTime();
        // Host and admin take control messages and load effects; every role loads gifts.
        if (role == 1 || role == 3) {
            //拿控制权
            ivEffect.setVisibility(View.VISIBLE);
            ivTimeline.setVisibility(View.VISIBLE);
            ivOnlineMember.setVisibility(View.VISIBLE);
            presenter.getControlMessage();
            presenter.getEffects();
        }
        presenter.getGift();
        liveMeetingOperation.joinGroup2();
        tvTitle.setText(meetingDetail.getName());
        //读取权限
        if (role == 1 || role == 4) {
            checkPermission();
        }
        updateFollowStatus();
        updateHostMicStatus();
        updateHostCameraStatus();
        //在线成员定时刷新
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                MainHandler.getInstance().postDelayed(10000L, this);
                getOnlineMember();
            }
        });
    }

    @Override
    public void meetingAdminSuccess(List<MeetingAdminBean> result) {
        hideLoading();
        // Rebuilt from scratch on every call, with every listed member pre-checked, then passed to
        // the settings screen.
        selectList.clear();
        for (int i = 0; i < result.size(); i++) {
            ManagerSettingResultBean bean = new ManagerSettingResultBean();
            ManagerRoleInfoBean roleInfo = new ManagerRoleInfoBean();
            roleInfo.setName(result.get(i).getAdminName());
            roleInfo.setAdminNo(result.get(i).getAdminNo());
            roleInfo.setNumber(result.get(i).getNumber());
            bean.setTitle(roleInfo);
            List<FriendListBean.Friend> list = new ArrayList<>();
            for (int k = 0; k < result.get(i).getUserInfo().size(); k++) {
                FriendListBean.Friend friend = new FriendListBean.Friend();
                friend.setAvatar(result.get(i).getUserInfo().get(k).getAvatar());
                friend.setUserNo(result.get(i).getUserInfo().get(k).getUserNo());
                friend.setUserName(result.get(i).getUserInfo().get(k).getUserName());
                friend.setSort(result.get(i).getUserInfo().get(k).getSort());
                friend.setCheck(true);
                list.add(friend);
            }
            bean.setList(list);
            selectList.add(bean);
        }
        startActivityWithAnimation(MeetingManagerSettingActivity.start(this, meetingDetail.getType(), selectList,
                newProcess, true, meetingNo));
    }
}
