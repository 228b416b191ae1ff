/*
 * Shows one meeting's details, fetched by its meeting number, and lets the user schedule, join,
 * share, copy stream addresses, or cancel or finish the meeting. loadData reads the intent extras.
 * onResume then asks MeetingDetailPresenter for the detail, and the presenter answers through the
 * MeetingDetailViewer callbacks implemented here. getDetailSuccess stores the detail in a field
 * that the click handlers and later callbacks read. Joining runs a server check, then an optional
 * password check, then a branch on the fast-meeting flag, the type and the discussion type that
 * picks which meeting screen to open. A role-change event from EventBus makes the next onResume
 * ask the user to enter the meeting again.
 */
package com.project.live.ui.activity.meeting;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.base.activity.BaseActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.GroupListActivity;
import com.project.live.ui.activity.contact.MyCodeActivity;
import com.project.live.ui.activity.live.FreeMeetingActivity2;
import com.project.live.ui.activity.live.MeetingActivity;
import com.project.live.ui.activity.live2.LiveNewActivity;
import com.project.live.ui.activity.live2.LiveNewAssistantActivity;
import com.project.live.ui.activity.live2.MarketingMeetingActivity;
import com.project.live.ui.activity.meeting2.NewFastMeetingActivity;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.ObsAddressBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.MeetingDetailPresenter;
import com.project.live.ui.viewer.MeetingDetailViewer;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.quavalia.meeting.R;

import app.common.core.crypto.PasswordEncryptor;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.ui.dialog.CommonDialog;
import settings.UserPrefs;
import app.wechat.WeChatManager;
import app.common.core.util.CalendarHelper;
import app.common2.TimeUtils;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.xujiaji.happybubble.BubbleDialog;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingDetailActivity extends BaseActivity implements MeetingDetailViewer {
    /**
     * Values for the from extra. FROM_INVITE is passed on to the meeting screens as a boolean.
     * FROM_COPY sends a join through the password prompt unless the detail's password field equals
     * "2".
     */
    public static final int FROM_INVITE = 1;
    public static final int FROM_COPY = 2;
    /**
     * Intent extra keys: start writes them and loadData reads them back, so both sides must use
     * the same strings.
     */
    private static final String KEY_FROM = "from";
    private static final String KEY_MEETING_NUMBER = "meeting_number";
    private static final String KEY_PAY = "is_pay";
    private final String TAG = MeetingDetailActivity.class.getSimpleName();
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView tvEndTime;
    @BindView(R.id.ll_notice)
    public LinearLayout llNotice;
    @BindView(R.id.tv_notice_content)
    public TextView tvNoticeContent;
    @BindView(R.id.ll_switch)
    public LinearLayout llSwitch;
    @BindView(R.id.ll_server)
    public LinearLayout llServer;
    @BindView(R.id.tv_server)
    public TextView tvServer;
    @BindView(R.id.tv_auth)
    public TextView tvAuth;
    @BindView(R.id.tv_copy_1)
    public CornerTextView tvCopy1;
    @BindView(R.id.tv_copy_2)
    public CornerTextView tvCopy2;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.hs_sound)
    public HorizontalSwitchMenuLayout hsSound;
    @BindView(R.id.hs_mute)
    public HorizontalSwitchMenuLayout hsMute;
    @BindView(R.id.hs_camera)
    public HorizontalSwitchMenuLayout hsCamera;
    @BindView(R.id.hm_meeting_num)
    public HorizontalMenuLayout hmMeetingNum;
    @BindView(R.id.hm_meeting_name)
    public HorizontalMenuLayout hmMeetingName;
    @BindView(R.id.hm_meeting_people)
    public HorizontalMenuLayout hmMeetingPeople;
    @BindView(R.id.hm_start_time)
    public HorizontalMenuLayout hmStartTime;
    @BindView(R.id.tv_action)
    public CornerTextView tvAction;
    @BindView(R.id.ll_time)
    public ConstraintLayout llTime;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.tv_disable)
    public TextView tvDisable;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.hm_meeting_notice)
    public HorizontalMenuLayout hmMeetingNotice;
    @BindView(R.id.iv_option)
    public ImageView ivOption;
    /**
     * Read from the intent in loadData; it only decides whether ivShare is GONE or INVISIBLE.
     */
    private boolean isPay = false;
    /**
     * Built with this activity as its viewer; getPresenter hands it to the base class.
     */
    private MeetingDetailPresenter presenter = new MeetingDetailPresenter(this);
    private BubbleDialog actionDialog;
    private CommonDialog shareDialog;
    private CommonDialog cancelDialog;
    /**
     * Null until the first getDetailSuccess. The click handlers and later callbacks dereference it
     * directly, so they depend on the detail having loaded first.
     */
    private MeetingDetailBean detail;
    /**
     * True only when the last loaded meeting state was 1 and the meeting was not disabled. The
     * tv_apply click uses it to choose between scheduling and the join check.
     */
    private boolean isSchedule;
    /**
     * Stays 0 when the activity was started through the three-argument start, which matches
     * neither FROM_INVITE nor FROM_COPY.
     */
    private int from = 0;
    private Context context;
    private CommonEditTextDialog passwordDialog;
    private String meetingNumber;
    /**
     * Join options forwarded to the meeting screens. isSpeaker and isMute start false by Java
     * default; only isCamera starts true.
     */
    private boolean isSpeaker, isMute, isCamera = true;
    /**
     * Set by meetingEvent and cleared in onResume, so each role-change event shows the re-enter
     * dialog once.
     */
    private boolean showReEnter = false;
    private CommonEditTextDialog reEnterDialog;
    private String newRole = "";

    /**
     * Builds the launch intent including the entry source, which later decides the password prompt
     * and the invite flag passed on when joining.
     */
    public static Intent start(Context context, String meetingNumber, boolean isPay, int from) {
        Intent intent = new Intent(context, MeetingDetailActivity.class);
        intent.putExtra(KEY_MEETING_NUMBER, meetingNumber);
        intent.putExtra(KEY_PAY, isPay);
        intent.putExtra(KEY_FROM, from);
        return intent;
    }

    /**
     * Omits the from extra, so loadData falls back to 0.
     */
    public static Intent start(Context context, String meetingNumber, boolean isPay) {
        Intent intent = new Intent(context, MeetingDetailActivity.class);
        intent.putExtra(KEY_MEETING_NUMBER, meetingNumber);
        intent.putExtra(KEY_PAY, isPay);
        return intent;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meeting_detail_layout);
        // Registered here and unregistered in onDestroy, so role-change events are still received
        // while another screen is in front and get handled on the next onResume.
        EventBus.getDefault().register(this);
        context = this;
    }

    @Override
    public void loadData() {
        // Without an intent, every field keeps its default value.
        if (getIntent() == null) {
            return;
        }
        meetingNumber = getIntent().getStringExtra(KEY_MEETING_NUMBER);
        isPay = getIntent().getBooleanExtra(KEY_PAY, false);
        // Both branches hide the share icon; INVISIBLE keeps its layout space and GONE removes it.
        // Sharing can still be reached through the option menu.
        if (isPay) {
            ivShare.setVisibility(View.GONE);
        } else {
            ivShare.setVisibility(View.INVISIBLE);
        }
        from = getIntent().getIntExtra(KEY_FROM, 0);
        // The switch listeners only update fields; the values are read when a join succeeds and
        // are passed to MeetingActivity or FreeMeetingActivity2.
        hsSound.setOnSelectListener(isSelect -> {
            isSpeaker = isSelect;
        });
        hsMute.setOnSelectListener(isSelect -> {
            isMute = isSelect;
        });
        hsCamera.setOnSelectListener(isSelect -> {
            // The camera flag is the inverse of the switch, so selecting this switch means joining
            // with the camera off.
            isCamera = !isSelect;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingEvent(MeetingEvent event) {
        if (event.getActionType() == MeetingEvent.ACTION_ROLE_CHANGE) {
            showReEnter = true;
            newRole = event.getMessage();
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_action, R.id.tv_apply, R.id.tv_copy_1, R.id.tv_copy_2, R.id.iv_share, R.id.iv_option})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                if (isSchedule) {
                    // The meeting's owner, matched by comparing its user number with the logged-in
                    // account, cannot schedule their own meeting.
                    if (detail.getUserNo().equals(UserPrefs.getInstance().getAccount())) {
                        ToastUtils.showCenteredToast(this, getString(R.string.your_meeting_not_schedule));
                        return;
                    }
                    showLoading();
                    // The outcome arrives in scheduleMeetingSuccess or scheduleMeetingFailed,
                    // which also hide the loading view.
                    presenter.scheduleMeeting(detail.getMeetingNumber());
                    return;
                }
                showLoading();
                // The outcome arrives in joinMeetingCheckSuccess, which picks the meeting screen,
                // or in joinMeetingCheckFailed.
                presenter.joinMeetingCheck(detail.getMeetingNumber());
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.iv_option:
                showActionDialog();
                break;
            // Copies whatever tvServer shows. obsSuccess fills it, so before that call returns
            // this copies the placeholder text.
            case R.id.tv_copy_1:
                //获取剪贴板管理器
                ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData1 = ClipData.newPlainText("obs_server", tvServer.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm1.setPrimaryClip(mClipData1);
                ToastUtils.showCenteredToast(this, getString(R.string.copy_success));
                break;
            // Same as the server copy, but for the text in tvAuth.
            case R.id.tv_copy_2:
                //获取剪贴板管理器
                ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData2 = ClipData.newPlainText("obs_safe", tvAuth.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm2.setPrimaryClip(mClipData2);
                ToastUtils.showCenteredToast(this, getString(R.string.copy_success));
                break;
        }
    }

    /**
     * Built lazily once and then reused. The listeners read detail when clicked, so they always
     * use the most recently loaded detail.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_share_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setThemeResId(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, view -> hideShareDialog())
                    .setOnClickListener(R.id.tv_share_contact, view -> {
                        startActivityWithAnimation(FriendActivity.start(this, 1, detail));
                        hideShareDialog();
                    })
                    .setOnClickListener(R.id.tv_share_group, view -> {
                        startActivityWithAnimation(GroupListActivity.start(this, 1, detail));
                        hideShareDialog();
                    })
                    .setOnClickListener(R.id.tv_share_wechat, view -> {
                        // Fast meetings link to a different share page. Both paths run the meeting
                        // number, user name and account through Uri.encode so that spaces or
                        // symbols cannot break the query. The title fills someone_invite_you with
                        // the host's name and the meeting name, and the description puts the start
                        // time and meeting number on two lines.
                        if (detail.getFastMeeting() == 1) {
                            WeChatManager.getInstance().shareWebpage(this, String.format("https://h5.confero.example/fastMeetingShare?meetingId=%s&inviter=%s&inviterId=%s", Uri.encode(detail.getMeetingNumber()), Uri.encode(UserPrefs.getInstance().getUserName()), Uri.encode(UserPrefs.getInstance().getAccount())), 0, String.format(getString(R.string.someone_invite_you), detail.getUserName(), detail.getName()), detail.getStartTime() + "\n" + detail.getMeetingNumber());
                        } else {
                            WeChatManager.getInstance().shareWebpage(this, String.format("https://h5.confero.example/meetingShare?meetingId=%s&inviter=%s&inviterId=%s", Uri.encode(detail.getMeetingNumber()), Uri.encode(UserPrefs.getInstance().getUserName()), Uri.encode(UserPrefs.getInstance().getAccount())), 0, String.format(getString(R.string.someone_invite_you), detail.getUserName(), detail.getName()), detail.getStartTime() + "\n" + detail.getMeetingNumber());
                        }
                    })
                    .create();
            shareDialog.setFullWidth(true);
        }
        // The isShowing check keeps a second tap from calling show on a dialog that is already
        // open.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * The button label is fixed when the dialog is first built, but the click re-reads the meeting
     * state. State 1 cancels by meeting number; any other state finishes by getMeetingNo, which is
     * a different identifier.
     */
    private void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_cancel_meeting_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setThemeResId(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, view -> {
                        hideCancelDialog();
                    })
                    .setText(detail.getMeetingState() == 1 ? "取消会议" : "结束会议", R.id.tv_cancel_meeting)
                    .setOnClickListener(R.id.tv_cancel_meeting, view -> {
                        showLoading();
                        if (detail.getMeetingState() == 1) {
                            presenter.cancelMeeting(meetingNumber);
                        } else {
                            presenter.finishMeeting(detail.getMeetingNo());
                        }
                    })
                    .create();
            cancelDialog.setFullWidth(true);
        }
        if (cancelDialog != null && !cancelDialog.isShowing()) {
            cancelDialog.show();
        }
    }

    /**
     * Both hide helpers are safe to call when the dialog was never created, which onDestroy relies
     * on.
     */
    private void hideCancelDialog() {
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * The menu view and its item visibility are computed only on the first open. Later opens reuse
     * them even though getDetailSuccess runs again on every resume.
     */
    private void showActionDialog() {
        if (actionDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_meeting_detail_action_layout, null);

            // User types 3 and 1 see both the cancel and modify items; all other types have both
            // hidden.
            if (detail.getUserType() == 3 || detail.getUserType() == 1) {
                view.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_modify).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                view.findViewById(R.id.tv_modify).setVisibility(View.GONE);
            }

            // The host of a fast meeting also gets the cancel item, labelled cancel when the state
            // is 1 and finish otherwise, even if the user-type check above hid it.
            if (detail.getFastMeeting() == 1 && detail.getHostUserNo().equals(UserPrefs.getInstance().getAccount())) {
                view.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
                if (detail.getMeetingState() == 1) {
                    ((TextView) view.findViewById(R.id.tv_cancel)).setText("取消会议");
                } else {
                    ((TextView) view.findViewById(R.id.tv_cancel)).setText("结束会议");
                }
            }

            view.findViewById(R.id.tv_modify).setOnClickListener(onItemClickListener -> {
                startActivityWithAnimation(ModifyMeetingDetailActivity.start(this, detail, true));
            });
            view.findViewById(R.id.tv_share).setOnClickListener(onItemClickListener -> {
                showShareDialog();
            });
            view.findViewById(R.id.tv_code).setOnClickListener(onItemClickListener -> {
                showLoading();
                // The QR content comes back in codeSuccess, which opens the code screen.
                presenter.meetingCode(detail.getMeetingNumber());
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(onItemClickListener -> {
                showCancelDialog();
            });
            // The bubble is anchored to the option icon and opens below it.
            actionDialog = new BubbleDialog(this)
                    .addContentView(view)
                    .setClickedView(ivOption)
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .softShowUp();
        }
        actionDialog.show();
    }

    @Override
    public void getDetailSuccess(MeetingDetailBean detail) {
        hideLoading();
        MeetingDetailActivity.this.detail = detail;
        // Start and end are parsed with a seconds pattern and reused for the clock labels and the
        // duration below.
        long start = TimeUtils.parseDate(detail.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        long end = TimeUtils.parseDate(detail.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // The format puts the five-character clock time first, for example "09:30", followed by
        // the date on a new line, so stringFormat's five-character span styles exactly the time.
        tvStartTime.setText(stringFormat(TimeUtils.formatDate(start, "HH:mm\nyyyy" + "年" + "M" + "月" + "d" + "日")));
        tvEndTime.setText(stringFormat(TimeUtils.formatDate(end, "HH:mm\nyyyy" + "年" + "M" + "月" + "d" + "日")));
        // The millisecond gap is converted to hours. For example, 5,400,000 ms becomes 5400 s,
        // then 90 min, then 1.5, and is shown as "1.5" followed by the hour string.
        tvTime.setText(formatTime((end - start) / 1000F / 60F / 60F) + getString(R.string.hour));
        hmMeetingNum.getTvHint().setText(detail.getMeetingNumber());
        hmMeetingName.getTvHint().setText(detail.getName());
        if (TextUtils.isEmpty(detail.getNotice())) {
            llNotice.setVisibility(View.GONE);
        } else {
            llNotice.setVisibility(View.VISIBLE);
            tvNoticeContent.setText(detail.getNotice());
        }
        // A disabled meeting gets a grey action button and the cannot-join text, and isSchedule
        // keeps its previous value.
        if (detail.getIsDisable() == 1) {
            tvDisable.setVisibility(View.VISIBLE);
            tvAction.setCornerBackground(ResourceUtils.getColor(R.color.color_19171A1D));
            tvAction.setTextColor(ResourceUtils.getColor(R.color.white));
            tvAction.setText(R.string.meeting_disable_cannot_join);
        } else {
            tvDisable.setVisibility(View.GONE);
            tvAction.setCornerBackground(ResourceUtils.getColor(R.color.color_006AFE));
            tvAction.setTextColor(ResourceUtils.getColor(R.color.white));
            // State 1 shows the schedule label, state 3 the finished label, and any other state
            // the join label.
            if (detail.getMeetingState() == 1) {
                isSchedule = true;
                tvAction.setText(ResourceUtils.getString(R.string.schedule_meeting));
            } else if (detail.getMeetingState() == 3) {
                isSchedule = false;
                tvAction.setText(ResourceUtils.getString(R.string.meeting_finish));
            } else {
                isSchedule = false;
                tvAction.setText(ResourceUtils.getString(R.string.join_meeting));
            }
        }
            // The three type checks are independent ifs; each detail has a single type, so at most
            // one of them runs.
            if (detail.getType() == 1) {
                llSwitch.setVisibility(View.GONE);
            }
            if (detail.getType() == 3) {
                llSwitch.setVisibility(View.GONE);
                // Type 3 shows a fixed "unlimited" text instead of a head count.
                hmMeetingPeople.getTvHint().setText("不限");
            }
            if (detail.getType() == 2) {
                llSwitch.setVisibility(View.VISIBLE);
                // Only the meeting's owner sees extra switches. Discussion type 2 shows mute and
                // camera, and type 1 shows only camera; hsSound is never hidden here.
                if (detail.getDiscussType() == 2) {
                    if (detail.getUserNo().equals(UserPrefs.getInstance().getAccount())) {
                        hsMute.setVisibility(View.VISIBLE);
                        hsCamera.setVisibility(View.VISIBLE);
                    } else {
                        hsCamera.setVisibility(View.GONE);
                        hsMute.setVisibility(View.GONE);
                    }
                }
                if (detail.getDiscussType() == 1) {
                    if (detail.getUserNo().equals(UserPrefs.getInstance().getAccount())) {
                        hsCamera.setVisibility(View.VISIBLE);
                    } else {
                        hsCamera.setVisibility(View.GONE);
                    }
                }
            // Only type 2 shows the participant total taken from getTotalNumber.
            hmMeetingPeople.getTvHint().setText(this.detail.getTotalNumber() + "人");
        }

        // This runs after the type checks, so for fast meetings it overrides the notice and switch
        // visibility set above. Here the start time is re-parsed with a pattern that has no
        // seconds.
        if (this.detail.getFastMeeting() == 1) {
            llNotice.setVisibility(View.GONE);
            llSwitch.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            hmStartTime.setVisibility(View.VISIBLE);
            hmStartTime.getTvHint().setText(TimeUtils.formatDate(TimeUtils.parseDate(this.detail.getStartTime(), "yyyy-MM-dd HH:mm"), "yyyy年M月d日 HH:mm"));
        }
        // User types 2 and 1 see the stream server block. Its text arrives asynchronously through
        // obsSuccess; obsFailed leaves the fields unchanged.
        if ((this.detail.getUserType() == 2 || this.detail.getUserType() == 1)) {
            llServer.setVisibility(View.VISIBLE);
            presenter.getObsAddress(this.detail.getMeetingNo(), UserPrefs.getInstance().getAccount());
        }
    }

    @Override
    public void getDetailFailed(long code, String errorMsg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, errorMsg);
    }

    @Override
    public void codeSuccess(String qrCode) {
        hideLoading();
        // Opens the code screen with the meeting's picture, the returned QR content, the meeting
        // name, and a fixed caption and title.
        startActivityWithAnimation(MyCodeActivity.start(this, detail.getSmallPicture(), qrCode, detail.getName(), "扫一扫上面的二维码图案 加入会议", "会议二维码"));
    }

    @Override
    public void codeFailed(long code, String errorMsg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, errorMsg);
    }

    @Override
    public void scheduleMeetingSuccess(String roomId) {
        hideLoading();
        ToastUtils.showCenteredToast(this, "预定会议成功");
        // Adds a calendar event only when the user's calendar-sync preference is on. Both calendar
        // permissions are requested, and the event uses the parsed start and end times of the
        // loaded detail.
        if (UserPrefs.getInstance().isSyncCalendar()) {//同步日历
            PermissionHelper.with(this).requestPermissions(new PermissionListener() {
                @Override
                public void permissionGranted(Permission permissionRequest) {
                    CalendarHelper.addCalendarEvent(context, "Confero会议", detail.getName(), TimeUtils.parseDate(detail.getStartTime(), "yyyy-MM-dd HH:mm:ss"), TimeUtils.parseDate(detail.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
                }

                @Override
                public void permissionRejected(Permission permissionRequest) {
                    ToastUtils.showCenteredToast(context, "您拒绝了日历权限，请在应用管理中打开相关权限");
                }

                @Override
                public void permissionShouldShowRequestPermissionRationale(Permission permissionRequest) {
                    ToastUtils.showCenteredToast(context, "您拒绝了日历权限");
                }
            }, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        }
    }

    @Override
    public void scheduleMeetingFailed(long code, String errorMsg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, errorMsg);
    }

    @Override
    public void cancelMeetingFailed(long code, String errorMsg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, errorMsg);
    }

    @Override
    public void cancelMeetingSuccess() {
        hideLoading();
        hideCancelDialog();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setView so that EventBus stops delivering to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        hideLoading();
        hideShareDialog();
        hideCancelDialog();
    }

    @Override
    public void joinMeetingCheckSuccess(String roomId) {
        hideLoading();
        // Entry from FROM_COPY with a password field other than "2" asks for the password before
        // any screen opens.
        if (from == FROM_COPY && !detail.getMeetingPassword().equals("2")) {
            checkPassword(detail.getMeetingNumber());
            return;
        }
        if (detail.getFastMeeting() == 1) {//闪电会议
            startActivityWithAnimation(NewFastMeetingActivity.start(this, detail, from == FROM_INVITE));
            return;
        }
        // Type 1 opens MarketingMeetingActivity, type 3 one of the live screens, and type 2 a
        // meeting screen chosen by discussion type.
        if (detail.getType() == 1) {//营销直播
            startActivityWithAnimation(MarketingMeetingActivity.start(this, detail, from == FROM_INVITE));
        }
        if (detail.getType() == 3) {//多人直播
            // User type 2 goes to the assistant live screen, which is not given the invite flag.
            if (detail.getUserType() == 2) {
                startActivityWithAnimation(LiveNewAssistantActivity.start(this, detail));
            } else {
                startActivityWithAnimation(LiveNewActivity.start(this, detail, from == FROM_INVITE));
            }
        }
        if (detail.getType() == 2) {//多人会议
            // Discussion type 2 opens MeetingActivity and type 1 opens FreeMeetingActivity2; both
            // receive the switch values. Any other discussion type opens nothing.
            if (detail.getDiscussType() == 2) {
                startActivityWithAnimation(MeetingActivity.start(this, detail, from == FROM_INVITE, isSpeaker, isMute, isCamera));
            }
            if (detail.getDiscussType() == 1) {
                startActivityWithAnimation(FreeMeetingActivity2.start(this, detail, from == FROM_INVITE, isSpeaker, isMute, isCamera));
            }
        }
    }

    @Override
    public void joinMeetingCheckFailed(long code, String errorMsg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, errorMsg);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void obsSuccess(ObsAddressBean obsAddressBean) {
        tvServer.setText(obsAddressBean.getServiceUrl());
        tvAuth.setText(obsAddressBean.getSafeUrl());
    }

    @Override
    public void obsFailed(long code, String errorMsg) {

    }

    @Override
    public void onPermission(boolean isGranted) {
        super.onPermission(isGranted);
        if (isGranted) {
            CalendarHelper.addCalendarEvent(this, "Confero", detail.getName(), TimeUtils.parseDate(detail.getStartTime(), "yyyy-MM-dd HH:mm:ss"), TimeUtils.parseDate(detail.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the detail on every return to the foreground, so the screen shows the server's
        // current data.
        showLoading();
        presenter.getDetail(meetingNumber);
        if (showReEnter) {
            // The flag is cleared before the dialog is built, so the prompt appears once per
            // role-change event.
            showReEnter = false;
            reEnterDialog = new CommonEditTextDialog(context);
            reEnterDialog.setOnClickListener(password -> {
                // A non-null result dismisses and releases the dialog, then simulates a tap on the
                // action button.
                if (password != null) {
                    reEnterDialog.dismiss();
                    reEnterDialog = null;
                    tvAction.performClick();
                }
            });
            // Clearing the reference on any dismissal keeps a later prompt from reusing a closed
            // dialog.
            reEnterDialog.setOnDismissListener(dialog -> reEnterDialog = null);
            reEnterDialog.show("您的角色已被主持人更换! 请再次进入会议", "进入会议", true);
            // The subtitle naming the new role is added only when the event carried a non-empty
            // role.
            if (!TextUtils.isEmpty(newRole))
                reEnterDialog.updateSubTitle(String.format("再次进入会议后, 您将以%s的角色继续参加会议", newRole));
        }
    }

    /**
     * Creates a new dialog on each call and restricts input to numbers. A null result is ignored;
     * any other entry goes through PasswordEncryptor.encrypt before it reaches the presenter.
     */
    private void checkPassword(String meetingNumber) {
        passwordDialog = new CommonEditTextDialog(this);
        passwordDialog.setOnClickListener(password -> {
            if (password != null) {
                showLoading();
                presenter.checkMeetingPassword(meetingNumber, PasswordEncryptor.encrypt(password));
            }
        });
        passwordDialog.show(getString(R.string.private_meeting), "", getString(R.string.please_input_join_password_));
        passwordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void hidePasswordDialog() {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    @Override
    public void checkMeetingPasswordSuccess(String roomId, boolean isVip) {
        hideLoading();
        hidePasswordDialog();
        if (detail.getFastMeeting() == 1) {//闪电会议
            startActivityWithAnimation(NewFastMeetingActivity.start(this, detail, from == FROM_INVITE));
            return;
        }
        if (detail.getType() == 1) {//营销直播
            startActivityWithAnimation(MarketingMeetingActivity.start(this, detail, from == FROM_INVITE));
        }
        if (detail.getType() == 3) {//多人直播
            if (detail.getUserType() == 2) {
                startActivityWithAnimation(LiveNewAssistantActivity.start(this, detail));
            } else {
                startActivityWithAnimation(LiveNewActivity.start(this, detail, from == FROM_INVITE));
            }
        }
        if (detail.getType() == 2) {//多人会议
            if (detail.getDiscussType() == 2) {
                startActivityWithAnimation(MeetingActivity.start(this, detail, from == FROM_INVITE, isSpeaker, isMute, isCamera));
            }
            if (detail.getDiscussType() == 1) {
                startActivityWithAnimation(FreeMeetingActivity2.start(this, detail, from == FROM_INVITE, isSpeaker, isMute, isCamera));
            }
        }
    }

    @Override
    public void checkMeetingPasswordFailed(long code, String errorMsg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, errorMsg);
    }

    /**
     * Styles characters 0 to 5 with 2.1 times the size, bold and a dark colour. The input must
     * have at least five characters, or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString stringFormat(String value) {
        SpannableString spannableStr = new SpannableString(value);
        spannableStr.setSpan(new RelativeSizeSpan(2.1f), 0,
                5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//(0,5)表示字符串前五位
        spannableStr.setSpan(new StyleSpan(Typeface.BOLD), 0,
                5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置加粗，区间：0~5加粗
        spannableStr.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_171A1D)), 0,
                5, Spanned.SPAN_INCLUSIVE_INCLUSIVE); //设置颜色
        return spannableStr;
    }

    /**
     * Gives one decimal place using DecimalFormat's default half-even rounding. For example, 40
     * minutes is 0.666… and shows as "0.7", while 1.25 shows as "1.2".
     */
    private String formatTime(float count) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(count);
    }
}
