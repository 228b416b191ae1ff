/*
 * Builds and shows the meeting and live-room dialogs: share, action menu, report, exit
 * confirmations, text input, gifts, guest selection, reminders and effects pickers. Each show
 * method creates a new dialog, stores it in the matching field, and wires its buttons to close the
 * dialog and pass either a view id or a string to the caller's listener. Most callbacks close the
 * dialog before calling the listener. The report, guest and reminder dialogs stay open when the
 * input is empty, and the report dialog stays open even after a valid value. release() closes
 * every dialog still referenced by a field, using hideDialog so unset or already-closed ones are
 * skipped.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.GroupListActivity;
import com.project.live.ui.adapter.recyclerview.live.EffectsAdapter;
import com.project.live.ui.adapter.recyclerview.live.EffectsNewAdapter;
import com.project.live.ui.adapter.recyclerview.meeting.GiftAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMessageBean2;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.xujiaji.happybubble.BubbleLayout;
import com.quavalia.meeting.R;

import com.xujiaji.happybubble.BubbleDialog;
import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.listener.ItemClickListener;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.DensityUtils;
import app.ui.dialog.BottomFullWidthDialog;
import app.ui.dialog.CommonDialog;
import app.wechat.WeChatManager;
import settings.UserPrefs;

import java.util.List;

public class MeetingDialogUtils {
    private final String TAG = MeetingDialogUtils.class.getSimpleName();
        /**
         * Each field keeps only the most recent dialog built by its method, and release() closes
         * whatever these fields point to when it runs.
         */
        private CommonDialog shareDialog;
    private BubbleDialog actionDialog;
    private MeetingReportDialog reportDialog;
    /**
     * Shared by exitDialog, both exitDialog2 overloads, exitLiveDialog and hostExitLiveDialog, so
     * it holds whichever of them ran last.
     */
    private CommonDialog exitDialog;
    private SendMessageDialog inputDialo;
    /**
     * Set back to null by the gift dialog's dismiss listener.
     */
    private BubbleDialog gitfDialog;
    private SelectGuestDialog selectGuestDialog;
    private CommonEditTextDialog commonTipsDialog;
    private CommonDialog commonTipsDialog2;
    private RemindDialog remindDialog;
    /**
     * Assigned by the two bubble-based showEffectsDialog overloads. The bottom-sheet overload
     * keeps its dialog in a local variable, so release() cannot reach that one.
     */
    private BubbleDialog effectsDialog;

    /**
     * Shows a bottom sheet with four actions. Cancel closes it. Contact and group open a picker
     * activity with mode 1 and the meeting bean, then close it. WeChat shares a page and leaves
     * the sheet open.
     */
    public void shareDialog(com.project.live.base.activity.BaseActivity baseActivity, MeetingDetailBean meetingDetailBean) {
            // The WeChat action builds the share address from the meeting number plus the current
            // user's name and account. Its title is the someone_invite_you string filled with the
            // host name and meeting name. Its description is the start time and meeting number on
            // two lines.
            shareDialog = new CommonDialog.Builder(baseActivity)
                    .setLayout(R.layout.dialog_share_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setTheme(R.style.DialogTheme)

                    .setOnClickListener(R.id.tv_cancel, view -> hideDialog(shareDialog))
                    .setOnClickListener(R.id.tv_share_contact, view -> {
                        // The activity is started first, then the sheet is closed, so the launch
                        // still uses the sheet's host activity.
                        baseActivity.startActivityWithAnimation(FriendActivity.start(baseActivity, 1, meetingDetailBean));
                        hideDialog(shareDialog);
                    })
                    .setOnClickListener(R.id.tv_share_wechat, view -> WeChatManager.getInstance().shareWebpage(baseActivity, String.format("https://share.example/meetingShare?meetingId=%s&inviter=%s&inviterId=%s",
                            meetingDetailBean.getMeetingNumber(), UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAccount()), 0, String.format(ResourceUtils.getString(R.string.someone_invite_you), meetingDetailBean.getUserName(), meetingDetailBean.getName()), meetingDetailBean.getStartTime() + "\n" + meetingDetailBean.getMeetingNumber()))
                    .setOnClickListener(R.id.tv_share_group, view -> {
                        baseActivity.startActivityWithAnimation(GroupListActivity.start(baseActivity, 1,meetingDetailBean));
                        hideDialog(shareDialog);
                    })
                    .build();
            // Unlike exitDialog, a tap outside this sheet closes it without any callback.
            shareDialog.setOutsideCancelable(true);
            shareDialog.setOnDismissListener(dialog -> {
                hideDialog(shareDialog);
            });
            if (shareDialog != null && !shareDialog.isShowing()) {
                shareDialog.show();
            }


    }



    /**
     * Does nothing for a null dialog or one that is not showing, so every field can be passed here
     * whether or not its dialog was ever built or is still open.
     */
    public void hideDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 更多菜单
     */
    public void actionDialog(Context context, int role, String meetingNo, View view, OnClickListener listener) {
        // Inflated without a parent because the view becomes the content of the bubble dialog
        // built below.
        View hostView = LayoutInflater.from(context).inflate(R.layout.item_meeting_action_layout2, null);
        // Roles 1 and 3 get the modify entry and its divider, with a click handler. Any other role
        // has both hidden and no handler attached.
        if (role == 3 || role == 1) {
            hostView.findViewById(R.id.tv_modify).setVisibility(View.VISIBLE);
            hostView.findViewById(R.id.view_modify).setVisibility(View.VISIBLE);
            hostView.findViewById(R.id.tv_modify).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(R.id.tv_modify, hostView.findViewById(R.id.tv_modify));
                }
            });
        } else {
            hostView.findViewById(R.id.tv_modify).setVisibility(View.GONE);
            hostView.findViewById(R.id.view_modify).setVisibility(View.GONE);
        }
        // Only role 1 gets the add-time entry. For example, role 3 sees modify but not add time,
        // and role 2 sees neither.
        if (role == 1) {
            hostView.findViewById(R.id.tv_add_time).setVisibility(View.VISIBLE);
            hostView.findViewById(R.id.view_add_time).setVisibility(View.VISIBLE);
            hostView.findViewById(R.id.tv_add_time).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(R.id.tv_add_time, hostView.findViewById(R.id.tv_add_time));
                }
            });
        } else {
            hostView.findViewById(R.id.tv_add_time).setVisibility(View.GONE);
            hostView.findViewById(R.id.view_add_time).setVisibility(View.GONE);
        }
        ((TextView) hostView.findViewById(R.id.tv_no)).setText("会议号：" + meetingNo);
        // The meeting-number, speaker, share and report rows are shown for every role. Each passes
        // its own id and view, so a single listener can switch on viewId.
        hostView.findViewById(R.id.tv_no).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_no, hostView.findViewById(R.id.tv_no));
            }
        });
        hostView.findViewById(R.id.tv_speaker).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_speaker, hostView.findViewById(R.id.tv_speaker));
            }
        });
        hostView.findViewById(R.id.tv_share).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_share, hostView.findViewById(R.id.tv_share));
            }
        });
        hostView.findViewById(R.id.tv_report).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(R.id.tv_report, hostView.findViewById(R.id.tv_report));
            }
        });
        // The bubble is anchored to the tapped view and placed with BOTTOM and RIGHT positions.
        actionDialog = new BubbleDialog(context)
                .addContentView(hostView)
                .setClickedView(view)
                .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.RIGHT)
                .softShowUp();
        // Clearing the field on dismiss means a later release() finds null and skips this dialog.
        actionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                actionDialog = null;
            }
        });
        actionDialog.show();
    }


    /**
     * An empty selection shows a toast and keeps the dialog open. A non-empty value is passed to
     * the listener, but the dialog is not closed here; the caller closes it with
     * hideReportDialog().
     */
    public void reportDialog(Context context, List<MeetingReportBean> options, OnClickListener2 onClickListener) {
        reportDialog = new MeetingReportDialog(context);
        reportDialog.setOnClickListener(new MeetingReportDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideDialog(reportDialog);
            }

            @Override
            public void onConfirm(String value) {
                // TextUtils.isEmpty treats both null and "" as no selection.
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showCenteredToast(context, ResourceUtils.getString(R.string.please_select_report_type));
                } else {
                    if (onClickListener != null) {
                        onClickListener.onValue(value);
                    }
                }
            }
        });
        reportDialog.show(options);
    }


    /**
     * Public so the caller can close the report dialog after handling the chosen value.
     */
    public void hideReportDialog() {
        hideDialog(reportDialog);
    }

    /**
     * Confirmation with the exit_meeting title and the subtitle hidden. Cancel closes it silently.
     * Confirm closes it and then reports R.id.tv_confirm with a null view.
     */
    public void exitDialog(Context context, OnClickListener listener) {
        exitDialog = new CommonDialog.Builder(context)
                .setLayout(R.layout.dialog_confirm_layout)
                .setTheme(R.style.DialogTheme)
                .setText(ResourceUtils.getString(R.string.exit_meeting), R.id.tv_title)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_cancel, view -> hideDialog(exitDialog))
                .setOnClickListener(R.id.tv_confirm, view -> {
                    hideDialog(exitDialog);
                    if (listener != null) {
                        listener.onClick(R.id.tv_confirm, null);
                    }
                })
                .build();
        // Outside taps are ignored, so only the two buttons can close this dialog.
        exitDialog.setOutsideCancelable(false);
        exitDialog.show();
    }

    /**
     * 弹出框
     */
    public CommonEditTextDialog commonTipsDialog(Context context, String title, String content, OnClickListener2 listener) {
        // With empty content the dialog is shown with the title only. Otherwise show(title,
        // content, 1) is used. The callback closes the dialog, then passes the entered value on.
        commonTipsDialog = new CommonEditTextDialog(context);
        commonTipsDialog.setOnClickListener(value -> {
            hideDialog(commonTipsDialog);
            if (listener != null) {
                listener.onValue(value);
            }
        });
        if (TextUtils.isEmpty(content)) {
            commonTipsDialog.show(title);
        } else {
            commonTipsDialog.show(title, content, 1);
        }
        return commonTipsDialog;
    }

    /**
     * 弹出框
     */
    public CommonDialog commonTipsDialog2(Context context, String title, String content, OnClickListener2 listener) {
        // Closes a still-visible earlier instance first, so at most one of these tip dialogs from
        // this helper is open at a time.
        if (commonTipsDialog2 != null && commonTipsDialog2.isShowing()) {
            hideDialog(commonTipsDialog2);
        }
        commonTipsDialog2 = new CommonDialog.Builder(context)
                .setTheme(R.style.DialogTheme)
                .setLayout(R.layout.dialog_one_confirm_button_layout)
                .setGravity(Gravity.CENTER)
                .setText(title, R.id.tv_title)
                .setText(content, R.id.tv_sub_title)
                .setVisibility(R.id.tv_title, TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE)
                .setVisibility(R.id.tv_sub_title, TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE)
                .setOnClickListener(R.id.tv_confirm, view -> {
                    hideDialog(commonTipsDialog2);
                    if (listener != null) {
                        // The single button carries no input, so the listener always receives an
                        // empty string.
                        listener.onValue("");
                    }
                })
                .build();
        // Not cancelable by outside taps, so the listener runs only after the confirm button is
        // pressed.
        commonTipsDialog2.setOutsideCancelable(false);
        commonTipsDialog2.show();
        return commonTipsDialog2;
    }

    /**
     * 弹出框
     */
    public void exitDialog2(Context context, OnClickListener listener) {
        // Bottom sheet with two actions, finish meeting and exit meeting, each reported by its own
        // view id with a null view. Cancel or an outside tap closes it with no callback.
        exitDialog = new CommonDialog.Builder(context)
                .setLayout(R.layout.dialog_meeting_host_exit_layout)
                .setTheme(R.style.DialogTheme)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_cancel, view -> hideDialog(exitDialog))
                .setOnClickListener(R.id.tv_finish_meeting, view -> {
                    hideDialog(exitDialog);
                    if (listener != null) {
                        listener.onClick(R.id.tv_finish_meeting, null);
                    }
                })
                .setOnClickListener(R.id.tv_exit_meeting, view -> {
                    hideDialog(exitDialog);
                    if (listener != null) {
                        listener.onClick(R.id.tv_exit_meeting, null);
                    }
                })
                .build();
        exitDialog.setOutsideCancelable(true);
        exitDialog.show();
    }

    /**
     * Same flow as exitDialog but titled with leave_live; only confirm reaches the listener, as
     * R.id.tv_confirm.
     */
    public void exitLiveDialog(Context context, OnClickListener listener) {
        exitDialog = new CommonDialog.Builder(context)
                .setLayout(R.layout.dialog_confirm_layout)
                .setTheme(R.style.DialogTheme)
                .setText(ResourceUtils.getString(R.string.leave_live), R.id.tv_title)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_cancel, view -> hideDialog(exitDialog))
                .setOnClickListener(R.id.tv_confirm, view -> {
                    hideDialog(exitDialog);
                    if (listener != null) {
                        listener.onClick(R.id.tv_confirm, null);
                    }
                })
                .build();
        exitDialog.setOutsideCancelable(false);
        exitDialog.show();
    }

    /**
     * Uses the same view ids as exitDialog2, tv_finish_meeting and tv_exit_meeting, so one
     * listener can handle both the meeting and live layouts.
     */
    public void hostExitLiveDialog(Context context, OnClickListener listener) {
        exitDialog = new CommonDialog.Builder(context)
                .setLayout(R.layout.dialog_live_host_exit_layout)
                .setTheme(R.style.DialogTheme)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_cancel, view -> hideDialog(exitDialog))
                .setOnClickListener(R.id.tv_finish_meeting, view -> {
                    hideDialog(exitDialog);
                    if (listener != null) {
                        listener.onClick(R.id.tv_finish_meeting, null);
                    }
                })
                .setOnClickListener(R.id.tv_exit_meeting, view -> {
                    hideDialog(exitDialog);
                    if (listener != null) {
                        listener.onClick(R.id.tv_exit_meeting, null);
                    }
                })
                .build();
        exitDialog.setOutsideCancelable(true);
        exitDialog.show();
    }

    /**
     * Sending closes the dialog before the text is passed on. The message list is given to show()
     * for the dialog to display.
     */
    public SendMessageDialog inputDialog(Context context, List<MeetingMessageBean2> messageList, OnClickListener2 onClickListener) {
        inputDialo = new SendMessageDialog(context);
        inputDialo.setOnClickListener(new SendMessageDialog.OnClickListener() {
            @Override
            public void onSendMessage(String value) {
                hideDialog(inputDialo);
                if (onClickListener != null) {
                    onClickListener.onValue(value);
                }
            }
        });
        inputDialo.show(messageList);
        return inputDialo;
    }

    /**
     * Shows the caller's GiftAdapter in a two-column grid inside a bubble above the tapped view.
     */
    public BubbleDialog giftDialog(Context context, View view, boolean isLive, GiftAdapter adapter) {
        View hostView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_layout, null);
        RecyclerView recyclerView = hostView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        // A separate bubble layout is created only to set the dark bubble colour before it is
        // attached to the dialog.
        BubbleLayout bubbleLayout = new BubbleLayout(context);
        bubbleLayout.setBubbleColor(ResourceUtils.getColor(R.color.color_070707));
        gitfDialog = new BubbleDialog(context)
                .addContentView(hostView)
                .setClickedView(view)
                .setPosition(BubbleDialog.Position.TOP)
                .setBubbleLayout(bubbleLayout)
                .softShowUp();
        // On dismiss, the adapter is cleared and detached and the field is nulled. The adapter is
        // the caller's own object, so its data is emptied too.
        gitfDialog.setOnDismissListener(dialog -> {
            ((GiftAdapter) recyclerView.getAdapter()).clear();
            recyclerView.setAdapter(null);
            gitfDialog = null;
        });
        // Outside live mode the bubble is moved by -15 dp converted to pixels; in live mode the
        // offset stays 0.
        if (!isLive) {
            gitfDialog.setOffsetY(DensityUtils.dpToPx(-15f));
        } else {
            gitfDialog.setOffsetY(0);
        }
        gitfDialog.show();
        return gitfDialog;
    }


    /**
     * A null selection shows a toast and keeps the dialog open. Otherwise the dialog closes and
     * the listener receives the selected bean's user number.
     */
    public SelectGuestDialog guestDialog(Context context, List<RoomRolesBean> options, OnClickListener2 onClickListener) {
        selectGuestDialog = new SelectGuestDialog(context);
        selectGuestDialog.setOnClickListener(new SelectGuestDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideDialog(selectGuestDialog);
            }

            @Override
            public void onConfirm(RoomRolesBean selectBean) {
                if (selectBean == null) {
                    ToastUtils.showCenteredToast(context, ResourceUtils.getString(R.string.please_select_connect_guest));
                } else {
                    hideDialog(selectGuestDialog);
                    if (onClickListener != null) {
                        onClickListener.onValue(selectBean.getUserNo());
                    }
                }
            }
        });
        selectGuestDialog.show(options);
        return selectGuestDialog;
    }


    /**
     * 提醒弹框
     *
     * @param context         mContext
     * @param data            数据集合
     * @param onClickListener 点击事件
     */
    public RemindDialog remindDialog(Context context, List<ControlMessageBean> data, boolean isData, OnClickListener1 onClickListener) {
        // Every item's check flag is reset on the caller's own list before showing, so earlier
        // selections do not carry over. data must not be null.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setCheck(false);
        }
        remindDialog = new RemindDialog(context);
        remindDialog.setOnClickListener(new RemindDialog.OnClickListener() {
            @Override
            public void onGuest(String userId) {
                // An empty id is ignored and the dialog stays open.
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                hideDialog(remindDialog);
                if (onClickListener != null) {
                    onClickListener.onClick(false, userId);
                }
            }

            @Override
            public void onHost(String userId) {
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                hideDialog(remindDialog);
                if (onClickListener != null) {
                    // The boolean tells the listener which button fired: true for host, false for
                    // guest.
                    onClickListener.onClick(true, userId);
                }
            }
        });
        remindDialog.show(data, isData);
        return remindDialog;
    }

    /**
     * 退出拍摄
     */
    public void exitDialog2(Context context, String name, OnClickListener listener) {
        // Bottom sheet whose hint is the fixed text with name inserted at %s. Only the exit button
        // reaches the listener, as R.id.tv_exit with a null view.
        exitDialog = new CommonDialog.Builder(context)
                .setLayout(R.layout.dialog_meeting_host_exit_layout2)
                .setTheme(R.style.DialogTheme)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_cancel, view -> hideDialog(exitDialog))
                .setOnClickListener(R.id.tv_exit, view -> {
                    hideDialog(exitDialog);
                    if (listener != null) {
                        listener.onClick(R.id.tv_exit, null);
                    }
                })
                .setText(String.format("退出拍摄将会导致该场会议缺失%s视角", name), R.id.tv_hint)
                .build();
        exitDialog.setOutsideCancelable(true);
        exitDialog.show();
    }

    /**
     * Report is closed through hideReportDialog(). Fields the dismiss listeners have set to null,
     * such as actionDialog and gitfDialog, pass straight through hideDialog.
     */
    public void release() {
        hideDialog(shareDialog);
        hideDialog(actionDialog);
        hideReportDialog();
        hideDialog(exitDialog);
        hideDialog(inputDialo);
        hideDialog(gitfDialog);
        hideDialog(selectGuestDialog);
        hideDialog(commonTipsDialog);
        hideDialog(commonTipsDialog2);
        hideDialog(remindDialog);
        hideDialog(effectsDialog);
    }

    public void confirmFinishDialog() {
    }

    /**
     * Receives the clicked view id. The view itself is null for the exit and confirm dialogs and
     * the real row for the action menu.
     */
    public interface OnClickListener {
        void onClick(int viewId, View view);
    }

    /**
     * isHost is true when the reminder's host button fired and false for the guest button.
     */
    public interface OnClickListener1 {
        void onClick(boolean isHost, String userId);
    }

    /**
     * Carries one string: report type, input text, guest user number, effect link, or "" from the
     * one-button tip dialog.
     */
    public interface OnClickListener2 {
        void onValue(String value);
    }

    /**
     * Bubble without an anchor view, placed only by mPosition. Tapping an item passes the item's
     * link on but leaves the bubble open.
     */
    public void showEffectsDialog(Context context, List<EffectsBean> list, BubbleDialog.Position mPosition, OnClickListener2 onClickListener) {
        View hostView = LayoutInflater.from(context).inflate(R.layout.dialog_effects_layout, null);
        RecyclerView mRvList = hostView.findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter adapter = new EffectsAdapter(context);
        adapter.setCollection(list);
        // The cast gives the lambda a typed target, so item is an EffectsBean and getLink()
        // resolves even though the adapter is held as a raw BaseRecyclerAdapter.
        adapter.setItemClickListener((ItemClickListener<EffectsBean>) (position, item) -> {
            if (onClickListener != null) {
                onClickListener.onValue(item.getLink());
            }

        });
        mRvList.setAdapter(adapter);
        effectsDialog = new BubbleDialog(context)
                .addContentView(hostView)
                .setPosition(mPosition)
                .softShowUp();
        effectsDialog.show();
    }



    /**
     * Same as the overload above but anchored to the given view, so mPosition is relative to it.
     */
    public void showEffectsDialog(Context context, List<EffectsBean> list, View view, BubbleDialog.Position mPosition, OnClickListener2 onClickListener) {
        View hostView = LayoutInflater.from(context).inflate(R.layout.dialog_effects_layout, null);
        RecyclerView mRvList = hostView.findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter adapter = new EffectsAdapter(context);
        adapter.setCollection(list);
        adapter.setItemClickListener((ItemClickListener<EffectsBean>) (position, item) -> {
            if (onClickListener != null) {
                onClickListener.onValue(item.getLink());
            }

        });
        mRvList.setAdapter(adapter);
        effectsDialog = new BubbleDialog(context)
                .addContentView(hostView)
                .setClickedView(view)
                .setPosition(mPosition)
                .softShowUp();
        effectsDialog.show();
    }

    /**
     * Uses a full-width bottom dialog and EffectsNewAdapter. A tap passes the link on and then
     * closes the dialog; both steps sit inside the null check, so with no listener a tap does
     * nothing.
     */
    public void showEffectsDialog(Context context, List<EffectsBean> list, OnClickListener2 onClickListener) {
        BottomFullWidthDialog mBottomDialog = new BottomFullWidthDialog(context, 0.0f);
        View hostView = LayoutInflater.from(context).inflate(R.layout.dialog_effects_new_layout, null);
        RecyclerView mRvList = hostView.findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter adapter = new EffectsNewAdapter(context);
        adapter.setCollection(list);
        adapter.setItemClickListener((ItemClickListener<EffectsBean>) (position, item) -> {
            if (onClickListener != null) {
                onClickListener.onValue(item.getLink());
                mBottomDialog.dismiss();
            }
        });
        mRvList.setAdapter(adapter);
        // Content is attached before applyLayoutParams and show() are called.
        mBottomDialog.setContentView(hostView);
        mBottomDialog.applyLayoutParams(true);
        mBottomDialog.show();
    }

    /**
     * Unlike the other overload, this one always calls the four-argument show with the button
     * text, whether or not content is empty.
     */
    public CommonEditTextDialog commonTipsDialog(Context context, String title, String btnText, String content, OnClickListener2 listener) {
        commonTipsDialog = new CommonEditTextDialog(context);
        commonTipsDialog.setOnClickListener(value -> {
            hideDialog(commonTipsDialog);
            if (listener != null) {
                listener.onValue(value);
            }
        });
        commonTipsDialog.show(title, btnText, content, true);
        return commonTipsDialog;
    }

    /**
     * 弹出框
     */
    public CommonDialog commonTipsDialog2(Context context, String title, String content, String btnText, OnClickListener2 listener) {
        // Same as the other commonTipsDialog2 except the confirm button shows btnText; the
        // listener still receives an empty string.
        if (commonTipsDialog2 != null && commonTipsDialog2.isShowing()) {
            hideDialog(commonTipsDialog2);
        }
        commonTipsDialog2 = new CommonDialog.Builder(context)
                .setTheme(R.style.DialogTheme)
                .setLayout(R.layout.dialog_one_confirm_button_layout)
                .setGravity(Gravity.CENTER)
                .setText(title, R.id.tv_title)
                .setText(content, R.id.tv_sub_title)
                .setText(btnText, R.id.tv_confirm)
                .setVisibility(R.id.tv_title, TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE)
                .setVisibility(R.id.tv_sub_title, TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE)
                .setOnClickListener(R.id.tv_confirm, view -> {
                    hideDialog(commonTipsDialog2);
                    if (listener != null) {
                        listener.onValue("");
                    }
                })
                .build();
        commonTipsDialog2.setOutsideCancelable(false);
        commonTipsDialog2.show();
        return commonTipsDialog2;
    }

}
