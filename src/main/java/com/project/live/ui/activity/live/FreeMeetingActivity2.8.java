package com.project.live.ui.activity.live;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.adapter.recyclerview.live.MeetingMemberAdapter;
import com.project.live.ui.adapter.viewpager.MeetingDiscussPageAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.ui.bean.MeetingMessageBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageTimeOutBean;
import com.project.live.ui.fragment.live.DiscussFragment;
import com.project.live.ui.fragment.live.NoticeFragment;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.DefaultPageTitleView;
import com.project.live.view.MeetingVideoView;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.lib.base.util.CollectionUtils;
import app.lib.base.util.DensityUtils;
import app.lib.chat.model.member.ResultItem;
import app.ui.adapter.FragmentListPagerAdapter;
import app.lib.meeting.live.room.ActiveMemberCallback;
import app.chat.notify.ListCallback;
import app.lib.meeting.live.room.LoginCallback;
import app.chat.notify.MeetingManager;
import app.lib.meeting.live.room.SendMessageCallback;
import app.chat.notify.WhiteBoardManager;
import settings.UserPrefs;
import app.common2.MainHandler;
import app.barrage.DanmakuHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class FreeMeetingActivity2 extends BaseTabLayoutActivity implements LiveViewer {
    private final String TAG = FreeMeetingActivity2.class.getSimpleName();

    @BindView(R.id.et_message)
    public EditText etMessage;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.mi_indicator)
    public MagicIndicator miIndicator;
    @BindView(R.id.vp_layout)
    public ViewPager vpLayout;
    @BindView(R.id.fl_join_message)
    public FrameLayout flJoinMessage;
    @BindView(R.id.iv_show_join_message)
    public ImageView ivShowJoinMessage;
    @BindView(R.id.iv_all_member)
    public ImageView ivAllMember;
    @BindView(R.id.iv_avatar_top_right)
    public ImageView ivAvatarTopRight;
    @BindView(R.id.tv_assistant_name)
    public TextView tvAssistantName;

    private NoticeFragment noticeFragment;
    private NoticeFragment timeLineFragment;
    private Context context;

    private DanmakuHelper danmakuManager;

    //是否打开弹幕功能
    private boolean openDanmaku;

    //默认参加会议是竖屏
    private boolean isPortrait = true;
    //是否展开多人会议布局
    private boolean isExpand = false;

    //会议公告
    private String meetingNotice = "";

    //是否是全屏状态
    private boolean isFull = false;
    //是否显示了入会消息
    private boolean isShowJoinMessage;
    private boolean isAllMemberExpand = false;
    private int role = 0;

    private List<MeetingMemberBean> memberList = new ArrayList<>();
    private String meetingNumber;
    private String meetingName;
    private boolean isResume = false;
    private String selfId = "";
    private boolean userBoard = false;
    private MeetingMemberAdapter memberAdapter;
    private DiscussFragment discussFragment;


    //是否禁言
    private boolean isForbidden;

    private ArrayList<Fragment> fragmentList;
    private MeetingDiscussPageAdapter pageAdapter;

    private List<RoomRolesBean> assistantList = new ArrayList<>();
    //主持人信息
    private RoomRolesBean host;
    //当前选择的助理摄像头
    private RoomRolesBean assistant;
    //代理商
    private RoomRolesBean agency;

    private LivePresenter presenter = new LivePresenter(this);
    private MeetingDetailBean meetingDetail;
    private List<EffectsBean> effectsList;
    private List<PPTBean> pptList;
    private List<ControlMessageBean> controlMessageList;


    /**
     * Only type-2 extra services are offered in the timeout dialog. Role -1 gets the dialog at
     * once. Role 1 gets it only after the active-member check below finds this user. Any other
     * role never sees it, and roles -1 and 1 cannot both match, so at most one dialog opens per
     * message.
     */
    private void timeOutRemind(String message) {
        if (role == -1) {
            SystemMessageBean systemMessageBean = new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
            }.getType());
            List<ExtraServiceBean> info = ((SystemMessageTimeOutBean) systemMessageBean.getData()).getInfo();
            List<ExtraServiceBean> infoList = new ArrayList<>();
            for (int j = 0; j < info.size(); j++) {
                if (info.get(j).getType() == 2) {
                    infoList.add(info.get(j));
                }
            }
            showTimeOutDialog(infoList, ((SystemMessageTimeOutBean) systemMessageBean.getData()).getContent(), ((SystemMessageTimeOutBean) systemMessageBean.getData()).getAccountMinute());
        }

        // This lookup runs for every role, but only role 1 acts on the result. A failed lookup
        // shows nothing.
        MeetingManager.getInstance().getActiveMembers(new ActiveMemberCallback() {
            @Override
            public void onSuccess(List<ResultItem> data) {
                boolean haveUser = false;
                for (int i = 0; i < data.size(); i++) {
                    // Calling equals on selfId, which starts as "", means a member entry with a
                    // null userId just fails to match instead of throwing.
                    if (selfId.equals(data.get(i).userId)) {
                        haveUser = true;
                        break;
                    }
                }
                if (haveUser) {
                    if (role == 1) {
                        // The payload is parsed again here because the parse above only runs for
                        // role -1.
                        SystemMessageBean systemMessageBean = new Gson().fromJson(message, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                        }.getType());
                        List<ExtraServiceBean> info = ((SystemMessageTimeOutBean) systemMessageBean.getData()).getInfo();
                        List<ExtraServiceBean> infoList = new ArrayList<>();
                        for (int j = 0; j < info.size(); j++) {
                            if (info.get(j).getType() == 2) {
                                infoList.add(info.get(j));
                            }
                        }
                        showTimeOutDialog(infoList, ((SystemMessageTimeOutBean) systemMessageBean.getData()).getContent(), ((SystemMessageTimeOutBean) systemMessageBean.getData()).getAccountMinute());
                    }
                }
            }

            public void onError() {

            }
        });

    }

    @Override
    public void getPPTSuccess(List<PPTBean> data) {
        pptList = data;
        if (!CollectionUtils.isEmpty(pptList) && userBoard) {
            for (PPTBean bean : pptList) {
            }
        }
    }

    @Override
    public void extraServiceSuccess(List<ExtraServiceBean> data) {
        List<ExtraServiceBean> infoList = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            if (data.get(j).getType() == 2) {
                infoList.add(data.get(j));
            }
        }
    }

    @Override
    public void getControlMessageSuccess(List<ControlMessageBean> data) {
        this.controlMessageList = data;
    }

    @Override
    public void getEffectsSuccess(List<EffectsBean> data) {
        this.effectsList = data;
    }

    /**
     * The host is the last entry whose adminNo equals the meeting's userNo, and the agency is the
     * last entry with userType 1. Every entry must carry a non-null adminNo, and meetingDetail
     * must already be set.
     */
    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> allUserList, String adminNo) {
        //设置助理摄像头
        for (int i = 0; i < allUserList.size(); i++) {
            RoomRolesBean bean = allUserList.get(i);
            if (bean.getUserType() == 2) {
                assistantList.add(bean);
            }
            if (bean.getAdminNo().equals(meetingDetail.getUserNo())) {
                host = bean;
            }
            if (bean.getUserType() == 1) {
                agency = bean;
            }
        }
        // The first assistant becomes the selected camera by default.
        if (!CollectionUtils.isEmpty(assistantList)) {
            assistant = assistantList.get(0);
            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));

            // The member list can arrive before the room roles, and with no assistant chosen yet
            // every member gets added. This pass removes assistant entries afterwards. The same
            // index is removed from memberList and the adapter so both stay aligned, which assumes
            // memberAdapter exists whenever a match is found. Only the first matching entry per
            // assistant is removed.
            for (int i = 0; i < assistantList.size(); i++) {
                RoomRolesBean bean = assistantList.get(i);
                if (bean != null) {

                    for (int j = 0; j < memberList.size(); j++) {
                        if (bean.getUserNo().equals(memberList.get(j).getUserId())) {
                            memberList.remove(j);
                            memberAdapter.remove(j);
                            break;
                        }
                    }
                }
            }
        } else {
            assistant = null;
        }
    }

    @Override
    public void getReportTypeFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> data) {
        hideLoading();
        showReportDialog(data);
    }

    /**
     * Back goes through the same path as the on-screen back button. It leaves full screen first,
     * then landscape, and only in portrait offers to exit.
     */
    @Override
    public void onBackPressed() {
        tvBack.performClick();
    }

    /**
     * meetingDetail and role must be set before this runs. Room roles are requested before the
     * member list so the assistant can be filtered out if roles return first. The removal pass in
     * getRoomRolesSuccess covers the other order.
     */
    @Override
    public void loadData() {
        meetingNumber = meetingDetail.getMeetingNumber();
        meetingName = meetingDetail.getName();
        meetingNotice = meetingDetail.getNotice();
        MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
        ivAvatarTopRight.setVisibility(View.VISIBLE);
        // Role -1 still shows the top-right avatar view but does not load the user's picture into
        // it.
        if (role != -1) {
            ImageLoader.getInstance().loadImage(ivAvatarTopRight, UserPrefs.getInstance().getAvatar());
        }
        presenter.roomRoles(meetingDetail.getMeetingNo(), null);

        // Only role 4 loads control messages. The same role also gets the extra timeline tab.
        if (role == 4) {
            presenter.getControlMessage();
        }

        MeetingManager.getInstance().loginMeeting(selfId, UserPrefs.getInstance().getUserSig(), new LoginCallback() {
            @Override
            public void onError(int errorCode, String errorDes) {
                Log.d(TAG, "onError: " + errorDes);
                ToastUtils.showCenteredToast(context, "登录失败，请稍后再试");
                finish();
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: ");
            }
        });

        MeetingManager.getInstance().getMemberList(new ListCallback() {
            @Override
            public void onSuccess(List<ResultItem> data) {
                // Members whose userId equals the current assistant's userNo are skipped, so the
                // assistant never appears in the member grid. Duplicate checks go through
                // MeetingMemberBean.equals, since each bean here is a new object.
                for (int i = 0; i < data.size(); i++) {
                    if (assistant == null) {
                        MeetingMemberBean bean = new MeetingMemberBean();
                        MeetingVideoView cvMember = new MeetingVideoView(context);
                        cvMember.setSelfView(true);
                        cvMember.setMeetingUserId(data.get(i).userId);
                        cvMember.setNeedAttach(true);
                        bean.setCvMember(cvMember);
                        bean.setUserAvatar(data.get(i).avatar);
                        bean.setUserId(data.get(i).userId);
                        bean.setUserName(data.get(i).userName);

                        // Remote video starts only for members already talking when the list
                        // arrives.
                        if (data.get(i).talking) {
                            bean.setTalking(true);
                            MeetingManager.getInstance().startRemoteView(bean.getUserId(), bean.getCvMember(), null);
                        }
                        bean.setMute(data.get(i).mute);

                        if (!memberList.contains(bean)) {
                            memberList.add(bean);
                        }
                    } else {
                        if (!data.get(i).userId.equals(assistant.getUserNo())) {
                            MeetingMemberBean bean = new MeetingMemberBean();
                            MeetingVideoView cvMember = new MeetingVideoView(context);
                            cvMember.setSelfView(true);
                            cvMember.setMeetingUserId(data.get(i).userId);
                            cvMember.setNeedAttach(true);
                            bean.setCvMember(cvMember);
                            bean.setUserAvatar(data.get(i).avatar);
                            bean.setUserId(data.get(i).userId);
                            bean.setUserName(data.get(i).userName);
                            if (data.get(i).talking) {
                                bean.setTalking(true);
                                MeetingManager.getInstance().startRemoteView(bean.getUserId(), bean.getCvMember(), null);
                            }
                            if (!memberList.contains(bean)) {
                                memberList.add(bean);
                            }
                        }

                    }
                }
                // The adapter may not exist yet. memberList keeps the data either way, and the
                // online count is refreshed regardless.
                if (memberAdapter != null) {
                    memberAdapter.setCollection(memberList);
                }
                showOnlineNumber();
            }

            public void onError() {

            }
        });

        //拉取音效列表
        presenter.getEffects();

        initTitle();

        initHost();
        hostEnter();
        initMember();
        audienceEnter();

        //组装助理布局
        initAssistant();
        //消息、时间表监听
        initRoomListener();

        initMemberView();

        initControl();

        if (userBoard) {
            // The room id is cast to int, so it must fit the int range. Drawing is enabled only
            // for role -1, and everyone else views the board read-only.
            WhiteBoardManager.getInstance().init(selfId, UserPrefs.getInstance().getUserSig(), (int) meetingDetail.getRoomId());
            if (role == -1) {
                WhiteBoardManager.getInstance().setDrawEnable(true);
            } else {
                WhiteBoardManager.getInstance().setDrawEnable(false);
            }
        }


        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 4 is EditorInfo.IME_ACTION_SEND. Other keyboard actions fall through untouched.
                if (actionId == 4) {
                    if (isForbidden) {
                        ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                    } else {
                        // The text is read before the asynchronous send, so the local echo and the
                        // danmaku show exactly what was sent. The field is cleared only on
                        // success, which keeps the text for another try after a failure.
                        String message = etMessage.getText().toString();
                        MeetingManager.getInstance().sendTextMessage(message, new SendMessageCallback() {
                            @Override
                            public void onError(int errorCode, String errorDes) {
                                ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                                SoftKeyBoardUtil.hideKeyBoard(etMessage);
                            }

                            @Override
                            public void onSuccess() {
                                if (pageAdapter != null) {
                                    MeetingMessageBean meetingMessageBean = new MeetingMessageBean();
                                    meetingMessageBean.setUserNo(selfId);
                                    meetingMessageBean.setUserName(UserPrefs.getInstance().getUserName());
                                    meetingMessageBean.setMessage(message);
                                    ((DiscussFragment) pageAdapter.getFragmentList().get(0)).updateMessage(meetingMessageBean);
                                }
                                //发弹幕
                                if (!isPortrait && openDanmaku) {
                                    if (danmakuManager != null) {
                                        danmakuManager.postDanmaku(UserPrefs.getInstance().getAvatar(), UserPrefs.getInstance().getUserName(), message);
                                    }
                                }
                                etMessage.setText("");
                                SoftKeyBoardUtil.hideKeyBoard(etMessage);
                            }
                        });
                    }
                }
                // Returning false lets the editor's default action handling run as well.
                return false;
            }
        });
    }


    @Override
    public IPagerTitleView getPagerTitleView(Context context, int index) {
        DefaultPageTitleView titleView = new DefaultPageTitleView(context);
        // index must be within getIndicatorTxt. Its length follows role, just like the fragment
        // list: 3 for role 4, otherwise 2.
        titleView.setText(getIndicatorTxt()[index]);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 16sp.
        titleView.setTextSize(2, 16);
        titleView.setNormalColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_171A1D));
        titleView.setOnClickListener(v -> onPagerTitleClick(index, v));
        return titleView;
    }

    @Override
    public IPagerIndicator getPageIndicator() {
        LinePagerIndicator indicator = new LinePagerIndicator(this);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Zero height and width leave the indicator line invisible. Selection shows only through
        // the title colours.
        indicator.setLineHeight(DensityUtils.dpToPx(0.0F));
        indicator.setLineWidth(DensityUtils.dpToPx(0.0F));
        return indicator;
    }

    @Override
    public String[] getIndicatorTxt() {
        if (role == 4) {
            return new String[]{"讨论区", "公告", "时间表"};
        }
        return new String[]{"讨论区", "公告"};
    }

    /**
     * Fragments are built once, on the first call. Later calls reuse fragmentList inside a new
     * adapter. The role must be final before the first call, or the tab titles and fragments will
     * not match.
     */
    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        if (pageAdapter == null) {
            fragmentList = new ArrayList<>();
            discussFragment = DiscussFragment.getInstance();

            fragmentList.add(discussFragment);
            noticeFragment = NoticeFragment.getInstance(meetingDetail.getNotice());
            fragmentList.add(noticeFragment);
            if (role == 4) {
                timeLineFragment = NoticeFragment.getInstance(meetingDetail.getMeetingProcess());
                fragmentList.add(timeLineFragment);
            }

            pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
            return pageAdapter;
        }
        pageAdapter = new MeetingDiscussPageAdapter(getSupportFragmentManager(), fragmentList);
        return pageAdapter;
    }

    @Override
    public MagicIndicator getIndicatorView() {
        return miIndicator;
    }

    @Override
    public ViewPager getViewPager() {
        return vpLayout;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.tv_back, R.id.iv_change_screen, R.id.iv_all_member, R.id.iv_option, R.id.tv_online_num, R.id.iv_time_hint, R.id.iv_expand, R.id.tv_notice, R.id.iv_join_message_close, R.id.iv_show_join_message, R.id.iv_full_screen, R.id.iv_ppt, R.id.iv_assistant, R.id.iv_effects, R.id.tv_timeline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                if (!isFull) {
                    //如果是竖屏
                    if (isPortrait) {
                        showExitDialog();
                    } else {
                        rotateScreen();
                    }
                } else {
                    // Leaving full screen through back rebuilds the host view and re-adds the
                    // audience.
                    isFull = !isFull;
                    initFullScreen();
                    initHost();
                    audienceEnter();
                }
                break;
            case R.id.tv_notice:
                showNoticeDialog(meetingNotice);
                break;
            case R.id.tv_timeline:
                showTimelineDialog(meetingDetail.getMeetingProcess());
                break;
            case R.id.iv_join_message_close:
                flJoinMessage.setVisibility(View.GONE);
                ivShowJoinMessage.setVisibility(View.VISIBLE);
                isShowJoinMessage = false;
                break;
            case R.id.iv_show_join_message:
                flJoinMessage.setVisibility(View.VISIBLE);
                ivShowJoinMessage.setVisibility(View.INVISIBLE);
                isShowJoinMessage = true;
                break;
            case R.id.tv_online_num:
                startActivityWithAnimation(OnlineMemberActivity.start(this, meetingDetail.getMeetingNo(), role));
                isResume = true;
                break;
            case R.id.iv_all_member:
                // The first tap slides the icon in by 58dp over 500 ms and starts a 5 s collapse.
                // A tap while expanded opens the member list instead.
                if (isAllMemberExpand) {
                    showMemberList();
                } else {
                    if (isPortrait) {
                        // In portrait the icon slides in from the right, and in landscape from the
                        // left, using the matching image.
                        TranslateAnimation animation = new TranslateAnimation(DensityUtils.dpToPx(58.0F), 0, 0, 0);
                        animation.setDuration(500);
                        ivAllMember.startAnimation(animation);
                        ivAllMember.setImageResource(R.mipmap.icon_all_member_1);
                    } else {
                        TranslateAnimation animation = new TranslateAnimation(-DensityUtils.dpToPx(58.0F), 0, 0, 0);
                        animation.setDuration(500);
                        ivAllMember.startAnimation(animation);
                        ivAllMember.setImageResource(R.mipmap.icon_all_member_2);
                    }

                    isAllMemberExpand = true;
                    // Cancelling before posting means repeated taps restart the 5 s timer rather
                    // than stacking several collapses.
                    MainHandler.getInstance().cancel(expandRunnable);
                    MainHandler.getInstance().postDelayed(5000, expandRunnable);
                }
                break;
            case R.id.iv_change_screen:
                rotateScreen();
                break;
            case R.id.iv_full_screen:
                isFull = !isFull;
                initFullScreen();
                initHost();
                break;
            case R.id.iv_option:
                showActionDialog();
                break;
            case R.id.iv_time_hint:
                showRemindDialog(controlMessageList);
                break;
            case R.id.iv_expand:
                isExpand = !isExpand;
                initExpand();
                break;
            case R.id.iv_ppt:
                if (!userBoard) {
                    ToastUtils.showCenteredToast(this, getString(R.string.can_not_user_board));
                } else {
                    showPPTDialog(pptList);
                }
                break;
            case R.id.iv_assistant:
                showSelectAssistant(assistantList);
                break;
            case R.id.iv_effects:
                // An empty check covers both a list that never loaded (null) and one that came
                // back empty.
                if (CollectionUtils.isEmpty(effectsList)) {
                    ToastUtils.showCenteredToast(this, "获取音效列表失败，请稍后再试");
                } else {
                    showEffectsDialog(effectsList);
                }
                break;
            default:
                break;
        }
    }
}
