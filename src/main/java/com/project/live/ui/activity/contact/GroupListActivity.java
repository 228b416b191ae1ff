/*
 * Shows the user's groups from the first group category in a paged, pull-to-refresh list. A tap on
 * a group is routed by the launch type: open the group chat, open it with a prepared custom
 * message, send a file straight to the group, or return the group to the caller as a result.
 * Loading starts in setView by fetching the group categories, and the first category's number is
 * then passed with each getGroupList request. The page field tracks which page the next list
 * result fills. A GroupEvent for leaving a group removes the row that was last opened in default
 * mode.
 */
package com.project.live.ui.activity.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.event.GroupEvent;
import com.project.live.ui.adapter.recyclerview.contact.GroupAdapter;
import com.project.live.ui.bean.GroupBean;
import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.GroupVerifyBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.presenter.GroupPresenter;
import com.project.live.ui.viewer.GroupViewer;
import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomIMMessageBean;
import com.quavalia.meeting.R;

import app.json.GsonProvider;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common2.BitmapUtils;
import app.ui.dialog.CommonDialog;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupListActivity extends BaseRefreshActivity implements GroupViewer{

    /**
     * Intent extra keys. KEY_FILE carries a file path for TYPE_TRANSMIT and TYPE_SHARE_1, and a
     * course string for TYPE_SHARE_COURSE.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_FILE = "file";
    public static final String KEY_MEETING_DETAIL = "detail";

    /**
     * Launch modes read from KEY_TYPE. Any value the click handler does not match, including
     * TYPE_DEFAULT, just opens the group chat.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SHARE = 1;
    public static final int TYPE_TRANSMIT = 2;
    public static final int TYPE_SHARE_1 = 3;
    public static final int TYPE_SHARE_COURSE = 4;
    public static final int TYPE_TRANSMIT_MESSAGE = 6;

    private final String TAG = GroupListActivity.class.getSimpleName();
    private GroupPresenter presenter = new GroupPresenter(this);
    @BindView(R.id.ct_title) public CommonTitleView ctTitle;
    @BindView(R.id.ll_examine) public LinearLayout llExamine;
    @BindView(R.id.rv_list) public RecyclerView rvList;
    @BindView(R.id.srl_layout) public SmartRefreshLayout srlLayout;
    @BindView(R.id.tv_empty) public TextView tvEmpty;
    @BindView(R.id.iv_hint) public ImageView ivHint;

    private GroupAdapter adapter;
    private Context context;
    /**
     * One-based page of the latest list request: refresh sets it to 1, load-more increments it
     * before asking, and a failed request rolls it back.
     */
    private int page = 1;
    /**
     * Stays empty until getGroupGroupSuccess sets it, so a refresh before that point sends an
     * empty group number.
     */
    private String groupNo = "";
    /**
     * Stays TYPE_DEFAULT until loadData reads the launch extra.
     */
    private int type = 0;
    /**
     * Adapter position of the group last opened in default mode, or -1 when none has been opened;
     * event() removes this row.
     */
    private int selectPosition = -1;
    /**
     * Kept in a field so that hideShareDialog can dismiss it from the dialog's own buttons.
     */
    private CommonDialog shareDialog;

    /**
     * Builds a group conversation whose id is the group number, which is the form ChatActivity
     * receives from every branch of the click handler.
     */
    private ChatInfo getChatInfo(String name, String groupNo) {
        ChatInfo info = new ChatInfo();
        info.setId(groupNo);
        info.setChatName(name);
        info.setType(V2TIMConversation.V2TIM_GROUP);
        return info;
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Wraps the path in an IM file message, named after the path's last segment, and sends it to
     * the group `to`. The loading overlay stays up until a callback arrives. On success the
     * activity closes; on error it stays open so another group can be picked.
     */
    private void sendFile(String to, String filePath) {
        showLoading();
        V2TIMMessage message = V2TIMManager.getMessageManager().createFileMessage(filePath, new File(filePath).getName());
        // A null receiver with `to` in the group-ID slot makes this a group message, sent at
        // priority 1, not limited to online users, with no offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, null, to, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String s) {
                hideLoading();
                ToastUtils.showCenteredToast(context, "发送失败");
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                hideLoading();
                ToastUtils.showCenteredToast(context, "发送成功");
                finish();
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * Confirmation dialog that names the target group. Confirm returns a result only when type is
     * TYPE_TRANSMIT_MESSAGE: the "groupId" and "name" extras go back with RESULT_OK and the
     * activity closes. Cancel only dismisses the dialog.
     */
    private void showTransmitDialog(String to, String groupId, String content, int type) {
        (shareDialog = new CommonDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_confirm_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText("确认发送给:", R.id.tv_title)
                .setText(to, R.id.tv_sub_title)
                .setOnClickListener(R.id.tv_cancel, (dialog)-> {
                    hideShareDialog();
                })
                .setOnClickListener(R.id.tv_confirm, (dialog)-> {
                    hideShareDialog();
                    if (getActivity() instanceof GroupListActivity && type == TYPE_TRANSMIT_MESSAGE) {
                        Intent intent = new Intent();
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("name", to);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }).create()).setFullWidth(false);
        shareDialog.show();
    }

    /**
     * Intent with no type extra, so loadData falls back to default mode and a tap simply opens the
     * chat.
     */
    public static Intent start(Context context) {
        return new Intent(context, GroupListActivity.class);
    }

    /**
     * Intent for the modes that read a string from KEY_FILE.
     */
    public static Intent start(Context context, int type, String file) {
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_FILE, file);
        return intent;
    }

    /**
     * Intent for TYPE_SHARE; the click handler reads the meeting detail back as a Parcelable.
     */
    public static Intent start(Context context, int type, MeetingDetailBean detail) {
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_MEETING_DETAIL, detail);
        return intent;
    }

    @Override
    public void setView(Bundle bundle) {
        // The content view is set before super.setView, and the bound views are touched only after
        // that call returns.
        setContentView(R.layout.activity_group_layout);
        super.setView(bundle);
        context = this;
        // Paired with unregister in onDestroy; without this registration no GroupEvent reaches
        // event().
        EventBus.getDefault().register(this);
        ctTitle.getTvBack().setOnClickListener(v-> finish());
        // The add button is hidden, but its listener stays attached and reads groupNo when
        // clicked, not when the listener is set.
        ctTitle.getTvRight().setVisibility(View.INVISIBLE);
        ctTitle.getTvRight().setCompoundDrawables(null, null, BitmapUtils.getDrawable(this, R.drawable.icon_nav_add), null);
        ctTitle.getTvRight().setOnClickListener(v-> startActivityWithAnimation(CreateGroupActivity.start(this, groupNo)));
        llExamine.setOnClickListener(v-> startActivityWithAnimation(GroupVerifyActivity.start(this)));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupAdapter(this);
        rvList.setAdapter(adapter);
        // Each share branch wraps its payload in a CustomIMMessageBean, serializes it to JSON and
        // passes it to ChatActivity. Type code 2 carries the meeting detail as JSON, 4 the file
        // string and 5 the course string. If the extra is null or empty, the tap does nothing.
        adapter.setItemClickListener((position, bean)-> {
            if (type == TYPE_SHARE) {
                MeetingDetailBean detail = getIntent().getParcelableExtra(KEY_MEETING_DETAIL);
                if (detail != null) {
                    CustomIMMessageBean messageBean = new CustomIMMessageBean();
                    messageBean.setType(2);
                    messageBean.setMessage(GsonProvider.get().toJson(detail));
                    startActivityWithAnimation(ChatActivity.start(this, getChatInfo(bean.getName(), bean.getGroupChatNo()), "", GsonProvider.get().toJson(messageBean)));
                }
            } else if (type == TYPE_TRANSMIT) {
                String file = getIntent().getStringExtra(KEY_FILE);
                sendFile(bean.getGroupChatNo(), file);
            } else if (type == TYPE_TRANSMIT_MESSAGE) {
                showTransmitDialog(bean.getName(), bean.getGroupChatNo(), "", TYPE_TRANSMIT_MESSAGE);
            } else if (type == TYPE_SHARE_1) {
                String file = getIntent().getStringExtra(KEY_FILE);
                if (!TextUtils.isEmpty(file)) {
                    CustomIMMessageBean messageBean = new CustomIMMessageBean();
                    messageBean.setType(4);
                    messageBean.setMessage( file);
                    startActivityWithAnimation(ChatActivity.start(this, getChatInfo(bean.getName(), bean.getGroupChatNo()), "", GsonProvider.get().toJson(messageBean)));
                }
            } else if (type == TYPE_SHARE_COURSE) {
                String course = getIntent().getStringExtra(KEY_FILE);
                if (!TextUtils.isEmpty(course)) {
                    CustomIMMessageBean messageBean = new CustomIMMessageBean();
                    messageBean.setType(5);
                    messageBean.setMessage( course);
                    startActivityWithAnimation(ChatActivity.start(this, getChatInfo(bean.getName(), bean.getGroupChatNo()), "", GsonProvider.get().toJson(messageBean)));
                }
            } else {
                // The position is recorded only in default mode, so an exit event removes the row
                // whose chat was opened from here.
                selectPosition = position;
                startActivityWithAnimation(ChatActivity.start(this, getChatInfo(bean.getName(), bean.getGroupChatNo()), ""));
            }
        });
        // The loading overlay stays up until the category request fails, returns nothing, or a
        // group list result arrives.
        showLoading();
        presenter.getGroupGroup();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlLayout;
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        // Refresh always asks for page 1, so the success handler replaces the adapter's contents
        // instead of appending.
        return refreshLayout -> {
            page = 1;
            presenter.getGroupList(1, groupNo);
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return refreshLayout -> {
            // For example, page 1 becomes 2 before the request; if it fails, getGroupListFailed
            // sets it back to 1.
            presenter.getGroupList(++page, groupNo);
        };
    }

    @Override
    public void loadData() {
        // Read here and not in setView, so a tap that arrives before this point runs the default
        // branch.
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        presenter.getList(1);
    }

    @Override
    public void getVerifyListSuccess(List<GroupVerifyBean> list) {
        // The hint icon shows only when the verify list has at least one entry; a null or empty
        // list, or a failure, hides it.
        if (CollectionUtils.isEmpty(list)) {
            ivHint.setVisibility(View.INVISIBLE);
        } else {
            ivHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getVerifyListFailed(long code, String message) {
        ivHint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void getGroupGroupSuccess(List<GroupGroupBean> list) {
        // With no categories, only the overlay is cleared; no list request is made and the views
        // stay as laid out.
        if (CollectionUtils.isEmpty(list)) {
            hideLoading();
            return;
        }
        // Only the first category is used; its number is also used by refresh, load-more and the
        // create-group button.
        groupNo = list.get(0).getGroupNo();
        presenter.getGroupList(page, groupNo);
    }

    @Override
    public void getGroupGroupFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getGroupListSuccess(List<GroupBean> list) {
        // Ends whichever indicator is running, refresh or load-more, before the views are updated.
        hideLoading();
        finishRefresh();
        // Page 1 replaces the adapter's contents; later pages are appended.
        if (page == 1) {
            // An empty first page hides the examine row and the list and shows the empty text; a
            // non-empty one reverses all three.
            if (CollectionUtils.isEmpty(list)) {
                llExamine.setVisibility(View.GONE);
                rvList.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                llExamine.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                adapter.setCollection(list);
            }
        } else {
            // An empty later page shows a "no more" toast and does not roll the page back.
            if (list.size() > 0) {
                adapter.addCollection(list);
            } else {
                ToastUtils.showCenteredToast(this, "没有更多了！");
            }
        }
    }

    @Override
    public void getGroupListFailed(long code, String message) {
        hideLoading();
        finishRefresh();
        // The page is rolled back so the next load-more asks for the same page again: page 2
        // becomes 3, the request fails, page returns to 2, and the retry asks for 3.
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GroupEvent event) {
        // Only the exit-group action is handled. selectPosition is not reset after the removal.
        if (event.getActionType() == GroupEvent.ACTION_EXIT_GROUP) {
            if (selectPosition != -1) {
                adapter.remove(selectPosition);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
