/*
 * Wraps one live-streaming session: a single RTMP pusher for local camera and microphone, a map of
 * players for remote streams, the shared TRTC instance for audio routing and processing, and
 * instant-messaging listeners scoped to one group. The constructor calls initPusher, so the
 * pusher, TRTC and the IM listeners exist as soon as the object is built; init then supplies the
 * group ID and room listener that the callbacks filter on and report to. Incoming IM events are
 * checked against groupId and posted to the main-looper handler before reaching
 * RoomMessageListener. Background music uses one effect track with ID 1 throughout. release tears
 * everything down and leaves pusher and players null.
 */
package app.live.meeting.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.json.JsonUtils;
import app.common.core.util.CollectionUtils;
import com.project.live.LiveApplication;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.LiveNewGroupMessageBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.quavalia.meeting.R;

import settings.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not synchronized; IM callbacks only touch shared fields after hopping through runOnMainThread,
 * so callers are expected to use the public methods from the main thread as well.
 */
public class LivePushController {
    public final String tag = LivePushController.class.getSimpleName();
    /**
     * Created once in initPusher and set to null by release; every media method dereferences it
     * without a null check, so none may be called after release.
     */
    public V2TXLivePusher pusher;
    public TRTCCloud trtcCloud;
    public boolean micOn;
    /**
     * Receives every room event through runOnMainThread, so callbacks arrive on the main looper
     * once handler exists.
     */
    public RoomMessageListener listener;
    public boolean cameraOn;
    public boolean frontCamera;
    /**
     * Keyed by the pull key passed to startPlay; setPlayerAudioPaused, stopPlay and
     * isPlayerPlaying must look players up with that same string.
     */
    public Map<String, V2TXLivePlayer> players = new HashMap<>();
    /**
     * Incoming IM events are dropped unless their group ID equals this value, and the send methods
     * throw while it is empty, so init must run before messaging.
     */
    public String groupId = "";
    public Handler handler;
    /**
     * Recorded by startPush only after the own-account check passes; pauseCamera only logs it.
     */
    public String pushUrl = "";
    /**
     * Ordered playlist for background music; playEffect, playNext, playPrevious and the completion
     * observer index into it and compare getId with currentEffectId.
     */
    public List<EffectsBean> effects = new ArrayList<>();
    public boolean musicPlaying;
    /**
     * Applied by startPush through setMusicVolume, so a value set before pushing takes effect once
     * the push starts.
     */
    public int musicVolume = 50;
    public PlayerCallback playListener;

    // 播放模式，0循环，1顺序播放
    public int playMode = 0;
    /**
     * Stays -1 until playEffect runs; playNext, playPrevious and seekMusic return early while it
     * is -1.
     */
    public int currentEffectId = -1;

    /**
     * All SDK setup happens here, so even a controller that never pushes holds the TRTC shared
     * instance and registered IM listeners until release.
     */
    public LivePushController() {
        initPusher();
    }

    /**
     * Registered by addListeners; only the group text and group custom callbacks do work, and both
     * ignore other groups.
     */
    public V2TIMSimpleMsgListener simpleMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            super.onRecvC2CTextMessage(msgID, sender, text);
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            // Filters by the group set in init; before init no real group ID will match, so
            // messages are ignored.
            if (!groupID.equals(groupId)) {
                return;
            }
            if (listener != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Falls back to the sender's user ID when the nickname is empty, so
                        // onMessage always gets a non-empty display name as long as the user ID is
                        // set.
                        String nikeName = TextUtils.isEmpty(sender.getNickName()) ? sender.getUserID() : sender.getNickName();
                        listener.onMessage(nikeName, text);
                    }
                });
            }
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            if (!groupID.equals(groupId)) {
                return;
            }
            if (listener != null) {
                // Decodes the payload with the platform default charset before parsing.
                String msgText = new String(customData);
                Log.d(tag, "onRecvGroupCustomMessage: " + msgText);
                // 判断是否是白板消息
                try {
                    // A payload counts as whiteboard data only if the top level has seq, timestamp
                    // and value and the value object has boardId, operator and actions; anything
                    // short of that falls through to the custom-message path.
                    JSONObject jsonObject = new JSONObject(msgText);
                    // 检查是否是白板消息（具有 seq, timestamp 和 value 字段）
                    if (jsonObject.has("seq") && jsonObject.has("timestamp") && jsonObject.has("value")) {
                        JSONObject whiteboardData = jsonObject.getJSONObject("value");
                        // 检查是否是绘制相关消息（具有 boardId, operator 和 actions 字段）
                        if (whiteboardData.has("boardId") && whiteboardData.has("operator") && whiteboardData.has("actions")) {
                            // 确认是白板消息，回调处理
                            runOnMainThread(() -> handleBoardMessage(msgText));
                            // Returning here keeps a whiteboard payload from also being parsed as
                            // a LiveNewGroupMessageBean.
                            return;  // 已处理白板消息，直接返回
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A payload that is not valid JSON, or whose value field is not an object, is
                    // dropped here and never reaches onCustomMessage.
                    return;
                }
                // 如果没有被拦截，作为普通消息处理
                runOnMainThread(() -> handleCustomMessage(msgText, sender));
            }
        }

        private void handleBoardMessage(String msgText) {
            listener.onBoardMessage(msgText);
        }

        private void handleCustomMessage(String msgText, V2TIMGroupMemberInfo sender) {
            // Parses the same JSON into LiveNewGroupMessageBean and passes its type and message
            // with the sender's user ID, not the nickname.
            LiveNewGroupMessageBean messageBean = JsonUtils.fromJson(msgText, LiveNewGroupMessageBean.class);
            listener.onCustomMessage(sender.getUserID(), messageBean.getType(), messageBean.getMessage());
        }
    };

    /**
     * Installed with setGroupListener, which holds one group listener at a time; removeListeners
     * clears it by setting null.
     */
    public V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            super.onMemberEnter(groupID, memberList);
            Log.d(tag, "onMemberEnter: " + groupID);
            if (!groupID.equals(groupId)) {
                return;
            }
            if (listener != null) {
                // Posts one task per member, so the room listener gets a separate userEnter call
                // for each entrant in the order the SDK listed them.
                for (int i = 0; i < memberList.size(); i++) {
                    V2TIMGroupMemberInfo member = memberList.get(i);
                    runOnMainThread(() -> handleMemberEnter(member));
                }
            }
        }

        // Unlike onMemberEnter, this callback carries a single member, so only one userExit is
        // posted.
        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            super.onMemberLeave(groupID, member);
            Log.d(tag, "onMemberLeave: " + groupID);
            if (!groupID.equals(groupId)) {
                return;
            }
            if (listener != null) {
                runOnMainThread(() -> handleMemberLeave(member));
            }
        }

        @Override
        public void onReceiveRESTCustomData(String groupID, byte[] customData) {
            super.onReceiveRESTCustomData(groupID, customData);
            // Server-pushed REST data for the current group is decoded as text and handled on the
            // main looper.
            if (listener != null && groupId.equals(groupID)) {
                String msgText = new String(customData);
                runOnMainThread(() -> handleSystemMessage(msgText));
            }
        }

        // 处理系统消息
        private void handleSystemMessage(String msgText) {
            try {
                JSONObject jsonObject = new JSONObject(msgText);
                // Forwards only JSON with a type key; if type is not an integer, getInt throws and
                // the message is logged and dropped like invalid JSON.
                if (jsonObject.has("type")) {
                    int messageType = jsonObject.getInt("type");
                    listener.onSystemMessage(messageType, msgText);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 处理用户离开
        private void handleMemberLeave(V2TIMGroupMemberInfo member) {
            // userExit receives only the display name, nickname or else user ID, so the listener
            // cannot tell two users with the same nickname apart here.
            String userName = TextUtils.isEmpty(member.getNickName()) ? member.getUserID() : member.getNickName();
            Log.d(tag, "onMemberLeave: " + userName);
            listener.userExit(userName);
        }

        // 处理用户进入
        private void handleMemberEnter(V2TIMGroupMemberInfo member) {
            String userName = TextUtils.isEmpty(member.getNickName()) ? member.getUserID() : member.getNickName();
            Log.d(tag, "onMemberEnter: " + userName);
            // userEnter gets both the user ID and the display name, unlike userExit.
            listener.userEnter(member.getUserID(), userName);
        }
    };

    // 发送群文本消息
    private void sendGroupText(String value) {
        V2TIMMessage message = MessageInfoUtil.buildTextMessage(value).getTimMessage();
        // An empty receiver with groupId set makes this a group message; success and failure are
        // only logged, so callers get no delivery result.
        V2TIMManager.getMessageManager().sendMessage(message, "", groupId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.d(tag, "sendMessage onSuccess: ");
            }

            @Override
            public void onError(int i, String s) {
                Log.d(tag, "sendMessage onError: " + s);
            }

            @Override
            public void onProgress(int i) {
            }
        });
    }

    // 加入群
    private void joinGroupNow() {
        // The join result is only logged; nothing waits for it, so messages sent right after
        // joinGroup may go out before the join completes.
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.d(tag, "joinGroup onError: " + s);
            }

            @Override
            public void onSuccess() {
                Log.d(tag, "joinGroup onSuccess: ");
            }
        });
    }

    // 退出群
    private void quitGroupNow() {
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.d(tag, "leaveGroup onError: " + s);
            }

            @Override
            public void onSuccess() {
                Log.d(tag, "leaveGroup onSuccess: ");
            }
        });
    }

    // 发送自定义消息到群组
    private void sendTimMessage(V2TIMMessage msg) {
        // Same group-send call as sendGroupText but for a prebuilt custom message; outcome is only
        // logged.
        V2TIMManager.getMessageManager().sendMessage(msg, "", groupId, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.d(tag, "sendCustomMessage onSuccess: ");
            }

            @Override
            public void onError(int i, String s) {
                Log.d(tag, "sendCustomMessage onError: " + s);
            }

            @Override
            public void onProgress(int i) {
            }
        });
    }

    /**
     * 退出群组，经 handler 所在线程执行
     *
     * @see LivePushController#runOnMainThread(Runnable)
     */
    public void quitGroup() {
        runOnMainThread(() -> quitGroupNow());
    }

    /**
     * 加入群组，经 handler 所在线程执行
     *
     * @see LivePushController#runOnMainThread(Runnable)
     */
    public void joinGroup() {
        runOnMainThread(() -> joinGroupNow());
    }

    /**
     * Looks up the player map with userId as the key, so it only takes effect when the caller used
     * the user ID as the pull key in startPlay; unknown keys are ignored.
     */
    public void setPlayerAudioPaused(String userId, boolean pause) {
        if (players != null && players.containsKey(userId)) {
            V2TXLivePlayer player = players.get(userId);
            if (player != null) {
                if (pause) {
                    player.pauseAudio();
                } else player.resumeAudio();
            }
        }
    }

    /**
     * Moves forward through effects with wrap-around: with three effects and the current one at
     * index 2, it calls playEffect(0); if currentEffectId is not in the list, nothing plays.
     */
    public void playNext() {
        if (currentEffectId == -1) {
            return;
        }
        for (int i = 0; i < effects.size(); i++) {
            if (effects.get(i).getId() == currentEffectId) {
                if (i == effects.size() - 1) {
                    playEffect(0);
                } else {
                    playEffect(i + 1);
                }
                return;
            }
        }
    }

    /**
     * Does not start capture; it marks the camera as on and removes the image overlay that
     * pauseCamera puts over the stream.
     */
    public void startCamera(boolean frontCamera) {
        cameraOn = true;
        this.frontCamera = frontCamera;
        pusher.setWatermark(null, 0, 0, 1);
    }

    /**
     * Unmutes by restoring the capture volume to 100 instead of restarting the microphone, pairing
     * with disableMic which sets it to 0.
     */
    public void enableMic() {
        micOn = true;
        pusher.getAudioEffectManager().setVoiceCaptureVolume(100);
    }

    /**
     * Audio routing goes through TRTC rather than the pusher; true selects the speaker and false
     * the earpiece.
     */
    public void setSpeakerOn(boolean on) {
        trtcCloud.setAudioRoute(on ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    /**
     * Pauses or resumes music track 1 based on the local flag, then flips it; the flag is also set
     * by the music observer's onStart and onComplete.
     */
    public void toggleMusicPlaying() {
        if (musicPlaying) {
            pusher.getAudioEffectManager().pausePlayMusic(1);
        } else {
            pusher.getAudioEffectManager().resumePlayMusic(1);
        }
        musicPlaying = !musicPlaying;
    }

    /**
     * Mirror of playNext: at index 0 it wraps to the last effect, so with three effects index 0
     * goes to index 2.
     */
    public void playPrevious() {
        if (currentEffectId == -1) {
            return;
        }
        for (int i = 0; i < effects.size(); i++) {
            if (effects.get(i).getId() == currentEffectId) {
                if (i == 0) {
                    playEffect(effects.size() - 1);
                } else {
                    playEffect(i - 1);
                }
                return;
            }
        }
    }

    /**
     * Teardown order matters: stopPush must run before pusher is nulled because it dereferences
     * pusher, and players are stopped and detached before the map is cleared.
     */
    public void release() {
        if (pusher != null) {
            pusher.stopCamera();
            pusher.stopVirtualCamera();
            pusher.stopMicrophone();
            // Detaches the music observer so completion callbacks can no longer call playEffect on
            // a pusher about to be dropped.
            pusher.getAudioEffectManager().setMusicObserver(1, null);
            micOn = false;
            cameraOn = false;
            stopPush();
            pusher = null;
        }
        if (players != null) {
            Iterator<String> it = players.keySet().iterator();
            while (it.hasNext()) {
                V2TXLivePlayer player = players.get(it.next());
                if (player != null) {
                    player.stopPlay();
                    player.setObserver(null);
                }
            }
            // After this the map is null, so later lookups through the null-checked methods simply
            // do nothing.
            players.clear();
            players = null;
        }
        if (trtcCloud != null) {
            // Destroys the process-wide TRTC shared instance, not just this controller's
            // reference.
            TRTCCloud.destroySharedInstance();
            trtcCloud = null;
        }
        // Unregisters IM callbacks last, so events can still arrive during teardown and are only
        // stopped here.
        removeListeners();
    }

    /**
     * Pairs with addListeners; clearing the group listener affects the whole IM SDK, not only this
     * group.
     */
    public final void removeListeners() {
        V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
        V2TIMManager.getInstance().setGroupListener(null);
    }

    // 统一主线程处理方法
    public final void runOnMainThread(Runnable task) {
        // handler is assigned last in initPusher, so until then tasks run inline on whatever
        // thread called.
        if (handler != null) {
            // Runs the task immediately when already on the handler's looper, keeping order with
            // the caller; otherwise it is queued to the main looper.
            if (handler.getLooper() == Looper.myLooper()) {
                task.run();
            } else {
                handler.post(task);
            }
        } else {
            task.run();
        }
    }

    /**
     * progress is in seconds and converted to milliseconds, so 30 seeks track 1 to 30000 ms.
     */
    public void seekMusic(int progress) {
        if (currentEffectId == -1) {
            return;
        }
        pusher.getAudioEffectManager().seekMusicToPosInMS(1, progress * 1000);
    }

    /**
     * Throws NullPointerException with a message when no group ID has been set by init; the
     * message is built on the calling thread and sent from the main looper.
     */
    public void sendCustomMessage(String value) {
        if (TextUtils.isEmpty(groupId)) {
            throw new NullPointerException("群ID不能为空");
        }
        V2TIMMessage msg = MessageInfoUtil.buildCustomMessage(value).getTimMessage();
        runOnMainThread(() -> sendTimMessage(msg));
    }

    // 文字消息
    public void sendTextMessage(String value) {
        // Same group-ID precondition as sendCustomMessage; the text message itself is built inside
        // sendGroupText on the main looper.
        if (TextUtils.isEmpty(groupId)) {
            throw new NullPointerException("群ID不能为空");
        }
        runOnMainThread(() -> sendGroupText(value));
    }

    /**
     * Maps 0, 1 and 3 to rotations of 0, 270 and 90 degrees; any other value, including 2, leaves
     * the current rotation unchanged.
     */
    public void setRenderRotation(int videoRotation) {
        if (videoRotation == 3) {
            pusher.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation90);
        }
        if (videoRotation == 1) {
            pusher.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation270);
        }
        if (videoRotation == 0) {
            pusher.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        }
    }

    /**
     * @param messageListener 房间消息监听类
     * @param groupId         群ID
     */
    public void init(RoomMessageListener messageListener, String groupId) {
        // Only stores the values; it does not join the group, which joinGroup does separately.
        this.groupId = groupId;
        this.listener = messageListener;
    }

    /**
     * Called from initPusher; calling it again adds the same message listener a second time.
     */
    public final void addListeners() {
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener);
        V2TIMManager.getInstance().setGroupListener(groupListener);
    }

    /**
     * Stores the caller's list by reference, so later changes to that list change what playEffect
     * and navigation see.
     */
    public void setEffects(List<EffectsBean> effects) {
        this.effects = effects;
    }

    public void setPlayListener(PlayerCallback playerListener) {
        this.playListener = playerListener;
    }

    /**
     * Sets the value for all music, then separately for the published mix and local playout of
     * track 1, so remote listeners and the local speaker hear the same level.
     */
    public void setMusicVolume(int progress) {
        this.musicVolume = progress;
        pusher.getAudioEffectManager().setAllMusicVolume(musicVolume);
        pusher.getAudioEffectManager().setMusicPublishVolume(1, musicVolume);
        pusher.getAudioEffectManager().setMusicPlayoutVolume(1, musicVolume);
    }

    /**
     * position must be a valid index into effects; it records the effect's ID, starts its link on
     * track 1, marks only that entry as playing and then notifies playListener.
     */
    public void playEffect(int position) {
        currentEffectId = effects.get(position).getId();
        pusher.getAudioEffectManager().startPlayMusic(buildMusicParam(effects.get(position).getLink()));
        for (int i = 0; i < effects.size(); i++) {
            if (i == position) {
                effects.get(i).setPlaying(true);
            } else effects.get(i).setPlaying(false);
        }
        if (playListener != null) {
            playListener.onPlay(position);
        }
    }

    /**
     * Reuses one player per pull key and rewrites a URL beginning with rtmp so that prefix becomes
     * webrtc before playing.
     */
    public void startPlay(Context mContext, String pullUrl, String url, TXCloudVideoView v) {
        if (!TextUtils.isEmpty(url) && url.startsWith("rtmp")) {
            url = url.replaceFirst("rtmp", "webrtc");
        }
        Log.d("+9+9+9+9+9+", "startPlay: " + pullUrl);
        Log.d("+9+9+9+9+9+", "startPlay: " + url);
        V2TXLivePlayer player;
        // Existing player: it only rebinds the view and restarts play if isPlaying returns 0, then
        // returns without touching the cache or volume settings.
        if (players != null && players.containsKey(pullUrl)) {
            player = players.get(pullUrl);
            if (player != null) {
                player.setRenderView(v);
                if (player.isPlaying() == 0) {
                    player.startLivePlay(url);
                }
            }
            return;
        }
        // New player: render view, fit mode, observer, cache and volume are all set before
        // startLivePlay so the first frames use them.
        player = new V2TXLivePlayerImpl(mContext);
        player.setRenderView(v);
        player.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
        // 腾讯云播放监听
        String finalPlayUrl = url;
        player.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                super.onConnected(player, extraInfo);
                Log.d(tag, "onConnected: " + extraInfo.toString());
            }

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                Log.d(tag, code + " , onError: " + msg + "{" + extraInfo.toString() + "}");
                // On error code -8 the player restarts with the converted URL captured in
                // finalPlayUrl; other errors are only logged.
                if (code == -8) {
                    player.startLivePlay(finalPlayUrl);
                }
            }

            @Override
            public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
                super.onPlayoutVolumeUpdate(player, volume);
            }

            @Override
            public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {
                super.onReceiveSeiMessage(player, payloadType, data);
                Log.d(tag, "onReceiveSeiMessage: " + new String(data));
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onWarning(player, code, msg, extraInfo);
                Log.d(tag, code + " , onWarning: " + msg + "{" + extraInfo.toString() + "}");
            }
        });

        // 参数含义：
        // 1.Cache 自动调整的最小值
        // 2.Cache 自动调整的最大值
        player.setCacheParams(1.0f, 1.0f);

        // 设置音量
        player.setPlayoutVolume(100);

        // Cache min and max set to 1.0 above fix the buffer instead of letting it adjust; play
        // then starts only when isPlaying reports 0.
        if (player.isPlaying() == 0) {
            player.startLivePlay(url);
        }

        // 将播放器按拉流标识放入map
        players.put(pullUrl, player);
    }

    /**
     * Returns without doing anything when the push URL ends with the logged-in account, so nothing
     * is configured or pushed in that case.
     */
    public void startPush(TXCloudVideoView mCloudView, String pushUrl, boolean frontCamera, boolean vertical) {
        if (pushUrl.endsWith(UserPrefs.getInstance().getAccount())) {
            return;
        }
        this.pushUrl = pushUrl;
        // 设置视频质量，横屏还是竖屏
        V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720);
        param.videoResolutionMode = vertical ? V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape : V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait;
        // The encoder is set to 1280x720 with the resolution mode chosen from the vertical flag
        // before any capture starts.
        pusher.setVideoQuality(param);
        // local preview，显示渲染的 View
        pusher.setRenderView(mCloudView);
        this.frontCamera = frontCamera;
        // Starts real capture from the chosen camera and sets cameraOn, unlike startCamera which
        // only touches flags and the overlay.
        pusher.startCamera(frontCamera);
        cameraOn = true;
        // The microphone is started here; later mute and unmute only change capture volume.
        pusher.startMicrophone();
        micOn = true;
        Log.d("1111223123123", "startPush: " + micOn);
        pusher.getBeautyManager().enableSharpnessEnhancement(true);

        pusher.getBeautyManager().setBeautyLevel(5);//磨皮
        pusher.getBeautyManager().setBeautyStyle(0);
        // Loads a filter bitmap from app resources and applies it at strength 0.5 along with the
        // beauty and whiteness levels of 5.
        Bitmap bmp = BitmapFactory.decodeResource(LiveApplication.getInstance().getResources(), R.drawable.beauty_filter_baixi);
        pusher.getBeautyManager().setFilter(bmp);
        pusher.getBeautyManager().setFilterStrength(0.5f);
        pusher.getBeautyManager().setWhitenessLevel(5);//美白

        // Replaces any earlier observer on track 1; it drives musicPlaying, progress reports and
        // what plays after a track ends.
        pusher.getAudioEffectManager().setMusicObserver(1, new TXAudioEffectManager.TXMusicPlayObserver() {
            @Override
            public void onStart(int id, int errCode) {
                musicPlaying = true;
            }

            @Override
            public void onPlayProgress(int id, long curPtsMS, long durationMS) {
                // Progress is forwarded only for track 1, the only ID this class plays.
                if (playListener != null && id == 1) {
                    playListener.onProgress(curPtsMS, durationMS);
                }
            }

            @Override
            public void onComplete(int id, int errCode) {
                musicPlaying = false;
                // Mode 0 replays the effect that just finished by finding its index again; mode 1
                // advances with playNext.
                if (playMode == 0) {
                    for (int i = 0; i < effects.size(); i++) {
                        if (effects.get(i).getId() == currentEffectId) {
                            playEffect(i);
                        }
                    }
                }
                if (playMode == 1) {
                    playNext();
                }
            }
        });
        // Pushes the stored volume, 50 by default, to the audio effect manager before streaming
        // starts.
        setMusicVolume(musicVolume);
        pusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onError(int code, String msg, Bundle extraInfo) {
                super.onError(code, msg, extraInfo);
                Log.d("1111223123123", "onError startPush: " + code + " , " + msg + " , " + extraInfo.toString());
            }

            @Override
            public void onWarning(int code, String msg, Bundle extraInfo) {
                super.onWarning(code, msg, extraInfo);
                Log.d("1111223123123", "onError startPush: " + code + " , " + msg + " , " + extraInfo.toString());
            }
        });
        // Pushing starts last so the stream begins with camera, mic, beauty, music and observers
        // already configured; a result of -5 is only logged.
        int result = pusher.startPush(pushUrl);
        Log.d("1111223123123", "startPush: " + pushUrl);
        Log.d(tag, "startPush: " + pushUrl + "\n" + result);
        if (result == -5) {
            Log.i(tag, "startRTMPPush: license 校验失败");
        }
    }

    /**
     * Does not stop capture; it overlays a bitmap at 0,0 with scale 1 and clears cameraOn, and
     * startCamera or stopPush remove the overlay by passing null.
     */
    public void pauseCamera() {
        cameraOn = false;
        Log.d("1111223123123", "stopCamera: " + micOn);
        Bitmap bmp = BitmapFactory.decodeResource(LiveApplication.getInstance().getResources(), R.drawable.bg_launcher);
        pusher.setWatermark(bmp, 0, 0, 1);
        Log.d("1111223123123", "stopCamera: " + pushUrl);
    }

    /**
     * Mutes by dropping capture volume to 0, leaving the microphone running so enableMic can
     * restore it instantly.
     */
    public void disableMic() {
        micOn = false;
        pusher.getAudioEffectManager().setVoiceCaptureVolume(0);
    }

    /**
     * Stops playback but keeps the player in the map, so a later startPlay with the same key
     * reuses it.
     */
    public void stopPlay(String pullUrl) {
        Log.d("+9+9+9+9+9+", "stopPlay: " + pullUrl);
        if (players != null && players.containsKey(pullUrl)) {
            V2TXLivePlayer player = players.get(pullUrl);
            if (player != null) {
                player.stopPlay();
            }
        }
    }

    public void stopPush() {
        // Clears any pause overlay before stopping, so the next push does not start covered.
        pusher.setWatermark(null, 0, 0, 1);
        pusher.stopPush();
    }

    /**
     * Switches the running camera through the device manager and records the choice.
     */
    public void switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        pusher.getDeviceManager().switchCamera(frontCamera);
    }

    /**
     * Flips between 0 and 1; any other value is left as is.
     */
    public void togglePlayMode() {
        if (playMode == 0) {
            playMode = 1;
        } else if (playMode == 1) {
            playMode = 0;
        }
    }

    /**
     * Sends an experimental JSON call; enable=true yields {"api":"enableAudioAEC","params":true}.
     */
    public void enableAudioAec(boolean enable) {
        String param = String.valueOf(enable);
        String jsonStr = String.format("{\"api\":\"enableAudioAEC\",\"params\":%s}", param);
        trtcCloud.callExperimentalAPI(jsonStr);
    }

    public void enableAudioAgc(boolean enable) {
        String param = String.valueOf(enable);
        String jsonStr = String.format("{\"api\":\"enableAudioAGC\",\"params\":%s}", param);
        trtcCloud.callExperimentalAPI(jsonStr);
    }

    public void enableAudioAns(boolean enable) {
        String param = String.valueOf(enable);
        String jsonStr = String.format("{\"api\":\"enableAudioANS\",\"params\":%s}", param);
        trtcCloud.callExperimentalAPI(jsonStr);
    }

    /**
     * Returns true only when a player exists for the key and isPlaying reports 1; an unknown key
     * or released controller gives false.
     */
    public boolean isPlayerPlaying(String accountOfPull) {
        if (players != null) {
            V2TXLivePlayer item = players.get(accountOfPull);
            return item != null && item.isPlaying() == 1;
        }
        return false;
    }

    public boolean isMusicPlaying() {
        return musicPlaying;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    /**
     * Looks up one member of the current group; the callback fires only on success with a
     * non-empty list and uses the first entry's nickname, which may be empty.
     */
    public void fetchNickName(String userId, NickNameCallback callback) {
        List<String> groupMemberIDs = new ArrayList<>();
        groupMemberIDs.add(userId);
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, groupMemberIDs, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfoList) {
                if (CollectionUtils.isEmpty(v2TIMGroupMemberFullInfoList)) {
                    return;
                }
                String nickName = v2TIMGroupMemberFullInfoList.get(0).getNickName();
                if (callback != null) {
                    callback.onNickNameResult(nickName);
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Uses track ID 1 to match every other music call, and sets publish so the music is mixed into
     * the outgoing stream.
     */
    public final TXAudioEffectManager.AudioMusicParam buildMusicParam(String link) {
        TXAudioEffectManager.AudioMusicParam param = new TXAudioEffectManager.AudioMusicParam(1, link);
        // 音乐随推流发布
        param.publish = true;
        return param;
    }

    /**
     * 初始化 Pusher 与 TRTC
     */
    public final void initPusher() {
        // The pusher runs in RTMP mode, and TRTC is taken as the shared instance that release
        // later destroys.
        pusher = new V2TXLivePusherImpl(LiveApplication.getInstance(), V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        trtcCloud = TRTCCloud.sharedInstance(LiveApplication.getInstance());
        // Disables AGC directly before the three helper calls turn off noise suppression, echo
        // cancellation and gain control.
        String jsonStr = String.format("{\"api\":\"enableAudioAGC\",\"params\":%s}", "false");
        trtcCloud.callExperimentalAPI(jsonStr);
        enableAudioAns(false);  // 噪声抑制
        enableAudioAec(false);  // 回声消除
        enableAudioAgc(false);  // 自动增益
        // Listeners are registered before handler exists, so events in that window run inline on
        // the SDK thread.
        addListeners();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Called at most once per fetchNickName, and never on error or an empty result.
     */
    public interface NickNameCallback {
        void onNickNameResult(String nickName);
    }

    /**
     * Every method is invoked through runOnMainThread, for events of the group set in init only.
     */
    public interface RoomMessageListener {

        void onMessage(String nikeName, String text);

        void onSystemMessage(int action, String msg);

        void userEnter(String uid, String userName);

        void userExit(String userName);

        /**
         * userId is the sender's IM user ID; type and msg come from the parsed
         * LiveNewGroupMessageBean.
         */
        void onCustomMessage(String userId, int type, String msg);

        /**
         * Receives the raw JSON text of a message that passed the whiteboard field check.
         */
        void onBoardMessage(String msgText);
    }

    /**
     * Set through setPlayListener; both callbacks are skipped while it is null.
     */
    public interface PlayerCallback {
        /**
         * Positions and durations are in milliseconds as reported for music track 1.
         */
        void onProgress(long curPtsMS, long durationMS);

        void onPlay(int position);
    }

}
