/*
 * Shows one chat group's details and members and lets the user change its settings, leave it or
 * report it. setView builds a five-column member grid whose header holds the group controls and
 * whose footer holds the add, remove and expand buttons. loadData then requests the group detail
 * and member list, and the viewer callbacks fill the header and grid from the results. Setting
 * switches go through GroupManagePresenter, and confirmed changes are broadcast as GroupEvent
 * posts. A report with images fetches upload credentials first, uploads each image, and then sends
 * the report with the joined URLs.
 */
package com.project.live.ui.activity.contact;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.project.common.ui.SwitchButton;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.GroupEvent;
import com.project.live.ui.adapter.recyclerview.contact.GroupDetailAdapter;
import com.project.live.ui.bean.GroupDetailBean;
import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.MeetingReportDialog;
import com.project.live.ui.presenter.GroupDetailPresenter;
import com.project.live.ui.presenter.GroupManagePresenter;
import com.project.live.ui.presenter.OssPresenter;
import com.project.live.ui.viewer.GroupDetailViewer;
import com.project.live.ui.viewer.GroupManageViewer;
import com.project.live.ui.viewer.OssViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.project.live.view.SplitAvatarView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.quavalia.meeting.R;

import com.luck.picture.lib.PictureSelector;
import app.chat.notify.Session;
import app.common2.BitmapUtils;
import app.common2.PictureHelper;
import app.oss.upload.ImageUploader;
import app.ui.dialog.MeetingItemAnimator;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.common.core.util.CollectionUtils;
import settings.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDetailActivity extends BaseActivity implements GroupDetailViewer, GroupManageViewer,
        OssViewer {

    private final String TAG = GroupDetailActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    private View header;
    private View footer;
    private Context context;
    private CommonEditTextDialog exitConfirmDialog;
    /**
     * Members whose type is 1, rebuilt on every member load and passed to the manager settings
     * screen.
     */
    private ArrayList<GroupMemberBean> managerList = new ArrayList<>();
    /**
     * True while the grid shows every member instead of the first five; it is flipped only by the
     * footer's expand row.
     */
    private boolean isExpand = false;
    private OssPresenter ossPresenter = new OssPresenter(this);
    private MeetingReportDialog reportDialog;

    private GroupManagePresenter managerPresenter = new GroupManagePresenter(this);

    private SplitAvatarView ivGroupAvatar;
    private EditText etGroupName;
    public EditText editText;
    private TextView tvNumber;
    private HorizontalMenuLayout hmManagerGroup;
    private HorizontalSwitchMenuLayout hmMessageNotify;
    private HorizontalMenuLayout hmExitGroup;
    public HorizontalSwitchMenuLayout hmAddFriend;
    public HorizontalSwitchMenuLayout hmForbidden;
    public ConstraintLayout clApply;
    private ImageView ivReduce;
    public SwitchButton sbApply;
    private HorizontalMenuLayout hmManagerSetting;
    private HorizontalMenuLayout hmChangeHost;
    private HorizontalMenuLayout hmReport;

    private GroupDetailAdapter adapter;
    /**
     * Full member list from the latest successful load; it stays null until the first load
     * succeeds.
     */
    private List<GroupMemberBean> allList;
    private GroupDetailPresenter presenter = new GroupDetailPresenter(this);

    /**
     * Replaced in loadData by the intent extra; the presenter calls, the notify preference and the
     * screens started from here all key on it.
     */
    private String groupNo = "";
    private GroupDetailBean detail;
    /**
     * At most the first five members of the latest load; the same instance is cleared and refilled
     * each time.
     */
    private List<GroupMemberBean> normalList = new ArrayList<>();

    /**
     * Mirrors the stored notify preference for this group; the notify switch shows its inverse.
     */
    private boolean enableNotify = false;

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_detail_layout);
        context = this;
        EventBus.getDefault().register(this);
        ctTitle.getTvBack().setOnClickListener(view -> finish());
        ctTitle.getTvBack().setVisibility(View.VISIBLE);
        // Members take one of five columns; the span lookup gives the header (position 0) and the
        // footer (last position) the full row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == layoutManager.getItemCount() - 1) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new GroupDetailAdapter(this);
        header = initHeader();
        footer = initFooter();
        adapter.setHeaderView(header);
        adapter.setFooterView(footer);
        // Opens the tapped member's profile with the group's forbid flag, the member's type and
        // the group state; taps are ignored until the detail has loaded.
        adapter.setOnItemClickListener((position, item) -> {
            if (detail != null)
                startActivityWithAnimation(UserDetailActivity.start(this, item.getUserNo(), 1, detail.getIsForbid() == 1,
                    groupNo, item.getType(), detail.getState()));
        });
        rvList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The intent extra must be read first, because every call below uses groupNo;
        // hmMessageNotify exists only because setView already ran initHeader.
        groupNo = getIntent().getStringExtra("groupNo");
        showLoading();
        enableNotify = UserPrefs.getInstance().isNotifyEnabled(groupNo);
        // A checked switch means notifications are off, so the stored value is inverted for
        // display.
        hmMessageNotify.getSbSelect().setChecked(!enableNotify);
        // Two independent requests; each success callback hides the loading indicator.
        presenter.getGroupDetail(groupNo);
        presenter.getGroupMember(groupNo);
    }

    private View initFooter() {
        View model = LayoutInflater.from(this).inflate(R.layout.item_group_detail_footer_layout, null);
        ImageView ivAdd = model.findViewById(R.id.iv_add);
        ivReduce = model.findViewById(R.id.iv_reduce);
        ImageView ivArrow = model.findViewById(R.id.iv_arrow);
        TextView tvHint = model.findViewById(R.id.tv_hint);
        LinearLayout llExpand = model.findViewById(R.id.ll_expand);

        ivAdd.setOnClickListener(view -> {
            startActivityWithAnimation(InviteMemberActivity.start(this, groupNo));
        });
        ivReduce.setOnClickListener(view -> {
            startActivityWithAnimation(GroupDeleteMemberActivity.start(this, groupNo));
        });
        // Swaps the adapter between the full list and the five-member list and updates the hint
        // and arrow to match.
        llExpand.setOnClickListener(view -> {
            isExpand = !isExpand;
            if (isExpand) {
                tvHint.setText("");
                ivArrow.setImageResource(R.drawable.list_icon_up);
                adapter.setCollection(allList);
            } else {
                tvHint.setText("展开所有参与者");
                ivArrow.setImageResource(R.drawable.list_icon_down);
                adapter.setCollection(normalList);
            }
        });
        return model;
    }

    private View initHeader() {
        View model = LayoutInflater.from(this).inflate(R.layout.item_group_detail_header_layout, null);
        ivGroupAvatar = model.findViewById(R.id.iv_group_avatar);
        etGroupName = model.findViewById(R.id.et_group_name);
        tvNumber = model.findViewById(R.id.tv_number);
        hmManagerGroup = model.findViewById(R.id.hm_manager_group);
        hmMessageNotify = model.findViewById(R.id.hm_message_notify);
        hmExitGroup = model.findViewById(R.id.hm_exit_group);
        hmAddFriend = model.findViewById(R.id.hm_add_friend);
        hmForbidden = model.findViewById(R.id.hm_forbidden);
        sbApply = model.findViewById(R.id.sb_apply);
        clApply = model.findViewById(R.id.cl_apply);
        hmReport = model.findViewById(R.id.hm_report);
        hmChangeHost = model.findViewById(R.id.hm_change_host);
        hmManagerSetting = model.findViewById(R.id.hm_manager_setting);

        hmChangeHost.setOnClickListener(view -> startActivityWithAnimation(
                GroupOwenerSelectActivity.start(this, groupNo)));
        // Passes the manager list from the last member load, so it is empty until that load
        // succeeds.
        hmManagerSetting.setOnClickListener(view -> {
            startActivityWithAnimation(GroupManagerResultActivity.start(this, groupNo, managerList));
        });
        hmReport.setOnClickListener(v -> {
            showLoading();
            presenter.getReportType();
        });
        // The four flags are derived from the loaded detail; nothing opens until the detail is
        // present.
        hmManagerGroup.setOnClickListener(view -> {
            if (detail != null)
                startActivityWithAnimation(GroupManagerActivity.start(this, groupNo, detail.getIsReview() == 1,
                        detail.getIsForbid() == 1, detail.getIsForbidSendMsg() == 1, detail.getState() == 0));
        });
        // Checked asks the IM session to stop receiving this group's messages; the preference is
        // saved only on success, and on error nothing is reverted.
        hmMessageNotify.setOnSelectListener(checked -> {
            Session.getInstance().setGroupMessageReceive(groupNo, !checked, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    // The assignment updates the field and the stored preference together, keeping
                    // enableNotify equal to not checked.
                    UserPrefs.getInstance().setNotify(groupNo, enableNotify = !checked);
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        });
        hmExitGroup.setOnClickListener(view -> {
            exitConfirmDialog = new CommonEditTextDialog(this);
            // A non-null message from the dialog is taken as confirmation; the exit request is
            // sent only then.
            exitConfirmDialog.setOnClickListener(msg -> {
                if (msg != null) {
                    showLoading();
                    presenter.exitGroup(groupNo);
                }
            });
            exitConfirmDialog.show("确认退出该群聊吗");
        });
        // Runs when the name field loses focus with a name that differs from the loaded one: an
        // empty name restores the old one, any other text is sent as the new name.
        etGroupName.setOnFocusChangeListener((view, b) -> {
            if (!b && detail != null && !etGroupName.getText().toString().equals(detail.getName())) {
                if (TextUtils.isEmpty(etGroupName.getText().toString())) {
                    ToastUtils.showCenteredToast(this, "");
                    etGroupName.setText(detail.getName());
                } else {
                    showLoading();
                    presenter.modifyName(groupNo, etGroupName.getText().toString());
                }
            }
        });
        // Each switch maps on to 1 and off to 2; the result arrives in changeGroupStatusSuccess or
        // changeGroupStatusFailed.
        hmAddFriend.getSbSelect().setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                managerPresenter.forbiddenAdd(groupNo, isChecked ? 1 : 2);
            }
        });
        hmForbidden.getSbSelect().setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                managerPresenter.forbidden(groupNo, isChecked ? 1 : 2);
            }
        });
        sbApply.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                managerPresenter.needApply(groupNo, isChecked ? 1 : 2);
            }
        });
        return model;
    }

    /**
     * A refresh event reloads only the member list, not the group detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GroupEvent event) {
        if (event.getActionType() == GroupEvent.ACTION_REFRESH_DETAIL)
            presenter.getGroupMember(groupNo);
    }

    /**
     * Builds the intent that opens this screen; loadData reads the group number back under the
     * same key.
     */
    public static Intent start(Context context, String groupNo) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("groupNo", groupNo);
        return intent;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void getGroupDetailSuccess(GroupDetailBean bean) {
        hideLoading();
        detail = bean;
        etGroupName.setText(bean.getName());
        if (bean.getState() == 0 || bean.getState() == 1) {
            hmManagerGroup.setVisibility(View.GONE);
            hmAddFriend.setVisibility(View.GONE);
            hmForbidden.setVisibility(View.GONE);
            clApply.setVisibility(View.VISIBLE);
            ivReduce.setVisibility(View.VISIBLE);
            etGroupName.setEnabled(true);
            etGroupName.setCompoundDrawables(null, null,
                    BitmapUtils.getDrawable(this, R.drawable.list_icon_edit), null);
        } else {
            hmManagerGroup.setVisibility(View.GONE);
            hmAddFriend.setVisibility(View.GONE);
            hmForbidden.setVisibility(View.GONE);
            clApply.setVisibility(View.GONE);
            ivReduce.setVisibility(View.GONE);
            etGroupName.setEnabled(false);
            etGroupName.setCompoundDrawables(null, null, null, null);
        }

        if (bean.getState() == 0) {
            hmManagerSetting.setVisibility(View.VISIBLE);
            hmChangeHost.setVisibility(View.VISIBLE);
        } else {
            hmManagerSetting.setVisibility(View.GONE);
            hmChangeHost.setVisibility(View.GONE);
        }

        // Each switch is checked when its flag equals 1.
        hmAddFriend.getSbSelect().setChecked(bean.getIsForbid() == 1);
        hmForbidden.getSbSelect().setChecked(bean.getIsForbidSendMsg() == 1);
        sbApply.setChecked(bean.getIsReview() == 1);
    }

    @Override
    public void getGroupDetailFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getGroupMemberSuccess(List<GroupMemberBean> list) {
        hideLoading();
        normalList.clear();
        allList = list;
        if (list.size() <= 5) {
            normalList.addAll(list);
        } else {
            for (int i = 0; i < 5; i++) {
                normalList.add(list.get(i));
            }
        }
        adapter.setCollection(normalList);
        tvNumber.setText(list.size() + "");
        // Picks out every type 1 member for the manager settings screen.
        managerList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 1)
                managerList.add(list.get(i));
        }
        List<String> strings = new ArrayList<>();
        for (int j = 0; j < normalList.size(); j++)
            strings.add(normalList.get(j).getAvatar());
        ivGroupAvatar.setImages(strings);
    }

    @Override
    public void getGroupMemberFailed(long code, String msg) {
    }

    @Override
    public void changeGroupStatusSuccess(String action, int isOn) {
        switch (action) {
            case "add":
                if (detail != null)
                    detail.setIsForbid(isOn);
                EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_ADD, String.valueOf(isOn)));
                break;
            case "forbidden":
                if (detail != null)
                    detail.setIsForbidSendMsg(isOn);
                EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_FORBIDDEN, String.valueOf(isOn)));
                break;
            case "apply":
                if (detail != null)
                    detail.setIsReview(isOn);
                EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_APPLY, String.valueOf(isOn)));
                break;
        }
    }

    @Override
    public void changeGroupStatusFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
        if (detail != null) {
            hmAddFriend.getSbSelect().setChecked(detail.getIsForbid() == 1);
            hmForbidden.getSbSelect().setChecked(detail.getIsForbidSendMsg() == 1);
            sbApply.setChecked(detail.getIsReview() == 1);
        }
    }

    @Override
    public void changeGroupStatusSuccess(String msg) {
        hideLoading();
        detail.setName(msg);
        EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_MODIFY_NAME, msg));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(getCurrentFocus(), event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && editText != null) {
                    editText.clearFocus();
                }
            }
            return super.dispatchTouchEvent(event);
        }
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }

    /**
     * As a side effect, stores the focused text field in editText for dispatchTouchEvent to clear.
     * The touch point is compared with the view's window position; the bounds are strict, so a
     * touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        boolean isShouldHideInput = false;
        if ((v != null) && (v instanceof EditText)) {
            editText = (EditText) v;
            int left, top, right, bottom;
            int[] leftTop = new int[]{0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            left = leftTop[0];
            top = leftTop[1];
            bottom = top + v.getHeight();
            right = left + v.getWidth();
            isShouldHideInput = !((ev.getX() > left && ev.getX() < right) && (ev.getY() > top && ev.getY() < bottom));
        }
        return isShouldHideInput;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        managerPresenter.destroy();
        ossPresenter.destroy();
        // Unregistering matches the registration in setView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getReportTypeFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> list) {
        hideLoading();
        showReportDialog(list);
    }

    private void showReportDialog(List<MeetingReportBean> list) {
        // A new dialog is built for each report; onCancel clears the reference.
        reportDialog = new MeetingReportDialog(this);
        reportDialog.setOnClickListener(new MeetingReportDialog.OnClickListener() {
            @Override
            public void onCancel() {
                if (reportDialog != null && reportDialog.isShowing()) {
                    reportDialog.dismiss();
                    reportDialog = null;
                }
            }

            @Override
            public void onConfirm(String reason) {
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showCenteredToast(context, ResourceUtils.getString(R.string.please_select_report_type));
                    return;
                }
                showLoading();
                if (reportDialog.getImages().size() <= 0) {
                    presenter.report(reason, groupNo, "");
                } else {
                    selectReport = reason;
                    ossPresenter.getOss();
                }
            }
        });
        reportDialog.setOnClickListener2(new MeetingReportDialog.OnCLickListener2() {
            @Override
            public void imageClick1() {
                gotoImageSelect(0);
            }

            @Override
            public void imageClick2() {
                gotoImageSelect(1);
            }

            @Override
            public void imageClick3() {
                gotoImageSelect(2);
            }
        });
        // Shows the report dialog with the reason types returned by the presenter.
        reportDialog.show(list,true);
    }

    private int selectPosition;

    /**
     * Remembers which of the three image slots (0 to 2) was tapped, so onActivityResult can fill
     * that slot.
     */
    private void gotoImageSelect(int position) {
        selectPosition = position;
        PictureHelper.showPictureSelector(getActivity());
    }

    private String selectReport;

    @Override
    public void getOssSuccess(OssBean bean) {
        final int[] number = {0};
        final int[] yetNumber = {0};
        final String[] allUrls = {""};
        // Does nothing if the dialog was dismissed while the credentials were loading.
        if (reportDialog != null && reportDialog.isShowing()) {
            SparseArray<String> images = reportDialog.getImages();
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    int key = images.keyAt(i);
                    String file = images.get(key);
                    if (!TextUtils.isEmpty(file)) {
                        ImageUploader.uploadFile(getActivity(), bean, file,
                                "file", new File(file).getName(), new ImageUploader.UploadCallback() {
                                    @Override
                                    public void result(ArrayList<String> success) {
                                        if (!CollectionUtils.isEmpty(success)) {
                                            number[0]++;
                                            allUrls[0] = success.get(0) + "," + allUrls[0];
                                            if (number[0] == images.size()) {
                                                while (allUrls[0].endsWith(",")) {
                                                    allUrls[0] = allUrls[0].substring(0, allUrls[0].length() - 1);
                                                }
                                                presenter.report(selectReport, groupNo, allUrls[0]);
                                            }
                                        } else {
                                            if (yetNumber[0] == 0) {
                                                ToastUtils.showCenteredToast(context, getString(R.string.upload_file_failed));
                                                yetNumber[0]++;
                                            }
                                        }
                                    }
                                });
                    } else {
                        number[0]++; // nothing to upload for an empty slot
                    }
                }
                // Covers the case where every slot was empty, so no upload callback will ever send
                // the report.
                if (number[0] == images.size())
                    presenter.report(selectReport, groupNo, "");
            }
        }
    }

    @Override
    public void getOssFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void reportSuccess(String msg) {
        hideLoading();
        if (reportDialog != null && reportDialog.isShowing())
            reportDialog.dismiss();
        ToastUtils.showCenteredToast(context, "");
    }

    @Override
    public void reportFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void exitGroupSuccess() {
        hideLoading();
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing())
            exitConfirmDialog.dismiss();
        EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_EXIT_GROUP));
        Session.getInstance().deleteConversation(groupNo);
        EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_DELETE_CONVERSATION, groupNo));
        finish();
    }

    @Override
    public void exitGroupFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: request code of the picture selector
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Only the first selected item is used, by its compressed path.
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (!CollectionUtils.isEmpty(localMedias)) {
                updateReportImage(localMedias.get(0).getCompressPath());
            }
        }
    }

    /**
     * The image is dropped if the report dialog is no longer showing.
     */
    private void updateReportImage(String path) {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.updateImage(path, selectPosition);
        }
    }
}
