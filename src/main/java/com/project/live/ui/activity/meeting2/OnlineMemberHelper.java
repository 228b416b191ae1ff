/*
 * Drives the dialogs used to view and manage the people in a meeting: an online-member list, a
 * per-member action sheet opened from it, and a kick confirmation opened from that sheet. User
 * actions in these dialogs go to three optional callbacks set by the owner. The owner sends list
 * pages, search results and per-member mic, camera and hand state back through the update methods.
 * Each dialog is held in a field while shown and set to null when hidden, and every update method
 * does nothing unless the list dialog is showing. After release, showOnlineMemberDialog does
 * nothing.
 */
package com.project.live.ui.activity.meeting2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.dialog.FastOnlineMemberDialog2;
import com.project.live.ui.dialog.FastOnlineMemberSingleActionDialog;
import com.quavalia.meeting.R;

import app.ui.dialog.CommonDialog;

import java.util.List;

public class OnlineMemberHelper {

    /**
     * 普通刷新
     */
    public static final int TYPE_ONLINE_MEMBER_NORMAL = 0;

    /**
     * 下拉刷新
     */
    public static final int TYPE_ONLINE_MEMBER_REFRESH = 1;

    /**
     * 上拉加载
     */
    public static final int TYPE_ONLINE_MEMBER_LOAD_MORE = 2;

    /**
     * 搜索
     */
    public static final int TYPE_ONLINE_MEMBER_SEARCH = 3;

    private final String TAG = OnlineMemberHelper.class.getSimpleName();

    /**
     * Used to build all three dialogs; it is null after release or when the no-argument
     * constructor was used.
     */
    private Context context;

    /**
     * Also acts as the guard for every update method: the field must be non-null and the dialog
     * showing before any change reaches the list.
     */
    private FastOnlineMemberDialog2 onlineMemberDialog;

    /**
     * Built afresh on each member tap and nulled on hide, so it never outlives one member's
     * actions.
     */
    private FastOnlineMemberSingleActionDialog singleActionDialog;

    private CommonDialog kickDialog;

    /**
     * This and the next two callbacks may be null; each forwarding site checks before calling, so
     * an unset callback simply drops that event.
     */
    private OnlineMemberAllActionCallback allActionCallback;

    private OnlineMemberSingleActionCallback singleActionCallback;

    private OnlineMemberUpdateCallback updateCallback;

    /**
     * Leaves context null, so showOnlineMemberDialog returns at once on a helper built this way.
     */
    public OnlineMemberHelper() {
    }

    public OnlineMemberHelper(Context context) {
        this.context = context;
    }

    /**
     * 隐藏踢人弹窗
     */
    private void hideKickDialog() {
        if (kickDialog != null && kickDialog.isShowing())
            kickDialog.dismiss();
        // Cleared even when the dialog was not showing, so the next showKickDialog always builds a
        // new one.
        kickDialog = null;
    }

    /**
     * 显示踢人弹窗
     */
    private void showKickDialog(OnlineMemberBean member) {
        // A bottom-aligned, full-width sheet that reuses the host-exit layout: the hint is hidden
        // and the two action buttons are relabelled as removal from this meeting and a ban from
        // the company's meetings.
        kickDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_fast_meeting_host_exit_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.BOTTOM)
                .setVisibility(R.id.tv_hint, View.GONE)
                .setOnClickListener(R.id.tv_cancel, view -> hideKickDialog())
                .setText("踢出本场会议", R.id.tv_finish_meeting)
                .setOnClickListener(R.id.tv_finish_meeting, view -> {
                    // Closes both the kick sheet and the action sheet beneath it before calling
                    // back; this option sends status 1.
                    hideKickDialog();
                    hideSingleActionDialog();
                    if (singleActionCallback != null)
                        singleActionCallback.onKick(member, 1);
                })
                .setText("禁止加入本公司会议(加入企业黑名单)", R.id.tv_exit_meeting)
                .setOnClickListener(R.id.tv_exit_meeting, view -> {
                    // The ban option closes the same two dialogs and sends status 3 to the same
                    // callback.
                    hideKickDialog();
                    hideSingleActionDialog();
                    if (singleActionCallback != null)
                        singleActionCallback.onKick(member, 3);
                })
                .create();
        kickDialog.setFullWidth(true);
        kickDialog.show();
    }

    /**
     * 显示单个人操作弹窗
     */
    private void showSingleActionDialog(OnlineMemberBean bean) {
        // Hand-down, all-action and cancel close this sheet, while mic, camera and host change
        // leave it open for further actions on the same member.
        singleActionDialog = new FastOnlineMemberSingleActionDialog(context);
        singleActionDialog.setOnClickListener(new FastOnlineMemberSingleActionDialog.OnClickListener() {
            @Override
            public void onHandDown(OnlineMemberBean member) {
                hideSingleActionDialog();
                if (singleActionCallback != null)
                    singleActionCallback.onHandDown(member);
            }

            @Override
            public void onAll(OnlineMemberBean member) {
                hideSingleActionDialog();
                if (singleActionCallback != null)
                    singleActionCallback.onAllAction(member);
            }

            @Override
            public void onMic(OnlineMemberBean member) {
                if (singleActionCallback != null)
                    singleActionCallback.onMicAction(member);
            }

            @Override
            public void onCamera(OnlineMemberBean member) {
                if (singleActionCallback != null)
                    singleActionCallback.onCameraAction(member);
            }

            @Override
            public void onChange(OnlineMemberBean member) {
                if (singleActionCallback != null)
                    singleActionCallback.onChangeHost(member);
            }

            @Override
            public void onKick(OnlineMemberBean member) {
                // Opens the kick sheet on top of the action sheet; choosing an option closes both,
                // while its cancel closes only the kick sheet.
                showKickDialog(member);
            }

            @Override
            public void onCancel() {
                hideSingleActionDialog();
            }
        });
        singleActionDialog.show(bean);
    }

    /**
     * 隐藏成员弹窗
     */
    public void hideOnlineMemberDialog() {
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing())
            onlineMemberDialog.dismiss();
        // Nulled whether or not it was showing, so the next showOnlineMemberDialog creates a new
        // list instead of returning early.
        onlineMemberDialog = null;
    }

    /**
     * 隐藏单个人操作弹窗
     */
    public void hideSingleActionDialog() {
        if (singleActionDialog != null && singleActionDialog.isShowing())
            singleActionDialog.dismiss();
        singleActionDialog = null;
    }

    /**
     * 插入进入房间成员
     */
    public void insertOnlineMember(OnlineMemberBean bean) {
        // A member who joins while the list is closed is not queued; the next
        // showOnlineMemberDialog gets its contents only from the list it is passed.
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing())
            onlineMemberDialog.insertItem(bean);
    }

    public void release() {
        // Closes the kick sheet, then the action sheet, then the list, which is the reverse of the
        // order in which they stack.
        hideKickDialog();
        hideSingleActionDialog();
        hideOnlineMemberDialog();
        // With context null, any later showOnlineMemberDialog returns without creating a dialog.
        context = null;
        allActionCallback = null;
    }

    /**
     * 移除不在房间成员
     */
    public void removeOnlineMember(OnlineMemberBean bean) {
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing())
            onlineMemberDialog.removeItem(bean);
    }

    /**
     * 设置麦克风与摄影头统一操作回调
     */
    public void setAllActionCallback(OnlineMemberAllActionCallback callback) {
        this.allActionCallback = callback;
    }

    /**
     * 设置单个人操作回调
     */
    public void setSingleActionCallback(OnlineMemberSingleActionCallback callback) {
        this.singleActionCallback = callback;
    }

    /**
     * 设置成员更新回调
     */
    public void setUpdateCallback(OnlineMemberUpdateCallback callback) {
        this.updateCallback = callback;
    }

    /**
     * 显示在线成员弹窗
     */
    public void showOnlineMemberDialog(List<OnlineMemberBean> onlineMemberBeans, boolean isHost, boolean soundState, boolean cameraState) {
        // Returns quietly rather than stacking a second list while one is already visible.
        if (context == null) return;
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing())
            return;

        onlineMemberDialog = new FastOnlineMemberDialog2(context);
        onlineMemberDialog.setOnClickListener(new FastOnlineMemberDialog2.OnClickListener() {
            @Override
            public void onItemClick(int position, OnlineMemberBean member) {
                // Only a host can open per-member actions, and members whose role is 1 are
                // skipped. isHost is captured when the dialog is shown, so a change of host takes
                // effect only on the next show.
                if (!isHost || member.getRole() == 1)
                    return;
                showSingleActionDialog(member);
            }

            @Override
            public void onAllMicAction(boolean open) {
                if (allActionCallback != null)
                    allActionCallback.onAllMicAction(open);
            }

            @Override
            public void onAllCameraAction(boolean open) {
                if (allActionCallback != null)
                    allActionCallback.onAllCameraAction(open);
            }

            @Override
            public void onCancel() {
                hideOnlineMemberDialog();
            }

            @Override
            public void onSearch(String name) {
                if (updateCallback != null)
                    updateCallback.onSearch(name);
            }

            @Override
            public void onRefresh() {
                if (updateCallback != null)
                    updateCallback.onRefresh();
            }

            @Override
            public void onLoadMore(int page) {
                if (updateCallback != null)
                    updateCallback.onLoadMore(page);
            }
        });
        // The caller supplies the first page and the states of the all-mic and all-camera
        // switches; later pages arrive through updateOnlineMember.
        onlineMemberDialog.show(onlineMemberBeans, isHost, soundState, cameraState);
    }

    /**
     * 更新全体麦克风
     */
    public void updateAllMic(boolean open) {
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing())
            onlineMemberDialog.updateAllMic(open);
    }

    /**
     * 更新全体摄影头
     */
    public void updateAllCamera(boolean open) {
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing())
            onlineMemberDialog.updateAllCamera(open);
    }

    /**
     * 更新在线成员列表
     */
    public void updateOnlineMember(List<OnlineMemberBean> onlineMemberBeans, int type) {
        // The three checks match mutually exclusive values, so at most one branch runs, and
        // TYPE_ONLINE_MEMBER_NORMAL matches none, which makes such a call a no-op. Refresh passes
        // false and load-more passes true as the second argument; for example, type 2 with ten
        // beans calls refresh(beans, true).
        if (type == TYPE_ONLINE_MEMBER_REFRESH) {
            if (onlineMemberDialog != null && onlineMemberDialog.isShowing())
                onlineMemberDialog.refresh(onlineMemberBeans, false);
        }
        if (type == TYPE_ONLINE_MEMBER_LOAD_MORE) {
            if (onlineMemberDialog != null && onlineMemberDialog.isShowing())
                onlineMemberDialog.refresh(onlineMemberBeans, true);
        }
        // Search results go through the dialog's own search method rather than refresh.
        if (type == TYPE_ONLINE_MEMBER_SEARCH) {
            if (onlineMemberDialog != null && onlineMemberDialog.isShowing())
                onlineMemberDialog.onRefreshSearch(onlineMemberBeans);
        }
    }

    /**
     * 更新单个成员摄影头
     */
    public void updateOnlineMemberCamera(String userNo, boolean open) {
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
            // Reads the member's current mic state back from the dialog, so only the camera flag
            // changes; an unknown userNo is ignored.
            OnlineMemberBean localBean = onlineMemberDialog.getMember(userNo);
            if (localBean != null)
                onlineMemberDialog.refreshItem(userNo, localBean.isMic(), open);
        }
    }

    /**
     * 更新单个成员举手
     */
    public void updateOnlineMemberHand(String userNo, boolean open) {
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
            OnlineMemberBean localBean = onlineMemberDialog.getMember(userNo);
            if (localBean != null) {
                // Unlike the mic and camera paths, the hand state is written into the dialog's own
                // bean before that bean is redrawn.
                localBean.setRaiseHands(open);
                onlineMemberDialog.refreshItem(localBean);
            }
        }
    }

    /**
     * 更新单个成员麦克风
     */
    public void updateOnlineMemberMic(String userNo, boolean open) {
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing()) {
            OnlineMemberBean localBean = onlineMemberDialog.getMember(userNo);
            // Mirrors the camera update: the stored camera flag is kept and only the mic flag
            // changes.
            if (localBean != null)
                onlineMemberDialog.refreshItem(userNo, open, localBean.isCamera());
        }
    }

    /**
     * 移除不在房间成员
     */
    public void removeOnlineMember(String userNo) {
        // Removes by id, for callers that know only the userNo and not the bean.
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing())
            onlineMemberDialog.removeItem(userNo);
    }

    /**
     * 更新单个成员按钮UI
     */
    public void updateOnlineMember(OnlineMemberBean bean) {
        // A null bean is ignored; otherwise its mic and camera flags are pushed to the row as they
        // stand.
        if (bean != null)
            updateOnlineMember(bean.getUserNo(), bean.isMic(), bean.isCamera());
    }

    /**
     * 更新单个成员麦克风与摄影头
     */
    public void updateOnlineMember(String userNo, boolean mic, boolean camera) {
        if (onlineMemberDialog != null && onlineMemberDialog.isShowing())
            onlineMemberDialog.refreshItem(userNo, mic, camera);
    }

    /**
     * 麦克风与摄影头统一操作回调
     */
    public interface OnlineMemberAllActionCallback {

        /**
         * 全体麦克风操作回调
         */
        void onAllMicAction(boolean open);

        /**
         * 全体摄影头操作回调
         */
        void onAllCameraAction(boolean open);
    }

    /**
     * 成员单个操作回调
     */
    public interface OnlineMemberSingleActionCallback {

        /**
         * 移交主持人操作回调
         */
        void onChangeHost(OnlineMemberBean bean);

        /**
         * 踢人操作回调
         */
        void onKick(OnlineMemberBean bean, int status);

        /**
         * 手操作回调
         */
        void onHandDown(OnlineMemberBean bean);

        /**
         * 全员操作回调
         */
        void onAllAction(OnlineMemberBean bean);

        /**
         * 麦克风操作回调
         */
        void onMicAction(OnlineMemberBean bean);

        /**
         * 摄影头操作回调
         */
        void onCameraAction(OnlineMemberBean bean);
    }

    /**
     * 成员更新回调
     */
    public interface OnlineMemberUpdateCallback {

        /**
         * Receives the typed search text; results reach the list through updateOnlineMember with
         * TYPE_ONLINE_MEMBER_SEARCH.
         */
        void onSearch(String name);

        /**
         * Its answer belongs in updateOnlineMember with TYPE_ONLINE_MEMBER_REFRESH, which replaces
         * the list through refresh(list, false).
         */
        void onRefresh();

        /**
         * The page number comes from the dialog unchanged; its results belong in
         * updateOnlineMember with TYPE_ONLINE_MEMBER_LOAD_MORE.
         */
        void onLoadMore(int page);
    }
}
