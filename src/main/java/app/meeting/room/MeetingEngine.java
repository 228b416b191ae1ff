/*
 * Meeting client shared across the process that combines two SDKs: TRTCCloud for audio and video,
 * whose events arrive in the inner RoomEvents, and V2TIMManager for group messages. enterMeeting
 * needs login and setSelfProfile first, since it reads the stored app id, user id, signature, name
 * and avatar. The members map is the shared state: RoomEvents adds, updates and removes remote
 * users, self() keeps this user's entry, and getUserInfoList copies it out. Events go to the
 * Dispatcher from setListener when one is set, and IM messages only when they belong to groupId.
 */
package app.meeting.room;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.meeting.group.GroupInfo;

/**
 * The meeting room: audio and video go through TRTCCloud, the room's text and custom messages
 * through the IM group whose id is the room id. A custom message carries the JSON
 * {"cmd": cmd, "message": message}. Code 0 in a callback is success.
 */
public class MeetingEngine {

    private static final String TAG = "MeetingEngine";

    /**
     * Created lazily by getInstance and dropped by destroyInstance.
     */
    private static MeetingEngine instance;

    private final TRTCCloud trtcCloud;
    /**
     * Keyed by user id in insertion order; holds this user and each remote user TRTC reported,
     * with the audio and video flags last seen.
     */
    private final Map<String, ResultItem> members = new LinkedHashMap<>();
    /**
     * May be null; member updates still happen without it.
     */
    private Dispatcher listener;
    /**
     * Held from enterMeeting until RoomEvents.onEnterRoom answers it.
     */
    private ActionCallback enterCallback;
    private int sdkAppId;
    private String userId;
    private String userSig;
    private String userName;
    private String userAvatar;
    /**
     * The current room id as a string; null outside a meeting, which makes send refuse and the
     * message listeners ignore every group.
     */
    private String groupId;
    private int audioCaptureVolume = 100;
    private boolean beautyEnabled;
    private boolean logEnabled;

    private final V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            // Messages of any other group the account is in are dropped by comparing group ids.
            if (listener != null && groupID.equals(groupId)) {
                listener.onRecvRoomTextMsg(text, toItem(sender));
            }
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            if (listener == null || !groupID.equals(groupId)) return;
            // The payload is the UTF-8 JSON written by sendCustomMessage and must hold "cmd". A
            // missing or JSON-null "message" is passed on as null, so sending ("x", null) arrives
            // as ("x", null).
            JsonObject data = JsonParser.parseString(new String(customData, StandardCharsets.UTF_8)).getAsJsonObject();
            listener.onRecvRoomCustomMsg(data.get("cmd").getAsString(),
                    data.has("message") && !data.get("message").isJsonNull() ? data.get("message").getAsString() : null,
                    toItem(sender));
        }
    };

    /** The server's room system messages arrive as the group's REST custom data. */
    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onReceiveRESTCustomData(String groupID, byte[] customData) {
            if (listener != null && groupID.equals(groupId)) {
                // Decoded as UTF-8 and passed on unparsed.
                listener.onRoomSystemMsg(groupID, new String(customData, StandardCharsets.UTF_8));
            }
        }
    };

    private MeetingEngine(Context context) {
        // TRTCCloud.sharedInstance is process-wide; destroyInstance releases it.
        trtcCloud = TRTCCloud.sharedInstance(context);
        trtcCloud.setListener(new RoomEvents());
    }

    public static synchronized MeetingEngine getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an activity.
            instance = new MeetingEngine(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void destroyInstance() {
        if (instance != null) {
            // Listeners are detached before the TRTC instance is destroyed, so no callback reaches
            // the dropped engine. A later getInstance builds a new engine.
            V2TIMManager.getInstance().removeSimpleMsgListener(instance.msgListener);
            V2TIMManager.getInstance().setGroupListener(null);
            instance.trtcCloud.setListener(null);
            instance = null;
            TRTCCloud.destroySharedInstance();
        }
    }

    public void setListener(Dispatcher listener) {
        this.listener = listener;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Only stores the credentials that enterMeeting puts into the TRTC parameters, and answers
     * success at once.
     */
    public void login(int sdkAppId, String userId, String userSig, ActionCallback callback) {
        this.sdkAppId = sdkAppId;
        this.userId = userId;
        this.userSig = userSig;
        reply(callback, 0, "login success");
    }

    public void setSelfProfile(String userName, String avatar, ActionCallback callback) {
        // Copied into this user's entry every time self() runs.
        this.userName = userName;
        this.userAvatar = avatar;
        reply(callback, 0, "success");
    }

    public void enterSession(String userName, String avatar, ActionCallback callback) { setSelfProfile(userName, avatar, callback); }

    /**
     * The room comes into being when its first member enters it.
     */
    public void createMeeting(int roomId, ActionCallback callback) {
        enterMeeting(roomId, callback);
    }

    /**
     * Enters the RTC room and joins the room's IM group; callback answers once the room is
     * entered.
     */
    public void enterMeeting(int roomId, ActionCallback callback) {
        groupId = String.valueOf(roomId);
        // self() runs before members.clear(), so this user's entry object, with its audio, video
        // and mute flags, is put back first. Remote users of an earlier room are dropped.
        ResultItem me = self();
        members.clear();
        members.put(userId, me);
        // Replaces any earlier pending callback; only the latest is answered.
        enterCallback = callback;
        // The listeners are in place before joinGroup, so messages after the join reach them.
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().setGroupListener(groupListener);
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                // A failed join is only logged; the callback still follows the TRTC room entry.
                log("joinGroup " + code + " " + desc);
            }
        });
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.userId = userId;
        params.userSig = userSig;
        // The same number as groupId: room 2048 enters TRTC room 2048 and IM group "2048".
        params.roomId = roomId;
        // The result arrives later in RoomEvents.onEnterRoom.
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    public void exitMeeting(ActionCallback callback) {
        trtcCloud.exitRoom();
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().setGroupListener(null);
        if (groupId != null) {
            // With a null callback, the outcome of leaving the group is not reported.
            V2TIMManager.getInstance().quitGroup(groupId, null);
        }
        // After this, send replies -1 and the message listeners ignore every group until the next
        // enterMeeting.
        groupId = null;
        members.clear();
        // Success is reported at once, without waiting for TRTC to confirm the exit.
        reply(callback, 0, "success");
    }

    public void leaveMeeting(ActionCallback callback) { exitMeeting(callback); }

    public void destroyMeeting(int roomId, ActionCallback callback) { exitMeeting(callback); }

    /**
     * The members now in the room, this user first.
     */
    public void getUserInfoList(UserListCallback callback) {
        // The list is a copy, so it does not change as members come and go.
        if (callback != null) callback.onCallback(0, "success", new ArrayList<>(members.values()));
    }

    public void getMemberList(UserListCallback callback) { getUserInfoList(callback); }

    public void queryMembers(String roomId, UserListCallback callback) { getUserInfoList(callback); }

    /**
     * A room whose IM group exists has a meeting; its id is the room id.
     */
    public void getGroupsInfo(List<Integer> roomIds, GroupInfoCallback callback) {
        final List<String> groupIds = new ArrayList<>();
        // Room ids become group ids as strings, e.g. [7, 12] gives ["7", "12"].
        for (Integer roomId : roomIds) groupIds.add(String.valueOf(roomId));
        V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                List<GroupInfo> infos = new ArrayList<>();
                // Results are matched to the requested ids by position, stopping at the shorter
                // list.
                for (int i = 0; i < results.size() && i < groupIds.size(); i++) {
                    // A code of 0 means the group exists, so the room has a meeting. For [7, 12]
                    // with codes 0 and nonzero, the callback gets one GroupInfo with roomId and
                    // meetingId "7".
                    if (results.get(i).getResultCode() == 0) {
                        GroupInfo info = new GroupInfo();
                        info.roomId = groupIds.get(i);
                        info.meetingId = groupIds.get(i);
                        infos.add(info);
                    }
                }
                if (callback != null) callback.onCallback(0, "success", infos);
            }

            @Override
            public void onError(int code, String desc) {
                // Errors still hand over an empty list rather than null.
                if (callback != null) callback.onCallback(code, desc, new ArrayList<>());
            }
        });
    }

    public void queryRoomInfo(List<Integer> roomIds, GroupInfoCallback callback) { getGroupsInfo(roomIds, callback); }

    public void startRemoteView(String userId, TXCloudVideoView view, ActionCallback callback) {
        // Always the big stream; success is reported right after the request.
        trtcCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view);
        reply(callback, 0, "success");
    }

    public void stopRemoteView(String userId, ActionCallback callback) {
        trtcCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        reply(callback, 0, "success");
    }

    public void unsubscribeUser(String userId) { stopRemoteView(userId, null); }

    public void setRemoteAudio(String userId, boolean enable) {
        // The SDK takes a mute flag, so enable is inverted: true unmutes.
        trtcCloud.muteRemoteAudio(userId, !enable);
    }

    public void setRemoteVideo(String userId, boolean enable) {
        trtcCloud.muteRemoteVideoStream(userId, !enable);
    }

    /**
     * Plays the room through the loudspeaker, or through the earpiece when false.
     */
    public void enableAudio(boolean enable) { setSpeaker(enable); }

    public void startCameraPreview(boolean isFront, TXCloudVideoView view) {
        trtcCloud.startLocalPreview(isFront, view);
        // self() creates or refreshes this user's entry so getUserInfoList shows the local camera.
        self().videoAvailable = true;
    }

    public void stopCameraPreview() {
        trtcCloud.stopLocalPreview();
        self().videoAvailable = false;
    }

    public void stopCamera() { stopCameraPreview(); }

    public void stopPreview() { stopCameraPreview(); }

    public void switchVideoView(boolean show, TXCloudVideoView view) {
        if (show) {
            // Showing always uses the front camera.
            startCameraPreview(true, view);
        } else {
            stopCameraPreview();
        }
    }

    public void startMicrophone() {
        // Capture starts first; the unmute then sets this user's audio flag to true.
        startLocalAudio();
        muteLocalAudio(false);
    }

    public void startLocalAudio() {
        trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
    }

    public void stopMicrophone() {
        // Mutes rather than stopping capture; startMicrophone undoes it.
        muteLocalAudio(true);
    }

    public void stopAudio() { stopMicrophone(); }

    public void muteLocalAudio(boolean mute) {
        trtcCloud.muteLocalAudio(mute);
        // For this user, audioAvailable and mute are kept opposite.
        self().audioAvailable = !mute;
        self().mute = mute;
    }

    public void setMicMuted(boolean mute) { muteLocalAudio(mute); }

    public void setAudioCaptureVolume(int volume) {
        audioCaptureVolume = volume;
    }

    public void setSpeaker(boolean useSpeaker) {
        trtcCloud.setAudioRoute(useSpeaker ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
    }

    public TXBeautyManager getBeautyManager() {
        return trtcCloud.getBeautyManager();
    }

    public void sendTextMessage(String message, ActionCallback callback) {
        send(V2TIMManager.getMessageManager().createTextMessage(message), callback);
    }

    public void sendCustomMessage(String cmd, String message, ActionCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("cmd", cmd);
        // A null message is stored as JSON null, which the receiving listener turns back into
        // null. Example: cmd "like", message "3" gives {"cmd":"like","message":"3"}.
        data.addProperty("message", message);
        send(V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(StandardCharsets.UTF_8)), callback);
    }

    private void send(V2TIMMessage message, final ActionCallback callback) {
        // Outside a meeting the callback gets code -1 and nothing is sent.
        if (groupId == null) {
            reply(callback, -1, "not in a meeting");
            return;
        }
        // Sent to the whole group, with no single receiver, priority 0 and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, null, groupId, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage msg) {
                reply(callback, 0, "success");
            }

            @Override
            public void onError(int code, String desc) {
                reply(callback, code, desc);
            }
        });
    }

    /**
     * Get-or-create for this user that refreshes name and avatar on every call, so later
     * setSelfProfile changes show up.
     */
    private ResultItem self() {
        ResultItem item = members.get(userId);
        if (item == null) {
            item = new ResultItem();
            item.userId = userId;
            members.put(userId, item);
        }
        item.userName = userName;
        item.userAvatar = userAvatar;
        return item;
    }

    /**
     * Get-or-create for a remote user, so an availability event for a user not yet seen still
     * creates an entry.
     */
    private ResultItem member(String id) {
        ResultItem item = members.get(id);
        if (item == null) {
            item = new ResultItem();
            item.userId = id;
            members.put(id, item);
        }
        return item;
    }

    /**
     * Builds a separate item: name and avatar come from the IM sender. The audio and video flags
     * come from the member map when the sender is in it and stay false otherwise. The map is not
     * changed.
     */
    private ResultItem toItem(V2TIMGroupMemberInfo sender) {
        ResultItem item = new ResultItem();
        ResultItem known = members.get(sender.getUserID());
        item.userId = sender.getUserID();
        item.userName = sender.getNickName();
        item.userAvatar = sender.getFaceUrl();
        if (known != null) {
            item.audioAvailable = known.audioAvailable;
            item.videoAvailable = known.videoAvailable;
        }
        return item;
    }

    private static void reply(ActionCallback callback, int code, String msg) {
        if (callback != null) callback.onCallback(code, msg);
    }

    private void log(String message) {
        if (logEnabled) Log.d(TAG, message);
    }

    private class RoomEvents extends TRTCCloudListener {
        @Override
        public void onEnterRoom(long result) {
            // Cleared before replying, so a repeated onEnterRoom cannot answer the same callback
            // twice.
            ActionCallback callback = enterCallback;
            enterCallback = null;
            // A result of zero or more is success: 320 gives (0, "success"). A negative result
            // becomes the code: -1 gives (-1, "enter room failed").
            reply(callback, result >= 0 ? 0 : (int) result, result >= 0 ? "success" : "enter room failed");
        }

        @Override
        public void onRemoteUserEnterRoom(String id) {
            // The map is updated before the listener is told, so getUserInfoList called from the
            // listener already includes id.
            member(id);
            if (listener != null) listener.onUserEnterRoom(id);
        }

        @Override
        public void onRemoteUserLeaveRoom(String id, int reason) {
            // Dropping the entry also drops its flags; a re-entry starts with a fresh entry.
            members.remove(id);
            if (listener != null) listener.onUserLeaveRoom(id);
        }

        @Override
        public void onUserVideoAvailable(String id, boolean available) {
            member(id).videoAvailable = available;
            if (listener != null) listener.onUserVideoAvailable(id, available);
        }

        @Override
        public void onUserAudioAvailable(String id, boolean available) {
            member(id).audioAvailable = available;
            if (listener != null) listener.onUserAudioAvailable(id, available);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            // TRTC's ArrayList is passed on as the List the Dispatcher declares.
            if (listener != null) listener.onNetworkQuality(localQuality, remoteQuality);
        }

        @Override
        public void onError(int code, String message, Bundle extraInfo) {
            // Logged only after setLogEnabled(true); forwarded either way.
            log("onError " + code + " " + message);
            if (listener != null) listener.onError(code, message);
        }
    }
}
