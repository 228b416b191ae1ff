/*
 * Hosts the create-meeting form, a column of menu rows whose labels show the current choices. The
 * fragment creates nothing itself: most taps become sticky MeetingEvent posts carrying an action
 * code, and results are pushed back in through the public refresh, update and set methods. Only
 * the host password and discussion type are edited locally, through dialogs. The getters expose
 * the form state to whoever assembles the meeting. setView, the getters and the refresh methods
 * all dereference bound views, so they need the view binding to be in place.
 */
package com.project.live.ui.fragment.meeting;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.MeetingEvent;
import com.project.live.ui.bean.MeetingFreeBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.JoinMeetingPasswordDialog;
import com.project.live.ui.dialog.SingleWheelSelectDialog;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalEditMenuLayout;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.base.BaseLoadingFragment;

public class CreateMeetingFragment extends BaseLoadingFragment {
    public static final String STACK_TAG = "create_meeting";
    private final String TAG = CreateMeetingFragment.class.getSimpleName();

    public static CreateMeetingFragment getInstance() {
        return new CreateMeetingFragment();
    }

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    /**
     * Both fields sit under one annotation id, but the binding looks up hm_title and
     * hm_join_password separately, so they are two distinct rows.
     */
    @BindView(R.id.hm_join_password)
    public HorizontalEditMenuLayout hmTitle, hmJoinPassword;
    /**
     * Only the resolution id is on the annotation, yet the binding fills every field in this list
     * from that field's own id.
     */
    @BindView(R.id.hm_resolution)
    public HorizontalMenuLayout hmType, hmMainBg, hmVirtual, hmStart, hmEnd, hmMaxPeople, hmDoc, hmNotice, hmHostPassword, hmManager, hmExtraService, hmDiscussType, hmScale, hmResolution;
    @BindView(R.id.tv_create)
    public CornerTextView tvCreateAndInvite, tvCreate;
    @BindView(R.id.hm_private)
    public HorizontalSwitchMenuLayout hmPrivate;

    //讨论类型弹窗
    private SingleWheelSelectDialog discussTypeDialog;
    //是否公开会议
    public boolean isPublic = true;
    //自由讨论1/主持人讨论2
    private int discussType = -1;
    //参会密码
    private String joinPassword = "";
    //开始
    private String startTime = "";

    /**
     * Sets up the bound views. The title is capped at 16 characters. The join password is capped
     * at 6 characters with a numeric keyboard, and the 4-6 minimum in its hint is not checked in
     * this class.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle.getTvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is reported as a sticky event with action -1 rather than handled here,
                // leaving navigation to whatever receives MeetingEvent.
                eventPostSticky(new MeetingEvent(-1));
            }
        });

        //限制标题只能输入16字符
        InputFilter[] filters = {new InputFilter.LengthFilter(16)};
        // LengthFilter drops characters past the 16th as they are typed or pasted, so getTitle
        // returns at most 16 characters.
        hmTitle.getEtHint().setFilters(filters);

        //限制入会密码只能输入6位数
        InputFilter[] filters1 = {new InputFilter.LengthFilter(6)};
        hmJoinPassword.getEtHint().setFilters(filters1);
        //数字键盘
        hmJoinPassword.getEtHint().setInputType(InputType.TYPE_CLASS_NUMBER);

        String i = "请输入4-6位数字，作为入会密码";
        hmJoinPassword.getEtHint().setHint(i);


        //默认是开放的
        hmPrivate.getTvHint().setText("公开");
        hmPrivate.getTvHint().setVisibility(View.VISIBLE);
        // Selected means private: isPublic becomes false and the label shows 私密. Unselected
        // restores 公开 and true. The join password row is set visible in both branches.
        hmPrivate.setOnSelectListener(select -> {
            if (select) {
                //私密会议
                hmPrivate.getTvHint().setText("私密");
                hmJoinPassword.setVisibility(View.VISIBLE);
                isPublic = false;
            } else {
                hmPrivate.getTvHint().setText("公开");
                hmJoinPassword.setVisibility(View.VISIBLE);
                isPublic = true;
            }
        });

    }

    /**
     * The binding routes taps from all its clickable rows here. Ids with no case (hm_title,
     * hm_max_people, hm_resolution) fall through without any action.
     */
    @OnClick()
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hm_main_bg: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_INTO_MAIN_BACKGROUND));
                break;
            }
            case R.id.hm_virtual: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_INTO_VIRTUAL_BACKGROUND));
                break;
            }
            // The start time is not chosen here; only refreshStartTime sets the field that
            // getStartTime returns.
            case R.id.hm_start: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_SELECT_START_TIME));
                break;
            }
            case R.id.hm_end: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_MEETING_TIME));
                break;
            }
            case R.id.hm_doc: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_SELECT_DOC));
                break;
            }
            case R.id.hm_notice: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_INTO_NOTICE));
                break;
            }
            // Host password and discussion type are the only cases handled inside this fragment;
            // every other case posts a sticky event.
            case R.id.hm_host_password: {
                showHostPasswordDialog();
                break;
            }
            case R.id.hm_manager: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_INTO_MEETING_MANAGER));
                break;
            }
            case R.id.hm_extra_service: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_INTO_EXTRA_SERVICE));
                break;
            }
            case R.id.hm_type: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_SHOW_MEETING_TYPE));
                break;
            }
            case R.id.hm_discuss_type: {
                showDiscussTypeDialog();
                break;
            }
            case R.id.hm_scale: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_MEETING_SCALE));
                break;
            }
            case R.id.tv_create: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_CREATE_MEETING));
                break;
            }
            case R.id.tv_create_and_invite: {
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_CREATE_MEETING_AND_SHARE));
                break;
            }
        }
    }

    /**
     * Builds a new wheel dialog on each tap, filled from the discuss_type string array. When the
     * user picks an entry, the row shows its text. Position 0 maps discussType to 1 and position 1
     * maps it to 2; any other position leaves discussType as it was.
     */
    private void showDiscussTypeDialog() {
        discussTypeDialog = new SingleWheelSelectDialog(getContext());
        String[] array = getResources().getStringArray(R.array.discuss_type);
        discussTypeDialog.setOnSelectedListener((content, position) -> {
            hmDiscussType.getTvHint().setText(content);
            switch (position) {
                case 0:
                    //自由讨论
                    discussType = 1;
                    break;
                case 1:
                    //指定主持人讨论
                    discussType = 2;
                    break;
            }
            // The dialog is closed from inside its own listener, after the choice has been
            // recorded.
            hideDiscussTypeDialog();
        });
        discussTypeDialog.showIndustryType(array, 3, ResourceUtils.getString(R.string.discuss_type));
    }

    /**
     * The null and isShowing checks make calls with no dialog, or with one already dismissed, do
     * nothing.
     */
    private void hideDiscussTypeDialog() {
        if (discussTypeDialog != null && discussTypeDialog.isShowing()) {
            discussTypeDialog.dismiss();
        }
    }

    /**
     * Replaced on every tap of the host-password row; hideHostPasswordDialog only reaches the
     * latest instance.
     */
    private CommonEditTextDialog hostPasswordDialog;

    private void showHostPasswordDialog() {
        hostPasswordDialog = new CommonEditTextDialog(getContext());
        hostPasswordDialog.setOnClickListener(content -> {
            // Null content is ignored and the dialog stays open. Any non-null text, including an
            // empty string, closes the dialog, is posted with ACTION_HOST_PASSWORD and is shown on
            // the row.
            if (content != null) {
                hideHostPasswordDialog();
                eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_HOST_PASSWORD, content));
                hmHostPassword.getTvHint().setText(content);
            }
        });

        hostPasswordDialog.show(ResourceUtils.getString(R.string.host_password), "");
        hostPasswordDialog.setEditTextMaxLength(6);
        // The decimal flag is combined with the number class, so the keyboard may offer a decimal
        // point even though the field takes up to 6 characters.
        hostPasswordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        hostPasswordDialog.setEditTextHint(getString(R.string.please_input_number_6));
    }

    private void hideHostPasswordDialog() {
        if (hostPasswordDialog != null && hostPasswordDialog.isShowing()) {
            hostPasswordDialog.dismiss();
        }
    }

    private JoinMeetingPasswordDialog joinMeetingPassword;

    /**
     * Fills defaults into four rows; a null or empty argument leaves that row's current text. The
     * time gets the 小时 suffix, so "2" shows as "2小时", and getEndTime then returns "2小时".
     */
    public void updateDefault(String max, String scale, String time, String bitrate) {
        if (!TextUtils.isEmpty(max)) {
            hmType.getTvHint().setText(max);
        }
        if (!TextUtils.isEmpty(scale)) {
            hmScale.getTvHint().setText(scale);
        }
        if (!TextUtils.isEmpty(time)) {
            hmEnd.getTvHint().setText(time + "小时");
        }
        if (!TextUtils.isEmpty(bitrate)) {
            hmResolution.getTvHint().setText(bitrate);
        }
    }

    /**
     * Also resets the max-people row to 不限, overwriting any count set by refreshExtraService or
     * refreshMeetingType.
     */
    public void setMax(MeetingFreeBean info) {
        maxInfo = info;
        hmMaxPeople.getTvHint().setText("不限");
    }

    private MeetingFreeBean maxInfo;

    /**
     * On load, announces through a sticky ACTION_IN_CREATE_MEETING event that the create screen is
     * active.
     */
    @Override
    public void loadData() {
        eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_IN_CREATE_MEETING));
    }

    /**
     * No presenter: the fragment reaches the rest of the app only through posted events and its
     * public methods.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_create_meeting_layout;
    }

    /**
     * Returns -1 until the user picks from the dialog or refreshMeetingType receives type 2.
     */
    public int getDiscussType() {
        return discussType;
    }

    public String getTitle() {
        return hmTitle.getEtHint().getText().toString();
    }

    /**
     * Returns the row's display text, which carries the 小时 suffix if the value came from
     * updateDefault but not if it came from refreshEndTime.
     */
    public String getEndTime() {
        return hmEnd.getTvHint().getText().toString();
    }

    /**
     * Returns raw text of at most 6 characters because of the filter set in setView; it may be
     * empty.
     */
    public String getJoinPassword() {
        return hmJoinPassword.getEtHint().getText().toString();
    }

    public void refreshStartTime(String startTime) {
        this.startTime = startTime;
        hmStart.getTvHint().setText(this.startTime);
    }

    /**
     * Returns the value last passed to refreshStartTime rather than the row text, and is empty
     * before the first call.
     */
    public String getStartTime() {
        return startTime;
    }

    public void refreshEndTime(String time) {
        hmEnd.getTvHint().setText(time);
    }

    public void modifyMainBackground(String bg) {
        hmMainBg.getTvHint().setText(bg);
    }

    /**
     * The count is concatenated with the people string, so 20 shows as "20" followed by that
     * string.
     */
    public void refreshExtraService(int serviceCount) {
        hmMaxPeople.getTvHint().setText(serviceCount + ResourceUtils.getString(R.string.people));
    }

    public HorizontalEditMenuLayout getHmTitle() {
        return hmTitle;
    }

    /**
     * Type 2 shows the discussion type row and sets capacity to conferencePort plus the people
     * string; any other type hides discussion type and shows 不限. The rounded bottom-corner
     * drawable goes to the join password row for type 2 and to the virtual background row
     * otherwise, and the other row gets plain white. Host password is hidden and manager shown in
     * both branches.
     */
    public void refreshMeetingType(String name, int type, int conferencePort) {
        hmType.getTvHint().setText(name);
        if (type == 2) {
            hmVirtual.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            hmDiscussType.setVisibility(View.VISIBLE);
            hmManager.setVisibility(View.VISIBLE);
            hmJoinPassword.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
            hmHostPassword.setVisibility(View.GONE);
            hmMaxPeople.getTvHint().setText(conferencePort + ResourceUtils.getString(R.string.people));
        } else {
            hmHostPassword.setVisibility(View.GONE);
            hmVirtual.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
            hmDiscussType.setVisibility(View.GONE);
            hmManager.setVisibility(View.VISIBLE);
            hmJoinPassword.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            hmMaxPeople.getTvHint().setText("不限");
        }

        // Entering type 2 always resets discussion to free discussion (1). Any other type keeps
        // the existing discussType value, even though its row is hidden.
        if (type == 2) {
            //讨论类型默认自由讨论
            discussType = 1;
            hmDiscussType.getTvHint().setText("自由讨论");
        }
    }
}
