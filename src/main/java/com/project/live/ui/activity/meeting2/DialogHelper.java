/*
 * Builds and shows the fast meeting's dialogs and turns their button clicks into calls on small
 * callback interfaces. Three kinds are kept in fields (the hand confirm, speaker-limit and
 * whiteboard-list dialogs): opening one of those first hides the previous one of the same kind,
 * and release closes them and releases the shared MeetingDialogUtils. The camera and microphone
 * invitations are not kept here; they are returned, so the screen must hold them and close them
 * with hideDialog. The exit and message-input dialogs are handed to MeetingDialogUtils.
 */
package com.project.live.ui.activity.meeting2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.project.live.ui.adapter.recyclerview.live.FastPPTAdapter;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.FastListDialog;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.quavalia.meeting.R;

import app.core.listener.ItemClickListener;
import app.toast.ToastUtils;
import app.ui.dialog.CommonDialog;

import java.util.List;

/**
 * The dialogs of the fast meeting: invitations to open camera or microphone, raising and lowering
 * a hand, leaving, the speaker limit, the message input and the whiteboard list. Dialogs the
 * screen keeps are returned to it and closed with hideDialog; the others are closed by release.
 */
public class DialogHelper {

    /**
     * Shared helper for the exit and input dialogs; release passes release on to it.
     */
    private final MeetingDialogUtils dialogUtils = new MeetingDialogUtils();
    /**
     * At most one dialog of each of these three kinds is referenced, and a new one of the same
     * kind hides the one before it.
     */
    private CommonDialog confirmDialog;
    private CommonEditTextDialog tipsDialog;
    private FastListDialog pptDialog;

    /**
     * Skips null and dialogs that are no longer showing, so it can be called on fields never set
     * or on a dialog the user already closed.
     */
    public void hideDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The host has let everyone open the camera again.
     */
    public CommonDialog showCameraOpenDialog(Context context, ActionCallback callback) {
        // Not stored in a field, so release does not close it; the caller must keep the returned
        // dialog and pass it to hideDialog.
        return actionDialog(context, "主持人已允许全体开启摄像头", "是否开启摄像头？", callback);
    }

    public CommonDialog showMicOpenDialog(Context context, ActionCallback callback) {
        return actionDialog(context, "主持人已解除全体静音", "是否开启麦克风？", callback);
    }

    /**
     * The host has accepted this member's request to speak on camera.
     */
    public CommonEditTextDialog showCameraOpenDialog2(Context context, CommonCallback callback) {
        // The empty content leaves the subtitle unset, so this invitation shows only its title and
        // the two buttons.
        return showCommonDialog(context, "主持人邀请您开启摄像头", "", "开启", "暂不开启", callback);
    }

    public CommonEditTextDialog showMicOpenDialog2(Context context, CommonCallback callback) {
        return showCommonDialog(context, "主持人邀请您开启麦克风", "", "开启", "暂不开启", callback);
    }

    /**
     * Two-button dialog: the confirmText button calls onConfirm, the cancelText one onCancel.
     */
    public CommonEditTextDialog showCommonDialog(Context context, String title, String content,
                                                 String confirmText, String cancelText, CommonCallback callback) {
        // A new dialog on every call, and nothing is stored here; showPushTotalNumberLimitDialog
        // is the only caller shown that keeps the result.
        CommonEditTextDialog dialog = new CommonEditTextDialog(context);
        dialog.setOnClickListener(name -> {
            if (callback == null) {
                return;
            }
            // A null name is taken as the cancel button and any other value as confirm; with a
            // null callback the click is ignored.
            if (name == null) {
                callback.onCancel();
            } else {
                callback.onConfirm();
            }
        });
        // A tap outside does not close the dialog, so it stays up until a button is pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show(title, confirmText, cancelText, true);
        // The subtitle is only written when content has text.
        if (!TextUtils.isEmpty(content)) {
            dialog.updateSubTitle(content);
        }
        return dialog;
    }

    public void showHandApplyDialog(Context context, ConfirmCallback callback) {
        confirm(context, "开启麦克风需要主持人同意", "是否举手申请发言？", callback);
    }

    public void showHandingDialog(Context context, ConfirmCallback callback) {
        confirm(context, "您已举手，正在等待主持人同意", "是否取消举手？", callback);
    }

    /**
     * The host wants one more speaker than the meeting allows; confirm opens the member list.
     */
    public void showPushTotalNumberLimitDialog(Context context, TotalNumberLimitCallback callback) {
        // Closes a limit dialog still on screen from an earlier call before the field is replaced,
        // so two never stack.
        hideDialog(tipsDialog);
        tipsDialog = showCommonDialog(context, "发言人数已达上限", "请先关闭其他成员的麦克风或摄像头", "成员管理", "取消",
                new CommonCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirm calls hideDialog before handing over to member management;
                        // cancel does not call hideDialog here.
                        hideDialog(tipsDialog);
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }

    /**
     * The host may end the meeting for all (isFinish true) or only leave; a member can only leave.
     */
    public void showExitDialog(Context context, boolean isHost, ExitCallback callback) {
        MeetingDialogUtils.OnClickListener listener = (viewId, view) -> {
            if (callback != null) {
                // Only the finish-meeting view gives true; any other view the dialog reports
                // counts as leaving.
                callback.onExit(viewId == R.id.tv_finish_meeting);
            }
        };
        // Hosts get exitDialog2, which offers the finish option; members get the leave-only
        // exitDialog.
        if (isHost) {
            dialogUtils.exitDialog2(context, listener);
        } else {
            dialogUtils.exitDialog(context, listener);
        }
    }

    public void inputDialog(Context context, List<?> messageList, InputCallback callback) {
        // The typed text is forwarded unchanged to onInput; with a null callback it is dropped.
        dialogUtils.inputDialog(context, null, value -> {
            if (callback != null) {
                callback.onInput(value);
            }
        });
    }

    public void showPPTDialog(Context context, List<PPTBean> pptList, BoardCallback callback) {
        // A null or empty list shows a toast and opens nothing, leaving any earlier list dialog as
        // it was.
        if (pptList == null || pptList.isEmpty()) {
            ToastUtils.showCenteredToast(context, "获取白板列表失败，请稍后再试");
            return;
        }
        hideDialog(pptDialog);
        FastPPTAdapter adapter = new FastPPTAdapter(context);
        // The cast gives the lambda its generic type. The listener reads pptDialog at click time,
        // so it hides the list dialog current then before handing the chosen whiteboard to
        // onSelect.
        adapter.setItemClickListener((ItemClickListener<PPTBean>) (position, bean) -> {
            hideDialog(pptDialog);
            if (callback != null) {
                callback.onSelect(bean);
            }
        });
        adapter.setCollection(pptList);
        pptDialog = new FastListDialog(context);
        // The dialog's own close action only hides it; no callback is called.
        pptDialog.setOnClickListener(() -> hideDialog(pptDialog));
        pptDialog.show(adapter);
    }

    /**
     * Neither button hides the dialog here; the caller closes it through the returned reference.
     */
    private CommonDialog actionDialog(Context context, String title, String content, ActionCallback callback) {
        CommonDialog dialog = new CommonDialog.Builder(context)
                .setLayout(R.layout.dialog_confirm_layout)
                .setTheme(R.style.DialogTheme)
                .setText(title, R.id.tv_title)
                .setText(content, R.id.tv_sub_title)
                .setText("暂不开启", R.id.tv_cancel)
                .setText("开启", R.id.tv_confirm)
                .setOnClickListener(R.id.tv_cancel, view -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .setOnClickListener(R.id.tv_confirm, view -> {
                    if (callback != null) {
                        callback.onOpen();
                    }
                })
                .build();
        // Outside touches do not close it, so the choice comes through a button.
        dialog.setOutsideCancelable(false);
        dialog.show();
        return dialog;
    }

    private void confirm(Context context, String title, String content, ConfirmCallback callback) {
        // One hand dialog at a time: the raise prompt replaces a still-open cancel prompt and the
        // other way round.
        hideDialog(confirmDialog);
        // The subtitle row is hidden when content is empty and shown otherwise.
        confirmDialog = new CommonDialog.Builder(context)
                .setLayout(R.layout.dialog_confirm_layout)
                .setTheme(R.style.DialogTheme)
                .setText(title, R.id.tv_title)
                .setText(content, R.id.tv_sub_title)
                .setVisibility(R.id.tv_sub_title, TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE)
                .setOnClickListener(R.id.tv_cancel, view -> hideDialog(confirmDialog))
                .setOnClickListener(R.id.tv_confirm, view -> {
                    // Both buttons close the dialog; only confirm reaches the callback, and only
                    // after the dialog is closed.
                    hideDialog(confirmDialog);
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .build();
        confirmDialog.show();
    }

    /**
     * Closes only the three kept dialogs; invitations returned by the show methods stay the
     * caller's to close.
     */
    public void release() {
        hideDialog(confirmDialog);
        hideDialog(tipsDialog);
        hideDialog(pptDialog);
        dialogUtils.release();
    }

    /**
     * Used by showCommonDialog and so by the two invitation dialogs and the speaker-limit dialog.
     */
    public interface CommonCallback {
        void onConfirm();

        void onCancel();
    }

    public interface ActionCallback {
        void onOpen();

        void onCancel();
    }

    public interface TotalNumberLimitCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * onSelect receives the whiteboard picked from the list, after the list dialog has been
     * hidden.
     */
    public interface BoardCallback {
        void onSelect(PPTBean bean);
    }

    /**
     * Only confirm is reported; the cancel button just closes the dialog.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    public interface ExitCallback {
        /**
         * @param isFinish true when the host ends the meeting for everyone
         */
        void onExit(boolean isFinish);
    }

    public interface InputCallback {
        void onInput(String input);
    }
}
