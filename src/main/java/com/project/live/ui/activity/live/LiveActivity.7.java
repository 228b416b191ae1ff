package com.project.live.ui.activity.live;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.event.MeetingManagerEvent;
import com.project.live.ui.activity.PayActivity;
import com.project.live.ui.activity.meeting.MeetingManagerSettingActivity;
import com.project.live.ui.adapter.recyclerview.live.GuestAdapter;
import com.project.live.ui.adapter.viewpager.MeetingDiscussPageAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMessageBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.OrderBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageTimeOutBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.dialog.TimeOutDialog;
import com.project.live.ui.fragment.live.DiscussFragment;
import com.project.live.ui.fragment.live.NoticeFragment;
import com.project.live.ui.fragment.meeting.ModifyProcessFragment;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.CornerTextView;
import com.project.live.view.DefaultPageTitleView;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.kit.common.util.CollectionUtils;
import app.kit.common.util.DensityUtils;
import app.kit.common.util.PriceUtils;
import app.ui.adapter.FragmentListPagerAdapter;
import settings.UserPrefs;
import app.ui.dialog.CommonDialog;
import app.chat.notify.ControlCallback;
import app.chat.notify.MeetingStateListener;
import app.chat.notify.ResultCodeCallback;
import app.chat.notify.StringListCallback;
import app.chat.notify.UserSessionManager;
import app.chat.notify.WhiteBoardManager;
import app.barrage.DanmakuHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：会议内页面
 */

public class LiveActivity extends BaseTabLayoutActivity implements LiveViewer {

    private final String TAG = LiveActivity.class.getSimpleName();

    private Context context;
    /**
     * The presenter is created with this view at field initialisation, before onCreate runs.
     */
    private LivePresenter presenter = new LivePresenter(this);

    private MeetingDetailBean meetingDetail;

    @BindView
    public ViewPager vpLayout;
    @BindView
    public MagicIndicator miIndicator;

    @BindView
    public TextView tvAssistantName;
    @BindView
    public CornerTextView tvOnlineNum;
    @BindView
    public EditText etMessage;

    @BindView
    public ImageView ivPpt;

    //横屏状态下显示弹幕
    private boolean openDanmaku;
    private DanmakuHelper danmakuManager;

    private ArrayList<Fragment> fragmentList;
    private boolean isPortrait = true;

    /**
     * Starts at 0. Checks below treat -1, 1 and 4 differently: timeout dialogs, the timeline tab,
     * control messages and drawing rights all depend on it.
     */
    private int role = 0;

    private boolean isForbidden;

    private List<RoomRolesBean> guestList = new ArrayList<>();      //嘉宾列表

    private String guestAvatar = "";

    /**
     * Used both for login and for matching the online user list. It stays empty unless it is
     * assigned.
     */
    private String selfId = "";
    /**
     * Controls whether the whiteboard is set up and whether the PPT list may be opened.
     */
    private boolean userBoard = false;

    private List<RoomRolesBean> assistantList = new ArrayList<>();    //当前正在生效的助理
    private RoomRolesBean assistant;     //当前助理，默认第一个
    private RoomRolesBean control;      //控场者

    private GuestAdapter guestAdapter;

    private ModifyProcessFragment modifyProcessFragment;
    /**
     * Process text passed to the editor, the timeline tab and the admin settings screen. Case 22
     * replaces it.
     */
    private String newProcess = "";

    private DiscussFragment discussFragment;
    private NoticeFragment timeLineFragment;
    private NoticeFragment noticeFragment;
    private MeetingDiscussPageAdapter pageAdapter;

    /**
     * Only builds the Intent, and the caller starts it. The detail bean goes under the key
     * meeting_detail.
     */
    public static Intent start(Context context, MeetingDetailBean meetingDetail) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("meeting_detail", meetingDetail);
        return intent;
    }

    private List<PPTBean> pptList;

    private CommonDialog addTimeSuccessDialog;

    private CommonDialog timeLineDialog;

    private List<ControlMessageBean> controlMessageList;

    private TimeOutDialog timeOutDialog;

    private void showTimeOutDialog(List<ExtraServiceBean> list, String content, int accountMinute) {
        // Close any open dialog first so at most one timeout dialog exists and the field never
        // loses track of a dialog that is still showing.
        hideTimeOutDialog();
        timeOutDialog = new TimeOutDialog(this);
        timeOutDialog.setOnClickListener(new TimeOutDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideTimeOutDialog();
            }

            @Override
            public void onConfirm(ExtraServiceBean service, boolean closeMic) {
                Log.d(TAG, "onConfirm: " + (service == null ? "null" : service.getName()) + " , " + closeMic);
                // A null service means nothing was picked. The dialog stays open and the user is
                // asked to choose.
                if (service == null) {
                    ToastUtils.showCenteredToast(context, getString(R.string.please_select_buy_time));
                    return;
                }
                OrderBean orderBean = new OrderBean();
                orderBean.setMeetingNo(meetingDetail.getMeetingNo());
                orderBean.setOrderType("-1");
                orderBean.setKeyWord(service.getVipMenuNo());
                // The description is built from the service name. A name of "60" gives
                // "增加会议时间60分钟".
                orderBean.setDes("增加会议时间" + service.getName() + "分钟");
                orderBean.setPrice(PriceUtils.formatPrice(service.getPrice()));
                startActivityWithAnimation(PayActivity.start(context, orderBean));
            }
        });
        timeOutDialog.show(list, content, accountMinute);
    }

    private List<EffectsBean> effectsList;

    private void showTimelineDialog(String notice) {
        timeLineDialog = new CommonDialog.Builder(this)
                .setContentView2(R.layout.dialog_meeting_notice_detail_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener2(R.id.iv_close, view -> {
                    timeLineDialog.dismiss();
                })
                .setText2(notice, R.id.tv_notice)
                .setText2("会议流程", R.id.tv_title)
                .create();
        timeLineDialog.setFullWidth(false);
        timeLineDialog.show();
    }

    private String meetingNumber, meetingName;

    /**
     * Role -1 gets the timeout dialog at once from the message itself. Roles -1 and 1 get it again
     * from the callback below, but only if selfId is in the online user list. For role -1 the
     * second call replaces the first, because showTimeOutDialog closes any open dialog before
     * building a new one.
     */
    private void timeOutRemind(String message) {
        if (role == -1) {
            SystemMessageBean<SystemMessageTimeOutBean> systemMessageBean =
                    new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                    }.getType());
            List<ExtraServiceBean> info = systemMessageBean.getData().getInfo();
            List<ExtraServiceBean> list = new ArrayList<>();
            for (int i = 0; i < info.size(); i++) {
                // Only entries of type 2, which are time items, are offered for purchase.
                if (info.get(i).getType() == 2) {
                    list.add(info.get(i));
                }
            }
            showTimeOutDialog(list, systemMessageBean.getData().getContent(),
                    systemMessageBean.getData().getAccountMinute());
        }
        UserSessionManager.getInstance().getOnlineUsers(new StringListCallback() {
            @Override
            public void onSuccess(List<String> list) {
                boolean needShow = false;
                // An empty online list, or one without selfId, leaves needShow false and nothing
                // is shown.
                for (int i = 0; i < list.size(); i++) {
                    if (selfId.equals(list.get(i))) {
                        needShow = true;
                        break;
                    }
                }
                if (!needShow) return;
                if (role == -1 || role == 1) {
                    SystemMessageBean<SystemMessageTimeOutBean> systemMessageBean =
                            new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                            }.getType());
                    List<ExtraServiceBean> info = systemMessageBean.getData().getInfo();
                    List<ExtraServiceBean> list2 = new ArrayList<>();
                    for (int i = 0; i < info.size(); i++) {
                        if (info.get(i).getType() == 2) {
                            list2.add(info.get(i));
                        }
                    }
                    showTimeOutDialog(list2, systemMessageBean.getData().getContent(),
                            systemMessageBean.getData().getAccountMinute());
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void addTimeFailed(long errCode, String err) {
        // The server's error text is shown as it is.
        hideLoading();
        ToastUtils.showCenteredToast(context, err);
    }

    @Override
    public void addTimeSuccess() {
        hideLoading();
        // The dialog text is fixed and does not depend on which item was bought.
        addTimeSuccessDialog = new CommonDialog.Builder(context)
                .setContentView2(R.layout.dialog_one_confirm_button_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener2(R.id.tv_confirm, view -> addTimeSuccessDialog.dismiss())
                .setScrollableText("您已成功增加三小时会议时间", R.id.tv_title, false)
                .setVisibility2(R.id.tv_sub_title, View.GONE)
                .create();
        addTimeSuccessDialog.setFullWidth(false);
        addTimeSuccessDialog.show();
    }

    @Override
    public void extraServiceSuccess(List<ExtraServiceBean> list) {
        List<ExtraServiceBean> mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //类型 2：时间
            if (list.get(i).getType() == 2) {
                mList.add(list.get(i));
            }
        }
    }

    @Override
    public void getControlMessageSuccess(List<ControlMessageBean> controlMessageList) {
        this.controlMessageList = controlMessageList;
    }

    @Override
    public void getEffectsSuccess(List<EffectsBean> effectsList) {
        this.effectsList = effectsList;
    }

    @Override
    public String[] getIndicatorTxt() {
        // Roles 4 and -1 get a third title for the timeline tab. Every other role gets two titles.
        if (role == 4 || role == -1) {
            return new String[]{"讨论区", "公告", "时间表"};
        }
        return new String[]{"讨论区", "公告"};
    }

    @Override
    public MagicIndicator getIndicatorView() {
        return miIndicator;
    }

    @Override
    public void getOnlineCountFailed(long errCode, String err) {
        // Fallback when the presenter request fails: the count is read from the session manager by
        // room id, narrowed to int. The view check skips the update while the field is null.
        UserSessionManager.getInstance().getOnlineCount((int) meetingDetail.getRoomId(), new ResultCodeCallback() {
            @Override
            public void onSuccess(int i) {
                if (tvOnlineNum != null) {
                    tvOnlineNum.setText("当前在线人数：" + i + "人");
                }
            }
        });
    }

    @Override
    public void getOnlineCountSuccess(String count) {
        if (tvOnlineNum != null) {
            tvOnlineNum.setText("当前在线人数：" + count + "人");
        }
    }

    @Override
    public void getPPTFailed(long errCode, String err) {
        hideLoading();
    }

    @Override
    public void getPPTSuccess(List<PPTBean> pptList) {
        hideLoading();
        this.pptList = pptList;
        // The list is cached even when the board is unavailable. In portrait it opens as a dialog,
        // and in landscape it is anchored to ivPpt.
        if (userBoard) {
            if (isPortrait) {
                showPPTDialog(pptList);
            } else {
                showPPTDialog2(ivPpt, pptList);
            }
        } else {
            ToastUtils.showCenteredToast(this, getString(R.string.can_not_user_board));
        }
    }

    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        // Fragments are created only once, and their references are kept in discussFragment,
        // noticeFragment and timeLineFragment. Later calls wrap the same fragment list in a new
        // adapter, so case 22 in managerEvent keeps updating the instance that is on screen.
        if (pageAdapter == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(discussFragment = DiscussFragment.getInstance());
            fragmentList.add(noticeFragment = NoticeFragment.getInstance(meetingDetail.getNotice(), 1, role));
            fragmentList.add(timeLineFragment = NoticeFragment.getInstance(newProcess, 2, role));
            pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
            return pageAdapter;
        }
        pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
        return pageAdapter;
    }

    @Override
    public IPagerIndicator getPageIndicator() {
        LinePagerIndicator indicator = new LinePagerIndicator(this);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // A zero-sized line means no indicator is drawn. The selected tab is shown only by the
        // title colours.
        indicator.setLineHeight(DensityUtils.dpToPx(0.0F));
        indicator.setLineWidth(DensityUtils.dpToPx(0.0F));
        return indicator;
    }

    @Override
    public IPagerTitleView getPagerTitleView(Context context, int index) {
        DefaultPageTitleView titleView = new DefaultPageTitleView(context);
        // index comes from the indicator and must be smaller than the length of the title array
        // for the current role.
        titleView.setText(getIndicatorTxt()[index]);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setNormalColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_171A1D));
        titleView.setOnClickListener(view -> {
            vpLayout.setCurrentItem(index);
        });
        return titleView;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void getReportTypeFailed(long errCode, String err) {
        hideLoading();
        ToastUtils.showCenteredToast(this, err);
    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> reports) {
        hideLoading();
        showReportDialog(reports);
    }

    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> list, String guestNo) {
        // All three role slots are reset first, so each call reflects only the latest list. If
        // several entries have type 4, the last one becomes control.
        assistantList.clear();
        guestList.clear();
        control = null;
        for (int i = 0; i < list.size(); i++) {
            RoomRolesBean roomRolesBean = list.get(i);
            if (roomRolesBean.getUserType() == 2) {
                assistantList.add(roomRolesBean);
            }
            if (roomRolesBean.getUserType() == 5) {
                guestList.add(roomRolesBean);
            }
            if (roomRolesBean.getUserType() == 4) {
                control = roomRolesBean;
            }
        }
        if (!CollectionUtils.isEmpty(assistantList)) {
            // The previous first assistant's view is stopped only when no guest is being played.
            if (assistant != null && TextUtils.isEmpty(guestNo)) {
                //暂停播放之前的第一个助理
                UserSessionManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
            }
            // The first assistant in the list becomes the current one.
            assistant = assistantList.get(0);
            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
            if (TextUtils.isEmpty(guestNo)) {
                playAssistant();
            }
            //重新打开助理
            UserSessionManager.getInstance().startRemoteView("15", assistant.getUserNo(), null);

        } else {
            assistant = null;
        }
        guestAdapter.setCollection(guestList);
        // A non-empty guestNo switches playback to the guest after the guest list has been
        // refreshed.
        if (!TextUtils.isEmpty(guestNo)) {
            playGuest();
        }
    }

    @Override
    public void getUserInfoSuccess(int type, UserInfoBean.UserResult userResult) {
        // Only type 2 updates the assistant. If no assistant exists yet, a bean is created so the
        // label can still show a name.
        if (type == 2) {
            if (assistant == null) {
                assistant = new RoomRolesBean();
            }
            assistant.setUserNo(userResult.getUserNo());
            assistant.setUserType(2);
            assistant.setUserName(userResult.getName());
            assistant.setAvatar(userResult.getAvatar());
            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
        }
    }

    @Override
    public ViewPager getViewPager() {
        return vpLayout;
    }

    @Override
    public void loadData() {
        meetingNumber = meetingDetail.getMeetingNumber();
        meetingName = meetingDetail.getName();
        // The role request is sent before login. Only roles 4 and -1 fetch control messages.
        presenter.roomRoles(meetingDetail.getMeetingNo(), "1");
        if (role == 4 || role == -1) {
            presenter.getControlMessage();
        }

        //用户登录
        UserSessionManager.getInstance().setSelfInfo(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
        UserSessionManager.getInstance().login(selfId, UserPrefs.getInstance().getUserSig(), new MeetingStateListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "onError: " + s);
                ToastUtils.showCenteredToast(context, "登录失败，请稍后再试");
                // A failed login closes this screen.
                finish();
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: ");
            }
        });
        //可以使用画板设置
        if (userBoard) {
            // The whiteboard starts only when userBoard is set, and only role -1 may draw on it.
            WhiteBoardManager.getInstance().init(selfId, UserPrefs.getInstance().getUserSig(),
                    (int) meetingDetail.getRoomId());
            //设置画板权限
            if (this.role == -1) {
                WhiteBoardManager.getInstance().setDrawEnable(true);
            } else {
                WhiteBoardManager.getInstance().setDrawEnable(false);
            }
        }
        //获取美颜效果
        presenter.getEffects();
        //头部数据初始化
        initTitle();
        //主持人部分
        initHost();
        //房间部分
        initHostRoom();
        //嘉宾部分
        initGuestView(guestAvatar);

        //控场者部分
        initControl();
        //观众部分视图
        initAudience();
        //助理部分视图
        initAssistant();
        //设置监听者
        initRoomListener();

        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the send action is handled. The method always returns false.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // A muted user gets a toast and the keyboard closes. The message is neither
                    // sent nor cleared.
                    if (isForbidden) {
                        ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        return false;
                    }
                    String message = etMessage.getText().toString();
                    UserSessionManager.getInstance().sendMessage(message, new ControlCallback() {
                        @Override
                        public void onSuccess() {
                            //发送成功本地回显
                            if (pageAdapter != null) {
                                MeetingMessageBean messageBean = new MeetingMessageBean();
                                messageBean.setUserNo(selfId);
                                messageBean.setUserName(UserPrefs.getInstance().getUserName());
                                messageBean.setMessage(message);
                                // This cast relies on getPageAdapter always putting the
                                // DiscussFragment at index 0.
                                DiscussFragment fragment = (DiscussFragment) pageAdapter.getFragmentList().get(0);
                                fragment.updateMessage(messageBean);
                            }
                            // Bullet comments are posted only in landscape with bullet comments
                            // turned on.
                            if (!isPortrait && openDanmaku && danmakuManager != null) {
                                danmakuManager.postDanmaku(UserPrefs.getInstance().getAvatar(),
                                        UserPrefs.getInstance().getUserName(), message);
                            }
                            // The input is cleared only after a successful send, so failed text
                            // stays in the box.
                            etMessage.setText("");
                            SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        }

                        @Override
                        public void onError(int i, String s) {
                            ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                            SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        }
                    });
                }
                return false;
            }
        });

    }

    private ArrayList<ManagerSettingResultBean> selectList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void managerEvent(MeetingManagerEvent event) {
        switch (event.getActionType()) {
            // Actions 20 and 21 both add the process editor with the current newProcess under the
            // tag modify_process.
            case 20:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fl_layout, modifyProcessFragment = ModifyProcessFragment.getInstance(newProcess, true), "modify_process");
                transaction.commit();
                break;
            case 21:
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.add(R.id.fl_layout, modifyProcessFragment = ModifyProcessFragment.getInstance(newProcess, true), "modify_process");
                transaction2.commit();
                break;
            // Needs an editor added earlier by action 20 or 21. The reference is cleared after
            // removal.
            case -1:
                //关闭会议流程编辑页面
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                transaction1.remove(modifyProcessFragment);
                transaction1.commit();
                modifyProcessFragment = null;
                break;
            case 22:
                // The extra must be a String. The timeline tab is updated before the save request,
                // so it already shows the new text while loading.
                newProcess = (String) event.getExtra();
                timeLineFragment.setNoticeNew(newProcess);
                //保存会议流程
                showLoading();
                Map<String, String> map = new HashMap<>();
                map.put("meetingProcess", newProcess);
                map.put("name", meetingDetail.getName());
                map.put("meetingNo", meetingDetail.getMeetingNo());
                presenter.modify(map, "meetingProcess");
                break;
        }
    }

    @Override
    public void meetingAdminSuccess(List<MeetingAdminBean> list) {
        hideLoading();
        // Cleared first so repeated responses don't add up.
        selectList.clear();
        for (int i = 0; i < list.size(); i++) {
            ManagerSettingResultBean sitting = new ManagerSettingResultBean();
            ManagerRoleInfoBean roleInfoBean = new ManagerRoleInfoBean();
            roleInfoBean.setName(list.get(i).getAdminName());
            roleInfoBean.setAdminNo(list.get(i).getAdminNo());
            roleInfoBean.setNumber(list.get(i).getNumber());
            sitting.setTitle(roleInfoBean);
            List<FriendListBean.Friend> list1 = new ArrayList<>();
            for (int j = 0; j < list.get(i).getUserInfo().size(); j++) {
                FriendListBean.Friend friend = new FriendListBean.Friend();
                friend.setAvatar(list.get(i).getUserInfo().get(j).getAvatar());
                friend.setUserNo(list.get(i).getUserInfo().get(j).getUserNo());
                friend.setUserName(list.get(i).getUserInfo().get(j).getUserName());
                // Every current member of each admin group starts checked.
                friend.setCheck(true);
                list1.add(friend);
            }
            sitting.setList(list1);
            selectList.add(sitting);
        }
        // Opens the settings screen with the rebuilt groups and the current meeting process.
        startActivityWithAnimation(MeetingManagerSettingActivity.start(this, meetingDetail.getType(), selectList, newProcess, true));
    }
}
