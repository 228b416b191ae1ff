/*
 * Shows the signed-in user's profile header above a paged list of their meetings, and reloads both
 * through the presenter when the tab is shown again after more than a second away, on
 * pull-to-refresh, or on a company-change event. Presenter callbacks fill the header from the
 * returned user record, and they either replace or append pages of meetings. The fragment keeps
 * that record, shares it with MainActivity.userInfo and edits both in place when EventBus profile
 * events arrive. Tapping a meeting either opens it directly or first asks for a numeric password,
 * encrypts it and waits for the presenter's check before opening the meeting detail.
 */
package com.project.live.ui.fragment.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.common.ui.CircleImageView;
import com.project.live.event.MineEvent;
import com.project.live.ui.activity.WebViewActivity;
import com.project.live.ui.activity.company.CompanyActivity;
import com.project.live.ui.activity.congratulation.activity.CongratulationCardActivity;
import com.project.live.ui.activity.contact.MyCodeActivity;
import com.project.live.ui.activity.course.activity.TopicCourseActivity;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.activity.meeting.MeetingDetailActivity;
import com.project.live.ui.activity.mine.AccountRemainActivity;
import com.project.live.ui.activity.mine.CompanyBlackListActivity;
import com.project.live.ui.activity.mine.MeetingHistoryActivity;
import com.project.live.ui.activity.mine.MeetingInviteActivity;
import com.project.live.ui.activity.mine.RealVerifyActivity;
import com.project.live.ui.activity.mine.RemainderDetailActivity;
import com.project.live.ui.activity.mine.SelfCardActivity;
import com.project.live.ui.activity.mine.SettingActivity;
import com.project.live.ui.adapter.recyclerview.mine.MeetingMineAdapter;
import com.project.live.ui.bean.MessageCenterInfoBean;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.MyInfoPresenter;
import com.project.live.ui.viewer.MyInfoViewer;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import app.common.core.util.DensityUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.crypto.PasswordEncryptor;
import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.common2.BitmapUtils;
import app.ui.base.BaseRefreshFragment;
import app.ui.dialog.SpaceItemDecoration;
import app.wechat.WeChatManager;
import settings.UserPrefs;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */

public class MineFragment extends BaseRefreshFragment implements MyInfoViewer, View.OnClickListener {

    private final String TAG = MineFragment.class.getSimpleName();

    @BindView(R.id.iv_message)
    public ImageView ivMessage;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.srl_mine)
    public SmartRefreshLayout srlMine;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * Inflated once in initHeader and added to the adapter as its header, so all the profile
     * widgets below live inside the list rather than in the fragment layout.
     */
    private View headerView;
    public LinearLayout llTime;
    public CircleImageView ivAvatar;
    public TextView tvName, tvCard, tvMeetingHistory, tvInviteLetter, tvBlackList;
    private TextView tvGotoReal, tvReal, tvInvite;
    public CornerTextView tvId;
    public HorizontalMenuLayout tvCompany, tvMeetingTime, tvBoardTime, tvAiRemain;
    private HorizontalMenuLayout tvAccountRemain;
    private ImageView ivBonus;
    private ConstraintLayout clInfo, clCourse;

    /**
     * Last user record from getMyInfoSuccess; it is null until the first response, and
     * setUserVisibleHint uses that to load regardless of elapsed time.
     */
    private UserInfoBean.UserResult userInfo;
    private MeetingMineAdapter adapter;
    private MyInfoPresenter presenter = new MyInfoPresenter(this);

    /**
     * One-based meeting page; it is reset to 1 on every full reload, incremented before a
     * load-more and stepped back by getMyMeetingFailed.
     */
    private int page = 1;
    /**
     * Time in milliseconds when the fragment was last hidden; setUserVisibleHint compares against
     * it so a return within one second does not reload.
     */
    private long lastTime = 0L;

    /**
     * Dialog for the most recent protected meeting tap; it is replaced on each tap and dismissed
     * by hidePasswordDialog after a successful check.
     */
    private CommonEditTextDialog passwordDialog;

    /**
     * Badge icons are loaded on first need and then reused by later info responses.
     */
    private Drawable vipDrawable, normalDrawable;

    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_mine_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);

        // Registered here and unregistered in onDestroy, so mineEvent receives profile events
        // between those two calls.
        EventBus.getDefault().register(this);

        // Only the layout manager is set here; the adapter is attached later in loadData.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: hidden at 10000 ms and shown at 10800 ms gives 800 ms, not over 1000, so
        // nothing reloads; shown at 11500 ms gives 1500 ms, and the info and page 1 of meetings
        // reload. With no user record yet, both load whatever the time.
        if (isVisibleToUser) {
            if (userInfo == null) {
                presenter.getMyInfo();
                page = 1;
                presenter.getMyMeeting(page);
            } else {
                if ((System.currentTimeMillis() - lastTime) > 1000L) {
                    presenter.getMyInfo();
                    page = 1;
                    presenter.getMyMeeting(page);
                }
            }
        } else {
            lastTime = System.currentTimeMillis();
        }
    }

    @Override
    public void loadData() {
        adapter = new MeetingMineAdapter(getContext());
        // Item spacing of 12 dp, converted to pixels for the screen density.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DensityUtils.dp2px(12)));

        // initHeader must run before addHeader, since headerView is null until it is inflated
        // there.
        initHeader();
        adapter.addHeader(headerView);

        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener((view, data) -> {
            // A meeting password value of "2" opens the detail screen at once; any other value
            // goes through the password dialog first.
            if (data.getMeetingPassword().equals("2")) {
                startActivityWithAnimation(MeetingDetailActivity.start(getContext(), data.getMeetingNumber(), true));
                return;
            }

            checkPassword(data.getMeetingNumber());
        });
    }

    /**
     * Finds every header widget and attaches its click handler; it must run before
     * getMyInfoSuccess, which writes into these fields.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_header_layout, rvList, false);

        clInfo = headerView.findViewById(R.id.cl_info);
        clInfo.setOnClickListener(view -> {
            if (userInfo != null) {
                SettingActivity.start(getContext(), userInfo, 1);
            }
        });

        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvName = headerView.findViewById(R.id.tv_name);
        tvId = headerView.findViewById(R.id.tv_id);

        tvCompany = headerView.findViewById(R.id.tv_company);
        tvCompany.setOnClickListener(view -> {
            if (userInfo == null) {
                return;
            }
            // Opens the company screen only when there is no company name yet, or when an
            // application exists with review code 3, the code getMyInfoSuccess shows as rejected;
            // other review states ignore the tap.
            if (TextUtils.isEmpty(userInfo.getCompanyName()) || (userInfo.isHaveCompanyApplied() && userInfo.getCompanyReviewTypeCode() == 3)) {
                startActivityWithAnimation(CompanyActivity.class);
            }
        });

        tvCard = headerView.findViewById(R.id.tv_card);
        tvCard.setOnClickListener(view -> {
            startActivityWithAnimation(SelfCardActivity.start(getContext(), userInfo));
        });
        tvMeetingHistory = headerView.findViewById(R.id.tv_meeting_history);
        tvMeetingHistory.setOnClickListener(view -> startActivityWithAnimation(MeetingHistoryActivity.class));
        tvInviteLetter = headerView.findViewById(R.id.tv_invite_letter);
        tvInviteLetter.setOnClickListener(view -> startActivityWithAnimation(MeetingInviteActivity.class));

        tvMeetingTime = headerView.findViewById(R.id.tv_meeting_time);
        // Passes 1 here and 2 for the board entry below; both pass the same two minute totals from
        // the user record.
        tvMeetingTime.setOnClickListener(view -> RemainderDetailActivity.start(getContext(), 1, userInfo.getMeetingMinutes(), userInfo.getTemplateMinutes()));
        tvBoardTime = headerView.findViewById(R.id.tv_board_time);
        tvBoardTime.setOnClickListener(view -> RemainderDetailActivity.start(getContext(), 2, userInfo.getMeetingMinutes(), userInfo.getTemplateMinutes()));

        tvAccountRemain = headerView.findViewById(R.id.tv_account_remain);
        tvAccountRemain.setOnClickListener(view -> AccountRemainActivity.start(getContext()));
        tvAiRemain = headerView.findViewById(R.id.tv_ai_remain);
        tvAiRemain.setOnClickListener(view -> AccountRemainActivity.start(getContext()));

        llTime = headerView.findViewById(R.id.ll_time);

        tvBlackList = headerView.findViewById(R.id.tv_black_list);
        tvBlackList.setOnClickListener(view -> startActivityWithAnimation(CompanyBlackListActivity.class));

        tvInvite = headerView.findViewById(R.id.tv_invite);
        tvInvite.setOnClickListener(view -> {
            if (TextUtils.isEmpty(userInfo.getUserInviteActiveUrl())) {
                return;
            }

            String url = userInfo.getUserInviteActiveUrl();
            Intent intent = WebViewActivity.start(getContext(), 4, url, userInfo.getInviteCode());
            // CLEAR_TOP closes any screens above an existing web screen in the task, and NEW_TASK
            // lets the intent start from a plain context.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        });

        tvGotoReal = headerView.findViewById(R.id.tv_goto_real);
        tvGotoReal.setOnClickListener(view -> RealVerifyActivity.start(getContext()));
        tvReal = headerView.findViewById(R.id.tv_real);

        clCourse = headerView.findViewById(R.id.cl_course);
        clCourse.setOnClickListener(view -> startActivityWithAnimation(TopicCourseActivity.start(getContext())));

        ivBonus = headerView.findViewById(R.id.iv_bonus);
        ivBonus.setOnClickListener(view -> WeChatManager.getInstance().launchHomeMiniProgram(""));

        TextView tvCongratulation = headerView.findViewById(R.id.tv_congratulation);
        tvCongratulation.setOnClickListener(view -> startActivityWithAnimation(CongratulationCardActivity.start(getContext())));
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        // Pull-to-refresh reloads the user record and restarts at page 1, so getMyMeetingSuccess
        // replaces the list rather than appending.
        return refreshLayout -> {
            presenter.getMyInfo();
            page = 1;
            presenter.getMyMeeting(page);
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        // Advances the page before requesting it; getMyMeetingFailed steps it back if the request
        // fails.
        return refreshLayout -> {
            page++;
            presenter.getMyMeeting(page);
        };
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlMine;
    }

    @Override
    public void getMyInfoSuccess(UserInfoBean.UserResult info) {
        this.userInfo = info;
        MainActivity.userInfo = info;

        ImageLoader.getInstance().loadImage(ivAvatar, this.userInfo.getAvatar());

        tvName.setText(info.getName());
        // An isVip value of 2 shows one badge; any other value shows the other.
        if (info.getIsVip() == 2) {
            if (vipDrawable == null) {
                vipDrawable = BitmapUtils.getDrawable(getContext(), R.drawable.icon_vip_a);
            }
            tvName.setCompoundDrawables(null, null, vipDrawable, null);
        } else {
            if (normalDrawable == null) {
                normalDrawable = BitmapUtils.getDrawable(getContext(), R.drawable.icon_vip_b);
            }
            tvName.setCompoundDrawables(null, null, normalDrawable, null);
        }

        tvAiRemain.getTvHint().setText(info.getIdoBalance() + "艾豆");
        tvAiRemain.getTvHint().setTextSize(14);

        tvId.setText(String.format(getString(R.string.quavalia_num), this.userInfo.getInviteCode()));

        // Minute balances and the blacklist entry appear only for company administrators; for
        // others GONE hides them so they take no space.
        if (info.isCompanyAdministrator()) {
            tvMeetingTime.setVisibility(View.VISIBLE);
            tvBoardTime.setVisibility(View.VISIBLE);

            tvBlackList.setVisibility(View.VISIBLE);

            tvMeetingTime.getTvHint().setText(info.getMeetingMinutes() + "分钟");
            tvBoardTime.getTvHint().setText(info.getTemplateMinutes() + "分钟");
        } else {
            tvMeetingTime.setVisibility(View.GONE);
            tvBoardTime.setVisibility(View.GONE);

            tvBlackList.setVisibility(View.GONE);
        }

        if (info.isHaveCompanyApplied()) {
            // Code 1 shows the name marked as pending in its own color, 2 shows the name with a
            // company icon, and 3 shows the rejection text; any other code leaves the earlier text
            // and styling as they were.
            switch (info.getCompanyReviewTypeCode()) {
                case 1:
                    tvCompany.getTvHint().setText(String.format("%s(待审核)", info.getCompanyName()));
                    tvCompany.getTvHint().setTextColor(ResourceUtils.getColor(R.color.color_FE5219));
                    break;
                case 2:
                    Drawable drawableCompany = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_company_);
                    tvCompany.getTvHint().setCompoundDrawables(drawableCompany, null, null, null);
                    tvCompany.getTvHint().setCompoundDrawablePadding(DensityUtils.dp2px(4));

                    tvCompany.getTvHint().setText(info.getCompanyName());
                    tvCompany.getTvHint().setTextColor(ResourceUtils.getColor(R.color.color_747577));
                    break;
                case 3:
                    tvCompany.getTvHint().setText(R.string.verify_reject);
                    tvCompany.getTvHint().setTextColor(ResourceUtils.getColor(R.color.color_EC240C));
                    break;
            }
        } else {
            // With no application, an empty name shows the to-be-edited prompt, and a set name is
            // drawn the same way as an approved company.
            if (TextUtils.isEmpty(info.getCompanyName())) {
                tvCompany.getTvHint().setText(R.string.wait_to_edit);
            } else {
                Drawable drawableCompany = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_company_);
                tvCompany.getTvHint().setCompoundDrawables(drawableCompany, null, null, null);
                tvCompany.getTvHint().setCompoundDrawablePadding(DensityUtils.dp2px(4));

                tvCompany.getTvHint().setText(info.getCompanyName());
                tvCompany.getTvHint().setTextColor(ResourceUtils.getColor(R.color.color_747577));
            }
        }

        // The calendar sync flag and the company name are stored in UserPrefs as well as in the
        // in-memory record.
        UserPrefs.getInstance().setSyncCalendar(info.isAddSysCalendar());
        UserPrefs.getInstance().setCompany(info.getCompanyName());

        if (info.isHaveIdCard()) {
            tvReal.setVisibility(View.VISIBLE);
            tvGotoReal.setVisibility(View.GONE);

            tvReal.setText(info.getTrueName() + " 已认证");
        } else {
            tvGotoReal.setVisibility(View.VISIBLE);
            tvReal.setVisibility(View.GONE);
        }

        tvAccountRemain.getTvHint().setText(info.getUserNowBalance());
        tvAccountRemain.getTvHint().setTextSize(14);

        // INVISIBLE rather than GONE keeps the invite entry's space in the layout when there is no
        // invite URL.
        if (TextUtils.isEmpty(info.getUserInviteActiveUrl())) {
            tvInvite.setVisibility(View.INVISIBLE);
        } else {
            tvInvite.setVisibility(View.VISIBLE);
        }

        // Bonus type 0 hides the bonus image; any other value shows it and loads its picture.
        if (userInfo.getBonusType() == 0) {
            ivBonus.setVisibility(View.GONE);
        } else {
            ivBonus.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(ivBonus, userInfo.getBonusActivityImgUrl());
        }
    }

    @Override
    public void getMyInfoFailed(long errorCode, String errorInfo) {
        ToastUtils.showCenteredToast(getContext(), errorInfo);
    }

    @Override
    public void getMyMeetingSuccess(List<RecommendMeetingBean> list) {
        // Stops the refresh or load-more animation first, whichever page was requested.
        finishRefresh();
        // Page 1 replaces the whole list; a later page appends its items, or shows the no-more
        // toast when it is empty.
        if (page == 1) {
            adapter.setCollection(list);
        } else {
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.showCenteredToast(getContext(), ResourceUtils.getString(R.string.no_more));
            } else {
                adapter.addCollection(list);
            }
        }
    }

    @Override
    public void getMyMeetingFailed(long errorCode, String errorInfo) {
        finishRefresh();
        // Undoes the load-more increment so a retry asks for the same page. Example: loading page
        // 3 fails, page returns to 2, and the next load-more asks for 3 again.
        if (page > 1) {
            page--;
        }

        ToastUtils.showCenteredToast(getContext(), errorInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mineEvent(MineEvent event) {
        switch (event.getActionType()) {
            case MineEvent.ACTION_REFRESH_AVATAR:
                UserInfoBean.UserResult user = userInfo;
                user.setAvatar(event.getMessage());
                MainActivity.userInfo.setAvatar(event.getMessage());
                ImageLoader.getInstance().loadImage(ivAvatar, user.getAvatar());
                UserPrefs.getInstance().setAvatar(user.getAvatar());

                break;
            case MineEvent.ACTION_REFRESH_SEX:
                // message is "genderCode,genderText"
                userInfo.setGender(Integer.parseInt(event.getMessage().split(",")[0]));
                userInfo.setGenderStr(event.getMessage().split(",")[1]);
                MainActivity.userInfo.setGender(Integer.parseInt(event.getMessage().split(",")[0]));
                MainActivity.userInfo.setGenderStr(event.getMessage().split(",")[1]);
                break;
            case MineEvent.ACTION_REFRESH_BIRTHDAY:
                // The birthday and calendar cases update data only; nothing in the header shows
                // those values.
                userInfo.setBirthdayStr(event.getMessage());
                MainActivity.userInfo.setBirthdayStr(event.getMessage());
                break;
            case MineEvent.ACTION_REFRESH_NAME:
                UserInfoBean.UserResult user2 = userInfo;
                user2.setName(event.getMessage());
                MainActivity.userInfo.setName(event.getMessage());
                tvName.setText(event.getMessage());
                UserPrefs.getInstance().setUserName(user2.getName());
                break;
            case MineEvent.ACTION_REFRESH_SYNC_CALENDAR:
                userInfo.setAddSysCalendar(Boolean.parseBoolean(event.getMessage()));
                MainActivity.userInfo.setAddSysCalendar(Boolean.parseBoolean(event.getMessage()));
                break;
            case MineEvent.ACTION_REFRESH_COMPANY:
                // A company change is fetched again rather than patched in place, so
                // getMyInfoSuccess redraws the whole header.
                presenter.getMyInfo();
                break;
        }
    }

    /**
     * Bound to the two icons by the view binding class. The message case casts the host to
     * MainActivity and does nothing while its message-center record is null.
     */
    @OnClick({R.id.iv_message, R.id.iv_setting})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_message:
                MessageCenterInfoBean infoBean = ((MainActivity) getActivity()).messageCenterInfo;
                if (infoBean != null) {
                    startActivityWithAnimation(MyCodeActivity.start(getContext(),
                            infoBean.getAvatar(),
                            infoBean.getQrCode(),
                            infoBean.getName()));
                }
                break;
            case R.id.iv_setting:
                if (userInfo != null) {
                    SettingActivity.start(getContext(), userInfo);
                }
                break;
        }
    }

    /**
     * Each call builds a fresh dialog and stores it so checkMeetingPasswordSuccess can close it;
     * the entered text is encrypted before it reaches the presenter, and a null entry sends
     * nothing.
     */
    private void checkPassword(String meetingNumber) {
        passwordDialog = new CommonEditTextDialog(getContext());
        passwordDialog.setOnClickListener(editString -> {
            if (editString != null) {
                showLoading();
                presenter.checkMeetingPassword(meetingNumber, PasswordEncryptor.encrypt(editString));
            }
        });

        passwordDialog.show(getString(R.string.private_meeting), "", getString(R.string.please_input_join_password_));
        // The input type is set after show and limits entry to digits.
        passwordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void checkMeetingPasswordSuccess(String meetingNumber, boolean openVideo) {
        // Clears the loading indicator and the dialog before opening the meeting detail screen.
        hideLoading();
        hidePasswordDialog();

        startActivityWithAnimation(MeetingDetailActivity.start(getContext(), meetingNumber, true));
    }

    @Override
    public void checkMeetingPasswordFailed(long errorCode, String errorInfo) {
        hideLoading();

        ToastUtils.showCenteredToast(getContext(), errorInfo);
    }

    private void hidePasswordDialog() {
        // Covers both cases: no dialog has been created yet, or the dialog is already closed.
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }
}
