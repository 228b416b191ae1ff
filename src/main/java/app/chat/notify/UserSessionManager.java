/*
 * Wraps the Tencent IM and live push/play SDKs into one process-wide room session. A screen logs
 * in first and then enters a room: enterRoom sets groupId and registers the IM listeners once.
 * After that, publish, playback and message calls all resolve against groupId, and while groupId
 * is empty publish and sendToGroup fail at once with code -1. Incoming group messages are decoded
 * by msgListener and groupListener and forwarded to roomEventListener. Pending results go to the
 * most recently set callback field of each kind, so a later call of the same kind replaces an
 * earlier caller's callback. release undoes all of this, and clearSession also drops the
 * singleton.
 */
package app.chat.notify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.project.live.LiveApplication;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.lib.liveroom.sdk.api.RoomEventListener;
import app.lib.liveroom.sdk.api.RoomUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间会话管理器
 * The live room is the IM group named by the room id (the meeting number). Room commands and chat go to the group
 * as custom and text messages, the server's system messages arrive as the group's REST custom data, and the group's
 * members are the room's users. Each user who publishes pushes the stream "roomId_userId"; the others play it.
 */
public class UserSessionManager {

    /**
     * Log tag used for every SDK error this class logs.
     */
    public final String tag = UserSessionManager.class.getSimpleName();

    /**
     * Created lazily by getInstance; clearSession sets it back to null.
     */
    public static volatile UserSessionManager instance;

    /**
     * Set by login and used to build this user's stream name and to skip this user in member enter
     * and leave events.
     */
    private String selfId = "";
    /**
     * selfName and selfAvatar are added as userName and userAvatar to every custom message that
     * send builds; setSelfInfo turns null into empty.
     */
    private String selfName = "";
    private String selfAvatar = "";
    /**
     * The room's IM group; empty until a room is entered.
     */
    private String groupId = "";
    /**
     * Built once by pusher(Context) and kept across rooms; release stops it but does not null it.
     */
    private V2TXLivePusher pusher;
    /**
     * True between a successful startPush and stopPublish. setCamera and muteLocalAudio signal the
     * room only while it is true, and stopPublish returns early when it is false.
     */
    private boolean publishing;
    /**
     * The current camera state, reported as "video" in the anchorEnter signal.
     */
    private boolean cameraOn;
    /**
     * Kept across previews. publish starts the microphone only when this is false, and anchorEnter
     * reports its negation as "audio". release resets it to false.
     */
    private boolean audioMuted;
    /**
     * Guards addListeners and release, so the IM listeners are added at most once and removed only
     * if they were added.
     */
    private boolean listening;
    /**
     * One player per remote user id; startRemoteView reuses it, and removeRemoteUser or release
     * drops it.
     */
    private final Map<String, V2TXLivePlayer> players = new HashMap<>();

    /**
     * Receives decoded room events and pusher errors; while it is null, incoming events are
     * dropped.
     */
    private RoomEventListener roomEventListener;
    /**
     * The callbacks of the last pending call of each kind; the room screen clears them when it closes, so no late
     * result reaches it.
     */
    private MemberEventListener memberListener;
    private VideoCallback videoCallback;
    private SyncListener syncListener;
    private PlayCallback playCallback;

    /**
     * Double-checked: the unlocked test skips the lock once the manager exists, and the second
     * test inside the lock keeps two threads that both saw null from each building one.
     */
    public static UserSessionManager getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 登录 IM; an IM login of the same user that already stands is kept.
     */
    public void login(String userId, String userSig, MeetingStateListener listener) {
        // selfId is stored before the IM result arrives, so it holds the new id even if the login
        // fails.
        selfId = userId;
        V2TIMManager im = V2TIMManager.getInstance();
        // Only a standing login of the same user skips im.login; a login of another user falls
        // through and logs in again.
        if (im.getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED && userId.equals(im.getLoginUser())) {
            addListeners();
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        im.login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // On this path the listeners are added only after login succeeds; enterRoom adds
                // them too, and the listening flag prevents a double add.
                addListeners();
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.d(tag, "login onError: " + code + " , message = " + desc);
                if (listener != null) {
                    listener.onError(code, desc);
                }
            }
        });
    }

    /**
     * The name and avatar that this user's room messages carry.
     */
    public void setSelfInfo(String userName, String avatar) {
        selfName = userName == null ? "" : userName;
        selfAvatar = avatar == null ? "" : avatar;
    }

    public void setRoomEventListener(RoomEventListener listener) {
        roomEventListener = listener;
    }

    public void setMemberListener(MemberEventListener listener) {
        memberListener = listener;
    }

    public void setVideoCallback(VideoCallback callback) {
        videoCallback = callback;
    }

    public void setSyncListener(SyncListener listener) {
        syncListener = listener;
    }

    public void setPlayCallback(PlayCallback callback) {
        playCallback = callback;
    }

    /**
     * 主播开播: enters the room, shows the camera in videoView and publishes.
     */
    public void anchorStartLive(Context context, String userName, String avatar, TXCloudVideoView videoView, int roomId,
                                String roomName, String coverUrl, ConnectionListener listener) {
        // Name and avatar are set before entering, so the anchorEnter signal sent by publish
        // carries them.
        setSelfInfo(userName, avatar);
        // The room number becomes the IM group id as a decimal string. For example, 1024 gives
        // group "1024", and the stream becomes "1024_" plus selfId.
        enterRoom(String.valueOf(roomId), new Callback() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onSuccess() {
                // The preview starts before publish, so cameraOn is already true when anchorEnter
                // reports video. publishing is still false here, so setCamera sends no separate
                // video signal.
                startLocalPreview(context, videoView);
                // An empty stream id selects stream(selfId); publish reports its failure, or the
                // anchorEnter send result, to the ConnectionListener.
                publish("", listener);
            }
        });
    }

    /**
     * 观众进房: enters the room and plays the anchor's stream in videoView; the result goes to the listener.
     */
    public void startRemoteView(int roomId, String anchorId, TXCloudVideoView videoView, SyncListener listener) {
        // Stored in the field rather than captured, so a later setSyncListener or release changes
        // or silences who hears the join result.
        syncListener = listener;
        enterRoom(String.valueOf(roomId), new Callback() {
            @Override
            public void onError(int code, String message) {
                if (syncListener != null) {
                    syncListener.onError(code, message);
                }
            }

            @Override
            public void onSuccess() {
                // The overload is passed a null PlayCallback and sets playCallback to null, so
                // connect and error events of this playback reach no callback; syncListener
                // reports only the group join.
                startRemoteView(anchorId, videoView, null);
                if (syncListener != null) {
                    // Fires right after startLivePlay is issued, before the stream has connected.
                    syncListener.onSuccess();
                }
            }
        });
    }

    /**
     * Joins the room's IM group (groupId, or the room's own when empty) and publishes there.
     */
    public void joinGroup(String groupId, MemberEventListener listener) {
        memberListener = listener;
        // An empty argument re-joins the group already entered, which is groupId as it stands.
        enterRoom(TextUtils.isEmpty(groupId) ? this.groupId : groupId, new Callback() {
            @Override
            public void onError(int code, String message) {
                if (memberListener != null) {
                    memberListener.onError(code, message);
                }
            }

            @Override
            public void onSuccess() {
                // startPublish stores memberListener again; onSuccess comes once the anchorEnter
                // signal has been sent.
                startPublish("", memberListener);
            }
        });
    }

    private void enterRoom(String groupId, Callback callback) {
        // groupId is set before the join result arrives, so after a failed join later sends still
        // target this group.
        this.groupId = groupId;
        // The listeners are in place before the join, so events that follow it are not missed.
        addListeners();
        // The second argument is the join message, left empty.
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                Log.d(tag, "joinGroup onError: " + code + " , message = " + desc);
                callback.onError(code, desc);
            }
        });
    }

    // ---- 本地画面与推流

    private V2TXLivePusher pusher(Context context) {
        // Built lazily once in RTC mode; later Context arguments are ignored because the first
        // pusher is reused.
        if (pusher == null) {
            pusher = new V2TXLivePusherImpl(context, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
            pusher.setObserver(new V2TXLivePusherObserver() {
                @Override
                public void onError(int code, String msg, Bundle extraInfo) {
                    // Pusher errors and warnings are forwarded only while a room listener is set.
                    if (roomEventListener != null) {
                        roomEventListener.onError(code, msg);
                    }
                }

                @Override
                public void onWarning(int code, String msg, Bundle extraInfo) {
                    if (roomEventListener != null) {
                        roomEventListener.onWarning(code, msg);
                    }
                }
            });
        }
        return pusher;
    }

    public void startLocalPreview(Context context, TXCloudVideoView videoView) {
        // pusher(context) makes sure the pusher exists, so the next lines can use the field
        // directly.
        pusher(context).setRenderView(videoView);
        pusher.startCamera(true);
        // Runs after startCamera. While publishing, it sends a "video" signal only if the state
        // changed.
        setCamera(true);
    }

    public void stopLocalPreview() {
        if (pusher != null) {
            pusher.stopCamera();
        }
        // Runs even when there is no pusher, so cameraOn is still reset to false.
        setCamera(false);
    }

    /**
     * Shows the camera preview in videoView; a null view ends the preview.
     */
    public void startPreview(TXCloudVideoView videoView) {
        if (videoView == null) {
            stopLocalPreview();
            if (pusher != null) {
                // Detaches the view after the camera stops, so the pusher no longer holds the
                // closed screen's view.
                pusher.setRenderView(null);
            }
        } else {
            startLocalPreview(videoView.getContext(), videoView);
        }
    }

    private void setCamera(boolean on) {
        // Example: while publishing with cameraOn false, setCamera(true) sends {room: "video",
        // available: true}. A repeated setCamera(true) sends nothing.
        if (cameraOn != on && publishing) {
            sendSignal("video", on, null);
        }
        // Updated even when not publishing, so the next anchorEnter reports the current state.
        cameraOn = on;
    }

    public void muteLocalAudio(boolean mute) {
        // Without a pusher only the flag changes; publish reads it later to decide whether to
        // start the microphone.
        if (pusher != null) {
            if (mute) {
                pusher.stopMicrophone();
            } else {
                pusher.startMicrophone();
            }
        }
        // Signals only a change and only while publishing; available is the opposite of mute, so
        // muting sends available false.
        if (audioMuted != mute && publishing) {
            sendSignal("audio", !mute, null);
        }
        audioMuted = mute;
    }

    /**
     * 开始推流: publishes the local stream (streamId, or this user's stream of the room when empty) and tells the room.
     */
    public void startPublish(String streamId, MemberEventListener listener) {
        memberListener = listener;
        // The result is forwarded through the memberListener field, which is read when the result
        // arrives, not when the call is made.
        publish(streamId, new Callback() {
            @Override
            public void onError(int code, String message) {
                if (memberListener != null) {
                    memberListener.onError(code, message);
                }
            }

            @Override
            public void onSuccess() {
                if (memberListener != null) {
                    memberListener.onSuccess();
                }
            }
        });
    }

    private void publish(String streamId, Callback callback) {
        // Without groupId there is no stream name and no group to signal, so publish fails with -1
        // before touching the pusher.
        if (TextUtils.isEmpty(groupId)) {
            if (callback != null) {
                callback.onError(-1, "not in a room");
            }
            return;
        }
        // Uses the application context because no Context is passed in; an existing pusher is
        // reused as it is.
        V2TXLivePusher p = pusher(LiveApplication.getInstance());
        // The microphone follows the state chosen earlier through muteLocalAudio.
        if (!audioMuted) {
            p.startMicrophone();
        }
        // A non-zero startPush code is treated as failure and reported with that code, and
        // publishing stays false.
        int code = p.startPush(TextUtils.isEmpty(streamId) ? stream(selfId) : streamId);
        if (code != 0) {
            Log.d(tag, "startPush onError: " + code);
            if (callback != null) {
                callback.onError(code, "startPush failed");
            }
            return;
        }
        // publishing must be true before the signal, so later camera and microphone changes get
        // announced. The caller's callback then receives the result of the signal send, not of the
        // push.
        publishing = true;
        sendSignal("anchorEnter", true, callback);
    }

    public void stopPublish() {
        // A second call, or a call without a publish, does nothing. Since publishing only becomes
        // true after publish has built the pusher, the lines below never see a null pusher.
        if (!publishing) {
            return;
        }
        publishing = false;
        pusher.stopPush();
        pusher.stopMicrophone();
        // Receivers turn anchorExit into an exit plus video and audio both unavailable.
        sendSignal("anchorExit", false, null);
    }

    // ---- 远端画面

    public void startRemoteView(String userId, TXCloudVideoView videoView, PlayCallback callback) {
        // Replaces any earlier play callback. Every player's observer reads this field, so all
        // playback events go to the latest callback.
        playCallback = callback;
        V2TXLivePlayer player = players.get(userId);
        if (player == null) {
            // Players are kept per user, so another call for the same user only swaps the view and
            // restarts playback.
            player = new V2TXLivePlayerImpl(LiveApplication.getInstance());
            player.setObserver(new V2TXLivePlayerObserver() {
                @Override
                public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                    if (playCallback != null) {
                        playCallback.onSuccess();
                    }
                }

                @Override
                public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                    Log.d(tag, "play " + userId + " onError: " + code + " , message = " + msg);
                    if (playCallback != null) {
                        playCallback.onError(code, msg);
                    }
                }
            });
            players.put(userId, player);
        }
        player.setRenderView(videoView);
        // Example: group "1024" and user "u7" give stream "1024_u7", the name that user's publish
        // pushes.
        player.startLivePlay(stream(userId));
    }

    public void stopRemoteView(String userId, VideoCallback callback) {
        // Success is reported synchronously after the removal; there is no error path.
        videoCallback = callback;
        removeRemoteUser(userId);
        if (videoCallback != null) {
            videoCallback.onSuccess();
        }
    }

    /**
     * Stops and forgets the player of a user who left.
     */
    public void removeRemoteUser(String userId) {
        // Removing the player first means a later startRemoteView for this user builds a fresh
        // player.
        V2TXLivePlayer player = players.remove(userId);
        if (player != null) {
            player.stopPlay();
            player.setRenderView(null);
        }
    }

    /**
     * Hides (stops playing) or shows again a user's video on this device.
     */
    public void muteRemoteVideo(String userId, boolean mute) {
        V2TXLivePlayer player = players.get(userId);
        // Does nothing for a user who has no player.
        if (player == null) {
            return;
        }
        if (mute) {
            player.stopPlay();
        } else {
            // Showing again restarts the stream by name rather than resuming it.
            player.startLivePlay(stream(userId));
        }
    }

    private String stream(String userId) {
        // Shared by publish and play, so both sides agree on the name only while they are in the
        // same group.
        return groupId + "_" + userId;
    }

    // ---- 消息

    /**
     * Sends a room command to the group as {"type": cmd, "message": message}, the live rooms' custom message.
     */
    public void sendCustomMessage(String cmd, String message, CustomMsgCallback callback) {
        JSONObject json = new JSONObject();
        try {
            // With no "room" key, msgListener treats the message as a custom command: "room" is
            // empty and "type" is present.
            json.put("type", cmd).put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // send adds the sender's userName and userAvatar before it goes out.
        send(json, callback);
    }

    /**
     * 邀请嘉宾连麦: the guest's screen asks (command 3) whether to connect.
     */
    public void connectGuest(String userId) {
        // Every member of the group receives it; the user id in "message" names the guest.
        sendCustomMessage("3", userId, null);
    }

    /**
     * Answers a user's request to publish in the room.
     */
    public void replyJoinRequest(String userId, boolean agree, String reason) {
        JSONObject json = new JSONObject();
        try {
            // Its "room" value, joinReply, matches none of msgListener's branches, so this manager
            // raises no room event for it on receiving devices.
            json.put("room", "joinReply").put("userId", userId).put("agree", agree).put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(json, null);
    }

    /**
     * Room signals of this manager ({"room": what, "available": ...}); they never reach onRecvRoomCustomMsg.
     */
    private void sendSignal(String what, boolean available, Callback callback) {
        JSONObject json = new JSONObject();
        try {
            // "available" defaults to false at the receiver when absent.
            json.put("room", what).put("available", available);
            if ("anchorEnter".equals(what)) {
                // Only anchorEnter carries the full state, so a receiver learns both at once. For
                // example, camera on and muted gives {room: "anchorEnter", available: true, video:
                // true, audio: false}.
                json.put("video", cameraOn).put("audio", !audioMuted);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(json, callback);
    }

    private void send(JSONObject json, Callback callback) {
        try {
            // Every custom message, whether command or signal, carries the sender's name and
            // avatar, and user() prefers these over the IM profile.
            json.put("userName", selfName).put("userAvatar", selfAvatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is encoded as UTF-8 bytes, and msgListener decodes it with UTF-8.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(json.toString().getBytes(StandardCharsets.UTF_8));
        sendToGroup(msg, callback);
    }

    public void sendChatMessage(String text, ControlCallback callback) {
        // Text carries no JSON, so receivers show the sender's IM nickname and face URL.
        sendToGroup(V2TIMManager.getMessageManager().createTextMessage(text), callback);
    }

    private void sendToGroup(V2TIMMessage msg, Callback callback) {
        // Fails with -1 without calling the SDK when no room has been entered.
        if (TextUtils.isEmpty(groupId)) {
            if (callback != null) {
                callback.onError(-1, "not in a room");
            }
            return;
        }
        // An empty receiver together with groupId sends to the group, with no offline push info.
        V2TIMManager.getMessageManager().sendMessage(msg, "", groupId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.d(tag, "sendMessage onError: " + code + " , message = " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    // ---- 成员

    /**
     * The user ids of the room's IM group members.
     */
    public void getOnlineUsers(StringListCallback callback) {
        // Uses the current groupId as it stands and returns the ids in the order the SDK lists
        // them.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                List<String> ids = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                    ids.add(member.getUserID());
                }
                if (callback != null) {
                    callback.onSuccess(ids);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * Only a count reaches the callback; an error is only logged.
     */
    public void getOnlineCount(int roomId, ResultCodeCallback callback) {
        // Takes a room number instead of using groupId, so it can count a room this manager has
        // not entered.
        V2TIMManager.getGroupManager().getGroupOnlineMemberCount(String.valueOf(roomId), new V2TIMValueCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (callback != null) {
                    callback.onSuccess(count);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // The callback is not called on error, so a caller waiting for a count receives
                // nothing.
                Log.d(tag, "getOnlineCount onError: " + code + " , message = " + desc);
            }
        });
    }

    // ---- 房间事件

    private RoomUser user(V2TIMGroupMemberInfo sender, JSONObject json) {
        // Name and avatar from the message JSON win; when absent or empty, the sender's IM
        // nickname and face URL are used. Text messages and member events pass null, so they use
        // the IM profile.
        String name = json == null ? "" : json.optString("userName");
        String avatar = json == null ? "" : json.optString("userAvatar");
        return new RoomUser(sender.getUserID(), TextUtils.isEmpty(name) ? sender.getNickName() : name,
                TextUtils.isEmpty(avatar) ? sender.getFaceUrl() : avatar);
    }

    /**
     * Added once by addListeners. It drops messages from other groups, and all messages while no
     * room listener is set.
     */
    private final V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            if (groupID.equals(groupId) && roomEventListener != null) {
                roomEventListener.onRecvRoomTextMsg(text, user(sender, null));
            }
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            if (!groupID.equals(groupId) || roomEventListener == null) {
                return;
            }
            JSONObject json;
            try {
                // Custom data that is not a JSON object is ignored without any event.
                json = new JSONObject(new String(customData, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                return;
            }
            String userId = sender.getUserID();
            String what = json.optString("room");
            // optString and optBoolean give "" and false for missing keys, so an unknown shape
            // falls through every branch.
            boolean available = json.optBoolean("available");
            if ("anchorEnter".equals(what)) {
                // anchorEnter expands into three events: the entry, then video and audio
                // availability as the sender reported them.
                roomEventListener.onAnchorEnter(userId);
                roomEventListener.onUserVideoAvailable(userId, json.optBoolean("video"));
                roomEventListener.onUserAudioAvailable(userId, json.optBoolean("audio"));
            } else if ("anchorExit".equals(what)) {
                roomEventListener.onAnchorExit(userId);
                roomEventListener.onUserVideoAvailable(userId, false);
                roomEventListener.onUserAudioAvailable(userId, false);
            } else if ("video".equals(what)) {
                roomEventListener.onUserVideoAvailable(userId, available);
            } else if ("audio".equals(what)) {
                roomEventListener.onUserAudioAvailable(userId, available);
            } else if (what.isEmpty() && json.has("type")) {
                roomEventListener.onRecvRoomCustomMsg(json.optString("type"), json.optString("message"), user(sender, json));
            }
        }
    };

    /**
     * Set by addListeners; release clears it by setting the group listener to null.
     */
    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            if (!groupID.equals(groupId) || roomEventListener == null) {
                return;
            }
            for (V2TIMGroupMemberInfo member : memberList) {
                // This user is skipped, so the screen does not list itself among the audience.
                if (!member.getUserID().equals(selfId)) {
                    roomEventListener.onAudienceEnter(user(member, null));
                }
            }
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            if (groupID.equals(groupId) && roomEventListener != null && !member.getUserID().equals(selfId)) {
                roomEventListener.onAudienceExit(user(member, null));
            }
        }

        @Override
        public void onReceiveRESTCustomData(String groupID, byte[] customData) {
            // The server's custom data is passed on as a UTF-8 string together with its group id.
            if (groupID.equals(groupId) && roomEventListener != null) {
                roomEventListener.onRoomSystemMsg(groupID, new String(customData, StandardCharsets.UTF_8));
            }
        }
    };

    private void addListeners() {
        // Repeated enterRoom or login calls do not add the message listener twice.
        if (!listening) {
            listening = true;
            V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
            V2TIMManager.getInstance().setGroupListener(groupListener);
        }
    }

    // ---- 释放

    /**
     * 退出房间: stops publishing, the camera and every player, leaves the IM group and forgets the listeners.
     */
    public void release() {
        // stopPublish runs first and sets publishing to false, so the anchorExit signal goes out
        // and the camera stop that follows sends no extra "video" signal.
        stopPublish();
        stopLocalPreview();
        // Players are stopped and dropped here; the next startRemoteView builds new ones.
        for (V2TXLivePlayer player : players.values()) {
            player.stopPlay();
        }
        players.clear();
        if (!TextUtils.isEmpty(groupId)) {
            // Copied so the error log names the group that was left, since groupId is reset below
            // before the result arrives.
            String left = groupId;
            V2TIMManager.getInstance().quitGroup(left, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                    Log.d(tag, "quitGroup " + left + " onError: " + code + " , message = " + desc);
                }
            });
        }
        // The listeners are removed only if added, and the flag is cleared so the next room adds
        // them again.
        if (listening) {
            listening = false;
            V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
            V2TIMManager.getInstance().setGroupListener(null);
        }
        // With groupId empty, publish and sends fail with -1 until a room is entered again; selfId
        // stays as it is.
        groupId = "";
        audioMuted = false;
        // Clears every callback, so results that arrive late reach no screen.
        roomEventListener = null;
        memberListener = null;
        videoCallback = null;
        syncListener = null;
        playCallback = null;
    }

    /**
     * 清除会话: when the account is signed in elsewhere; the next getInstance builds a new manager.
     */
    public void clearSession() {
        release();
        // Nulling the singleton makes the next getInstance build a new manager; a reference a
        // caller still holds points at the released one.
        instance = null;
    }
}
