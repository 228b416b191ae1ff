/*
 * Runs one chat screen, either one-to-one or group, on top of the IM UIKit ChatLayout. setView
 * reads the ChatInfo passed in the intent and sets up the title bar, message list and input bar.
 * loadData, which reads the chatInfo that only setView assigns, then registers SDK listeners,
 * requests group and risk data, and sends any message handed over in the intent. Presenter
 * callbacks from ChatViewer and OssViewer feed shared fields such as isFriend, groupNo,
 * isGroupManager and mOssBean, which the click and draw handlers read later. Multi-step flows like
 * forwarding, private pictures, business cards and collections leave through child activities and
 * resume in onActivityResult.
 */
package com.project.live.ui.activity.contact;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common.core.util.FileSizeUtils;
import app.common.AppPaths;
import app.ui.dialog.BottomFullWidthDialog;
import app.ui.dialog.CommonDialog;
import dingtalk.DingTalkAuth;
import app.chat.notify.Session;
import qq.QQManager;
import app.wechat.WeChatManager;
import settings.UserPrefs;
import app.common2.BitmapUtils;
import app.common2.FileUtils;
import app.common2.MainHandler;
import app.common2.TimeUtils;
import app.oss.upload.ImageUploader;
import app.json.GsonProvider;
import app.core.storage.prefs.PreferenceStore;
import app.common.core.util.Recorder;
import com.xujiaji.happybubble.BubbleDialog;

import butterknife.BindView;

import com.google.gson.Gson;
import com.project.live.LiveApplication;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.GroupEvent;
import com.project.live.ui.activity.course.activity.CourseVideoPlayActivity;
import com.project.live.ui.activity.meeting.MeetingDetailActivity;
import com.project.live.ui.activity.mine.MeetingHistoryDetailActivity;
import com.project.live.ui.bean.GroupDetailBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.MessageNumberBean;
import com.project.live.ui.bean.NewFriendBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.bean.RiskTipsBean;
import com.project.live.ui.bean.VideoPlayShareBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.MeetingReportDialog;
import com.project.live.ui.dialog.ShowRiskDialog;
import com.project.live.ui.dialog.TransmitMessageDialog;
import com.project.live.ui.presenter.ChatPresenter;
import com.project.live.ui.presenter.OssPresenter;
import com.project.live.ui.viewer.ChatViewer;
import com.project.live.ui.viewer.OssViewer;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IMessageMoreInputListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.CustomIMMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenShotListenManager;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.quavalia.meeting.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ChatViewer and OssViewer so that chatPresenter and ossPresenter, both created with
 * this activity as their viewer, can deliver each asynchronous result back through the callback
 * methods near the end of the class.
 */
public class ChatActivity extends BaseActivity implements ChatViewer, OssViewer {

    private final String TAG = ChatActivity.class.getSimpleName();
    /**
     * Intent extra holding the serialized ChatInfo; setView stops early when it is absent, so the
     * layout is never configured.
     */
    public static final String KEY_CHAT_INFO = "chat_info";
    /**
     * Optional extra holding a custom-message JSON that loadData sends as soon as the screen
     * opens, see the second start overload.
     */
    public static final String KEY_MESSAGE_INFO = "message_info";
    /**
     * Extra for the initial group number; checkFriendSuccess later overwrites groupNo with the id
     * returned by the friend check.
     */
    public static final String KEY_GROUP_NO = "group_no";
    @BindView(R.id.cl_layout)
    public ChatLayout clLayout;
    /**
     * Assigned only in setView from KEY_CHAT_INFO; almost every handler and presenter call reads
     * its id and type, so it must be set before loadData runs.
     */
    public ChatInfo chatInfo;
    /**
     * Created at field initialisation with this activity as viewer; every request it makes answers
     * through the ChatViewer overrides below rather than through a return value.
     */
    private ChatPresenter chatPresenter = new ChatPresenter(this);
    private Context context;
    /**
     * Stays false until checkFriendSuccess reports a non-empty id; only one-to-one chats read it,
     * to decide whether sending goes straight through or first passes the message-count check.
     */
    private boolean isFriend;
    private String groupNo;
    private BottomFullWidthDialog bottomDeleteMsgDialog;
    private CommonDialog deleteDialog;
    private BubbleDialog actionDialog;
    private CommonEditTextDialog applyDialog;
    /**
     * The message being forwarded; set in onTransmit for non-file messages and read later by the
     * forward paths in onActivityResult (codes 111 and 222) and by the confirm dialog.
     */
    private MessageInfo currentTempMsg;
    private CommonDialog transmitOtherDialog;
    private CommonDialog transmitSelectDialog;
    private TransmitMessageDialog transmitMesssageDialog;
    private CommonDialog transmitConfirmDialog;
    private CommonDialog transmitDialog;
    private MeetingReportDialog reportDialog;
    private OssPresenter ossPresenter = new OssPresenter(this);
    /**
     * Result of ossPresenter.getOss, stored in getOssSuccess and handed to ImageUploader when the
     * picture picker returns with request code 1012.
     */
    private OssBean mOssBean;
    /**
     * Set asynchronously from the current user's group role in loadData; custom messages of type 3
     * that are drawn before that callback arrives are treated as coming to a non-manager.
     */
    private boolean isGroupManager = false;
    /**
     * Request code for ChatCollectionActivity; its result is decoded into one of four message
     * kinds in onActivityResult.
     */
    private int REQUEST_CODE_COLLECTION = 0x301;
    private int REQUEST_CODE_RED_SEND = 0x302;
    /**
     * Created and started in loadData and stopped in onDestroy; the null check there covers
     * screens that closed before loadData ran.
     */
    private ScreenShotListenManager screenShotListenManager;
    /**
     * Inflated once together with bottomDeleteMsgDialog and reused; its click listeners are
     * rebound on every showDeleteMsgFrame call so they capture the current message.
     */
    public View deleteFrame = null;
    /**
     * Kept so onDestroy can remove exactly the listener instance that loadData added to the
     * message manager.
     */
    private V2TIMAdvancedMsgListener msgListener;

    /**
     * Builds the screen: registers for GroupEvent, reads the chat identity, starts the friend
     * check for one-to-one chats, configures the three UI areas, and for groups verifies the group
     * through the SDK.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_layout);
        // Registration here is paired with the unregister in onDestroy; without it the @Subscribe
        // event method never receives group updates.
        EventBus.getDefault().register(this);
        context = this;

        chatInfo = (ChatInfo) getIntent().getSerializableExtra(KEY_CHAT_INFO);
        // Without a ChatInfo nothing below can run, so the activity stays with an unconfigured
        // layout.
        if (chatInfo == null) {
            return;
        }
        groupNo = getIntent().getStringExtra(KEY_GROUP_NO);
        // The friend check answers in checkFriendSuccess, which sets isFriend and groupNo and
        // toggles the right-hand title text.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            //数据获取 加载
            chatPresenter.checkFriend(chatInfo.getId());
        }
        // Runs before initTitle, initCenter and initInput, which all customise the title bar,
        // message list and input bar that clLayout provides.
        clLayout.initDefault();
        // 设置标题栏配置选项
        initTitle(chatInfo.getType());
        // 设置消息列表配置选项
        initCenter();
        // 设置输入栏配置选项
        initInput(chatInfo.getType());
        // Group chats ask the SDK for this one group's info so the screen can close itself when
        // the group comes back with the result code checked below.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            List<String> groupIDList = new ArrayList<>();
            groupIDList.add(chatInfo.getId());
            V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                    // An empty result only shows a toast; the screen stays open.
                    if (CollectionUtils.isEmpty(v2TIMGroupInfoResults)) {
                        ToastUtils.showCenteredToast(context, "");
                    } else {
                        // Only the first result is checked because the request list contains just
                        // this group's id; on a 10010 result code the local conversation is
                        // deleted, listeners are told through GroupEvent, and the screen closes.
                        if (v2TIMGroupInfoResults.get(0).getResultCode() == 10010) {
                            ToastUtils.showCenteredToast(context, "");
                            Session.getInstance().deleteConversation(chatInfo.getId());
                            EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_DELETE_CONVERSATION, chatInfo.getId()));
                            finish();
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        }
    }

    /**
     * Opens a fresh remark dialog for a friend request. A null remark keeps the dialog open; any
     * other value, even an empty string, closes it, shows loading and calls applyFriend, whose
     * success or failure callback hides the loading again.
     */
    private void showApplyDialog(String friendId) {
        applyDialog = new CommonEditTextDialog(this);
        applyDialog.setOnClickListener(remark -> {
            if (remark != null) {
                hideApplyDialog();
                showLoading();
                chatPresenter.applyFriend(remark, friendId);
            }

        });
        // The dialog was just created above, so the check mainly guards against showing it twice.
        if (applyDialog != null && !applyDialog.isShowing()) {
            applyDialog.show();
        }
    }

    private void hideApplyDialog() {
        if (applyDialog != null && applyDialog.isShowing()) {
            applyDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread. An exit-group action closes the screen; the listed actions
     * re-request group detail, which getGroupDetailSuccess uses to refresh the input state and the
     * title with the member count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GroupEvent event) {
        if (event.getActionType() == GroupEvent.ACTION_EXIT_GROUP) {
            finish();
        }
        // The exit case does not return, so it also reaches this switch and ends in the default
        // branch.
        switch (event.getActionType()) {
            case GroupEvent.ACTION_APPLY:
            case GroupEvent.ACTION_FORBIDDEN:
            case GroupEvent.ACTION_ADD:
            case GroupEvent.ACTION_REFRESH_DETAIL:
            case GroupEvent.ACTION_MODIFY_NAME:
                chatPresenter.getGroupDetail(chatInfo.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Undoes what setView and loadData registered: the EventBus subscription, the SDK message
     * listener and the screenshot watcher.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        if (screenShotListenManager != null) {
            screenShotListenManager.stopListen();
        }
    }

    /**
     * Confirm dialog for deleting the friend; confirming calls deleteFriend with groupNo and the
     * chat id. The dialog stays open until deleteFriendSuccess hides it and finishes, while a
     * failure only shows a toast.
     */
    private void showDeleteDialog() {
        deleteDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_delete_layout)
                .setThemeResId(R.style.DialogTheme)
                .setText(String.format(getString(R.string.delete_hint), chatInfo.getChatName()), R.id.tv_title)
                .setOnClickListener(R.id.tv_confirm, view -> {
                    showLoading();
                    chatPresenter.deleteFriend(groupNo, chatInfo.getId());
                })
                .setOnClickListener(R.id.tv_cancel, view -> hideDeleteDialog()).create();

        deleteDialog.setFullWidth(false);
        deleteDialog.show();
    }

    private void hideDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Second stage of setup: starts requests, registers SDK and UIKit listeners, and wires the
     * input, pop-menu and @-mention behaviour. It reads chatInfo without a null check, so it
     * depends on setView having set it.
     */
    @Override
    public void loadData() {
        if (getIntent() == null) {
            return;
        }

        // The answer arrives in riskTipSuccess, which decides whether the risk dialog is shown.
        chatPresenter.getRiskTips(UserPrefs.getInstance().getAccount());
        // For one-to-one chats the profiles of both the peer and the current user are requested;
        // the callback is null, so this code does nothing with the result.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            List<String> userIDList = new ArrayList<>();
            userIDList.add(chatInfo.getId());
            userIDList.add(UserPrefs.getInstance().getAccount());
            V2TIMManager.getInstance().getUsersInfo(userIDList, null);
        }
        clLayout.setChatInfo(chatInfo);

        // When the intent carries a message, it is sent first and then parsed twice: the outer
        // JSON as CustomIMMessageBean and its message field as MeetingDetailBean. The extra must
        // therefore wrap meeting-detail JSON, and the meeting number from it is reported through
        // meetingInvite.
        String jsonMessage = getIntent().getStringExtra(KEY_MESSAGE_INFO);
        if (!TextUtils.isEmpty(jsonMessage)) {
            MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(jsonMessage);
            clLayout.getInputLayout().getMessageHandler().sendMessage(messageInfo);

            CustomIMMessageBean customIMMessageBean = GsonProvider.getGson().fromJson(jsonMessage, CustomIMMessageBean.class);
            MeetingDetailBean detailBean = GsonProvider.getGson().fromJson(customIMMessageBean.getMessage(), MeetingDetailBean.class);
            chatPresenter.meetingInvite(detailBean.getMeetingNo(), chatInfo.getId());
        }
        // Each override only calls super; the instance is still stored so onDestroy can remove it.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }

            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
            }
        });
        // Group chats also load group detail for the input lock and title, and ask for the current
        // user's own member info to learn the role.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            chatPresenter.getGroupDetail(chatInfo.getId());
            List<String> memberList = new ArrayList<>();
            memberList.add(UserPrefs.getInstance().getAccount());
            V2TIMManager.getGroupManager().getGroupMembersInfo(chatInfo.getId(), memberList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                    if (!CollectionUtils.isEmpty(v2TIMGroupMemberFullInfos)) {
                        // Roles 300 and 400, marked as managers here, set isGroupManager; an empty
                        // member list leaves the field at its previous value.
                        if (v2TIMGroupMemberFullInfos.get(0).getRole() == 300 || v2TIMGroupMemberFullInfos.get(0).getRole() == 400) {//管理
                            isGroupManager = true;
                        } else {
                            isGroupManager = false;
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        }
        // The @-member picker is started with request code 1; onActivityResult expects result code
        // 3 with the chosen id and name card.
        clLayout.getInputLayout().setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public boolean handleStartGroupLiveActivity() {
                return false;
            }

            @Override
            public void onStartGroupMemberSelectActivity() {
                Intent intent = new Intent(context, StartGroupMemberSelectActivity.class);
                ChatInfo groupInfo = new GroupInfo();
                groupInfo.setId(chatInfo.getId());
                groupInfo.setChatName(chatInfo.getChatName());
                intent.putExtra("groupInfo", groupInfo);
                startActivityForResult(intent, 1);
            }
        });
        // Pop-menu actions on a message. Deleting one of your own messages opens a sheet offering
        // plain delete or delete plus notice; other people's messages are deleted at once with no
        // callback.
        clLayout.getMessageLayout().setPopActionClickListener(new MessageLayout.OnPopActionClickListener() {

            @Override
            public void onDeleteMessageClick(int position, MessageInfo messageInfo) {
                if (messageInfo.isSelf()) {
                    showDeleteMsgFrame(position, messageInfo);
                } else {
                    clLayout.deleteMessage(position, messageInfo, null);
                }
            }

            @Override
            public void onRevokeMessageClick(int position, MessageInfo messageInfo) {
                clLayout.revokeMessage(position, messageInfo);
            }

            @Override
            public void onSendMessageClick(MessageInfo messageInfo, boolean reSend) {
                clLayout.sendMessage(messageInfo, reSend);
            }

            // Only text messages are copied; when the SDK message has no text element, the text
            // comes from the message's extra field instead.
            @Override
            public void onCopyClick(int position, MessageInfo messageInfo) {
                ClipboardManager clipboardManager = (ClipboardManager) ChatActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null && messageInfo != null) {
                    if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                        V2TIMTextElem v2TIMTextElem = messageInfo.getTimMessage().getTextElem();
                        String message = v2TIMTextElem == null ? (String) messageInfo.getExtra() : v2TIMTextElem.getText();
                        ClipData clipData = ClipData.newPlainText("message", message);
                        clipboardManager.setPrimaryClip(clipData);
                    }
                }
            }
        });
        // Group chats load the SDK conversation, using the group_ prefix before the group id, to
        // get the pending @-mention list and last message, then wire the @ badge to jump to
        // mentions.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            V2TIMManager.getConversationManager().getConversation("group_" + chatInfo.getId(),
                    new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(V2TIMConversation v2TIMConversation) {
                            if (v2TIMConversation == null) {
                                Log.d(TAG, "getConversation failed");
                                return;
                            }
                            // 保存新的@群成员列表
                            chatInfo.setAtInfoList(v2TIMConversation.getGroupAtInfoList());
                            // Captured as final so the badge click handler below can pass it to
                            // getAtInfoChatMessages each time.
                            final V2TIMMessage lastMsg = v2TIMConversation.getLastMessage();

                            // 更新@提示View
                            updateAtInfoLayout();

                            // 设置跳转到@消息的事件
                            clLayout.getAtInfoLayout().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final List<V2TIMGroupAtInfo> atList = chatInfo.getAtInfoList();
                                    if (atList == null || atList.isEmpty()) {
                                        // 获取不到 @ 消息列表时直接隐藏 @ 提示
                                        clLayout.getAtInfoLayout().setVisibility(View.GONE);
                                        return;
                                    }

                                    // Always works on the last entry of the mention list. On
                                    // success it scrolls to that entry's sequence number used as a
                                    // list position, removes the entry and refreshes the badge, so
                                    // with three mentions the first click uses index 2 and leaves
                                    // two behind.
                                    clLayout.getChatManager().getAtInfoChatMessages(atList.get(atList.size() - 1).getSeq(), lastMsg,
                                            new IUIKitCallBack() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    clLayout.getMessageLayout().scrollToPosition((int) atList.get(atList.size() - 1).getSeq());
                                                    ((LinearLayoutManager) clLayout.getMessageLayout().getLayoutManager()).scrollToPositionWithOffset(
                                                            (int) atList.get(atList.size() - 1).getSeq(), 0);
                                                    atList.remove(atList.size() - 1);
                                                    chatInfo.setAtInfoList(atList);
                                                    updateAtInfoLayout();
                                                }

                                                @Override
                                                public void onError(String module, int errCode, String errMsg) {
                                                    Log.d(TAG, "getAtInfoChatMessages failed");
                                                }
                                            });
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.e(TAG, "getConversation error:" + code + ", desc:" + desc);
                        }
                    });
        }

        // Asks for the storage permission group; both callbacks are empty, so the outcome does not
        // change anything here.
        com.blankj.utilcode.util.PermissionUtils.permission("android.permission-group.STORAGE")
                .callback(new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied() {
                    }
                })
                .request();

        // Every screenshot taken while the watcher is active sends a custom type 102 message
        // through sendScreenShotMessage, which initCenter draws as a screenshot notice.
        screenShotListenManager = ScreenShotListenManager.newInstance(getActivity());
        screenShotListenManager.startListen();
        screenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                Log.e("---Screen---", imagePath);
                sendScreenShotMessage();
            }
        });
        //自己被删除的
        clLayout.getChatManager().getCurrentProvider().setDeletedListener(new ChatProvider.DeletedListener() {
            @Override
            public void onDeleted(String msgID) {
                Recorder.record("", msgID);
                clLayout.deleteMessage(msgID, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                    }
                });
            }
        });
        //自己以及对方都接受的删除
        clLayout.getChatManager().getCurrentProvider().setReadFireListener(new ChatProvider.ReadFireListener() {
            @Override
            public void onReadFire(String messageID) {
                clLayout.deleteMessage(messageID, null);
            }
        });
    }

    /**
     * Checks each request code in its own if rather than an else chain: 1 inserts an @ mention,
     * 111 and 222 forward currentTempMsg, 333 sends a business card, REQUEST_CODE_COLLECTION
     * resends a collected item, and 1012 uploads a private picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with result code 3 instead of RESULT_OK; the chosen name and id are
        // inserted into the input text as a mention.
        if (requestCode == 1 && resultCode == 3) {
            String id = data.getStringExtra("user_id_select");
            String name = data.getStringExtra("user_namecard_select");
            clLayout.getInputLayout().updateInputText(name, id);
        }
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // Forwarding to a contact: a forward copy of currentTempMsg goes to the user id from
            // the userNo extra with an empty group id, so it is delivered one-to-one.
            V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createForwardMessage(currentTempMsg.getTimMessage());
            V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, data.getStringExtra("userNo"), "", 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    ToastUtils.showCenteredToast(context, "");
                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    ToastUtils.showCenteredToast(context, "");
                }

                @Override
                public void onProgress(int i) {

                }
            });
        }
        if (requestCode == 222 && resultCode == RESULT_OK) {
            // Forwarding to a group uses an empty user id and the groupId extra instead, which
            // makes the SDK deliver to the group.
            V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createForwardMessage(currentTempMsg.getTimMessage());
            V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", data.getStringExtra("groupId"), 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    ToastUtils.showCenteredToast(context, "");
                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    ToastUtils.showCenteredToast(context, "");
                }

                @Override
                public void onProgress(int i) {

                }
            });
        }
        // Builds a custom type 6 card whose message JSON holds name, image, id and keyword; the
        // draw handler reads name and image, and clicking the card searches by keyword.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            CustomIMMessageBean customIMMessageBean = new CustomIMMessageBean();
            customIMMessageBean.setType(6);
            customIMMessageBean.setMessage(String.format("{\"name\":\"%s\",\"image\":\"%s\",\"id\":\"%s\",\"keyword\":\"%s\"}",
                    data.getStringExtra("name"), data.getStringExtra("image"), data.getStringExtra(""), data.getStringExtra("keyword")));
            String json = GsonProvider.getGson().toJson(customIMMessageBean);
            MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(json);
            clLayout.getInputLayout().getMessageHandler().sendMessage(messageInfo);
        }
        // The collection screen returns a type and a payload: 1 sends the payload as text, 2
        // treats it as a video path, 3 as an image path and 4 as a file path. A non-empty text
        // extra then goes out as a second text message.
        if (requestCode == REQUEST_CODE_COLLECTION && resultCode == RESULT_OK) {
            String text = data.getStringExtra("text");
            String message = data.getStringExtra("message");
            int type = data.getIntExtra("type", 0);
            MessageInfo info = null;
            switch (type) {
                case 1:
                    info = MessageInfoUtil.buildTextMessage(message);
                    break;
                case 2:
                    info = buildVideoMessage(message);
                    break;
                case 3:
                    info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new java.io.File(message)), false);
                    break;
                case 4:
                    info = MessageInfoUtil.buildFileMessage(Uri.fromFile(new java.io.File(message)));
                    break;
            }
            clLayout.getInputLayout().getMessageHandler().sendMessage(info);
            if (!TextUtils.isEmpty(text)) {
                clLayout.getInputLayout().getMessageHandler().sendMessage(MessageInfoUtil.buildTextMessage(text));
            }
        }
        if (requestCode == REQUEST_CODE_RED_SEND && requestCode == RESULT_OK) {
            sendRedMessage(data.getStringExtra("remark"));
        }

        // Private-picture flow, started by getOssSuccess. A cancelled or empty pick stops here;
        // otherwise the picked file is compressed and uploaded using mOssBean.
        if (requestCode == 1012) {
            if (resultCode != RESULT_OK) {
                return;
            }
            TUIKitLog.i(TAG, "onSuccess: " + data);
            Uri uri;
            if (data == null) {
                TUIKitLog.e(TAG, "data is null");
                return;
            } else {
                if (TextUtils.isEmpty(data.toString())) {
                    TUIKitLog.e(TAG, "uri is empty");
                    return;
                }
                uri = data.getData();
            }
            String uriPath = FileUtil.getPathFromUri(uri);
            // The upload name is privatePic_ plus the current millisecond time plus .jpg. The
            // first URL returned becomes a custom type 100 message, which the draw handler shows
            // as a tile that opens the picture in PhotoViewActivity.
            ImageUploader.compressAndUpload(getActivity(), mOssBean, uriPath, "image", "privatePic_" + System.currentTimeMillis() + ".jpg", new ImageUploader.UploadCallback() {
                @Override
                public void result(ArrayList<String> result) {
                    if (!CollectionUtils.isEmpty(result)) {
                        String imagePath = result.get(0);
                        CustomIMMessageBean customIMMessageBean = new CustomIMMessageBean();
                        customIMMessageBean.setType(100);
                        customIMMessageBean.setUrl(imagePath);
                        String json = new Gson().toJson(customIMMessageBean);
                        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(json);
                        clLayout.sendMessage(messageInfo, false);
                        clLayout.getInputLayout().hideSoftInput();
                    }
                }
            });
        }
    }

    //私人照片
    private void sendPrivatePic() {
        // Only fetches the upload data; picking and uploading continue in getOssSuccess and then
        // in onActivityResult with code 1012.
        ossPresenter.getOss();
    }

    /**
     * Turns a local video path into a video message: it reads the duration metadata and the first
     * sync frame, saves that frame as the thumbnail, and passes the bitmap size and duration
     * along. It returns null when no frame is found or anything throws, for example a missing
     * duration that makes Long.valueOf fail.
     */
    private MessageInfo buildVideoMessage(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String _duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
            if (bitmap == null) {
                TUIKitLog.e(TAG, "buildVideoMessage() bitmap is null");
                return null;
            }
            String imgPath = FileUtil.saveBitmap("JCamera", bitmap);
            return MessageInfoUtil.buildVideoMessage(imgPath, path, bitmap.getWidth(), bitmap.getHeight(), Long.valueOf(_duration));
        } catch (Exception e) {
            TUIKitLog.e(TAG, "MediaMetadataRetriever exception " + e);
        } finally {
            // release() declares IOException from API 33 on
            try {
                retriever.release();
            } catch (IOException e) {
                TUIKitLog.e(TAG, "MediaMetadataRetriever release " + e);
            }
        }
        return null;
    }

    /**
     * Sends a custom type 7 message with the remark and open set to false, so the draw handler
     * shows it at full opacity. It goes through Session.sendIMMessage rather than clLayout, with
     * the group flag taken from the chat type.
     */
    private void sendRedMessage(String remark) {
        CustomIMMessageBean customIMMessageBean = new CustomIMMessageBean();
        customIMMessageBean.setType(7); // 红包
        customIMMessageBean.setMessage(String.format("{\"remark\":\"%s\",\"open\":\"%s\"}", remark, String.valueOf(false)));
        String json = GsonProvider.getGson().toJson(customIMMessageBean);
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(json);
        Session.getInstance().sendIMMessage(messageInfo.getTimMessage(), chatInfo.getId(), chatInfo.getType() == V2TIMConversation.V2TIM_GROUP);
    }

    /**
     * Shows loading before calling the presenter; addCollectionSuccess and addCollectionFailed
     * both hide it.
     */
    private void addCollection(String message, String senderName, String senderId, int type, String msgId, String fileName) {
        showLoading();
        chatPresenter.addCollection(message, senderName, senderId, type, msgId, fileName);
    }

    /**
     * Group chats only; a group named Team with 12 members gets the title Team(12).
     * getGroupDetailSuccess calls it after each detail load.
     */
    public void initTitleName(String title, int messageUserCount) {
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            clLayout.getTitleBar().getMiddleTitle().setText(title + "(" + messageUserCount + ")");
        }
    }

    /**
     * The left group closes the screen. Groups get a settings icon that opens GroupDetailActivity.
     * One-to-one chats get an options icon that opens the action bubble, plus a down arrow on the
     * middle title that opens the friend's detail page.
     */
    private void initTitle(int type) {
        TitleBarLayout titleBar = clLayout.getTitleBar();

        titleBar.setLeftIcon(R.mipmap.icon_back);
        titleBar.setTitle(ResourceUtils.getString(R.string.back), ITitleBarLayout.POSITION.LEFT);
        titleBar.getLeftTitle().setTextColor(ResourceUtils.getColor(R.color.color_171A1D));
        titleBar.getLeftTitle().setTextSize(14);
        titleBar.getLeftGroup().setOnClickListener(v -> finish());
        titleBar.getMiddleTitle().setTextColor(ResourceUtils.getColor(R.color.color_171A1D));
        titleBar.getMiddleTitle().setTextSize(16);
        titleBar.getMiddleTitle().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (type == V2TIMConversation.V2TIM_GROUP) {
            titleBar.getRightTitle().setVisibility(View.INVISIBLE);
            titleBar.getRightIcon().setVisibility(View.VISIBLE);
            titleBar.setRightIcon(R.drawable.icon_outline_24_seeting);
            titleBar.getRightGroup().setOnClickListener(v -> {
                startActivityWithAnimation(GroupDetailActivity.start(ChatActivity.this, chatInfo.getId()));
            });
        } else {
            titleBar.getRightIcon().setVisibility(View.VISIBLE);
            titleBar.setRightIcon(R.mipmap.icon_option);
            titleBar.getRightIcon().setPadding(DensityUtils.dp2px(10), 0, 0, 0);
            titleBar.getRightTitle().setTextSize(14);
            titleBar.getRightTitle().setTextColor(ResourceUtils.getColor(R.color.color_FE5219));
            titleBar.getMiddleTitle().setCompoundDrawables(null, null, BitmapUtils.getDrawable(ChatActivity.this, R.drawable.list_icon_down),null);
            titleBar.getRightGroup().setOnClickListener(v -> {
                showActionDialog(titleBar.getRightGroup());
            });
            titleBar.getMiddleTitle().setOnClickListener(v -> {
                startActivityWithAnimation(FriendDetailActivity.start(ChatActivity.this, chatInfo.getId(), 1));
            });
        }
    }

    /**
     * Styles the message list and installs three handlers: item clicks by message type, the
     * collect, save and forward pop actions, and custom drawing for the app's own message types.
     */
    private void initCenter() {
        MessageLayout messageLayout = clLayout.getMessageLayout();
        messageLayout.setBackgroundColor(ResourceUtils.getColor(R.color.color_F1F2F2));
        messageLayout.setRightBubble(ResourceUtils.getDrawable(R.drawable.bg_c9e6fe_corner_8dp));
        messageLayout.setLeftBubble(ResourceUtils.getDrawable(R.drawable.bg_ffffffff_corner_8dp));
        messageLayout.setAvatarSize(new int[]{48, 48});
        messageLayout.setAvatarRadius(24);
        // Clicks are dispatched on the message type: 80 files, 128 custom messages, 32 pictures
        // and 64 videos, as the inline comments mark.
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                // 文件
                if (messageInfo.getMsgType() == 80) {
                    // Files open in the QbSdk file reader on the local data path; the early return
                    // skips the checks below.
                    QbSdk.openFileReader(context, messageInfo.getDataPath(), null, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.d("+1+1+1+1+1+", ": " + value);
                        }
                    });
                    return;
                }
                // 自定义消息
                if (messageInfo.getMsgType() == 128) {
                    // The custom element's bytes are decoded as CustomIMMessageBean JSON. Type 2
                    // opens meeting details, 4 opens meeting history, 5 plays a course by
                    // contentNo, and 6 searches the card's keyword, with the result handled in
                    // searchSuccess.
                    V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
                    CustomIMMessageBean customBean = GsonProvider.getGson().fromJson(new String(customElem.getData()), CustomIMMessageBean.class);
                    int type = customBean.getType();
                    if (type == 2) {
                        MeetingDetailBean detailBean = GsonProvider.getGson().fromJson(customBean.getMessage(), MeetingDetailBean.class);
                        // When the message's sender equals the meeting's userNo, the detail page
                        // is opened with an extra argument of 1; otherwise the shorter overload is
                        // used.
                        if (messageInfo.getFromUser().equals(detailBean.getUserNo())) {
                            startActivityWithAnimation(MeetingDetailActivity.start(getActivity(), detailBean.getMeetingNumber(), true, 1));
                        } else {
                            startActivityWithAnimation(MeetingDetailActivity.start(getActivity(), detailBean.getMeetingNumber(), true));
                        }
                    } else if (type == 4) {
                        VideoPlayShareBean shareBean = GsonProvider.getGson().fromJson(customBean.getMessage(), VideoPlayShareBean.class);
                        MeetingHistoryDetailActivity.start(context, 1, shareBean.getMeetingNo(), shareBean.getMeetingNumber());
                    } else if (type == 5) {
                        try {
                            JSONObject object = new JSONObject(customBean.getMessage());
                            startActivityWithAnimation(CourseVideoPlayActivity.start(getActivity(), object.getString("contentNo"), 1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (type == 6) {
                        try {
                            JSONObject object = new JSONObject(customBean.getMessage());
                            showLoading();
                            chatPresenter.search(object.getString("keyword"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 图片
                if (messageInfo.getMsgType() == 32) {
                    // The picture viewer gets the message through a static field as well as the
                    // data path and the isSelf flag in the intent.
                    PhotoViewActivity.currentMessage = messageInfo;
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("image_data", messageInfo.getDataPath());
                    intent.putExtra("self_message", messageInfo.isSelf());
                    startActivityWithAnimation(intent);
                }
                // 视频
                if (messageInfo.getMsgType() == 64) {
                    // Same handoff for videos: the static currentMessage plus the thumbnail path
                    // and video URI as extras.
                    VideoViewActivity.currentMessage = messageInfo;
                    Intent intent = new Intent(getActivity(), VideoViewActivity.class);
                    intent.putExtra("camera_image_path", messageInfo.getDataPath());
                    intent.putExtra("camera_video_path", messageInfo.getDataUri());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityWithAnimation(intent);
                }
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                messageLayout.showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            }
        });
        // Collect maps message types to collection types that onActivityResult later decodes: text
        // gives 1, the first image URL gives 3, the video URL gives 2 and the file URL gives 4
        // with its file name. Video and file URLs are fetched asynchronously, and their errors are
        // ignored.
        messageLayout.setPopActionClickListener2(new MessageLayout.OnPopActionClickListener2() {
            @Override
            public void onCollect(int position, MessageInfo messageInfo) {
                String friendNo = messageInfo.getTimMessage().getUserID();
                String friendName = messageInfo.getTimMessage().getNickName();
                if (messageInfo.getMsgType() == 0) {
                    String text = messageInfo.getTimMessage().getTextElem().getText();
                    addCollection(text, friendName, friendNo, 1, messageInfo.getId(), "");
                }
                if (messageInfo.getMsgType() == 32) {
                    String url = messageInfo.getTimMessage().getImageElem().getImageList().get(0).getUrl();
                    addCollection(url, friendName, friendNo, 3, messageInfo.getId(), "");
                }
                if (messageInfo.getMsgType() == 64) {
                    messageInfo.getTimMessage().getVideoElem().getVideoUrl(new V2TIMValueCallback<String>() {
                        @Override
                        public void onSuccess(String url) {
                            addCollection(url, friendName, friendNo, 2, messageInfo.getId(), "");
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                }
                if (messageInfo.getMsgType() == 80) {
                    messageInfo.getTimMessage().getFileElem().getUrl(new V2TIMValueCallback<String>() {
                        @Override
                        public void onSuccess(String url) {
                            String fileName = messageInfo.getTimMessage().getFileElem().getFileName();
                            addCollection(url, friendName, friendNo, 4, messageInfo.getId(), fileName);
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                }
            }

            // Downloads a picture or video into the app's image or video directory, creating the
            // directory first and naming the file with the current time. After a successful
            // download refresh adds it to the gallery two seconds later.
            @Override
            public void onSave(int position, MessageInfo messageInfo) {
                if (messageInfo.getMsgType() == 32) {
                    List<V2TIMImageElem.V2TIMImage> imageList = messageInfo.getTimMessage().getImageElem().getImageList();
                    String[] uuidParts = imageList.get(0).getUUID().split(".");
                    String imageDir = AppPaths.imageDir;
                    FileUtils.createDirs(imageDir);
                    String path = imageDir + "/Meetora_" + System.currentTimeMillis()
                            + "." + (uuidParts.length > 0 ? uuidParts[uuidParts.length - 1] : "jpg");
                    imageList.get(0).downloadImage(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showCenteredToast(getActivity(), "");
                            refresh(path, 1);
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                        }
                    });
                    Log.d(TAG, "onSave: " + messageInfo.getTimMessage().getImageElem().getPath());
                }
                if (messageInfo.getMsgType() == 64) {
                    V2TIMVideoElem videoElem = messageInfo.getTimMessage().getVideoElem();
                    String[] uuidParts = videoElem.getVideoUUID().split(".");
                    String videoDir = AppPaths.videoDir;
                    FileUtils.createDirs(videoDir);
                    String path = videoDir + "/Meetora_" + System.currentTimeMillis()
                            + "." + (uuidParts.length > 0 ? uuidParts[uuidParts.length - 1] : "");
                    videoElem.downloadVideo(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showCenteredToast(getActivity(), "");
                            refresh(path, 2);
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                        }
                    });
                }
            }

            // Files get a bottom sheet: send picks an in-app contact or group for the file path,
            // other shares it through the system chooser. They return before currentTempMsg is
            // set. Other messages are stored in currentTempMsg, loading is shown, and the
            // conversation list is loaded for the forward dialog.
            @Override
            public void onTransmit(int position, MessageInfo messageInfo) {
                int msgType = messageInfo.getMsgType();
                boolean needGroup = true;
                if (msgType == 80) {
                    transmitDialog = new CommonDialog.Builder(context)
                            .setContentView(R.layout.dialog_chat_transmit_layout)
                            .setGravity(Gravity.BOTTOM)
                            .setThemeResId(R.style.DialogTheme)
                            .setOnClickListener(R.id.tv_send, view -> {
                                if (transmitDialog != null && transmitDialog.isShowing()) {
                                    transmitDialog.dismiss();
                                }
                                showTransmitSelectDialog(messageInfo.getDataPath());
                            })
                            .setOnClickListener(R.id.tv_other, view -> {
                                sendFile(messageInfo.getDataPath());
                                if (transmitDialog != null && transmitDialog.isShowing()) {
                                    transmitDialog.dismiss();
                                }
                            })
                            .setOnClickListener(R.id.tv_cancel, view -> {
                                if (transmitDialog != null && transmitDialog.isShowing()) {
                                    transmitDialog.dismiss();
                                }
                            })
                            .create();
                    transmitDialog.setFullWidth(true);
                    transmitDialog.show();
                    return;
                }
                showLoading();
                currentTempMsg = messageInfo;
                // Custom messages of type 6 (cards) set needGroup to false, so only one-to-one
                // conversations are offered as targets.
                if (messageInfo.getMsgType() == 128) {
                    V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
                    // 名片只转发给联系人
                    if (GsonProvider.getGson().fromJson(new String(customElem.getData()), CustomIMMessageBean.class).getType() == 6) {
                        needGroup = false;
                    }
                }
                getConversationList(0, needGroup);
            }
        });
        // Runs for every custom message while it is bound. It decodes the JSON payload again and
        // replaces the bubble content or the whole row depending on the type.
        messageLayout.setOnCustomMessageDrawListener((parent, messageInfo) -> {
            // 只处理自定义消息
            if (messageInfo.getTimMessage().getElemType() != 2) {
                return;
            }
            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
            CustomIMMessageBean customBean = GsonProvider.getGson().fromJson(new String(customElem.getData()), CustomIMMessageBean.class);
            int type = customBean.getType();
            switch (type) {
                // Only the sender's own copy is drawn: a full-width 40dp notice with a link that
                // opens the friend-request dialog. checkNumberSuccess sends this type when the
                // non-friend message limit is reached.
                case 1: {
                    if (!messageInfo.isSelf()) {
                        return;
                    }
                    View view = LayoutInflater.from(this).inflate(R.layout.item_custom_message_number_limit_layout, null, false);
                    view.findViewById(R.id.tv_click).setOnClickListener(v -> showApplyDialog(chatInfo.getId()));
                    view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
                    parent.addMessageItemView(view);
                    MessageCustomHolder holder = (MessageCustomHolder) parent;
                    holder.msgContentFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
                    ((LinearLayout) holder.msgContentFrame.getParent())
                            .setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    holder.msgContentFrame.setBackgroundColor(ResourceUtils.getColor(R.color.color_F1F2F2));
                    holder.rightUserIcon.setVisibility(View.GONE);
                    break;
                }
                // Meeting-share card. The payload is first parsed with JSONObject only to reject
                // invalid JSON, in which case the row keeps no custom content. Start and end times
                // are parsed with the yyyy-MM-dd HH:mm pattern and reformatted.
                case 2: {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_custom_message_meeting_share_layout, null, false);
                    try {
                        new JSONObject(customBean.getMessage());
                    } catch (JSONException e) {
                        return;
                    }
                    MeetingDetailBean detailBean = GsonProvider.getGson().fromJson(customBean.getMessage(), MeetingDetailBean.class);
                    Drawable companyDrawable = detailBean.getType() == 3 ? BitmapUtils.getDrawable(this, R.mipmap.icon_meeting_company) : null;
                    // Meeting type 2 gets the people icon, type 3 the company icon, and any other
                    // type no icon.
                    Drawable typeDrawable = detailBean.getType() == 2 ? BitmapUtils.getDrawable(this, R.mipmap.icon_meeting_people) : companyDrawable;
                    ((TextView) view.findViewById(R.id.tv_name)).setText(detailBean.getUserName());
                    ((TextView) view.findViewById(R.id.tv_name)).setCompoundDrawables(typeDrawable, null, null, null);
                    ((TextView) view.findViewById(R.id.tv_title)).setText(detailBean.getName());
                    String startTime = TimeUtils.formatDate(TimeUtils.parseDate(detailBean.getStartTime(), "yyyy-MM-dd HH:mm"), "");
                    ((TextView) view.findViewById(R.id.tv_start_time))
                            .setText(ResourceUtils.getString(R.string.meeting_start_time) + "" + startTime);
                    String endTime = TimeUtils.formatDate(TimeUtils.parseDate(detailBean.getEndTime(), "yyyy-MM-dd HH:mm"), "");
                    ((TextView) view.findViewById(R.id.tv_end_time))
                            .setText(ResourceUtils.getString(R.string.meeting_end_time) + "" + endTime);
                    parent.addMessageContentView(view);
                    // Own messages use the background variant with a 4dp top-right corner;
                    // received messages use the plain 8dp-corner background. The later card types
                    // follow the same rule.
                    if (messageInfo.isSelf()) {
                        ((MessageCustomHolder) parent).msgContentFrame.setBackgroundResource(R.drawable.bg_ffffffff_corner_8dp_tr_4dp);
                    } else {
                        ((MessageCustomHolder) parent).msgContentFrame.setBackgroundResource(R.drawable.bg_ffffffff_corner_8dp);
                    }
                    break;
                }
                // Join-request notice. Managers see a tappable row that opens GroupVerifyActivity;
                // for everyone else the whole item layout is emptied so nothing shows.
                case 3: {
                    if (isGroupManager) {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_custom_message_apply_info_layout, null, false);
                        view.setOnClickListener(v -> startActivityWithAnimation(GroupVerifyActivity.start(this)));
                        ((TextView) view.findViewById(R.id.tv_hint)).setText(customBean.getMessage() + "");
                        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        view.setMinimumHeight(DensityUtils.dp2px(60));
                        parent.addMessageItemView(view);
                        MessageCustomHolder holder = (MessageCustomHolder) parent;
                        holder.msgContentFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        ((LinearLayout) holder.msgContentFrame.getParent())
                                .setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.msgContentFrame.setBackgroundColor(ResourceUtils.getColor(R.color.color_F1F2F2));
                        holder.rightUserIcon.setVisibility(View.GONE);
                        break;
                    }
                    // 非管理员不显示入群申请
                    RelativeLayout itemLayout = (RelativeLayout) ((LinearLayout) ((MessageCustomHolder) parent).msgContentFrame
                            .getParent()).getParent();
                    if (itemLayout != null) {
                        itemLayout.removeAllViews();
                    }
                    break;
                }
                // Video-share card filled from VideoPlayShareBean with its name, creator, start
                // time and cover image.
                case 4: {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_custom_message_video_share_layout, null, false);
                    VideoPlayShareBean shareBean = GsonProvider.getGson().fromJson(customBean.getMessage(), VideoPlayShareBean.class);
                    ((TextView) view.findViewById(R.id.tv_name)).setText(shareBean.getName());
                    ((TextView) view.findViewById(R.id.tv_create)).setText("" + shareBean.getUserName());
                    ((TextView) view.findViewById(R.id.tv_time)).setText(shareBean.getStartTime());
                    ImageLoader.getInstance().loadImage((ImageView) view.findViewById(R.id.iv_avatar), shareBean.getVideoPhoto());
                    parent.addMessageContentView(view);
                    if (messageInfo.isSelf()) {
                        ((MessageCustomHolder) parent).msgContentFrame.setBackgroundResource(R.drawable.bg_ffffffff_corner_8dp_tr_4dp);
                    } else {
                        ((MessageCustomHolder) parent).msgContentFrame.setBackgroundResource(R.drawable.bg_ffffffff_corner_8dp);
                    }
                    break;
                }
                // Course-share card. An empty coverURL falls back to a bundled cover image. A JSON
                // error skips adding the view, but the bubble background is still set below.
                case 5: {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_custom_message_course_share_layout, null, false);
                    try {
                        JSONObject object = new JSONObject(customBean.getMessage());
                        ((TextView) view.findViewById(R.id.tv_name)).setText(object.getString("title"));
                        ((TextView) view.findViewById(R.id.tv_number)).setText(object.getString("count"));
                        String coverUrl = object.getString("coverURL");
                        if (TextUtils.isEmpty(coverUrl)) {
                            ((ImageView) view.findViewById(R.id.iv_avatar)).setImageResource(R.drawable.cover_img_two);
                        } else {
                            ImageLoader.getInstance().loadImage((ImageView) view.findViewById(R.id.iv_avatar), coverUrl);
                        }
                        parent.addMessageContentView(view);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (messageInfo.isSelf()) {
                        ((MessageCustomHolder) parent).msgContentFrame.setBackgroundResource(R.drawable.bg_ffffffff_corner_8dp_tr_4dp);
                    } else {
                        ((MessageCustomHolder) parent).msgContentFrame.setBackgroundResource(R.drawable.bg_ffffffff_corner_8dp);
                    }
                    break;
                }
                // Business-card view showing the name and avatar from the card JSON that
                // onActivityResult (code 333) built.
                case 6: {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_custom_message_card_pusht, null, false);
                    try {
                        JSONObject object = new JSONObject(customBean.getMessage());
                        ((TextView) view.findViewById(R.id.tv_name)).setText(object.getString("name"));
                        ImageLoader.getInstance().loadImage((ImageView) view.findViewById(R.id.iv_avatar), object.getString("image"));
                        parent.addMessageContentView(view);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (messageInfo.isSelf()) {
                        ((MessageCustomHolder) parent).msgContentFrame.setBackgroundResource(R.drawable.bg_ffffffff_corner_8dp_tr_4dp);
                    } else {
                        ((MessageCustomHolder) parent).msgContentFrame.setBackgroundResource(R.drawable.bg_ffffffff_corner_8dp);
                    }
                    break;
                }
                // Red-packet view. An open value of true dims it to 0.7 alpha, so messages from
                // sendRedMessage, which sends open as false, show at full opacity. The bubble
                // background is left unchanged.
                case 7: {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_chat_red_pack_layout, null, false);
                    try {
                        JSONObject object = new JSONObject(customBean.getMessage());
                        ((TextView) view.findViewById(R.id.tv_remark)).setText(object.getString("remark"));
                        if (object.getBoolean("open")) {
                            view.setAlpha(0.7f);
                        } else {
                            view.setAlpha(1.0f);
                        }
                        parent.addMessageContentView(view);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Private-picture tile: the row shows no image inline; tapping it opens
                // PhotoViewActivity with the uploaded URL in the private_image extra.
                case 100: {
                    View view = LayoutInflater.from(this).inflate(R.layout.message_adapter_content_private_image, null, false);
                    view.findViewById(R.id.rl_check_pic).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PhotoViewActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("private_image", customBean.getUrl());
                            startActivityWithAnimation(intent);
                        }
                    });
                    parent.addMessageContentView(view);
                    break;
                }
                // Deletion notice from sendDeleteStatusMessage, added as a full row without
                // avatars or read status. In groups, a notice from someone else names the chat,
                // which is the group name, rather than the sender.
                case 101: {
                    View view = LayoutInflater.from(this).inflate(R.layout.message_adapter_content_tips, null, false);
                    TextView tipsView = view.findViewById(R.id.chat_tips_tv);
                    view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if (V2TIMConversation.V2TIM_C2C == clLayout.getChatManager().getCurrentChatInfo().getType()) {
                        if (messageInfo.isSelf()) {
                            tipsView.setText("您删除了一条消息");
                        } else {
                            tipsView.setText("对方删除了一条消息");
                        }
                    } else if (messageInfo.isSelf()) {
                        tipsView.setText("您删除了一条消息");
                    } else {
                        tipsView.setText(clLayout.getChatInfo().getChatName() + "删除了一条消息");
                    }
                    parent.addMessageItemView(view);
                    MessageCustomHolder holder = (MessageCustomHolder) parent;
                    holder.msgContentFrame.setBackground(null);
                    holder.rightUserIcon.setVisibility(View.GONE);
                    holder.leftUserIcon.setVisibility(View.GONE);
                    holder.isReadText.setVisibility(View.GONE);
                    tipsView.setTextSize(13);
                    break;
                }
                // Screenshot notice from sendScreenShotMessage. Unlike the deletion notice it goes
                // into the content frame with a grey background.
                case 102: {
                    View view = LayoutInflater.from(this).inflate(R.layout.message_adapter_content_tips, null, false);
                    TextView tipsView = view.findViewById(R.id.chat_tips_tv);
                    if (V2TIMConversation.V2TIM_C2C == clLayout.getChatManager().getCurrentChatInfo().getType()) {
                        if (messageInfo.isSelf()) {
                            tipsView.setText("您对聊天页面进行截屏");
                        } else {
                            tipsView.setText("对方对聊天页面进行截屏");
                        }
                    } else if (messageInfo.isSelf()) {
                        tipsView.setText("您对聊天页面进行截屏");
                    } else {
                        tipsView.setText(clLayout.getChatInfo().getChatName() + "对聊天页面进行截屏");
                    }
                    parent.addMessageContentView(view);
                    MessageCustomHolder holder = (MessageCustomHolder) parent;
                    holder.msgContentFrame.setBackgroundColor(ResourceUtils.getColor(R.color.color_F1F2F2));
                    holder.rightUserIcon.setVisibility(View.GONE);
                    holder.leftUserIcon.setVisibility(View.GONE);
                    holder.isReadText.setVisibility(View.GONE);
                    tipsView.setTextSize(13);
                    break;
                }
                // Only one-to-one chats set the text here: received messages say your
                // burn-after-reading message was destroyed, and your own say the other side's
                // message was destroyed. In groups the layout's default text stays.
                case 103: {
                    View view = LayoutInflater.from(this).inflate(R.layout.message_adapter_content_tips, null, false);
                    TextView tipsView = view.findViewById(R.id.chat_tips_tv);
                    if (V2TIMConversation.V2TIM_C2C == clLayout.getChatManager().getCurrentChatInfo().getType()) {
                        if (!messageInfo.isSelf()) {
                            tipsView.setText("您的阅后即焚消息已经销毁");
                        } else {
                            tipsView.setText("对方的消息已经销毁");
                        }
                    }
                    parent.addMessageContentView(view);
                    MessageCustomHolder holder = (MessageCustomHolder) parent;
                    holder.msgContentFrame.setBackgroundColor(ResourceUtils.getColor(R.color.color_F1F2F2));
                    holder.rightUserIcon.setVisibility(View.GONE);
                    holder.leftUserIcon.setVisibility(View.GONE);
                    holder.isReadText.setVisibility(View.GONE);
                    tipsView.setTextSize(13);
                    break;
                }
                default:
                    break;
            }
        });
    }

    private void showTransmitSelectDialog(MessageInfo messageInfo) {

        transmitSelectDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_chat_transmit_select_layout)
                .setGravity(Gravity.BOTTOM)
                .setThemeResId(R.style.DialogTheme)
                .setText("", R.id.tv_name)
                .setOnClickListener(R.id.tv_contact, view -> {
                    transmitSelectDialog.dismiss();
                })
                .setOnClickListener(R.id.tv_group, view -> {
                    transmitSelectDialog.dismiss();
                })
                .setOnClickListener(R.id.tv_cancel, view -> transmitSelectDialog.dismiss())
                .create();
        transmitSelectDialog.setFullWidth(true);
        transmitSelectDialog.show();
    }

    /**
     * Shows the file name and formatted size; contact and group open FriendActivity or
     * GroupListActivity in mode 2 with the file path, and the dialog closes after starting them.
     */
    private void showTransmitSelectDialog(String filePath) {
        File file = new File(filePath);
        file.getName();
        transmitSelectDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_chat_transmit_select_layout)
                .setGravity(Gravity.BOTTOM)
                .setThemeResId(R.style.DialogTheme)
                .setText(file.getName(), R.id.tv_name)
                .setText(FileSizeUtils.format(file.length()), R.id.tv_size)
                .setOnClickListener(R.id.tv_contact, view -> {
                    startActivityWithAnimation(FriendActivity.start(this, 2, filePath));
                    transmitSelectDialog.dismiss();
                })
                .setOnClickListener(R.id.tv_group, view -> {
                    startActivityWithAnimation(GroupListActivity.start(this, 2, filePath));
                    transmitSelectDialog.dismiss();
                })
                .setOnClickListener(R.id.tv_cancel, view -> transmitSelectDialog.dismiss())
                .create();
        transmitSelectDialog.setFullWidth(true);
        transmitSelectDialog.show();
    }

    /**
     * The bubble menu is built once and anchored to the view passed on that first call; later
     * calls reuse it. Delete opens the confirm dialog; report loads report types, which then
     * arrive in getReportTypeSuccess.
     */
    private void showActionDialog(View view) {
        if (actionDialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_action_chat_layout, null);
            contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                    if (actionDialog != null && actionDialog.isShowing()) {
                        actionDialog.dismiss();
                    }
                }
            });
            contentView.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionDialog != null && actionDialog.isShowing()) {
                        actionDialog.dismiss();
                    }
                    showLoading();
                    chatPresenter.getReportType();
                }
            });
            actionDialog = new BubbleDialog(this)
                    .addContentView(contentView)
                    .setClickedView(view)
                    .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.RIGHT).softShowUp();
        }
        actionDialog.show();
    }

    /**
     * Turns on audio, more-panel and emoji input, disables the built-in send button and group live
     * action, and adds calls for one-to-one chats. Send is redirected through a check that gates
     * non-friends.
     */
    private void initInput(int chatType) {
        InputLayout inputLayout = clLayout.getInputLayout();
        inputLayout.disableAudioInput(false); // 语音输入
        inputLayout.disableMoreInput(false); // 更多消息
        inputLayout.disableSendButton(true);
        inputLayout.disableEmojiInput(false); // 表情
        inputLayout.disableGroupLiveAction(true);
        if (chatType == V2TIMConversation.V2TIM_C2C) {
            inputLayout.enableVideoCall();
            inputLayout.enableAudioCall();
        }
        inputLayout.getSendTextButton1().setCompoundDrawables(null, null, BitmapUtils.getDrawable(ChatActivity.this, R.drawable.input_icon_send), null);
        inputLayout.getSendTextButton1().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        inputLayout.getSendTextButton1().setText("");
        // One-to-one chats with a non-friend go through checkMessageNumber, whose success callback
        // decides whether to click the real send button; friends and groups click it at once. The
        // button listener below repeats the same rule.
        inputLayout.setOnSendListener(() -> {
            if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                if (isFriend) {
                    clLayout.getInputLayout().getSendButton().performClick();
                } else {
                    chatPresenter.checkMessageNumber(chatInfo.getId());
                }
            } else {
                clLayout.getInputLayout().getSendButton().performClick();
            }
        });
        inputLayout.getSendTextButton1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                    if (isFriend) {
                        clLayout.getInputLayout().getSendButton().performClick();
                    } else {
                        chatPresenter.checkMessageNumber(chatInfo.getId());
                    }
                } else {
                    clLayout.getInputLayout().getSendButton().performClick();
                }
            }
        });

        // The more panel: red sends a fixed remark directly, card opens FriendActivity in mode 7
        // with result code 333, collection opens ChatCollectionActivity, and private picture
        // starts the upload flow.
        inputLayout.setMoreInputListener(new IMessageMoreInputListener() {
            @Override
            public void onRed() {
                sendRedMessage("11111111");
            }

            @Override
            public void onCard() {
                startActivityWithAnimationForResult(FriendActivity.start(getActivity(), 7, ""), 333);
            }

            @Override
            public void onCollection() {

                // The last argument is true when the chat type equals 2.
                startActivityWithAnimationForResult(ChatCollectionActivity.start(context, chatInfo.getType(),
                        chatInfo.getId(), chatInfo.getChatName(), "", (chatInfo.getType() == 2 ? true : false)), REQUEST_CODE_COLLECTION);
            }

            @Override
            public void onPrivatePic() {
                sendPrivatePic();
            }

            @Override
            public void onVoice() {
                //语言通话
            }


            @Override
            public void onLocation() {
            }
        });
    }

    /**
     * An empty selection only shows a toast and keeps the dialog. Otherwise the report is sent
     * with an empty second argument and the current account, and reportSuccess closes the dialog.
     */
    private void showReportDialog(List<MeetingReportBean> reportTypeList) {
        reportDialog = new MeetingReportDialog(this);
        reportDialog.setOnClickListener(new MeetingReportDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideReportDialog();
            }

            @Override
            public void onConfirm(String reportType) {
                if (TextUtils.isEmpty(reportType)) {
                    ToastUtils.showCenteredToast(context, getString(R.string.please_select_report_type));
                    return;
                }
                showLoading();
                chatPresenter.report(reportType, "", UserPrefs.getInstance().getAccount());
            }
        });
        reportDialog.show(reportTypeList);
    }

    /**
     * The reference is cleared so the next report builds a new dialog.
     */
    private void hideReportDialog() {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
        reportDialog = null;
    }

    /**
     * The sheet is built once at the bottom, 95% of the display width (1080px gives 1026px). Plain
     * delete only removes the message; delete-with-notice removes it and, on success, sends a type
     * 101 notice naming its id.
     */
    private void showDeleteMsgFrame(int position, MessageInfo messageInfo) {
        if (bottomDeleteMsgDialog == null) {
            bottomDeleteMsgDialog = new BottomFullWidthDialog(this, 0);
            deleteFrame = View.inflate(this, R.layout.chat_dialog_delete_frame, null);
            deleteFrame.findViewById(R.id.ll_content).setBackgroundResource(R.drawable.bg_ffffff_corner_12dp);
            deleteFrame.findViewById(R.id.ll_bottom).setBackgroundResource(R.drawable.bg_ffffff_corner_12dp);
            bottomDeleteMsgDialog.setContentView(deleteFrame);
            Window window = bottomDeleteMsgDialog.getWindow();
            Display display = getWindowManager().getDefaultDisplay();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = (int) (display.getWidth() * 0.95);
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
        }
        // Listeners are replaced on every call because the lambdas capture this call's position
        // and message; keeping the first ones would delete the wrong message.
        deleteFrame.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            bottomDeleteMsgDialog.dismiss();
            clLayout.deleteMessage(position, messageInfo, null);
        });
        deleteFrame.findViewById(R.id.tv_delete_revoke).setOnClickListener(v -> {
            bottomDeleteMsgDialog.dismiss();
            clLayout.deleteMessage(position, messageInfo, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    sendDeleteStatusMessage(messageInfo);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
        });
        deleteFrame.findViewById(R.id.ll_bottom).setOnClickListener(v -> bottomDeleteMsgDialog.dismiss());
        bottomDeleteMsgDialog.show();
    }

    private void showOtherAppDialog(String filePath) {
        File file = new File(filePath);
        String fileName = file.getName();

        boolean isInstallQQ = QQManager.getInstance().isQQInstalled();
        boolean isInstallWeChat = WeChatManager.getInstance().isWeChatInstalled();
        boolean isInstallDing = DingTalkAuth.getInstance().isDingTalkAvailable();
        boolean isInstallWps = checkWps();
        transmitOtherDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_chat_other_app_select_layout)
                .setGravity(Gravity.BOTTOM)
                .setThemeResId(R.style.DialogTheme)
                .setText(file.getName(), R.id.tv_name)
                .setText(FileSizeUtils.format(file.length()), R.id.tv_size)
                .setOnClickListener(R.id.tv_wechat, view -> {
                    WeChatManager.getInstance().shareFile(filePath, 0);
                    transmitOtherDialog.dismiss();
                })
                .setVisibility(R.id.tv_wechat, isInstallWeChat ? View.VISIBLE : View.GONE)
                .setOnClickListener(R.id.tv_qq, view -> {
                    sendToQQ(filePath);
                    transmitOtherDialog.dismiss();
                })
                .setVisibility(R.id.tv_qq, isInstallQQ ? View.VISIBLE : View.GONE)
                .setOnClickListener(R.id.tv_ding, view -> {
                    transmitOtherDialog.dismiss();
                })
                .setVisibility(R.id.tv_ding, isInstallDing ? View.VISIBLE : View.GONE)
                .setOnClickListener(R.id.tv_wps, view -> {
                    transmitOtherDialog.dismiss();
                })
                .setVisibility(R.id.tv_wps, isInstallWps ? View.VISIBLE : View.GONE)
                .setOnClickListener(R.id.tv_cancel, view -> transmitOtherDialog.dismiss())
                .create();
        transmitOtherDialog.setFullWidth(true);
        transmitOtherDialog.show();
    }

    private void sendToQQ(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getApplicationContext(), "com.quavalia.meeting.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("");
            intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(intent);
        }
    }

    /**
     * The NEW_TASK flag lets callers without an activity context start the chat.
     */
    public static Intent start(Context context, ChatInfo info, String groupNo) {
        Intent starter = new Intent(context, ChatActivity.class);
        starter.putExtra(KEY_CHAT_INFO, info);
        starter.putExtra(KEY_GROUP_NO, groupNo);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return starter;
    }

    /**
     * Same as above but also carries a custom-message JSON that loadData sends right away and
     * reads a meeting number from.
     */
    public static Intent start(Context context, ChatInfo info, String groupNo, String messageInfo) {
        Intent starter = new Intent(context, ChatActivity.class);
        starter.putExtra(KEY_CHAT_INFO, info);
        starter.putExtra(KEY_GROUP_NO, groupNo);
        starter.putExtra(KEY_MESSAGE_INFO, messageInfo);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return starter;
    }

    /**
     * Maps getAtInfoType's result to the badge text; 0 or any other value hides the badge.
     */
    private void updateAtInfoLayout() {
        int uiType = getAtInfoType(chatInfo.getAtInfoList());
        switch (uiType) {
            case 1:
                clLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                clLayout.getAtInfoLayout().setText(ResourceUtils.getString(R.string.ui_at_me));
                break;
            case 2:
                clLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                clLayout.getAtInfoLayout().setText(ResourceUtils.getString(R.string.ui_at_all));
                break;
            case 3:
                clLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                clLayout.getAtInfoLayout().setText(ResourceUtils.getString(R.string.ui_at_all_me));
                break;
            case 0:
            default:
                clLayout.getAtInfoLayout().setVisibility(View.GONE);
                break;
        }
    }

    // 返回值：0 无，1 @我，2 @所有人，3 @所有人且@我
    private int getAtInfoType(List<V2TIMGroupAtInfo> infoList) {
        // A null or empty list means no mention. Each entry's atType sets flags: 1 sets at-me, 2
        // sets at-all, 3 sets both, and other values are ignored. A list holding one entry of type
        // 1 and one of type 2 therefore returns 3.
        if (infoList == null) {
            return 0;
        }
        if (infoList.isEmpty()) {
            return 0;
        }

        boolean atAll = false;
        boolean atMe = false;
        for (V2TIMGroupAtInfo atInfo : infoList) {
            if (atInfo.getAtType() == 1) {
                atMe = true;
            } else if (atInfo.getAtType() == 2) {
                atAll = true;
            } else if (atInfo.getAtType() == 3) {
                atAll = true;
                atMe = true;
            }
        }
        if (atAll && atMe) {
            return 3;
        }
        if (atAll) {
            return 2;
        }
        if (atMe) {
            return 1;
        }
        return 0;
    }

    /**
     * Sends a bare custom type 102 message through clLayout. Nothing is sent when there is no chat
     * id.
     */
    public void sendScreenShotMessage() {
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            TUIKitLog.e(TAG, "sendScreenShotMessage receiver is invalid");
            return;
        }

        Gson gson = new Gson();
        CustomIMMessageBean customIMMessageBean = new CustomIMMessageBean();
        customIMMessageBean.setType(102);
        String data = gson.toJson(customIMMessageBean);
        TUIKitLog.d(TAG, "sendScreenShotMessage data = " + data);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(data);
        clLayout.sendMessage(info, false);

    }

    /**
     * Sends a custom type 101 message carrying the deleted message's id; it is called only after
     * clLayout's delete succeeds.
     */
    public void sendDeleteStatusMessage(MessageInfo messageInfo) {
        if (chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            TUIKitLog.e(TAG, "sendDeleteStatusMessage receiver is invalid");
            return;
        }

        Gson gson = new Gson();
        CustomIMMessageBean customIMMessageBean = new CustomIMMessageBean();
        customIMMessageBean.setMsgID(messageInfo.getId());
        customIMMessageBean.setType(101);
        String data = gson.toJson(customIMMessageBean);
        TUIKitLog.d(TAG, "sendDeleteStatusMessage data = " + data);
        MessageInfo info = MessageInfoUtil.buildCustomMessage(data);
        clLayout.sendMessage(info, false);
    }

    private void showRiskTips(String title, String desc) {
        ShowRiskDialog riskDialog = new ShowRiskDialog(this, title, desc);
        riskDialog.show();
    }

    /**
     * Both write and read storage permissions must already be granted; this only checks and never
     * requests.
     */
    public boolean checkPermission() {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }

        if (!PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false;
        }
        return true;
    }

    @Override
    public void applyFriendSuccess(String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void applyFriendFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void deleteFriendSuccess(String message) {
        hideLoading();
        hideDeleteDialog();
        finish();
    }

    @Override
    public void deleteFriendFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * A non-empty id means the users are friends. That id is kept in groupNo, which deleteFriend
     * later receives, and the right-hand title text shows only for friends.
     */
    @Override
    public void checkFriendSuccess(String id) {
        isFriend = !TextUtils.isEmpty(id);
        groupNo = id;
        if (!isFriend) {
            clLayout.getTitleBar().getRightTitle().setVisibility(View.INVISIBLE);
        } else {
            clLayout.getTitleBar().getRightTitle().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkFriendFailed(long code, String message) {
    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> list) {
        hideLoading();
        showReportDialog(list);
    }

    @Override
    public void getReportTypeFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void reportSuccess(String message) {
        hideLoading();
        hideReportDialog();
    }

    @Override
    public void reportFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getGroupDetailSuccess(GroupDetailBean group) {
        if (group.getIsForbidSendMsg() == 1 && group.getState() == 2) {
            clLayout.getInputLayout().getInputText().setText("");
            clLayout.getInputLayout().getInputText().setGravity(Gravity.CENTER);
            clLayout.getInputLayout().getInputText().setEnabled(false);
            clLayout.getInputLayout().getSendTextButton1().setClickable(false);
        } else {
            clLayout.getInputLayout().getInputText().setText("");
            clLayout.getInputLayout().getInputText().setEnabled(true);
            clLayout.getInputLayout().getSendTextButton1().setClickable(true);
            clLayout.getInputLayout().getSendTextButton1().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        initTitleName(group.getName(), group.getCount());
    }

    @Override
    public void getGroupDetailFailed(long code, String message) {
    }

    @Override
    public void getOssSuccess(OssBean result) {
        mOssBean = result;
        TUIKitLog.i(TAG, "startSendPrivateImage");
        if (!checkPermission()) {
            TUIKitLog.i(TAG, "startSendPhoto checkPermission failed");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        startActivityForResult(intent, 1012);
    }

    @Override
    public void getOssFailed(long code, String message) {

    }

    /**
     * AutoSize's density conversion runs on every resources lookup, so dimensions stay consistent
     * with the global density; an IllegalStateException from it is printed and the resources are
     * still returned.
     */
    @Override
    public Resources getResources() {
        try {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return super.getResources();
    }

    /**
     * Builds MediaStore column values for a video with a fixed mp4 MIME type; the same millisecond
     * time goes into the taken, modified and added columns.
     */
    public ContentValues getVideoContentValues(String path, long time) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("datetaken", time);
        values.put("date_modified", time);
        values.put("date_added", time);
        values.put("_data", file.getAbsolutePath());
        values.put("_size", file.length());
        return values;
    }

    // 延时将保存的图片或视频加入系统相册
    private void refresh(String path, int type) {
        // Runs after 2000 ms on the main handler. Images are inserted through
        // MediaStore.Images.Media.insertImage; videos get a row inserted plus a scan broadcast. A
        // FileNotFoundException falls back to a scan broadcast for the file URI.
        MainHandler.getInstance().postDelayed(2000L, new Runnable() {
            @Override
            public void run() {
                try {
                    if (type == 1) {
                        MediaStore.Images.Media.insertImage(LiveApplication.getInstance().getContentResolver(), path,
                                new File(path).getName(), null);
                    }
                    if (type == 2) {
                        ContentResolver contentResolver = getContentResolver();
                        ContentValues values = getVideoContentValues(path, System.currentTimeMillis());
                        Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(path)));
                    LiveApplication.getInstance().sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Shares a local file through the system chooser using a FileProvider URI with read permission
     * granted. The MIME type comes from suffix checks in order, so a later match overwrites an
     * earlier one.
     */
    private void sendFile(String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (path.endsWith("")) {
            intent.setType("application/vnd.ms-powerpoint");
        }
        if (path.endsWith("")) {
            intent.setType("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        }
        if (path.endsWith("")) {
            intent.setType("application/vnd.ms-excel");
        }
        if (path.endsWith("")) {
            intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        }
        if (path.endsWith(".doc")) {
            intent.setType("application/vnd.msword");
        }
        if (path.endsWith("")) {
            intent.setType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        }
        if (path.endsWith(".txt")) {
            intent.setType("text/plain");
        }
        if (path.endsWith(".zip")) {
            intent.setType("application/x-zip-compressed");
        }
        if (path.endsWith(".pdf")) {
            intent.setType("application/pdf");
        }
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.quavalia.meeting.provider", new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Meetora"));
    }

    /**
     * Loads one page of up to 100 conversations starting at nextSeq, which onTransmit passes as 0;
     * later pages are not requested, and errors are only logged.
     */
    private void getConversationList(int nextSeq, boolean needGroup) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "onError: " + code + " , message = " + desc);
            }

            @Override
            public void onSuccess(V2TIMConversationResult result) {
                updateConversation(result.getConversationList(), true, needGroup);
            }
        });
    }

    /**
     * Keeps one-to-one conversations and only Public groups, drops type 0, and drops all groups
     * when needGroup is false. A repeated conversation ID replaces the earlier entry in its slot.
     * After sorting it hides the loading that onTransmit showed and opens the forward dialog.
     */
    private void updateConversation(List<V2TIMConversation> conversationList, boolean needSort, boolean needGroup) {
        List<V2TIMConversation> conversations = new ArrayList<>();
        for (int i = 0; i < conversationList.size(); i++) {
            V2TIMConversation conversation = conversationList.get(i);
            Log.d("+++++++-----", "updateConversation: " + conversation.getType() + "," + conversation.getGroupType() + ","
                    + conversation.getGroupID());
            // 群组只保留 Public 类型
            if ((conversation.getType() != 2 || "Public".equals(conversation.getGroupType()))
                    && conversation.getType() != 0 && (needGroup || conversation.getType() != 2)) {
                boolean replaced = false;
                for (int j = 0; j < conversations.size(); j++) {
                    if (conversations.get(j).getConversationID().equals(conversation.getConversationID())) {
                        conversations.set(j, conversation);
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    conversations.add(conversation);
                }
            }
        }
        if (needSort) {
            // Newest last message first, for example timestamps 200 then 100; a conversation with
            // no last message sorts after any that has one.
            Collections.sort(conversations, (first, second) -> {
                if (first.getLastMessage() != null && second.getLastMessage() != null) {
                    return Long.compare(second.getLastMessage().getTimestamp(), first.getLastMessage().getTimestamp());
                }
                return first.getLastMessage() == null ? (second.getLastMessage() == null ? 0 : 1) : -1;
            });
        }
        hideLoading();
        showTransmitMessageDialog(conversations, needGroup);
    }

    /**
     * Contact and group open the full pickers in mode 6 (result codes 111 and 222); picking a
     * listed conversation asks for confirmation first.
     */
    private void showTransmitMessageDialog(List<V2TIMConversation> conversations, boolean group) {
        transmitMesssageDialog = new TransmitMessageDialog(getActivity());
        transmitMesssageDialog.setOnClickListener(new TransmitMessageDialog.OnClickListener() {
            @Override
            public void onContact() {
                startActivityWithAnimationForResult(FriendActivity.start(getActivity(), 6, ""), 111);
            }

            @Override
            public void onGroup() {
                startActivityWithAnimationForResult(GroupListActivity.start(getActivity(), 6, ""), 222);
            }

            @Override
            public void onConversation(String id, int type, String name) {
                showTransmitConfirmDialog(name, id, "", type);
            }
        });
        transmitMesssageDialog.show(conversations, group);
    }

    /**
     * Confirming forwards a copy of currentTempMsg: type 1 sends to the receiver as a user, type 2
     * as a group, and any other type sends nothing.
     */
    private void showTransmitConfirmDialog(String receiverName, String receiverNo, String receiverName2, int type) {
        transmitConfirmDialog = new CommonDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_confirm_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText("", R.id.tv_title)
                .setText(receiverName, R.id.tv_sub_title)
                .setOnClickListener(R.id.tv_cancel, view -> hideShareDialog())
                .setOnClickListener(R.id.tv_confirm, view -> {
                    hideShareDialog();
                    V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createForwardMessage(currentTempMsg.getTimMessage());
                    if (type == 1) {
                        //人发送
                        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, receiverNo, "", 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onError(int i, String s) {
                                ToastUtils.showCenteredToast(context, "");
                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                ToastUtils.showCenteredToast(context, "");
                            }

                            @Override
                            public void onProgress(int i) {
                            }
                        });
                    }
                    if (type == 2) {
                        //群组发送
                        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", receiverNo, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onError(int i, String s) {
                                ToastUtils.showCenteredToast(context, "");
                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                ToastUtils.showCenteredToast(context, "");
                            }

                            @Override
                            public void onProgress(int i) {
                            }
                        });
                    }

                })
                .create();
        transmitConfirmDialog.setFullWidth(false);
        transmitConfirmDialog.show();
    }

    private void hideShareDialog() {
        if (transmitConfirmDialog != null && transmitConfirmDialog.isShowing()) {
            transmitConfirmDialog.dismiss();
        }
    }

    /**
     * A show value of 1 always shows the tips. Otherwise they show when the isShowTips preference
     * is -1 or when TimeUtils.intervalsBetween, given one day of 86400000 ms, returns at least 3.
     */
    @Override
    public void riskTipSuccess(RiskTipsBean bean) {
        if (bean.show.equals("1")) {
            showRiskTips(bean.title, bean.notice);
        } else {
            long lastShowTime = PreferenceStore.getInstance().getLong("isShowTips");
            if (lastShowTime == -1) {
                showRiskTips(bean.title, bean.notice);
            } else if (TimeUtils.intervalsBetween(TimeUtils.now(), lastShowTime, 86400000) >= 3) {
                showRiskTips(bean.title, bean.notice);
            }
        }
    }

    @Override
    public void riskTipFailed(long code, String message) {
    }

    /**
     * Only the first search hit is used. State 2 opens the friend's detail page; any other state
     * copies the hit into a NewFriendBean for the apply-detail page. An empty list just hides
     * loading.
     */
    @Override
    public void searchSuccess(List<NewFriendSearchBean> list) {
        hideLoading();
        if (!CollectionUtils.isEmpty(list)) {
            NewFriendSearchBean newFriendSearchBean = list.get(0);
            if (newFriendSearchBean.getState() == 2) {
                startActivityWithAnimation(FriendDetailActivity.start(ChatActivity.this, newFriendSearchBean.getUserNo(), 1));
            } else {
                NewFriendBean bean = new NewFriendBean();
                bean.setState(newFriendSearchBean.getState());
                bean.setUserName(newFriendSearchBean.getUserName());
                bean.setUserNo(newFriendSearchBean.getUserNo());
                bean.setAvatar(newFriendSearchBean.getAvatar());
                bean.setCompanyName(newFriendSearchBean.getCompanyName());
                bean.setState(newFriendSearchBean.getState());
                bean.setIsApply(newFriendSearchBean.getIsApply());
                bean.setRemarks(newFriendSearchBean.getRemarks());
                bean.setInviteCode(newFriendSearchBean.getInviteCode());
                startActivityWithAnimation(ApplyDetailActivity.start(ChatActivity.this, bean));
            }
        }
    }

    @Override
    public void searchFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * Below three counted messages the real send button is clicked and the count is saved, so a
     * count of 2 sends normally. At 3 or more, the typed text is not sent; a custom type 1 notice
     * goes out instead, drawn with a friend-request link.
     */
    @Override
    public void checkNumberSuccess(MessageNumberBean bean) {
        if (bean.getNumber() < 3) {
            clLayout.getInputLayout().getSendButton().performClick();
            chatPresenter.saveMessageNumber(chatInfo.getId());
        } else {
            CustomIMMessageBean customIMMessageBean = new CustomIMMessageBean();
            customIMMessageBean.setType(1);
            customIMMessageBean.setMessage("请先发送好友申请，添加成功后，可继续对话。");
            String json = GsonProvider.getGson().toJson(customIMMessageBean);
            MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(json);
            clLayout.getInputLayout().getMessageHandler().sendMessage(messageInfo);
        }
    }

    @Override
    public void checkNumberFailed(long code, String message) {
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void saveMessageNumberSuccess() {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void saveMessageNumberFailed(long code, String message) {
    }

    /**
     * Matches the showLoading in addCollection; the success toast uses a fixed text rather than
     * the server message.
     */
    @Override
    public void addCollectionSuccess(String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, "");
    }

    @Override
    public void addCollectionFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    private boolean checkWps() {
        return this.getPackageManager().getLaunchIntentForPackage("") != null;
    }
}
