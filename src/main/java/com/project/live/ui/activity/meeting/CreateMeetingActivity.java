/*
 * Runs the meeting-creation screen. It stacks fragments in one container and receives their
 * MeetingEvent messages over EventBus on the main thread. The user's choices live in fields: type,
 * scale, duration, start time, notice, passwords, managers, documents, backgrounds and extra
 * services. Presenter callbacks seed the defaults. Creating a meeting validates the input, then
 * either sends the request at once or first fetches OSS credentials, uploads a custom main
 * background and the documents, and only then builds the parameter map in create. After success
 * (or a successful payment) it either opens the meeting detail and finishes, or, when sharing was
 * asked for, shows a share dialog whose buttons fetch the meeting detail and route it to friends,
 * groups or a web-page share.
 */
package com.project.live.ui.activity.meeting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.event.PayEvent;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.GroupListActivity;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.MainBackgroundBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingFreeBean;
import com.project.live.ui.bean.MeetingScaleBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.bean.UploadFileBean;
import com.project.live.ui.dialog.DateTimePickerDialog;
import com.project.live.ui.dialog.SingleWheelSelectDialog;
import com.project.live.ui.fragment.meeting.CreateMeetingFragment;
import com.project.live.ui.fragment.meeting.ExtraServiceFragment;
import com.project.live.ui.fragment.meeting.MainBackgroundFragment;
import com.project.live.ui.fragment.meeting.ModifyNoticeFragment;
import com.project.live.ui.fragment.meeting.UploadDocFragment;
import com.project.live.ui.fragment.meeting.VirtualBackgroundFragment;
import com.project.live.ui.presenter.CreateMeetingPresenter;
import com.project.live.ui.presenter.OssPresenter;
import com.project.live.ui.viewer.CreateMeetingViewer;
import com.project.live.ui.viewer.OssViewer;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.statusbar.StatusBarDarkHelper;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.crypto.PasswordEncryptor;
import settings.UserPrefs;
import app.wechat.WeChatManager;
import app.common2.TimeUtils;
import app.common2.PictureHelper;
import app.oss.upload.ImageUploader;
import app.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the viewer for both presenters. Most failure callbacks hide the loading indicator and
 * toast the server message, so a loading state started in an event case or a dialog click ends in
 * one of these callbacks.
 */
public class CreateMeetingActivity extends BaseFragmentActivity implements OssViewer, CreateMeetingViewer {
    
    /**
     * Both presenters are built with this activity as their viewer while the object is
     * constructed, so they exist before setView or loadData run.
     */
    private CreateMeetingPresenter presenter = new CreateMeetingPresenter(this);
    private OssPresenter ossPresenter = new OssPresenter(this);
    
    /**
     * Documents picked on the upload page. ACTION_SELECT_DOC_LIS replaces the whole list, and it
     * is handed back to UploadDocFragment so earlier picks show again. A non-empty list forces the
     * create flow through the OSS upload step.
     */
    private ArrayList<UploadFileBean> localPaths = new ArrayList<>();
    private String notice = "";
    private String hostPassword = "";
    private String selectVirtualBackground;
    /**
     * These three are kept as numeric strings because they are passed back into
     * ExtraServiceFragment and summed with the free quotas through Integer.valueOf. The "0"
     * defaults make those sums work before any extra service is chosen.
     */
    private String addPeople = "0";
    private String addMeeting = "0";
    private String addBoard = "0";
    /**
     * Joined service codes from the extra-service result, sent as vipMenuNo. When no service codes
     * were chosen it reads "," and create sends it empty instead.
     */
    private String extraService = "";
    private String process = "";
    /**
     * -1 means no type chosen yet, and several actions refuse to run while it holds that value.
     * The type dialog sets 1 or 3, the default callbacks set 1, and other code also checks for 2.
     */
    private int meetingType = -1;
    private CreateMeetingFragment createMeetingFragment;
    private DateTimePickerDialog dateTimePickerDialog;
    private MainBackgroundFragment mainBackgroundFragment;
    private VirtualBackgroundFragment virtualBackgroundFragment;
    private ExtraServiceFragment extraServiceFragment;
    
    private MainBackgroundBean selectBackgroundBean;
    
    private CommonDialog shareDialog;
    
    private Context context;
    /**
     * Chosen by the two create actions. After creation or payment, it picks between opening the
     * detail page and showing the share dialog.
     */
    private boolean isShare;
    /**
     * Set by createMeetingSuccess. It is read by the share dialog buttons and by payEvent, so both
     * depend on a successful create having run first.
     */
    private String createMeetingNo;
    
    /**
     * Stays null until getMeetingFreeInfoSuccess runs while the create fragment is attached. Code
     * that reads its quotas without a null check assumes that has happened.
     */
    private MeetingFreeBean freeBean;
    
    /**
     * Price carried from the extra-service result back into a freshly opened ExtraServiceFragment.
     */
    private float price;
    
    /**
     * Manager choices returned by the manager settings screen. create turns them into the
     * adminInfo JSON.
     */
    private ArrayList<ManagerSettingResultBean> selectList = new ArrayList<>();
    
    /**
     * Captured once when the activity object is created, so the default start time is when the
     * screen opened, not when the meeting is sent.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Server-format start time ("yyyy-MM-dd HH:mm") sent as startTime. The fragment instead shows
     * a "yyyy年M月d日 E HH:mm" string, which create parses to derive the end time.
     */
    private String startTime = TimeUtils.formatDate(currentTime, "yyyy-MM-dd HH:mm");
    
    private SingleWheelSelectDialog meetingTypeDialog;
    
    private List<MeetingScaleBean> meetingScaleList = new ArrayList<>();
    /**
     * scalePosition is the wheel index of the chosen scale. selectScale is that scale's id, sent
     * as meetingForScaleId. selectTime is the duration in hours, 1 to 12 once picked and 6 after
     * meetingScaleSuccess.
     */
    private int scalePosition;
    private int selectScale;
    private int selectTime;
    
    /**
     * Crop output name. The same name is used when starting the crop and, below Android R, when
     * reading the cropped file back.
     */
    private final String AVATAR_TEMP_NAME = "main_crop_temp.jpg";
    
    /**
     * Registers with EventBus here, so fragment events already reach meetingEvent when loadData
     * adds the first fragment. onDestroy undoes the registration.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_meeting_layout);
        super.setView(savedInstanceState);
        EventBus.getDefault().register(this);
        context = this;
    }
    
    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }
    
    @Override
    public void getExtraServiceSuccess(List<ExtraServiceBean> list) {
        hideLoading();
        if (extraServiceFragment != null && isFragmentAdded(extraServiceFragment)) {
            extraServiceFragment.setData(list);
        }
    }
    
    @Override
    public void getExtraServiceFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }
    
    @Override
    public void orderPriceSuccess(String isPay) {
        hideLoading();
    }
    
    @Override
    public void orderPriceFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }
    
    /**
     * mainBackgroundFragment is only assigned by ACTION_INTO_MAIN_BACKGROUND, so this assumes the
     * request came from that page. The current selection is passed along with the list.
     */
    @Override
    public void getMainBackgroundSuccess(List<MainBackgroundBean> list) {
        hideLoading();
        mainBackgroundFragment.showData(list, selectBackgroundBean);
    }
    
    @Override
    public void getMainBackgroundFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }
    
    /**
     * The free-quota request starts before the create fragment is added. getMeetingFreeInfoSuccess
     * applies its result only if the fragment is attached by then.
     */
    @Override
    public void loadData() {
        presenter.getFree();
        addFragmentWithoutAnimation(R.id.fl_layout, createMeetingFragment = CreateMeetingFragment.getInstance(), "create_meeting");
    }
    
    /**
     * Single entry point for fragment messages. Each case opens a page or dialog, starts a
     * presenter request, or stores a value that create later sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingEvent(MeetingEvent meetingEvent) {
        switch (meetingEvent.getActionType()) {
            case -1: // back
                back();
                break;
            case MeetingEvent.ACTION_MAIN_BACKGROUND: // load main backgrounds
                showLoading();
                presenter.getMainBackground();
                break;
            case MeetingEvent.ACTION_SELECT_MAIN_BACKGROUND: // main background chosen, or reset to default
                // A null extra means the user went back to the default picture: the selection is
                // cleared and the fragment shows the default label.
                if (meetingEvent.getExtra() == null) {
                    selectBackgroundBean = null;
                    if (createMeetingFragment != null && isFragmentAdded(createMeetingFragment)) {
                        createMeetingFragment.modifyMainBackground("默认主图");
                    }
                } else {
                    selectBackgroundBean = (MainBackgroundBean) meetingEvent.getExtra();
                    if (createMeetingFragment != null && isFragmentAdded(createMeetingFragment)) {
                        createMeetingFragment.modifyMainBackground(selectBackgroundBean.getPictureName());
                    }
                }
                break;
            case MeetingEvent.ACTION_INTO_MAIN_BACKGROUND: // open main background page
                addFragment(R.id.fl_layout, mainBackgroundFragment = MainBackgroundFragment.getInstance(selectBackgroundBean), "main_background");
                break;
            case MeetingEvent.ACTION_INTO_VIRTUAL_BACKGROUND: // open virtual background page
                addFragment(R.id.fl_layout, virtualBackgroundFragment = VirtualBackgroundFragment.getInstance(), "virtual_background");
                break;
            case MeetingEvent.ACTION_SELECT_VIRTUAL_BACKGROUND: // virtual background chosen
                StatusBarDarkHelper.setLightStatusBarAuto(CreateMeetingActivity.this.getActivity());
                selectVirtualBackground = meetingEvent.getMessage();
                break;
            case MeetingEvent.ACTION_SELECT_START_TIME: // pick start time
                showTimeSelectDialog();
                break;
            case MeetingEvent.ACTION_SELECT_DOC: // open document upload page
                addFragment(R.id.fl_layout, UploadDocFragment.getInstance(localPaths), "upload_doc");
                break;
            case MeetingEvent.ACTION_SELECT_DOC_LIS: // documents chosen
                // The extra is cast unchecked to ArrayList<UploadFileBean>, so the sender must put
                // exactly that type in the event.
                localPaths = (ArrayList<UploadFileBean>) meetingEvent.getExtra();
                break;
            case MeetingEvent.ACTION_INTO_NOTICE: // open notice page
                addFragment(R.id.fl_layout, ModifyNoticeFragment.getInstance(notice), "modify_notice");
                break;
            case MeetingEvent.ACTION_SAVE_NOTICE: // notice edited
                notice = meetingEvent.getMessage();
                break;
            case MeetingEvent.ACTION_HOST_PASSWORD: // host password edited
                hostPassword = meetingEvent.getMessage();
                break;
            case MeetingEvent.ACTION_INTO_EXTRA_SERVICE: // open extra service page
                // Extra services are loaded per meeting type, so the page is not opened until a
                // type exists.
                if (meetingType == -1) {
                    ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_select_meeting_type));
                    return;
                }
                if (createMeetingFragment != null && isFragmentAdded(createMeetingFragment)) {
                    // Current add-on values, the free quota and the price are passed in so the
                    // page can show the earlier choices.
                    addFragment(R.id.fl_layout, extraServiceFragment = ExtraServiceFragment.getInstance(meetingType, addPeople, addMeeting, addBoard, freeBean, price), "extra_service");
                }
                break;
            case MeetingEvent.ACTION_EXTRA_SERVICE: // load extra services
                if (extraServiceFragment != null && isFragmentAdded(extraServiceFragment)) {
                    showLoading();
                    presenter.getExtraService(String.valueOf(meetingType));
                }
                break;
            case MeetingEvent.ACTION_EXTRA_SERVICE_RESULT: { // extra services chosen
                // values is read as three rows of two: row 0 holds extra people and a service
                // code, row 1 extra minutes and a service code, row 2 the board value and the
                // price. A shorter array throws ArrayIndexOutOfBoundsException, and a non-numeric
                // count or price throws NumberFormatException.
                String[][] values = (String[][]) meetingEvent.getExtra();
                addPeople = values[0][0];
                addMeeting = values[1][0];
                addBoard = values[2][0];
                extraService = values[0][1] + "," + values[1][1];
                price = Float.parseFloat(values[2][1]);
                
                int people;
                int duration;
                // Type 2 adds the discussion quotas, and any other type adds the marketing quotas.
                // For example, addPeople "50" with a marketing total of "100" gives 150 people.
                // This needs freeBean to be set.
                if (meetingType == 2) {
                    people = Integer.valueOf(addPeople) + Integer.valueOf(freeBean.getDiscussTotalNumber());
                    duration = Integer.valueOf(freeBean.getDiscussMinute()) + Integer.valueOf(addMeeting);
                } else {
                    people = Integer.valueOf(addPeople) + Integer.valueOf(freeBean.getMarketingTotalNumber());
                    duration = Integer.valueOf(freeBean.getMarketingMinute()) + Integer.valueOf(addMeeting);
                }
                createMeetingFragment.refreshExtraService(people);
                refreshEndTime(createMeetingFragment.getStartTime(), duration);
                break;
            }
            case MeetingEvent.ACTION_IN_CREATE_MEETING: // load meeting scales
                presenter.meetingScale();
                break;
            case MeetingEvent.ACTION_INTO_MEETING_MANAGER: // open manager settings
                if (meetingType == -1) {
                    ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_select_meeting_type));
                    return;
                }
                // The manager screen gets the current list and process text. Its results return as
                // ACTION_SELECT_MEETING_MANAGER and ACTION_SAVE_PROCESS events.
                startActivityWithAnimation(MeetingManagerSettingActivity.start(this, meetingType, selectList, process));
                break;
            case MeetingEvent.ACTION_SELECT_MEETING_MANAGER: // managers chosen
                selectList = (ArrayList<ManagerSettingResultBean>) meetingEvent.getExtra();
                break;
            case MeetingEvent.ACTION_SAVE_PROCESS: // meeting process edited
                process = meetingEvent.getMessage();
                break;
            case MeetingEvent.ACTION_SELECT_MEETING_TYPE: // recompute end time
                if (!TextUtils.isEmpty(createMeetingFragment.getStartTime())) {
                    // Types 1 and 2 use the discussion minutes, and type 3 or any other type keeps
                    // the marketing minutes. For example, a discussion minute value of "60" plus
                    // addMeeting "30" gives 90.
                    int duration = Integer.valueOf(freeBean.getMarketingMinute()) + Integer.valueOf(addMeeting);
                    if (meetingType == 1) {
                        duration = Integer.valueOf(freeBean.getDiscussMinute()) + Integer.valueOf(addMeeting);
                    }
                    if (meetingType == 2) {
                        duration = Integer.valueOf(freeBean.getDiscussMinute()) + Integer.valueOf(addMeeting);
                    }
                    if (meetingType == 3) {
                        duration = Integer.valueOf(freeBean.getMarketingMinute()) + Integer.valueOf(addMeeting);
                    }
                    refreshEndTime(createMeetingFragment.getStartTime(), duration);
                }
                break;
            case MeetingEvent.ACTION_SHOW_MEETING_TYPE: // pick meeting type
                // Without the free-quota info the dialog cannot compute quotas, so it only
                // refetches and returns. getMeetingFreeInfoSuccess does not open the dialog, so
                // the user has to ask again.
                if (freeBean == null) {
                    presenter.getFree();
                    return;
                }
                showMeetingTypeDialog();
                break;
            case MeetingEvent.ACTION_REQUEST_PRICE: // request price
                // The message must hold four comma-separated fields, the first an integer. Fewer
                // fields throw ArrayIndexOutOfBoundsException.
                String[] params = meetingEvent.getMessage().split(",");
                presenter.meetingPrice(Integer.parseInt(params[0]), params[1], params[2], params[3]);
                break;
            case MeetingEvent.ACTION_CREATE_MEETING: // create meeting
                // Reset so a plain create after an earlier share attempt leads to the detail page.
                isShare = false;
                // With no documents and a chosen non-custom background there is nothing to upload,
                // so create runs directly. Every other combination, including no background
                // chosen, goes through formatRequest and the OSS request, and getOssSuccess then
                // calls create("") when nothing needs uploading.
                if (CollectionUtils.isEmpty(localPaths)) {
                    if (selectBackgroundBean != null && !selectBackgroundBean.isCustom()) {
                        create("");
                        break;
                    }
                }
                formatRequest();
                break;
            // Sets isShare before creating so that createMeetingSuccess() and payEvent() open the
            // share dialog instead of leaving. As in case 18, documents or a custom main
            // background go through the upload step.
            case MeetingEvent.ACTION_CREATE_MEETING_AND_SHARE: // create meeting and share it
                isShare = true;
                if (CollectionUtils.isEmpty(localPaths) && (selectBackgroundBean == null || !selectBackgroundBean.isCustom())) {
                    create("");
                } else {
                    formatRequest();
                }
                break;
            case MeetingEvent.ACTION_MEETING_TIME: // pick meeting duration
                // Duration wheel with twelve one-hour entries. A pick stores hours as position +
                // 1, so position 0 is 1 hour and position 11 is 12 hours.
                SingleWheelSelectDialog singleWheelSelectDialog = new SingleWheelSelectDialog(this);
                String[] array = new String[12];
                for (int j = 0; j < 12; j++) {
                    array[j] = (j + 1) + "小时";
                }
                singleWheelSelectDialog.setOnSelectedListener(new SingleWheelSelectDialog.OnSelectedListener() {
                    @Override
                    public void onSelect(String msg, int position) {
                        // updateDefault takes four labels; only the duration slot is filled here
                        // and the others are passed empty.
                        createMeetingFragment.updateDefault("", "", String.valueOf(position + 1), "");
                        selectTime = position + 1;
                    }
                });
                singleWheelSelectDialog.showIndustryType(array, 5, "选择会议时长", false, selectTime - 1);
                break;
            case MeetingEvent.ACTION_MEETING_SCALE: // pick meeting scale
                // The scale list is filled only by meetingScaleSuccess. Until then this action
                // does nothing.
                if (!CollectionUtils.isEmpty(meetingScaleList)) {
                    SingleWheelSelectDialog scaleDialog = new SingleWheelSelectDialog(this);
                    String[] secondNameArray = new String[meetingScaleList.size()];
                    for (int j = 0; j < meetingScaleList.size(); j++) {
                        // Scales above 1000 show a fixed over-1000 label, and the rest show their
                        // number. For example, 2000 shows the fixed label, while 500 shows "500"
                        // followed by the person unit.
                        if (meetingScaleList.get(j).getNumber() > 1000) {
                            secondNameArray[j] = meetingScaleList.get(j).getName() + " 1000人以上";
                        } else {
                            secondNameArray[j] = meetingScaleList.get(j).getName() + " " + meetingScaleList.get(j).getNumber() + "人";
                        }
                    }
                    scaleDialog.setOnSelectedListener(new SingleWheelSelectDialog.OnSelectedListener() {
                        @Override
                        public void onSelect(String msg, int position) {
                            scalePosition = position;
                            // scalePosition was assigned from position just above, so both index
                            // the same entry. The label uses the same over-1000 rule as the wheel.
                            createMeetingFragment.updateDefault("", meetingScaleList.get(position).getName() + " " + ((meetingScaleList.get(scalePosition).getNumber() > 1000) ? "1000人以上" : (meetingScaleList.get(scalePosition).getNumber() + "人")), "", "");
                            selectScale = meetingScaleList.get(position).getId();
                        }
                    });
                    scaleDialog.showIndustryType(secondNameArray, 5, "选择会议规模", false, scalePosition);
                }
                break;
        }
    }
    
    /**
     * Runs the same input checks as create before spending an OSS request, so bad input fails
     * early. On success the flow continues in getOssSuccess, and the loading indicator stays up
     * until a create, OSS or upload callback hides it.
     */
    private void formatRequest() {
        String title = createMeetingFragment.getTitle();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_input_meeting_title));
            return;
        }
        if (meetingType == -1) {
            ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_select_meeting_type));
            return;
        }
        if (selectBackgroundBean != null) {
            selectBackgroundBean.getPictureUrl();
        }
        int discussType = createMeetingFragment.getDiscussType();
        if (meetingType == 2 && discussType == -1) {
            ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_input_discuss_type));
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_select_start_time));
            return;
        }
        String password = createMeetingFragment.getJoinPassword();
        // An empty join password is allowed. One to three characters are rejected, and four or
        // more pass, so "12" fails while "" and "1234" go through.
        if (password.length() >= 1 && password.length() < 4) {
            ToastUtils.showCenteredToast(context, "请输入4-6位数字，作为入会密码");
            return;
        }
        showLoading();
        ossPresenter.getOss();
    }
    
    /**
     * Reached directly from the create actions or after uploads, so it repeats the validation. It
     * reads the form fields from createMeetingFragment and sends a flat string map; the result
     * arrives in createMeetingSuccess or createMeetingFailed.
     */
    private void create(String documents) {
        String title = createMeetingFragment.getTitle();
        int discussType = createMeetingFragment.getDiscussType();
        String password = createMeetingFragment.getJoinPassword();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_input_meeting_title));
            return;
        }
        if (meetingType == -1) {
            ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_select_meeting_type));
            return;
        }
        // Stays empty when no main background was chosen. After an upload, getOssSuccess has
        // already replaced the local path with the returned remote one.
        String backgroundUrl = "";
        if (selectBackgroundBean != null) {
            backgroundUrl = selectBackgroundBean.getPictureUrl();
        }
        String background = selectVirtualBackground;
        if (meetingType == 2 && discussType == -1) {
            ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_input_discuss_type));
            return;
        }
        String startTime = this.startTime;
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_select_start_time));
            return;
        }
        // The end time is the displayed start time plus selectTime hours. For example, with 6
        // hours 6 * 60 * 60 * 1000 = 21,600,000 ms is added. Even 12 hours (43,200,000) fits the
        // int product before it is added to the long.
        String endTime = TimeUtils.formatDate(TimeUtils.parseDate(createMeetingFragment.getStartTime(), "yyyy年M月d日 E HH:mm") + selectTime * 60 * 60 * 1000, "yyyy-MM-dd HH:mm");
        String hostPassword = this.hostPassword;
        String joinPassword = password;
        if (joinPassword.length() >= 1 && joinPassword.length() < 4) {
            ToastUtils.showCenteredToast(context, "请输入4-6位数字，作为入会密码");
            return;
        }
        // Only a non-empty password is encrypted, so a meeting without a join password sends an
        // empty string.
        if (!TextUtils.isEmpty(joinPassword)) {
            joinPassword = PasswordEncryptor.encrypt(joinPassword);
        }
        String process = this.process;
        String extraService = this.extraService;
        // With no service codes chosen, values[0][1] + "," + values[1][1] gives ",". That and ",,"
        // are sent as an empty vipMenuNo.
        if (extraService.trim().equals(",") || extraService.trim().equals(",,")) {
            extraService = "";
        }
        Map<String, String> params = new HashMap<>();
        params.put("background", background);
        params.put("smallPicture", backgroundUrl);
        params.put("discussType", String.valueOf(discussType));
        params.put("meetingPassword", joinPassword);
        params.put("meetingProcess", process);
        params.put("name", title);
        params.put("notice", notice);
        params.put("password", hostPassword);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("totalNumber", String.valueOf(("0")));
        // This sends the text "true" when the fragment's isPublic flag is off and "false" when it
        // is on.
        params.put("meetingType", String.valueOf(!createMeetingFragment.isPublic));
        params.put("documentUrl", documents);
        params.put("type", String.valueOf(meetingType));
        params.put("vipMenuNo", extraService);
        params.put("whiteboard", "2");
        JSONArray array;
        // One entry per manager title, keyed by the title's admin number. The value is a string: a
        // JSON array for the title matched below, or a comma-joined user list for every other
        // title.
        JSONObject managerSetting = new JSONObject();
        try {
            for (int j = 0; j < selectList.size(); j++) {
                ManagerSettingResultBean bean = selectList.get(j);
                String managerNo = bean.getTitle().getAdminNo();
                String managers = "";
                
                // For this one title name, each entry with a non-empty userNo becomes an object
                // with a 1-based sort from its list index, the userNo and the panoramic-camera
                // flag.
                if (bean.getTitle().getName().equals("场景")) {
                    array = new JSONArray();
                    for (int i = 0; i < bean.getList().size(); i++) {
                        if (!TextUtils.isEmpty(bean.getList().get(i).getUserNo())) {
                            JSONObject object = new JSONObject();
                            object.put("sort", i + 1);
                            object.put("userNo", bean.getList().get(i).getUserNo());
                            object.put("usePanoramicCamera", bean.getList().get(i).isPanorama());
                            array.put(object);
                        }
                    }
                    managers = array.toString();
                } else {
                    // Every userNo is appended after a comma, and leading commas are then
                    // stripped. For example, users "", "B" give ",,B", and the loop reduces that
                    // to "B".
                    for (int i = 0; i < bean.getList().size(); i++) {
                        managers = managers + "," + bean.getList().get(i).getUserNo();
                    }
                    while (managers.startsWith(",")) {
                        managers = managers.replaceFirst(",", "");
                    }
                }
                
                managerSetting.put(managerNo, managers);
            }
        } catch (Exception e) {
        }
        params.put("adminInfo", managerSetting.toString());
        params.put("meetingBitRateId", "3");
        params.put("meetingForScaleId", String.valueOf(selectScale));
        params.put("times", String.valueOf(selectTime));
        // Creation is asynchronous. createMeetingSuccess or createMeetingFailed ends the loading
        // state.
        presenter.create(params);
    }
    
    /**
     * Plain launch with no extras. All state starts from the field defaults and the presenter
     * callbacks.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CreateMeetingActivity.class));
    }
    
    /**
     * A new dialog is made on every open. onSelect gets the display text for the fragment and the
     * server-format time, which replaces the startTime field that create sends.
     */
    private void showTimeSelectDialog() {
        dateTimePickerDialog = new DateTimePickerDialog(this);
        
        dateTimePickerDialog.setOnSelectedListener(new DateTimePickerDialog.OnSelectedListener() {
            @Override
            public void onSelect(String result, String startTime) {
                CreateMeetingActivity.this.startTime = startTime;
                if (createMeetingFragment != null && isFragmentAdded(createMeetingFragment)) {
                    createMeetingFragment.refreshStartTime(result);
                }
                refreshEndTime(result, selectTime * 60);
                hideTimeSelectDialog();
            }
        });
        dateTimePickerDialog.show("");
    }
    
    @SuppressLint("SetTextI18n")
    private void showMeetingTypeDialog() {
        meetingTypeDialog = new SingleWheelSelectDialog(this);
        String[] array = getResources().getStringArray(R.array.meeting_type);
        
        meetingTypeDialog.setOnSelectedListener(new SingleWheelSelectDialog.OnSelectedListener() {
            @Override
            public void onSelect(String msg, int position) {
                int people = 0;
                int travelTime = Integer.valueOf(freeBean.getMarketingMinute()) + Integer.valueOf(addMeeting);
                switch (position) {
                    case 0:
                        meetingType = 1;
                        people = Integer.parseInt(freeBean.getDiscussTotalNumber()) + Integer.parseInt(addPeople);
                        travelTime = Integer.valueOf(freeBean.getDiscussMinute()) + Integer.valueOf(addMeeting);
                        break;
                    case 1:
                        meetingType = 3;
                        people = Integer.parseInt(freeBean.getMarketingTotalNumber()) + Integer.parseInt(addPeople);
                        travelTime = Integer.valueOf(freeBean.getMarketingMinute()) + Integer.valueOf(addMeeting);
                        break;
                }
                createMeetingFragment.refreshMeetingType(msg, meetingType, people);
                if (!TextUtils.isEmpty(createMeetingFragment.getStartTime())) {
                    refreshEndTime(createMeetingFragment.getStartTime(), travelTime);
                }
                // The title hint uses the company name when the profile has one, else the user
                // name, with a suffix that depends on whether the type is 3.
                createMeetingFragment.getHmTitle().getEtHint().setText((TextUtils.isEmpty(UserPrefs.getInstance().getCompany()) ? UserPrefs.getInstance().getUserName() : UserPrefs.getInstance().getCompany()) + (meetingType == 3 ? "的营销会" : "的直播间"));
                hideMeetingTypeDialog();
            }
        });
        meetingTypeDialog.showIndustryType(array, 3, ResourceUtils.getString(R.string.meeting_type));
    }
    
    private void hideMeetingTypeDialog() {
        if (meetingTypeDialog != null && meetingTypeDialog.isShowing()) {
            meetingTypeDialog.dismiss();
        }
    }
    
    private void hideTimeSelectDialog() {
        if (dateTimePickerDialog != null && dateTimePickerDialog.isShowing()) {
            dateTimePickerDialog.dismiss();
        }
    }
    
    /**
     * Undoes the EventBus registration from setView so events stop reaching a destroyed activity.
     * It also destroys the OSS presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ossPresenter.destroy();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Upload stage of the create flow. A custom main background is uploaded first, then the
     * documents, then create runs. Without a custom background it goes straight to the documents
     * or to create("").
     */
    @Override
    public void getOssSuccess(final OssBean ossBean) {
        if (selectBackgroundBean != null && selectBackgroundBean.isCustom()) {
            String filePath = selectBackgroundBean.getPictureUrl();
            ImageUploader.uploadFile(getActivity(), ossBean, filePath,
                                     "file", new File(filePath).getName(), new ImageUploader.UploadCallback() {
                        @Override
                        public void result(ArrayList<String> paths) {
                            if (!CollectionUtils.isEmpty(paths)) {
                                // Storing the returned path and clearing the custom flag makes
                                // create send the remote URL. It also means a later create sees a
                                // non-custom background and skips this upload.
                                selectBackgroundBean.setPictureUrl(paths.get(0));
                                selectBackgroundBean.setCustom(false);
                                if (CollectionUtils.isEmpty(localPaths)) {
                                    create("");
                                } else {
                                    uploadFile(ossBean);
                                }
                            } else {
                                hideLoading();
                                ToastUtils.showCenteredToast(context, getString(R.string.upload_file_failed));
                            }
                        }
                    });
        } else {
            if (CollectionUtils.isEmpty(localPaths)) {
                create("");
            } else {
                uploadFile(ossBean);
            }
        }
    }

    @Override
    public void getOssFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }
    
    /**
     * Starts one upload per document at once. create runs only after every callback has reported a
     * path, with the returned paths joined into documentUrl.
     */
    private void uploadFile(final OssBean ossBean) {
        // These are one-element arrays because the anonymous callbacks must capture effectively
        // final variables but still need to update the counters and the joined string.
        final int[] all = {0};
        final int[] error = {0};
        final String[] imageUrls = {""};
        for (int j = 0; j < localPaths.size(); j++) {
            String filePath = localPaths.get(j).getPptUrl();
            
            String name = new File(filePath).getName();
            
            ImageUploader.uploadFile(getActivity(), ossBean, filePath,
                                     "file", name, new ImageUploader.UploadCallback() {
                        @Override
                        public void result(ArrayList<String> paths) {
                            if (!CollectionUtils.isEmpty(paths)) {
                                all[0]++;
                                // Each path is put in front of the string, so the order follows
                                // callback completion and keeps a trailing comma. For example, ""
                                // becomes "u1," and then "u2,u1,".
                                imageUrls[0] = paths.get(0) + "," + imageUrls[0];
                                // Compared against the list's size when each callback runs. After
                                // any failure the success count cannot reach that size, so create
                                // is never called for this attempt.
                                if (all[0] == localPaths.size()) {
                                    create(imageUrls[0]);
                                }
                            } else {
                                // error only ensures the failure toast and the hideLoading call
                                // happen once, however many uploads fail.
                                if (error[0] == 0) {
                                    hideLoading();
                                    ToastUtils.showCenteredToast(context, getString(R.string.upload_file_failed));
                                    error[0]++;
                                }
                            }
                        }
                    });
        }
    }
    
    /**
     * Called with the cropped file's path. It creates a background bean if none was chosen and
     * marks it custom, so create's paths go through getOssSuccess. It also closes the background
     * page if it is open and updates the create page label.
     */
    private void setMainBackground(String path) {
        if (selectBackgroundBean == null) {
            selectBackgroundBean = new MainBackgroundBean();
        }
        selectBackgroundBean.setCustom(true);
        selectBackgroundBean.setPictureUrl(path);
        selectBackgroundBean.setPictureName("自定义图片");
        if (mainBackgroundFragment != null && isFragmentAdded(mainBackgroundFragment)) {
            mainBackgroundFragment.close();
        }
        if (createMeetingFragment != null && isFragmentAdded(createMeetingFragment)) {
            createMeetingFragment.modifyMainBackground(selectBackgroundBean.getPictureName());
        }
    }
    
    /**
     * The dialog is built once and reused. The share buttons and cancel read createMeetingNo at
     * click time.
     */
    private void showShareDialog(final String meetingNo) {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_share_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setThemeResId(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideShareDialog();
                            startActivityWithAnimation(MeetingDetailActivity.start(context, createMeetingNo, true));
                            finish();
                        }
                    })
                    .setOnClickListener(R.id.tv_share_contact, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoading();
                            presenter.getDetail(createMeetingNo, 0);
                        }
                    })
                    .setOnClickListener(R.id.tv_share_wechat, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoading();
                            presenter.getDetail(createMeetingNo, 1);
                        }
                    })
                    .setOnClickListener(R.id.tv_share_group, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoading();
                            presenter.getDetail(createMeetingNo, 2);
                        }
                    })
                    .create();
            shareDialog.setFullWidth(true);
        }
        
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }
    
    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
    
    private void refreshEndTime(String startTime, int travelTime) {
    }
    
    
    /**
     * Stores the meeting number for the share dialog and payEvent. It then either opens the detail
     * page and finishes, or shows the share dialog and stays open.
     */
    @Override
    public void createMeetingSuccess(String meetingNo) {
        hideLoading();
        createMeetingNo = meetingNo;
        ToastUtils.showCenteredToast(this, "创建会议成功");
        if (!isShare) {
            startActivityWithAnimation(MeetingDetailActivity.start(this, createMeetingNo, true));
            finish();
        }
        
        if (isShare) {
            showShareDialog(createMeetingNo);
        }
    }
    
    @Override
    public void createMeetingFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }
    
    /**
     * Results other than RESULT_OK are ignored. Picking an image starts a crop, and the crop
     * result becomes the custom main background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first selected item is used, and its compressed path is turned into
                    // a content Uri for the crop screen.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isEmpty(list)) {
                        File compressedImageFile = new File(list.get(0).getCompressPath());
                        Uri uri = PictureHelper.getUriForFile(CreateMeetingActivity.this.getActivity(), compressedImageFile);
                        PictureHelper.startCropNormal(CreateMeetingActivity.this, uri, AVATAR_TEMP_NAME, false);
                    }
                    break;
                case 4097: // crop result
                    File avatarFile;
                    // From Android R on, the cropped image is read through the Uri PictureHelper
                    // kept. Below R, it is read from the temp file named by AVATAR_TEMP_NAME.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        avatarFile = PictureHelper.getFileFromUri(context, PictureHelper.imageUri);
                    } else {
                        avatarFile = PictureHelper.getTempFile(CreateMeetingActivity.this.getActivity(), AVATAR_TEMP_NAME);
                    }
                    setMainBackground(avatarFile.getAbsolutePath());
                    break;
            }
        }
    }
    
    @Override
    public void getDetailSuccess(final MeetingDetailBean meetingDetail, int shareType) {
        hideLoading();
        if (shareType == 0) {
            startActivityWithAnimation(FriendActivity.start(this, 1, meetingDetail));
        }
        if (shareType == 2) {
            startActivityWithAnimation(GroupListActivity.start(this, 1, meetingDetail));
        }
        if (shareType == 1) {
            // The share page address carries the meeting number, the user name and the account.
            // Each goes through Uri.encode so separators inside them cannot break the query
            // string.
            String url = String.format("https://h5.live-meeting.example/meetingShare?meetingId=%s&inviter=%s&inviterId=%s", Uri.encode(meetingDetail.getMeetingNumber()), Uri.encode(UserPrefs.getInstance().getUserName()), Uri.encode(UserPrefs.getInstance().getAccount()));
            // The share title fills the invite template with the host name and the meeting name.
            // The description puts the start time and the meeting number on two lines.
            WeChatManager.getInstance().shareWebpage(this, url, 0, String.format(getString(R.string.someone_invite_you), meetingDetail.getUserName(), meetingDetail.getName()), meetingDetail.getStartTime() + "\n" + meetingDetail.getMeetingNumber());
        }
    }
    
    @Override
    public void getDetailFailed(long code, String msg) {
        hideLoading();
    }
    
    /**
     * Applied only while the create fragment is attached; otherwise freeBean stays null. It sets
     * type 1 with the marketing people quota and shows the screen-open time as the start.
     */
    @Override
    public void getMeetingFreeInfoSuccess(MeetingFreeBean meetingFreeBean) {
        if (createMeetingFragment != null && isFragmentAdded(createMeetingFragment)) {
            createMeetingFragment.setMax(meetingFreeBean);
            freeBean = meetingFreeBean;
            meetingType = 1;
            int travelTime = Integer.valueOf(freeBean.getMarketingMinute()) + Integer.valueOf(addMeeting);
            createMeetingFragment.refreshMeetingType("直播间", meetingType, Integer.parseInt(freeBean.getMarketingTotalNumber()));
            createMeetingFragment.refreshStartTime(TimeUtils.formatDate(currentTime, "yyyy年M月d日 E HH:mm"));
            if (!TextUtils.isEmpty(createMeetingFragment.getStartTime())) {
                refreshEndTime(createMeetingFragment.getStartTime(), travelTime);
            }
            createMeetingFragment.getHmTitle().getEtHint().setText((TextUtils.isEmpty(UserPrefs.getInstance().getCompany()) ? UserPrefs.getInstance().getUserName() : UserPrefs.getInstance().getCompany()) + "的直播间");
        }
    }
    
    @Override
    public void getMeetingFreeInfoFailed(long code, String msg) {
        ToastUtils.showCenteredToast(this, msg);
    }
    
    /**
     * Handles the payment outcome the same way createMeetingSuccess handles creation, using the
     * createMeetingNo stored there. A failed payment does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        boolean isPaySuccess = payEvent.isPaySuccess();
        if (isPaySuccess) {
            ToastUtils.showCenteredToast(this, "支付成功并且已为您成功创建会议");
        }
        if (!isShare && isPaySuccess) {
            startActivityWithAnimation(MeetingDetailActivity.start(this, createMeetingNo, isPaySuccess));
            finish();
        }
        
        if (isShare && payEvent.isPaySuccess()) {
            showShareDialog(createMeetingNo);
        }
    }
    
    /**
     * Answer to ACTION_REQUEST_PRICE. The price is shown only if the extra-service page is still
     * open.
     */
    @Override
    public void meetingPriceSuccess(float price) {
        hideLoading();
        if (extraServiceFragment != null && isFragmentAdded(extraServiceFragment)) {
            extraServiceFragment.setPrice(price);
        }
    }
    
    @Override
    public void meetingPriceFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }
    
    /**
     * Answer to ACTION_IN_CREATE_MEETING. A non-empty list resets the form defaults: the last
     * scale, 6 hours, type 1, the screen-open start time and the default labels. An empty list
     * changes nothing.
     */
    @Override
    public void meetingScaleSuccess(List<MeetingScaleBean> list) {
        if (!CollectionUtils.isEmpty(list)) {
            meetingScaleList = list;
            scalePosition = list.size() - 1;
            selectTime = 6;
            selectScale = list.get(scalePosition).getId();
            meetingType = 1;
            createMeetingFragment.refreshMeetingType("直播间", 1, 0);
            
            createMeetingFragment.getHmTitle().getEtHint().setText((TextUtils.isEmpty(UserPrefs.getInstance().getCompany()) ? UserPrefs.getInstance().getUserName() : UserPrefs.getInstance().getCompany()) + (meetingType == 3 ? "的营销会" : "的直播间"));
            createMeetingFragment.refreshStartTime(TimeUtils.formatDate(currentTime, "yyyy年M月d日 E HH:mm"));
            refreshEndTime(createMeetingFragment.getStartTime(), selectTime * 60);
            
            // The four labels fill the type, scale, duration and quality slots. The scale label
            // uses the same over-1000 rule as the scale wheel.
            createMeetingFragment.updateDefault("直播间", list.get(scalePosition).getName() + " " + ((list.get(scalePosition).getNumber() > 1000) ? "1000人以上" : (list.get(scalePosition).getNumber() + "人")), String.valueOf(selectTime), "高清720p");
            
        }
    }
    
    /**
     * No message is shown. meetingScaleList stays as it was, so the scale wheel does not open
     * while it is empty.
     */
    @Override
    public void meetingScaleFailed(long code, String msg) {
    
    }
}
