/*
 * Edits an existing meeting, covering its name, start and end time, admin roles, documents and
 * notice, and sends all of it in one modify request. loadData fills the screen from the
 * MeetingDetailBean passed in the intent, and then asks the presenter for free-quota info and the
 * current admin list. Admin, document, process and notice changes come back from other screens as
 * EventBus MeetingEvents, which replace the matching fields here. On save, any new documents are
 * uploaded through OSS first, and their URLs are joined and passed to formatRequest. formatRequest
 * then turns the displayed times back into server format and builds the adminInfo JSON before
 * calling presenter.modify. The activity registers with EventBus in setView and unregisters in
 * onDestroy, so events reach it only while it exists.
 */
package com.project.live.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingFreeBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.bean.UploadFileBean;
import com.project.live.ui.dialog.DateTimePickerDialog;
import com.project.live.ui.fragment.meeting.ModifyNoticeFragment;
import com.project.live.ui.presenter.ModifyMeetingDetailPresenter;
import com.project.live.ui.presenter.OssPresenter;
import com.project.live.ui.viewer.ModifyMeetingDetailViewer;
import com.project.live.ui.viewer.OssViewer;
import com.project.live.view.HorizontalEditMenuLayout;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common2.TimeUtils;
import app.oss.upload.ImageUploader;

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

public class ModifyMeetingDetailActivity extends BaseFragmentActivity implements ModifyMeetingDetailViewer, OssViewer {

    private final String TAG = ModifyMeetingDetailActivity.class.getSimpleName();

    @BindView(R.id.tv_back)
    public TextView tvBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_save)
    public TextView tvSave;

    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;

    @BindView(R.id.hm_title)
    public HorizontalEditMenuLayout hmTitle;

    @BindView(R.id.hm_max_people)
    public HorizontalMenuLayout hmMaxPeople;

    @BindView(R.id.hm_start)
    public HorizontalMenuLayout hmStart;

    @BindView(R.id.hm_end)
    public HorizontalMenuLayout hmEnd;

    @BindView(R.id.hm_manager)
    public HorizontalMenuLayout hmManager;

    @BindView(R.id.hm_doc)
    public HorizontalMenuLayout hmDoc;

    @BindView(R.id.hm_meeting_notice)
    public HorizontalMenuLayout hmMeetingNotice;

    @BindView(R.id.tv_notice_content)
    public TextView tvNoticeContent;

    private ModifyMeetingDetailPresenter presenter = new ModifyMeetingDetailPresenter(this);

    private OssPresenter ossPresenter = new OssPresenter(this);

    /**
     * Meeting being edited, read from the "meeting_detail" extra in loadData; most later steps
     * dereference it and assume it is non-null.
     */
    private MeetingDetailBean detailBean;

    /**
     * Notice text shown in tvNoticeContent; it is replaced by ACTION_SAVE_NOTICE events and is the
     * seed text for ModifyNoticeFragment.
     */
    private String notice = "";

    /**
     * When false, the start row shows no arrow and clicks on it do nothing, so the start time
     * cannot be changed.
     */
    private boolean modifyStartTime;

    private String startTime = "";

    /**
     * Local files still to be uploaded on save; each entry's getPptUrl() is used as a file path.
     * It is replaced wholesale by ACTION_SELECT_DOC_LIS events.
     */
    private ArrayList<UploadFileBean> newUploadDocList = new ArrayList<>();

    private List<MeetingAdminBean> meetingAdminsList = new ArrayList<>();

    /**
     * Admin role groups sent as adminInfo; filled by meetingAdminSuccess and replaced by
     * ACTION_SELECT_MEETING_MANAGER events.
     */
    private ArrayList<ManagerSettingResultBean> selectList = new ArrayList<>();

    /**
     * Meeting process value, passed through to the manager screen, sent in the modify request and
     * posted in the refresh event after success.
     */
    private String process = "";

    private MeetingFreeBean freeBean;

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        setContentView(R.layout.activity_modify_meeting_detail_layout);
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        // The start and end strings are parsed with pattern "yyyy-MM-dd HH:mm" and shown in the
        // display pattern "yyyy年M月d日 E HH:mm", which formatRequest later parses back.
        detailBean = getIntent().getParcelableExtra("meeting_detail");

        hmTitle.getEtHint().setText(detailBean.getName());
        // Type 3 shows "不限" and type 2 shows the total number of people; other types leave the
        // hint unchanged.
        if (detailBean.getType() == 3) {
            hmMaxPeople.getTvHint().setText("不限");
        }
        if (detailBean.getType() == 2) {
            hmMaxPeople.getTvHint().setText(detailBean.getTotalNumber() + "人");
        }

        startTime = TimeUtils.formatDate(TimeUtils.parseDate(detailBean.getStartTime(), "yyyy-MM-dd HH:mm"), "yyyy年M月d日 E HH:mm");

        hmStart.getTvHint().setText(startTime);
        hmEnd.getTvHint().setText(TimeUtils.formatDate(TimeUtils.parseDate(detailBean.getEndTime(), "yyyy-MM-dd HH:mm"), "yyyy年M月d日 E HH:mm"));
        notice = detailBean.getNotice();
        tvNoticeContent.setText(notice);

        process = detailBean.getMeetingProcess();

        modifyStartTime = getIntent().getBooleanExtra("modify_start_time", false);

        if (modifyStartTime) {
            hmStart.getIvArrow().setVisibility(View.VISIBLE);
        } else {
            hmStart.getIvArrow().setVisibility(View.INVISIBLE);
        }

        // The loading indicator is hidden by the free-info callbacks; the admin callbacks do not
        // hide it.
        showLoading();
        presenter.getFree();
        presenter.meetingAdmin(detailBean.getMeetingNo());
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Builds the intent whose extras loadData reads; the extra keys must match the ones read
     * there.
     */
    public static Intent start(Context context, MeetingDetailBean meetingDetailBean, boolean modifyStartTime) {
        Intent intent = new Intent(context, ModifyMeetingDetailActivity.class);
        intent.putExtra("meeting_detail", meetingDetailBean);
        intent.putExtra("modify_start_time", modifyStartTime);
        return intent;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                back();
                break;
            case R.id.tv_save:
                // With pending documents, the upload credentials are fetched first and the request
                // is sent later from getOssSuccess; otherwise the request is sent at once with an
                // empty document URL.
                if (!CollectionUtils.isEmpty(newUploadDocList)) {
                    showLoading();
                    ossPresenter.getOss();
                } else {
                    formatRequest("");
                }
                break;
            case R.id.hm_start:
                if (modifyStartTime) {
                    showTimeSelectDialog();
                }
                break;
            case R.id.hm_manager:
                // Passes the current selectList; the edited result returns as an
                // ACTION_SELECT_MEETING_MANAGER event.
                startActivityWithAnimation(MeetingManagerSettingActivity.start(ModifyMeetingDetailActivity.this, detailBean.getType(), selectList, process, detailBean.getMeetingNo()));
                break;
            case R.id.hm_doc:
                startActivityWithAnimation(NewUploadDocActivity.start(ModifyMeetingDetailActivity.this, detailBean.getMeetingNo(), newUploadDocList));
                break;
            case R.id.tv_notice_content:
                // The edited notice returns through an ACTION_SAVE_NOTICE event, not through a
                // return value.
                addFragment(R.id.fl_layout, ModifyNoticeFragment.getInstance(notice), "modify_notice");
                break;
            default:
                break;
        }
    }

    private DateTimePickerDialog dateTimePickerDialog;

    private void hideTimeSelectDialog() {
        if (dateTimePickerDialog != null && dateTimePickerDialog.isShowing()) {
            dateTimePickerDialog.dismiss();
        }
    }

    private void showTimeSelectDialog() {
        dateTimePickerDialog = new DateTimePickerDialog(this);
        // s is the display-format text and s1 is stored in startTime; the end time is recomputed
        // from the new start so the meeting length stays the same.
        dateTimePickerDialog.setOnSelectedListener((s, s1) -> {
            startTime = s1;
            hmStart.getTvHint().setText(s);
            refreshEndTime(s, detailBean.getTimes() * 60);
            hideTimeSelectDialog();
        });
        dateTimePickerDialog.show("");
    }

    /**
     * Adds minute converted to milliseconds to the parsed start. For example, a start of 14:00
     * with getTimes() of 2 gives 120 minutes, or 7,200,000 ms, so the end shows 16:00.
     */
    private void refreshEndTime(String timeStr, int minute) {
        long endTimeMillis = TimeUtils.parseDate(timeStr, "yyyy年M月d日 E HH:mm") + minute * 60 * 1000;
        String endTimeStr = TimeUtils.formatDate(endTimeMillis, "yyyy年M月d日 E HH:mm");
        hmEnd.getTvHint().setText(endTimeStr);
    }

    @Override
    public void getOssSuccess(OssBean ossBean) {
        // The one-element arrays let the upload lambdas change counters that are shared across all
        // uploads.
        final int[] count = {0};
        final boolean[] hasFailure = {false};
        String[] documentUrl = {""};
        // All uploads start together; only when the success count equals the list size is the
        // request sent, so any single failure means no request is sent.
        for (int i = 0; i < newUploadDocList.size(); i++) {
            String filePath = newUploadDocList.get(i).getPptUrl();
            ImageUploader.uploadFile(getActivity(), ossBean, filePath, "file", new File(filePath).getName(), imgList -> {
                if (!CollectionUtils.isEmpty(imgList)) {
                    count[0]++;
                    // Each new URL is prepended, so the result lists URLs in reverse completion
                    // order. For example, with A then B finishing, it becomes "B,A,".
                    documentUrl[0] = imgList.get(0) + "," + documentUrl[0];
                    if (count[0] == newUploadDocList.size()) {
                        formatRequest(documentUrl[0]);
                    }
                } else {
                    // hasFailure makes the toast and hideLoading happen only once, even if several
                    // uploads fail.
                    if (!hasFailure[0]) {
                        hideLoading();
                        ToastUtils.showCenteredToast(this, getString(R.string.upload_file_failed));
                        hasFailure[0] = true;
                    }
                }
            });
        }
    }

    @Override
    public void getOssFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * Relies on the start and end rows still holding text in the display pattern, since the
     * request times are re-parsed from what is shown on screen.
     */
    private void formatRequest(String imgUrl) {
        String documentUrl = imgUrl;
        if (!TextUtils.isEmpty(documentUrl)) {
            // Strips leading commas only.
            while (documentUrl.startsWith(",")) {
                documentUrl = documentUrl.replaceFirst(",", "");
            }
        }

        String name = hmTitle.getEtHint().getText().toString();//会议名称
        String startYSD_Time = hmStart.getTvHint().getText().toString();//开始时间
        long startDate = TimeUtils.parseDate(startYSD_Time, "yyyy年M月d日 E HH:mm");
        String startHms_time = TimeUtils.formatDate(startDate, "yyyy-MM-dd HH:mm");//开始时间
        String endYSD_Time = hmEnd.getTvHint().getText().toString();//结束时间
        long endDate = TimeUtils.parseDate(endYSD_Time, "yyyy年M月d日 E HH:mm");
        String endHms_time = TimeUtils.formatDate(endDate, "yyyy-MM-dd HH:mm");//结束时间
        String noticeContent = tvNoticeContent.getText().toString();//会议通知

        JSONObject jsonObject = new JSONObject();

        try {
            // adminInfo maps each role's adminNo to its users. The "场景" role gets a JSON array
            // string of {sort, userNo}, while other roles get a comma-joined userNo string.
            for (int i = 0; i < selectList.size(); i++) {
                ManagerSettingResultBean bean = selectList.get(i);
                String no = bean.getTitle().getAdminNo();
                String userNo = "";

                JSONArray jsonArray1 = new JSONArray();
                if (bean.getTitle().getName().equals("场景")) {
                    // scene users are sent as a sorted JSON array and get their panorama setting updated
                    for (int j = 0; j < bean.getList().size(); j++) {
                        if (!TextUtils.isEmpty(bean.getList().get(j).getUserNo())) {
                            JSONObject object = new JSONObject();
                            object.put("sort", j + 1);
                            object.put("userNo", bean.getList().get(j).getUserNo());
                            // One panorama request is issued per scene user while the JSON is
                            // built, before the main modify request is sent.
                            presenter.modifyPanorama(detailBean.getMeetingNo(), bean.getList().get(j).isPanorama(), bean.getList().get(j).getUserNo());
                            jsonArray1.put(object);
                        }
                    }
                    userNo = jsonArray1.toString();
                } else {
                    // Users with empty userNo are skipped. For example, users u1, "", u2 build
                    // ",u1,u2", and stripping the leading comma gives "u1,u2".
                    for (int j = 0; j < bean.getList().size(); j++) {
                        if (!TextUtils.isEmpty(bean.getList().get(j).getUserNo())) {
                            userNo = userNo + "," + bean.getList().get(j).getUserNo();
                        }
                    }
                    while (userNo.startsWith(",")) {
                        userNo = userNo.replaceFirst(",", "");
                    }
                }
                jsonObject.put(no, userNo);
            }
        } catch (Exception e) {
            // stop collecting admin info on the first failure and send what was gathered
        }
        Map<String, String> params = new HashMap<>();
        params.put("adminInfo", jsonObject.toString());
        params.put("documentUrl", documentUrl);
        params.put("endTime", endHms_time);
        params.put("meetingNo", detailBean.getMeetingNo());
        params.put("meetingProcess", process);
        params.put("name", name);
        params.put("notice", noticeContent);
        params.put("startTime", startHms_time);

        showLoading();
        presenter.modify(params);
    }

    @Override
    public void modifyMeetingSuccess() {
        hideLoading();
        // Tells listeners to refresh with the saved process, then closes this screen.
        EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_SELECT_MEETING_MANAGER_REFRESH, process));
        finish();
    }

    @Override
    public void modifyMeetingFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getMeetingFreeInfoSuccess(MeetingFreeBean freeBean) {
        hideLoading();
        // Stored for later use; this callback also ends the loading state started in loadData.
        this.freeBean = freeBean;
    }

    @Override
    public void getMeetingFreeInfoFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * Runs on the main thread, so the view update for the notice is done in place. Each case
     * replaces a field with the event's extra, using an unchecked cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingEvent(MeetingEvent meetingEvent) {
        switch (meetingEvent.getActionType()) {
            case MeetingEvent.ACTION_SELECT_DOC_LIS:
                newUploadDocList = (ArrayList<UploadFileBean>) meetingEvent.getExtra();
                break;
            case MeetingEvent.ACTION_SELECT_MEETING_MANAGER:
                selectList = (ArrayList<ManagerSettingResultBean>) meetingEvent.getExtra();

                break;
            case MeetingEvent.ACTION_SAVE_PROCESS:
                process = (String) meetingEvent.getExtra();
                break;
            case MeetingEvent.ACTION_SAVE_NOTICE:
                notice = meetingEvent.getMessage();
                tvNoticeContent.setText(notice);
                break;
            // Action -1 pops the top fragment if there is one, such as the notice editor;
            // otherwise it closes the activity.
            case -1:
                popBackOrFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void meetingAdminSuccess(List<MeetingAdminBean> result) {
        // Each admin role becomes a ManagerSettingResultBean with every user pre-checked. The
        // beans are appended to selectList rather than replacing it.
        meetingAdminsList = result;
        for (int i = 0; i < result.size(); i++) {
            ManagerSettingResultBean bean = new ManagerSettingResultBean();
            ManagerRoleInfoBean titleBean = new ManagerRoleInfoBean();
            titleBean.setName(result.get(i).getAdminName());
            titleBean.setAdminNo(result.get(i).getAdminNo());
            titleBean.setNumber(result.get(i).getNumber());
            bean.setTitle(titleBean);
            bean.setMeetingType(detailBean.getType());
            List<FriendListBean.Friend> list = new ArrayList<>();
            for (int k = 0; k < result.get(i).getUserInfo().size(); k++) {
                FriendListBean.Friend friend = new FriendListBean.Friend();
                friend.setAvatar(result.get(i).getUserInfo().get(k).getAvatar());
                friend.setUserNo(result.get(i).getUserInfo().get(k).getUserNo());
                friend.setUserName(result.get(i).getUserInfo().get(k).getUserName());
                friend.setSort(result.get(i).getUserInfo().get(k).getSort());
                friend.setCheck(true);
                friend.setPanorama(result.get(i).getUserInfo().get(k).isUsePanoramicCamera());
                list.add(friend);
            }
            bean.setList(list);
            selectList.add(bean);
        }

        for (ManagerSettingResultBean a : selectList) {
            Log.e("eeee", a.getMeetingType() + "");
        }
    }

    @Override
    public void meetingAdminFailed(long code, String message) {

    }

    /**
     * The system back key does nothing here; the screen is left through tv_back or the -1 event.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus only after the presenter is destroyed, so no events reach the
        // activity after it is torn down.
        ossPresenter.destroy();
        EventBus.getDefault().unregister(this);
    }
}
