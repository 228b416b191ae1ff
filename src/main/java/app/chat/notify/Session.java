/*
 * Keeps one shared instance that configures the chat UI kit, logs users in and out of the IM
 * service, and turns incoming messages into Android system notifications. initTUIKit registers an
 * event listener whose new-message hook calls dispatchMessage, which picks handleC2CMessage or
 * handleGroupMessage by group ID. Each handler works out a sender, a title and a preview text,
 * using getCustomMessageText or getGroupTipsText for special elements, and unless the message is
 * filtered out it ends in showNotification. Conversation creation and refresh events fan out to
 * the static listeners list, which addListener, removeListener and clearListeners manage and
 * release empties. Unread totals, conversation deletion, group receive options and message sending
 * are thin wrappers over the SDK.
 */
package app.chat.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.project.live.LiveApplication;
import com.project.live.ui.activity.contact.ChatActivity;
import com.tencent.imsdk.conversation.ConversationKey;
import com.tencent.imsdk.conversation.ConversationManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.quavalia.meeting.R;

import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.common.core.util.CollectionUtils;
import app.common2.ActivityManager;
import settings.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Session {

    /**
     * Volatile, so the unsynchronized first check in getInstance sees a fully built object;
     * release sets it back to null.
     */
    public volatile static Session instance;
    public final String tag = "Session";


    /**
     * Evaluated when the class loads, so the application object must already exist by then;
     * showNotification uses it as the channel ID on Android O and later.
     */
    public final static String channelId =  LiveApplication.getInstance().getPackageName() + ".message";
    /**
     * Static, so every Session object shares it, and after release it remains as an empty list; it
     * is a plain ArrayList with no locking and is iterated from the IM event callbacks.
     */
    public static List<ConversationListener> listeners = new ArrayList<>();



    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from creating two objects.
     */
    public static Session getInstance() {
        if (instance == null) {
            synchronized (Session.class) {
                if (instance == null) {
                    instance = new Session();
                }
            }
        }
        return instance;
    }

    /**
     * Empties the shared listener list before dropping the instance, so the next getInstance call
     * builds a fresh object with no listeners.
     */
    public void release() {
        clearListeners();
        instance = null;
    }


    /**
     * Null listeners and listeners already present (compared with equals) are ignored, so each
     * listener is notified at most once per event.
     */
    public void addListener(ConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Each call registers a new wrapper with the UI kit; a null watcher still gets a wrapper,
     * which does nothing when the total changes.
     */
    public void watchUnread(UnreadWatcher watcher) {
        ConversationManagerKit.getInstance().addUnreadWatcher((total) -> {
            if (watcher != null) {
                watcher.onUnreadChanged(total);
            }
        });
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Removing a null or unregistered listener does nothing.
     */
    public void removeListener(ConversationListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Called from logoutIM only after the logout succeeds.
     */
    public void resetUnread() {
        ConversationManagerKit.getInstance().updateUnreadTotal(0);
        ConversationManagerKit.getInstance().removeUnreadWatcher(null);
    }

    /**
     * Removes the conversation in three places: the SDK conversation manager, the UI kit's list,
     * and the lower-level manager through a key whose type is set to 2; no callbacks are passed,
     * so failures go unreported.
     */
    public void deleteConversation(String conversationId) {
        V2TIMManager.getConversationManager().deleteConversation(conversationId,null);
        ConversationManagerKit.getInstance().deleteConversation(conversationId, true);
        ConversationKey key = new ConversationKey();
        key.setConversationID(conversationId);
        key.setConversationType(2);
        ArrayList<ConversationKey> deleteKeyList = new ArrayList<>();
        deleteKeyList.add(key);
        ConversationManager.getInstance().deleteConversationList(deleteKeyList, true, null);
    }

    /**
     * Packs the ID, display name and chat type that showNotification passes to ChatActivity.start
     * for the intent opened on tap.
     */
    public final ChatInfo buildChatInfo(String id, String name, int chatType) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(id);
        chatInfo.setChatName(name);
        chatInfo.setType(chatType);
        return chatInfo;
    }


    /**
     * Returns the preview text for a custom message; non-custom messages, malformed JSON and
     * unmatched codes all give the empty string.
     */
    public final String getCustomMessageText(V2TIMMessage timMessage) {
        String text;
        text = "";
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = timMessage.getCustomElem();
            // The payload bytes are decoded with the platform default charset before JSON parsing.
            String data = new String(customElem.getData());
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Payloads with a "type" key map codes 2, 5 and 4 to fixed texts, and any other
                // code leaves the text empty; getInt on a non-integer value throws, and the catch
                // below turns that into "" as well.
                if (jsonObject.has("type")) {
                    if (jsonObject.getInt("type") == 2) {
                        text = "您收到一张会议邀请函";
                    }
                    if (jsonObject.getInt("type") == 5) {
                        text = "您收到一个课程分享";
                    }
                    if (jsonObject.getInt("type") == 4) {
                        text = "分享：会议录制";
                    }
                } else {
                    // Without a "type" key the message is read as call signalling; a null model
                    // leaves the text empty, otherwise the action code picks a string resource,
                    // and unknown actions get the invalid-command text.
                    CallModel model = CallModel.convert2VideoCallData(timMessage);
                    if (model != null) {
                        switch (model.action) {
                            case 1:
                                text = ResourceUtils.getString(R.string.start_call);
                                break;
                            case 2:
                                text = ResourceUtils.getString(R.string.cancle_call);
                                break;
                            case 3:
                                text = ResourceUtils.getString(R.string.reject_calls);
                                break;
                            case 4:
                                StringBuilder builder = new StringBuilder();
                                if (model.invitedList != null && model.invitedList.size() > 0) {
                                    for (String user : model.invitedList) {
                                        builder.append(user).append("、");
                                    }
                                    if (builder.length() > 0) {
                                        int len = builder.length();
                                        builder.delete(len - 1, len);
                                    }
                                }

                                text = ResourceUtils.getString(R.string.no_response_call);
                                break;
                            case 5:
                                // The ended-call text gets the call duration from model.duration
                                // appended, formatted by DateTimeUtil.
                                text = ResourceUtils.getString(R.string.stop_call_tip) + DateTimeUtil.formatSecondsTo00(model.duration);
                                break;
                            case 6:
                                text = ResourceUtils.getString(R.string.other_line_busy);
                                break;
                            default:
                                text = ResourceUtils.getString(R.string.invalid_command);
                                break;
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }
        return text;
    }

    /**
     * Builds the preview for a group tips element: a subject made of member nicknames (or the
     * operator's nickname when the member list is empty), followed by a suffix chosen by the tip
     * type.
     */
    public final String getGroupTipsText(V2TIMMessage msg) {
        V2TIMGroupTipsElem tipsElem = msg.getGroupTipsElem();
        int type = tipsElem.getType();
        String text = "";
        if (tipsElem.getMemberList().size() > 0) {
            List<V2TIMGroupMemberInfo> memberInfoList = tipsElem.getMemberList();

            // Names are joined with "，" and capped: members A, B, C give "A，B，C", but with A, B,
            // C, D the loop reaches i == 2 while size is 4, appends the etc string instead and
            // stops, giving "A，B" plus etc.
            for (int i = 0; i < memberInfoList.size(); i++) {
                V2TIMGroupMemberInfo memberInfo = memberInfoList.get(i);
                if (i == 0) {
                    text = text + memberInfo.getNickName();
                } else {
                    if (i == 2 && memberInfoList.size() > 3) {  // 超过三人时只显示前两人，后接“等”
                        text = text + ResourceUtils.getString(R.string.etc);
                        break;
                    } else {
                        text = text + "，" + memberInfo.getNickName();
                    }
                }
            }

        } else {
            V2TIMGroupMemberInfo memberInfo = tipsElem.getOpMember();
            text = memberInfo.getNickName();
        }

        if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN) {
            text = text + ResourceUtils.getString(R.string.join_group);
        }

        if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE) {
            text = text + ResourceUtils.getString(R.string.invite_joined_group);
        }

        if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT) {
            text = text + ResourceUtils.getString(R.string.quit_group);
        }

        if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED) {
            text = text + ResourceUtils.getString(R.string.kick_group_tip);
        }

        if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_SET_ADMIN) {
            text = text + ResourceUtils.getString(R.string.be_group_manager);
        }

        if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN) {
            text = text + ResourceUtils.getString(R.string.cancle_group_manager);
        }

        // Each info change adds to the text built so far, with "、" between entries but not after
        // the last. An empty subject falls back to "管理员" only for a name change, and an owner
        // change wraps everything so far as the move_owner text followed by the quoted text.
        if (type == V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE) {
            List<V2TIMGroupChangeInfo> changeInfoList = tipsElem.getGroupChangeInfoList();
            for(int i = 0; i < changeInfoList.size(); i++) {
               V2TIMGroupChangeInfo changeInfo = changeInfoList.get(i);
               int changeType = changeInfo.getType();
               if(changeType == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME) {
                   text = (TextUtils.isEmpty(text) ? "管理员" : text) + ResourceUtils.getString(R.string.modify_group_name_is) + "\"" + changeInfo.getValue() + "\"";
               } else if(changeType == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION) {
                   text = text + ResourceUtils.getString(R.string.modify_notice) + "\"" + changeInfo.getValue() + "\"";
               } else if(changeType == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER){
                   text = ResourceUtils.getString(R.string.move_owner) + "\"" + text + "\"";
               } else if(changeType == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE) {
                   text = text + ResourceUtils.getString(R.string.modify_group_avatar);
               } else if(changeType == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION) {
                   text = text + ResourceUtils.getString(R.string.modify_notice) + "\"" + changeInfo.getValue() + "\"";
               }
               if(i < changeInfoList.size() - 1) {
                   text = text + "、";
               }
            }
        }
        // Type 8 looks only at the first member change: a positive mute time appends the banned
        // text and the formatted duration in quotes, zero or less appends the unban text, and an
        // empty list leaves the subject unchanged.
        if(type == 8) {
            List<V2TIMGroupMemberChangeInfo> changeInfoList = tipsElem.getMemberChangeInfoList();
            if(changeInfoList.size() > 0) {
                long shutupTime = changeInfoList.get(0).getMuteTime();
                if (shutupTime > 0) {
                    text = text + ResourceUtils.getString(R.string.banned)+"\"" + DateTimeUtil.formatSeconds(shutupTime)+"\"";
                } else {
                    text = text + ResourceUtils.getString(R.string.cancle_banned);
                }
            }
        }
        return text;
    }

    /**
     * Returns the live static list as a raw List, not a copy, so callers must cast it; a listener
     * that adds or removes listeners while it is being notified can trigger
     * ConcurrentModificationException.
     */
    public static List getListeners() {
        return listeners;
    }

    /**
     * Configures and starts the UI kit, then registers the IM event listener and loads the
     * conversation list; listener fan-out and message notifications only happen after this has
     * run.
     */
    public void initTUIKit() {
        TUIKitConfigs configs = TUIKit.getConfigs();
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        // SDK logging is set to debug level, while the kit's own log printing is switched off
        // below.
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);

        configs.setSdkConfig(config);
        CustomFaceConfig customFaceConfig = new CustomFaceConfig();
        configs.setCustomFaceConfig(customFaceConfig);

        GeneralConfig generalConfig = new GeneralConfig();
        generalConfig.enableLogPrint(false);//调试日志
        configs.setGeneralConfig(generalConfig);
        TUIKit.init(LiveApplication.getInstance(), 0 /* SDKAppID */, configs);

        // 添加 IM 事件监听器
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onConnected() {
                super.onConnected();
                // 网络链接成功回调
            }

            @Override
            public void onDisconnected(int code, String error) {
                super.onDisconnected(code, error);
                // 网络未连接回调
            }

            // On a forced logout, the user session, meeting and whiteboard state are torn down and
            // all activities are finished before the toast is shown on the application context.
            @Override
            public void onForceOffline() {
                super.onForceOffline();
                UserSessionManager.getInstance().clearSession();
                MeetingManager.getInstance().destroy();
                WhiteBoardManager.getInstance().destroy();
                ActivityManager.getInstance().finishAllActivities();
                // 当前用户被踢下线，提示用户
                ToastUtils.showCenteredToast(LiveApplication.getInstance(), "您的账号已在其他设备登录");
            }

            // Every registered ConversationListener gets the same list; the cast is unchecked
            // because getListeners returns a raw List.
            @Override
            public void onNewConversation(List<V2TIMConversation> conversations) {
                super.onNewConversation(conversations);
                if (!CollectionUtils.isEmpty(Session.getListeners())) {
                    for (ConversationListener listener : (List<ConversationListener>) Session.getListeners()) {
                        listener.onNew(conversations);
                    }
                }
            }

            @Override
            public void onNewMessage(V2TIMMessage msg) {
                super.onNewMessage(msg);
                // Each new message goes straight to dispatchMessage with no check of app state, so
                // any filtering happens only in the handlers.
                Session.this.dispatchMessage(msg);
            }

            @Override
            public void onRefreshConversation(List<V2TIMConversation> conversations) {
                super.onRefreshConversation(conversations);
                if (!CollectionUtils.isEmpty(Session.getListeners())) {
                    for (ConversationListener listener : (List<ConversationListener>) Session.getListeners()) {
                        listener.onUpdate(conversations);
                    }
                }
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                // 用户签名 UserSig 过期
            }

            @Override
            public void onWifiNeedAuth(String name) {
                super.onWifiNeedAuth(name);
                // WiFi 需要认证
            }
        });
        // Success is ignored; a failed load only shows a long toast.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage(ResourceUtils.getString(R.string.load_msg_error));
            }
        });
    }


    /**
     * If the SDK already reports a login as this same user, the kit is not called again, and
     * onSuccess gets a placeholder Object instead of SDK data; userId must be non-null in that
     * case because equals is called on it.
     */
    public void loginIM(String userId, String userSig, LoginCallback callback) {
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED
                && userId.equals(V2TIMManager.getInstance().getLoginUser())) {
            if (callback != null) {
                callback.onSuccess(new Object());
            }
            return;
        }

        // Otherwise the kit's login result is logged and forwarded unchanged; with a null callback
        // it is only logged.
        TUIKit.login(userId, userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.d(tag, "loginIM onError: " + errCode + " , message = " + errMsg);
                if (callback != null) {
                    callback.onError(module, errCode, errMsg);
                }

            }

            @Override
            public void onSuccess(Object data) {
                Log.d(tag, "loginIM onSuccess ");
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    /**
     * Unread state is reset only on success, before the caller's onSuccess runs; on failure it is
     * left as it was.
     */
    public void logoutIM(LogoutCallback callback) {
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.d(tag, "logoutIM onError: " + errCode + " , message = " + errMsg);
                if (callback != null) {
                    callback.onError(module, errCode, errMsg);
                }

            }

            @Override
            public void onSuccess(Object data) {
                Log.d(tag, "logoutIM onSuccess ");
                resetUnread();
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    /**
     * Notifies for a one-to-one message: the title falls back from friend remark to nickname to
     * sender ID, and the chat is keyed by the message's user ID.
     */
    public final void handleC2CMessage(V2TIMMessage lastMessage) {
        String sender = lastMessage.getFriendRemark();
        if (TextUtils.isEmpty(sender)) {
            sender = lastMessage.getNickName();
        }
        if (TextUtils.isEmpty(sender)) {
            sender = lastMessage.getSender();
        }

        String conversationId = lastMessage.getUserID();
        String content = "";

        // Text is shown as is, custom elements go through getCustomMessageText, media and files
        // get bracketed placeholders, and any other type leaves the content empty.
        switch (lastMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                content = lastMessage.getTextElem().getText();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                content = getCustomMessageText(lastMessage);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                content = "[图片]";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                content = "[音频]";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                content = "[视频]";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                content = "[文件]";
                break;
            default:
                break;
        }

        ChatInfo chatInfo = buildChatInfo(conversationId, sender, V2TIMConversation.V2TIM_C2C);
        showNotification(chatInfo, sender, content);
    }

    /**
     * Group messages are dropped at once if notifications are turned off for this group in
     * UserPrefs; otherwise the group info is fetched asynchronously and the notification is built
     * in its callback.
     */
    public final void handleGroupMessage(V2TIMMessage lastMessage) {
        String groupId = lastMessage.getGroupID();
        if (!UserPrefs.getInstance().isNotifyEnabled(groupId)) {
            return;
        }


        // The sender falls back from group name card to nickname to sender ID; it is copied into
        // finalSender because the anonymous callback can only capture effectively final locals.
        String sender = lastMessage.getNameCard();
        if (TextUtils.isEmpty(sender)) {
            sender = lastMessage.getNickName();
        }
        if (TextUtils.isEmpty(sender)) {
            sender = lastMessage.getSender();
        }
        String finalSender = sender;
        List<String> groups = new ArrayList<>();
        groups.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groups, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result, a group type other than "Public", or an SDK error (ignored
                // below) means no notification is shown for this message.
                if (CollectionUtils.isEmpty(v2TIMGroupInfoResults)) {
                    Log.d(Session.this.tag, "onSuccess: no group find");
                    return;
                }

                V2TIMGroupInfoResult result = v2TIMGroupInfoResults.get(0);
                Log.d(Session.this.tag, "onSuccess: " + result.getGroupInfo().getGroupType());
                if (!result.getGroupInfo().getGroupType().equals("Public")) {
                    Log.d(Session.this.tag, "onSuccess: group is not public");
                    return;
                }
                String groupName = result.getGroupInfo().getGroupName();

                // With sender S in group G the title is "S(G)", and group tips replace it with
                // "群通知(G)"; unlike the one-to-one path, custom elements are not converted here and
                // get empty content.
                String title = finalSender + "(" + groupName + ")";
                String content = "";

                switch (lastMessage.getElemType()) {
                    case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                        content = lastMessage.getTextElem().getText();
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                        content = getGroupTipsText(lastMessage);
                        title = "群通知(" + groupName + ")";
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                        content = "[图片]";
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                        content = "[音频]";
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                        content = "[视频]";
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                        content = "[文件]";
                        break;
                    default:
                        break;
                }

                // The tap target is the group chat, named after the group rather than the sender.
                ChatInfo conversationInfo = buildChatInfo(groupId, groupName, V2TIMConversation.V2TIM_GROUP) ;
                showNotification(conversationInfo, title, content);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });


    }


    /**
     * An empty or null group ID marks a one-to-one message; anything else is handled as a group
     * message.
     */
    public final void dispatchMessage(V2TIMMessage message) {
        if (TextUtils.isEmpty(message.getGroupID())) {
            handleC2CMessage(message);
        } else {
            handleGroupMessage(message);
        }
    }

    public final void showNotification(ChatInfo info, String title, String content) {
        Intent intent = ChatActivity.start(LiveApplication.getInstance(), info, "");
        // Request code is derived from the chat ID and the intent fires once.
        PendingIntent pi = PendingIntent.getActivity(LiveApplication.getInstance(), String.valueOf(info.getId()).hashCode(), intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Tapping opens the chat and removes the notification; sound and vibration use system
        // defaults, the badge number is fixed at 10, and the content is visible on the lock
        // screen.
        Notification.Builder notifyBuilder = new Notification.Builder(LiveApplication.getInstance())
                .setTicker("Confera")
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.icon_logo_big)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setNumber(10)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentIntent(pi);
        NotificationManager notifyManager = (NotificationManager) LiveApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O the notification goes to channelId, and the system shows it only if a
        // channel with that ID has been created; older versions get maximum priority and an
        // explicit vibration pattern instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyBuilder.setChannelId(channelId);
            notifyBuilder.setOnlyAlertOnce(false);
        } else {
            notifyBuilder.setPriority(Notification.PRIORITY_MAX);
            notifyBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        }
        Notification notification = notifyBuilder.build();

        // Math.random() * 1000 + 1000 lies in [1000, 2000), so IDs run from 1000 to 1999; fresh
        // IDs make notifications stack, but two that draw the same ID overwrite each other.
        int randomNotify = (int) (Math.random() * 1000 + 1000);
        notifyManager.notify(randomNotify, notification);
    }

    /**
     * The conversation ID goes in the group slot for groups and in the receiver slot otherwise;
     * priority is fixed at 1, delivery is not limited to online users, no offline push info is
     * set, and every callback is empty, so the outcome is never observed.
     */
    public void sendIMMessage(V2TIMMessage message,
                               String conversationId, boolean isGroup) {

        if (isGroup) {
            V2TIMManager.getMessageManager().sendMessage(message,
                    null, conversationId,
                    1, false, null,
                    new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onSuccess(V2TIMMessage msg) {
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
        } else {
            V2TIMManager.getMessageManager().sendMessage(message,
                    conversationId, null,
                    1, false, null,
                    new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onSuccess(V2TIMMessage msg) {
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
        }

    }



    /**
     * The SDK result is passed through to callback when callback is non-null.
     */
    public void setGroupMessageReceive(String groupId, boolean isReceive, V2TIMCallback callback) {
        // 0：接收消息，1：不接收消息
        V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId,
                isReceive ? 0 : 1, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

        });
    }


    /**
     * Receives the conversation lists forwarded by the new-conversation (onNew) and refresh
     * (onUpdate) events registered in initTUIKit.
     */
    public interface ConversationListener {
        void onUpdate(List<V2TIMConversation> dataList);
        void onNew(List<V2TIMConversation> dataList);
    }


}
