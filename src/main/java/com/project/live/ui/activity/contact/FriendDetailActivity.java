/*
 * Shows one contact's profile, fetched by the user number from the launching intent, and lets the
 * user edit the alias, change frequent-contact status, flip the read-fire switch, open a chat,
 * move, delete or report the contact. setView wires the listeners, and loadData reads the "friend"
 * extra and asks ApplyDetailPresenter for the details. Each network action calls showLoading
 * first, and the matching Success or Failed callback hides it. userDetail, filled by
 * getUserDetailSuccess, is state that most handlers read, so those handlers need the first detail
 * request to have returned. A report with images goes through OssPresenter for upload credentials,
 * then ImageUploader for each file, then the report call.
 */
package com.project.live.ui.activity.contact;

import android.app.Activity;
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

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.project.common.ui.CircleImageView;
import com.project.common.ui.SwitchButton;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.FriendEvent;
import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.NewFriendBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.bean.UserDetailBean;
import com.project.live.ui.dialog.MeetingReportDialog;
import com.project.live.ui.presenter.ApplyDetailPresenter;
import com.project.live.ui.presenter.OssPresenter;
import com.project.live.ui.viewer.ApplyDetailViewer;
import com.project.live.ui.viewer.OssViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavalia.meeting.R;

import com.xujiaji.happybubble.BubbleDialog;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import app.common.core.util.CollectionUtils;
import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.ui.dialog.CommonDialog;
import app.common2.BitmapUtils;
import app.common2.PictureHelper;
import app.oss.upload.ImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendDetailActivity extends BaseActivity implements ApplyDetailViewer, OssViewer {

    private final String TAG = FriendDetailActivity.class.getSimpleName();
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.iv_add)
    public CircleImageView ivAdd;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.tv_id)
    public CornerTextView tvId;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_icon)
    public TextView tvIcon;
    @BindView(R.id.ll_set)
    public LinearLayout llSet;
    @BindView(R.id.tv_send)
    public CornerTextView tvSend;
    @BindView(R.id.sb_read_fire)
    public SwitchButton mSbReadFire;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    /**
     * Null until the first getUserDetailSuccess. The send and frequent handlers return early while
     * it is null; the alias, action-menu, delete and success paths assume it is set.
     */
    private UserDetailBean userDetail;
    /**
     * Built once on the first tap of the title's right button and reused after that, so its anchor
     * and content stay fixed.
     */
    private BubbleDialog actionDialog;
    private CommonDialog deleteDialog;
    //举报的弹窗
    private MeetingReportDialog reportDialog;
    /**
     * Index 0 to 2 of the report-dialog image slot that the next picker result fills.
     * gotoImageSelect sets it and updateReportImage reads it.
     */
    private int selectPosition;
    /**
     * Report type kept across the asynchronous OSS and upload steps, because getOssSuccess runs
     * later and needs it for the final report call.
     */
    private String selectReport;
    public ApplyDetailPresenter presenter = new ApplyDetailPresenter(this);
    public OssPresenter ossPresenter = new OssPresenter(this);
    /**
     * Set from the "friend" extra in loadData. It is the chat id and the contact key for every
     * presenter call here.
     */
    private String userNo;
    private Context context;

    /**
     * "friend" carries the user number that loadData reads. This class never reads "type".
     */
    public static Intent start(Context context, String s, int i) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra("friend", s);
        intent.putExtra("type", i);
        return intent;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friend_detail_layout);
        // Matched by the unregister in onDestroy. The subscription lets event() refetch details
        // when another screen posts ACTION_REFRESH_USER_DETAIL.
        EventBus.getDefault().register(this);
        context = this;
        ctTitle.getTvBack().setOnClickListener(view -> finish());
        ctTitle.getTvRight().setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_option), null, null, null);
        ctTitle.getTvRight().setOnClickListener(view -> {
            showActionDialog();
        });
        tvSend.setOnClickListener(view -> {
            if (userDetail == null) return;
            // The chat title uses the same rule as the name field: the alias, or the real name
            // when the alias is empty.
            startActivityWithAnimation(ChatActivity.start(this, getChatInfo(TextUtils.isEmpty(userDetail.getAlias()) ? userDetail.getName() :
                    userDetail.getAlias(), userNo), userDetail.getGroupNo()));
        });
        llSet.setOnClickListener(view -> {
            if (userDetail == null) return;
            showLoading();
            // Requests the opposite of the current state. The icon and label change only in
            // frequentSuccess, so a failed request leaves the UI as it was.
            if (userDetail.isFrequentUser())
                presenter.frequent(String.valueOf(userDetail.getUserGroupId()), false);
            else
                presenter.frequent(String.valueOf(userDetail.getUserGroupId()), true);
        });

        ivAdd.setOnClickListener(view -> {
            showLoading();
            // getGroupGroupSuccess then opens CreateGroupActivity with the first group returned.
            presenter.getGroupGroup();
        });
        // Fires when the field loses focus, including when dispatchTouchEvent clears it after a
        // tap outside. No request is sent if the text equals the shown alias or name, and empty
        // text is refused with the name restored.
        etName.setOnFocusChangeListener((view, b) -> {
            if (!b && !etName.getText().toString().equals(TextUtils.isEmpty(userDetail.getAlias()) ? userDetail.getName() : userDetail.getAlias())) {
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showCenteredToast(this, "请输入备注名称");
                    etName.setText(userDetail.getName());
                    return;
                }
                showLoading();
                // On success, modifyFriendInfoSuccess stores this text as the alias, so the next
                // focus loss compares against the new value and sends nothing if the text is
                // unchanged.
                presenter.modifyInfo(etName.getText().toString(), userDetail.getGroupNo(), userNo, true);
            }
        });

        mSbReadFire.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The reply reaches readFireSuccess, which writes the server's value back to the
                // switch and stores it locally. readFireFailed does nothing, so a failed change
                // leaves the switch where the user put it.
                presenter.startOrCloseReadFire(isChecked, 10, userNo);
            }
        });
    }

    private void showActionDialog() {
        if (actionDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_friend_detail_action_layout, null);
            view.findViewById(R.id.tv_move).setOnClickListener(v -> {
                // userDetail is read when the menu item is tapped, not when the dialog is built,
                // so a refreshed detail is used.
                startActivityWithAnimation(FriendGroupActivity.start(this, userNo, userDetail.getGroupNo(), userDetail.getGroupNo()));
            });
            view.findViewById(R.id.tv_delete).setOnClickListener(v -> showDeleteDialog());
            view.findViewById(R.id.tv_report).setOnClickListener(v -> {
                showLoading();
                presenter.getReportType();
            });
            actionDialog = new BubbleDialog(this)
                    .addContentView(view)
                    .setClickedView(ctTitle.getTvRight())
                    .setPosition(BubbleDialog.Position.BOTTOM).softShowUp();
        }
        actionDialog.show();
    }

    /**
     * Builds the chat target for ChatActivity, with the contact's user number as id and the
     * display name as title.
     */
    private ChatInfo getChatInfo(String name, String id) {
        ChatInfo info = new ChatInfo();
        info.setId(id);
        info.setChatName(name);
        info.setType(1);
        return info;
    }

    private void showDeleteDialog() {
        // A new dialog is built on each call. The field keeps the latest one so that
        // hideDeleteDialog and deleteFriendSuccess can dismiss it.
        deleteDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_delete_layout)
                .setThemeResId(R.style.DialogTheme)
                .setText(String.format(getString(R.string.delete_hint), userDetail.getName()), R.id.tv_title)
                .setOnClickListener(R.id.tv_confirm, view -> {
                    showLoading();
                    presenter.deleteFriend(userDetail.getGroupNo(), userNo);
                })
                .setOnClickListener(R.id.tv_cancel, view -> {
                    hideDeleteDialog();
                }).create();
        deleteDialog.setFullWidth(false);
        deleteDialog.show();
    }

    private void hideDeleteDialog() {
        // The guard lets deleteFriendSuccess call this even when no dialog is open.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void loadData() {
        showLoading();
        userNo = getIntent().getStringExtra("friend");
        // The loading shown above is hidden by getUserDetailSuccess or getUserDetailFailed.
        presenter.getUserDetail(userNo);
        ctTitle.getTvTitle().setText("好友详情");
    }

    @Override
    public void getUserDetailSuccess(UserDetailBean detail) {
        hideLoading();
        userDetail = detail;
        // The alias wins over the name, the same rule the focus listener compares against.
        etName.setText(TextUtils.isEmpty(detail.getAlias()) ? detail.getName() : detail.getAlias());
        tvCompany.setText(detail.getCompanyName());
        // Shows the first three and last four characters, e.g. 12345678901 becomes 123****8901.
        // A shorter phone keeps what it has of those.
        String phone = detail.getPhone();
        tvPhone.setText("联系电话：" + phone.substring(0, Math.min(3, phone.length())) + "****" + phone.substring(Math.min(7, phone.length()), Math.min(11, phone.length())));
        tvNickname.setText("昵称：" + userDetail.getName());
        ImageLoader.getInstance().loadImage(ivAvatar, detail.getAvatar());
        tvId.setText("Nimbo号:" + detail.getInviteCode());
        // The same mapping from frequent state to icon and label is repeated in frequentSuccess.
        if (detail.isFrequentUser()) {
            ivIcon.setImageResource(R.drawable.list_icon_topcontacts_active);
            tvIcon.setText("取消常用联系人");
        }
        if (!detail.isFrequentUser()) {
            ivIcon.setImageResource(R.drawable.list_icon_topcontacts);
            tvIcon.setText("设为常用联系人");
        }
        // Restores the read-fire switch from the server's value each time details load or reload.
        mSbReadFire.setChecked(detail.isSnapchat());
    }

    @Override
    public void getUserDetailFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void modifyFriendInfoSuccess(boolean isModifyFriendInfo) {
        hideLoading();
        // The alias is updated only after the server accepts it, which keeps the focus listener's
        // comparison in step with the server.
        userDetail.setAlias(etName.getText().toString());
        ToastUtils.showCenteredToast(context, "修改备注成功");
    }

    @Override
    public void modifyFriendInfoFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void reportSuccess(String message) {
        hideLoading();
        // The report dialog stays open until the report succeeds, so a failed report can be
        // retried without picking images again.
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
        ToastUtils.showCenteredToast(context, "举报成功");
    }

    @Override
    public void reportFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> result) {
        hideLoading();
        // The report types from the server fill the dialog that showReportDialog builds.
        showReportDialog(result);
    }

    @Override
    public void getReportTypeFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void deleteFriendSuccess(String message) {
        hideLoading();
        // ACTION_FRIEND tells other subscribers to reload their contact lists. Then the confirm
        // dialog closes and the screen finishes, since the contact no longer exists.
        EventBus.getDefault().post(new FriendEvent(FriendEvent.ACTION_FRIEND));
        hideDeleteDialog();
        finish();
    }

    @Override
    public void deleteFriendFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void frequentSuccess(boolean result) {
        hideLoading();
        // The UI follows the server's result, not the value requested. The details are then
        // fetched again so getUserDetailSuccess redraws everything, and ACTION_FREQUENT is posted
        // for other screens.
        userDetail.setFrequentUser(result);
        if (userDetail.isFrequentUser()) {
            ivIcon.setImageResource(R.drawable.list_icon_topcontacts_active);
            tvIcon.setText("取消常用联系人");
        }
        if (!userDetail.isFrequentUser()) {
            ivIcon.setImageResource(R.drawable.list_icon_topcontacts);
            tvIcon.setText("设为常用联系人");
        }
        presenter.getUserDetail(userNo);
        EventBus.getDefault().post(new FriendEvent(FriendEvent.ACTION_FREQUENT));
    }

    @Override
    public void frequentFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void getGroupGroupSuccess(List<GroupGroupBean> list) {
        // Uses the first group only, so the list must have at least one entry. Loading is hidden
        // after the new screen is started.
        startActivityWithAnimation(CreateGroupActivity.start(this, list.get(0).getGroupNo(), true));
        hideLoading();
    }

    @Override
    public void getGroupGroupFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * Delivered on the main thread, so it can touch views. Only ACTION_REFRESH_USER_DETAIL
     * triggers a refetch; the ACTION_FRIEND and ACTION_FREQUENT events this activity posts itself
     * are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FriendEvent event) {
        if (event.getActionType() == FriendEvent.ACTION_REFRESH_USER_DETAIL)
            presenter.getUserDetail(userNo);
    }

    @Override
    public void readFireFailed() {

    }

    @Override
    public void readFireSuccess(boolean result) {
        mSbReadFire.setChecked(result);
        // Saves the flag per contact under "isReadFire_c2c_" plus userNo, so each chat partner has
        // its own stored setting.
        SPUtils.getInstance().put("isReadFire_c2c_" + userNo, result);
    }

    /**
     * The field whose focus dispatchTouchEvent clears. isShouldHideInput replaces it with
     * whichever EditText had focus at the last tap.
     */
    public EditText editText = etName;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only a finger-down event is checked. A tap outside the focused EditText clears its
        // focus, which fires the alias listener and can send the alias change. The event is still
        // passed on, so the tapped view handles it as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(getCurrentFocus(), event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && editText != null) {
                    editText.clearFocus();
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }

    /**
     * Returns true when v is an EditText and the touch lies outside its rectangle in window
     * coordinates, which are the coordinates the activity's touch event carries. The bounds are
     * exclusive: for a field at left 100 with width 200, right is 300, and a touch at x = 300
     * gives !(300 < 300), which counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Side effect: remembers the focused EditText so that dispatchTouchEvent clears the
            // right field.
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }


    @Override
    public void addFriendSuccess(String message, int type, int groupId) {

    }

    @Override
    public void addFriendFailed(long errorCode, String message) {

    }

    @Override
    public void applyCallbackSuccess(String message, int type, NewFriendBean applyBean) {

    }

    @Override
    public void applyCallbackFailed(long errorCode, String message) {

    }


    private void showReportDialog(List<MeetingReportBean> list) {
        // A new dialog is built for each report. onCancel drops the reference, which the later
        // callbacks check before touching it.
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
            public void onConfirm(String value) {
                //先判断是否有图片上传 如果有 将图片上传到OSS  然后上传举报接口
                //没有直接调用举报接口
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showCenteredToast(context, ResourceUtils.getString(R.string.please_select_report_type));
                    return;
                }
                showLoading();
                // With images attached, the type is saved and upload credentials are requested,
                // and getOssSuccess continues the chain. Without images, the report goes out
                // directly with an empty attachment string.
                if (reportDialog.getImages().size() > 0) {
                    selectReport = value;
                    ossPresenter.getOss();
                } else {
                    presenter.report(value, userNo, "");
                }
            }
        });
        reportDialog.setOnClickListener2(new MeetingReportDialog.OnCLickListener2() {

            @Override
            public void imageClick1() {
                // Each of the three image slots records its index, so the picker result lands in
                // the slot that was tapped.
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
        reportDialog.show(list, true);

    }

    private void gotoImageSelect(int i) {
        selectPosition = i;
        // The picker's result comes back in onActivityResult under request code 188.
        PictureHelper.showPictureSelector(getActivity());
    }

    @Override
    public void getOssSuccess(OssBean ossBean) {
        //拿到成功的Oss对象后 处理图片列表
        int[] fileUploadSuccessCount = {0};
        // One-element arrays hold counters and the joined URL string, because the anonymous upload
        // callbacks can only capture effectively final locals but can change array contents.
        int[] fileUploadFailedCount = {0};
        String[] marks = {""};
        if (reportDialog != null && reportDialog.isShowing()) {
            SparseArray<String> mImages = reportDialog.getImages();
            if (mImages != null && mImages.size() > 0) {
                // A SparseArray is walked by position, and keyAt gives the slot key, because slot
                // keys can have gaps when some slots are empty.
                for (int i = 0; i < mImages.size(); i++) {
                    String localPath = mImages.get(mImages.keyAt(i));
                    if (!TextUtils.isEmpty(localPath)) {
                        ImageUploader.uploadFile(getActivity(), ossBean, localPath, "file", new File(localPath).getName(), new ImageUploader.UploadCallback() {
                            @Override
                            public void result(ArrayList<String> strings) {
                                if (!CollectionUtils.isEmpty(strings)){
                                    fileUploadSuccessCount[0]++;
                                    // Each new URL is put in front, so URLs come out in reverse
                                    // order of completion. For example, uploads returning a then b
                                    // give "b,a,", and the loop below trims that to "b,a".
                                    marks[0] = strings.get(0) + "," + marks[0];
                                    // The report is sent only once the number of successful
                                    // uploads equals the number of entries in the image array.
                                    if (fileUploadSuccessCount[0] == mImages.size()) {
                                        //文件上传成功，开始上传用户举报实体
                                        while (marks[0].endsWith(",")) {
                                            marks[0] = marks[0].substring(0, marks[0].length() - 1);
                                        }
                                        presenter.report(selectReport, userNo, marks[0]);
                                    }
                                }else {
                                    // The failure toast shows only for the first failed upload.
                                    // The success count then cannot reach the total, so the report
                                    // is not sent.
                                    if (fileUploadFailedCount[0] == 0) {
                                        hideLoading();
                                        ToastUtils.showCenteredToast(context, getString(R.string.upload_file_failed));
                                        fileUploadFailedCount[0]++;
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void getOssFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this,message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are used. The first selected item's compressed path goes
        // into the slot chosen in gotoImageSelect.
        if (resultCode == Activity.RESULT_OK) {
            // 188: image picker request
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (!CollectionUtils.isEmpty(selectList)) {
                    updateReportImage(selectList.get(0).getCompressPath());
                }
            }
        }
    }

    private void updateReportImage(String imagePath) {
        // A result that arrives after the report dialog has closed is dropped.
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.updateImage(imagePath,selectPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the OSS presenter and the EventBus subscription that setView registered, so no
        // callbacks or events reach this finished activity.
        ossPresenter.destroy();
        EventBus.getDefault().unregister(this);
    }
}
