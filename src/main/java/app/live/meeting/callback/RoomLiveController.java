/*
 * Runs a live room that pushes local audio and video, plays remote streams and exchanges group
 * messages. Building the controller creates a main pusher and a secondary pusher, registers the IM
 * message and group listeners, and turns off the engine's audio processing. init must then supply
 * the group id and a RoomMessageListener: incoming IM events are checked against that group id and
 * passed to the listener on the main looper through runOnMainThread. Background music plays
 * through the main pusher as track id 1. The effects list, loopMode, currentEffectId and
 * musicPaused are shared by the player methods and by the music observers that startPush and
 * startSubPush install. release tears everything down, and the controller is not set up again
 * afterwards.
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
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.quavalia.meeting.R;

import app.json.JsonUtils;
import settings.UserPrefs;
import app.common.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间直播管理
 */
public class RoomLiveController {
    
    /**
     * Log tag for every log line in this class except stopRemotePlayer, which uses its own literal
     * tag.
     */
    public final String logTag = RoomLiveController.class.getSimpleName();
    
    /**
     * Main pusher. startPush starts it, the camera, microphone and mix methods drive it, and
     * playEffect plays music through it.
     */
    public V2TXLivePusher mainPusher;      // 推流器
    /**
     * Secondary pusher, started by startSubPush with its own camera and microphone. stopPush stops
     * this one, not the main pusher.
     */
    public V2TXLivePusher subPusher;       // 辅流推流器

    /**
     * Players keyed by user id. stopRemotePlayer leaves an entry in place, so a later
     * startRemotePlayer with the same id reuses that player. release empties the map and sets it
     * to null.
     */
    public Map<String, V2TXLivePlayer> remotePlayers = new HashMap<>(); //拉流播放器
    /**
     * The single player used by startPlayback. Each call replaces it; stopPush and release stop
     * it.
     */
    public V2TXLivePlayer localPlayer;
    /**
     * Shared engine instance, used here only to send the audio-processing switches. release
     * destroys the shared instance.
     */
    public TRTCCloud trtcCloud;


    /**
     * Group that incoming callbacks are filtered against and that messages are sent to. It stays
     * empty until init runs, so until then callbacks that carry a non-empty group id are ignored.
     */
    public String groupId = "";
    /**
     * Last URL accepted by startPush. It keeps its old value when startPush returns early.
     */
    public String pushUrl = "";

    /**
     * Only setCameraEnabled writes this flag, and nothing in this class reads it.
     */
    public boolean useVirtualCamera = false;

    /**
     * Receives every forwarded IM event. While it is null, the listeners below drop events instead
     * of queueing them.
     */
    public RoomMessageListener messageListener;
    /**
     * Main-looper handler used by runOnMainThread. It is created at the end of initPushers, after
     * the IM listeners are registered.
     */
    public Handler mainHandler;

    /**
     * The constructor creates both pushers and registers the IM listeners right away, so init only
     * has to supply the group and the listener.
     */
    public RoomLiveController() {
        initPushers();
    }
    
    /**
     * The steps run in this order: pushers, audio switches, listener registration, then the
     * handler. An IM callback that arrives before the handler exists therefore runs inline on the
     * thread that delivered it.
     */
    public final void initPushers() {
        // 初始化推流器
        mainPusher = new V2TXLivePusherImpl(LiveApplication.getInstance(), V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
        subPusher = new V2TXLivePusherImpl(LiveApplication.getInstance(), V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
        // sharedInstance returns the shared engine, so the audio switches below act on that engine
        // rather than on a private copy.
        trtcCloud = TRTCCloud.sharedInstance(LiveApplication.getInstance());


        trtcCloud.callExperimentalAPI("{\"api\":\"enableAudioAGC\",\"params\":false}");
        // Noise suppression, echo cancellation and automatic gain are all off after construction.
        // The public setters further down turn them back on.
        setAudioAnsEnabled(false);
        setAudioAecEnabled(false);
        setAudioAgcEnabled(false);


        addListeners();
        mainHandler = new Handler(Looper.getMainLooper());
    }
    
    /**
     * Sets only the group filter and the event listener. It does not join the group or start
     * pushing; joinGroupAsync does the joining.
     */
    public void init(RoomMessageListener messageListener, String groupId) {
        this.groupId = groupId;
        this.messageListener = messageListener;

    }

    /**
     * Registered by addListeners. Group text and custom messages are forwarded only when they
     * belong to groupId and a listener is set. One-to-one messages reach only the default
     * handlers.
     */
    public V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {

        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            super.onRecvC2CTextMessage(msgID, sender, text);
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, final V2TIMGroupMemberInfo sender, final String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            // A message from any other group is dropped before any work is done.
            if (!groupID.equals(RoomLiveController.this.groupId)) return;
            if (messageListener != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The display name falls back to the user id when the nickname is empty;
                        // for example, nickname "" with id "u7" gives "u7".
                        String userName = TextUtils.isEmpty(sender.getNickName()) ? sender.getUserID() : sender.getNickName();
                        messageListener.onMessage(userName, text);
                    }
                });
            }
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            if (!groupID.equals(RoomLiveController.this.groupId)) return;
            if (messageListener != null) {
                // The payload is decoded with the platform default charset before it is parsed as
                // JSON.
                String text = new String(customData);
                Log.d(logTag, "onRecvGroupCustomMessage: " + text);
                try {
                    JSONObject customBody = new JSONObject(text);
                    // A group custom message counts as a whiteboard message only when the outer
                    // object has seq, timestamp and value, and value has boardId, operator and
                    // actions. Any other JSON object goes to handleCustomMessage; text that is not
                    // JSON is dropped.
                    if (customBody.has("seq") && customBody.has("timestamp") && customBody.has("value")) {
                        JSONObject valueObject = customBody.getJSONObject("value");
                        if (valueObject.has("boardId") && valueObject.has("operator") && valueObject.has("actions")) {
                            runOnMainThread(() -> handleBoardMessage(text));
                            return;
                        }
                    }
                } catch (JSONException e) {
                    // Payloads that are not JSON are logged and dropped here, so they never reach
                    // the custom-message path.
                    e.printStackTrace();
                    return;
                }
                // Reached for any JSON object that does not match the whiteboard shape. That
                // includes an object with seq, timestamp and value whose value lacks one of the
                // three inner keys.
                runOnMainThread(() -> handleCustomMessage(text, sender));
            }
        }

        private void handleBoardMessage(String text) {
            messageListener.onBoardMessage(text);
        }

        private void handleCustomMessage(String text, V2TIMGroupMemberInfo sender) {
            // The listener receives the sender's user id together with the type and message fields
            // parsed from the same JSON text.
            LiveNewGroupMessageBean message = JsonUtils.fromJson(text, LiveNewGroupMessageBean.class);
            messageListener.onCustomMessage(sender.getUserID(), message.getType(), message.getMessage());
        }

    };

    /**
     * Forwards member entry, member exit and server-pushed data for groupId to the listener on the
     * main looper.
     */
    public V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            super.onMemberEnter(groupID, memberList);
            Log.d(logTag, "onMemberEnter: " + groupID);
            if (!groupID.equals(RoomLiveController.this.groupId)) return;
            if (messageListener != null) {
                // Each member gets its own task, so userEnter fires once per member in list order;
                // a list of three members gives three calls.
                for (int i = 0; i < memberList.size(); i++) {
                    V2TIMGroupMemberInfo memberInfo = memberList.get(i);
                    runOnMainThread(() -> handleMemberEnter(memberInfo));

                }
            }
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            super.onMemberLeave(groupID, member);
            Log.d(logTag, "onMemberLeave: " + groupID);
            if (!groupID.equals(RoomLiveController.this.groupId)) return;
            if (messageListener != null) {
                runOnMainThread(() -> handleMemberLeave(member));
            }
        }

        @Override
        public void onReceiveRESTCustomData(String groupID, byte[] customData) {
            super.onReceiveRESTCustomData(groupID, customData);
            if (messageListener != null) {
                // The field is the receiver of equals, so a null group id from the SDK is rejected
                // rather than throwing.
                if (!RoomLiveController.this.groupId.equals(groupID)) return;
                String text = new String(customData);
                runOnMainThread(() -> handleSystemMessage(text));
            }
        }

        private void handleMemberEnter(V2TIMGroupMemberInfo member) {
            // Uses the same nickname fallback as text messages; userEnter receives both the id and
            // the display name.
            String nickName = TextUtils.isEmpty(member.getNickName()) ? member.getUserID() : member.getNickName();
            Log.d(logTag, "onMemberEnter: " + nickName);
            messageListener.userEnter(member.getUserID(), nickName);
        }

        private void handleMemberLeave(V2TIMGroupMemberInfo member) {
            String nickName = TextUtils.isEmpty(member.getNickName()) ? member.getUserID() : member.getNickName();
            Log.d(logTag, "onMemberLeave: " + nickName);
            // Only the display name reaches userExit; the user id is not passed on.
            messageListener.userExit(nickName);
        }

        private void handleSystemMessage(String text) {
            try {
                JSONObject customBody = new JSONObject(text);
                // Payloads without a type key are ignored. A type that is not an integer makes
                // getInt throw, and the catch handles it. For example, {"type":3} calls
                // onSystemMessage(3, raw text).
                if (customBody.has("type")) {
                    int type = customBody.getInt("type");
                    messageListener.onSystemMessage(type, text);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    
    // 添加监听器
    public final void addListeners() {
        // The group listener is set, not added, so it replaces any group listener registered
        // elsewhere on the shared manager.
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().setGroupListener(groupListener);
    }
    
    // 移除监听器
    public final void removeListeners() {
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        // Passing null clears whichever group listener is current, including one set by other code
        // after addListeners.
        V2TIMManager.getInstance().setGroupListener(null);
    }
    
    /**
     * Returns without changing anything when pushUrl ends with the logged-in account id; for
     * example, ".../stream_u1" with account "u1" pushes nothing. Otherwise it sets 1280x720
     * encoding, the render view, the front camera, the microphone, the music observer, the volume
     * and the beauty settings, clears any mix config, and starts pushing.
     */
    public void startPush(TXCloudVideoView remoteView,String pushUrl) {

        if (pushUrl.endsWith(UserPrefs.getInstance().getAccount())) return;
        this.pushUrl = pushUrl;

        V2TXLiveDef.V2TXLiveVideoEncoderParam videoParams = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720);
        mainPusher.setVideoQuality(videoParams);

        mainPusher.setRenderView(remoteView);

        mainPusher.startCamera(true);// 默认是前置摄像头
        mainPusher.startMicrophone();

        // The observer is registered for music id 1, the same id that buildMusicParam and the
        // volume calls use. It reads and writes the shared musicPaused, loopMode and
        // currentEffectId fields.
        mainPusher.getAudioEffectManager().setMusicObserver(1, new TXAudioEffectManager.TXMusicPlayObserver() {
            @Override
            public void onStart(int i, int i1) {
                // musicPaused becomes true when a track starts, and toggleMusicPause treats true
                // as "pause on the next toggle".
                musicPaused = true;
            }

            @Override
            public void onPlayProgress(int i, long l, long l1) {
                // Progress is forwarded only for id 1 and only when a playback listener is set.
                if (playListener != null && i == 1) {
                    playListener.onProgress(l, l1);
                }
            }

            @Override
            public void onComplete(int i, int i1) {
                musicPaused = false;
                // loopMode 0 replays the entry whose id equals currentEffectId. The loop does not
                // break, so each matching entry is started in turn. loopMode 1 advances with
                // playNext. Any other value stops after the track.
                if (loopMode == 0) {
                    // 单曲播放，播放的是当前的音乐
                    for (int j = 0; j < effects.size(); j++) {
                        if (effects.get(j).getId() == currentEffectId) {
                            playEffect(j);
                        }
                    }
                }
                if (loopMode == 1) {
                    // 顺序播放，播放下一首音乐
                    playNext();
                }
            }
        });

        // Reapplies the stored volume, 50 by default, to the main pusher's music.
        setMusicVolume(musicVolume);

        mainPusher.getBeautyManager().enableSharpnessEnhancement(true);
        mainPusher.getBeautyManager().setBeautyLevel(5.0f);
        mainPusher.getBeautyManager().setBeautyStyle(0);


        // The filter image is decoded on every call. The 0.5 strength and the level of 5 are fixed
        // values.
        Bitmap bitmap = BitmapFactory.decodeResource(LiveApplication.getInstance().getResources(), R.drawable.beauty_filter_baixi);
        mainPusher.getBeautyManager().setFilter(bitmap);
        mainPusher.getBeautyManager().setFilterStrength(0.5f);
        mainPusher.getBeautyManager().setWhitenessLevel(5.0f);

        // Clears any mix configuration left by an earlier startMixTranscoding before the push
        // starts.
        mainPusher.setMixTranscodingConfig(null);
        mainPusher.startPush(pushUrl);

    }
    
    /**
     * Stops the secondary pusher, and the local player only if it reports playing. The main pusher
     * keeps running; stopMainPush stops that one.
     */
    public void stopPush() {
        subPusher.stopPush();
        if (localPlayer != null && localPlayer.isPlaying() == 1) {
            localPlayer.stopPlay();
        }
    }
    

    
    // 设置推流静音
    public void setSubMicrophoneEnabled(boolean isEnable){

        // Acts only on the secondary pusher's microphone.
        if (isEnable) {
            subPusher.startMicrophone();
        } else {
            subPusher.stopMicrophone();
        }
    }

    // 主推流麦克风开关，同时调整采集音量
    public void setMicrophoneEnabled(boolean enable) {
        // Capture volume goes back to 100 before the microphone starts and drops to 0 after it
        // stops.
        if (enable) {
            mainPusher.getAudioEffectManager().setVoiceCaptureVolume(100);
            mainPusher.startMicrophone();
        } else {
            mainPusher.stopMicrophone();
            mainPusher.getAudioEffectManager().setVoiceCaptureVolume(0);
        }
    }
    
    public void switchCamera(boolean isFrontCamera) {
        // Passing true selects the front camera, as in startPush.
        mainPusher.getDeviceManager().switchCamera(isFrontCamera);
    }
    
    private void quitGroupNow() {
        // The outcome is only logged; callers are not notified and there is no retry.
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.d(logTag, "leaveGroup onError: " + desc);
            }
            
            @Override
            public void onSuccess() {
                Log.d(logTag, "leaveGroup onSuccess: ");
            }
        });
    }
    
    private void joinGroupNow() {
        // Joins with an empty message. The outcome is only logged, so callers are not told whether
        // the join worked.
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.d(logTag, "joinGroup onError: " + desc);
            }
            
            @Override
            public void onSuccess() {
                Log.d(logTag, "joinGroup onSuccess: ");
            }
        });
    }
    
    public void leaveGroup() {
        // Both group calls go through runOnMainThread: they run at once on the main looper and are
        // posted from any other thread.
        runOnMainThread(this::quitGroupNow);
    }
    
    public void joinGroupAsync() {
        runOnMainThread(this::joinGroupNow);
    }
    


    // 初始化混流
    public void startMixTranscoding(String streamPrefix, String userId, String subUserId) {
        // The mix canvas is 720x1280 portrait, matching the full-frame layer below.
        V2TXLiveDef.V2TXLiveTranscodingConfig config = new V2TXLiveDef.V2TXLiveTranscodingConfig();
        config.videoWidth = 720;                    // 混流后的画面的宽度（px）
        config.videoHeight = 1280;                  // 混流后的画面的高度（px）
        config.videoBitrate = 1500;                 // 混流后的视频编码的码率（kbps）
        config.videoFramerate = 20;                 // 混流后的视频编码帧率（fps）
        config.videoGOP = 2;                        // 混流后的视频编码 GOP（s）
        config.audioSampleRate = 48000;             // 混流后的音频的采样率
        config.audioBitrate = 64;                   // 混流后的音频编码的码率（kbps）
        config.audioChannels = 2;                   // 混流后的音频声道数
        config.outputStreamId = null;                   // 混流输出的 streamId
        config.mixStreams = new ArrayList<>();      // 混流组合的视频参数

        // 混流远程参数
        V2TXLiveDef.V2TXLiveMixStream remoteStream = new V2TXLiveDef.V2TXLiveMixStream();
        // The bottom layer fills the whole canvas with userId's stream and an empty stream id.
        remoteStream.userId = userId;
        remoteStream.streamId = "";
        remoteStream.x = 0;                 // 左上角 x
        remoteStream.y = 0;                 // 左上角 y
        remoteStream.width = 720;
        remoteStream.height = 1280;
        remoteStream.zOrder = 0;                        // 图层层级
        remoteStream.inputType = V2TXLiveDef.V2TXLiveMixInputType.V2TXLiveMixInputTypeAudioVideo;
        config.mixStreams.add(remoteStream);

        V2TXLiveDef.V2TXLiveMixStream selfStream = new V2TXLiveDef.V2TXLiveMixStream();
        selfStream.userId = subUserId;
        // The stream id is the prefix, an underscore and the sub user id; for example, "room" and
        // "u2" give "room_u2".
        selfStream.streamId = streamPrefix + "_" + subUserId;
        // The small 180x270 layer at (500,200) ends at x 680 and y 470, inside 720x1280. zOrder 1
        // draws it above the full-frame layer.
        selfStream.x = 500;                 // 左上角 x
        selfStream.y = 200;                 // 左上角 y
        selfStream.width = 180;
        selfStream.height = 270;
        selfStream.zOrder = 1;                        // 图层层级
        remoteStream.inputType = V2TXLiveDef.V2TXLiveMixInputType.V2TXLiveMixInputTypeAudioVideo;
        config.mixStreams.add(selfStream);

        // 设置
        mainPusher.setMixTranscodingConfig(config);
    }


    /**
     * When useVirtual is true, the virtual camera stops and the real camera starts, with enable
     * passed as the front-camera flag. When it is false, the real camera stops and the bg_launcher
     * image is pushed instead. Either way the flag is stored in useVirtualCamera.
     */
    public void setCameraEnabled(boolean useVirtual, boolean enable) {
        useVirtualCamera = useVirtual;
        if (useVirtual) {
            mainPusher.stopVirtualCamera();
            mainPusher.startCamera(enable);
        } else {
            mainPusher.stopCamera();
            Bitmap bitmap = BitmapFactory.decodeResource(LiveApplication.getInstance().getResources(), R.drawable.bg_launcher);
            mainPusher.startVirtualCamera(bitmap);
        }
    }

    public void enableVirtualCamera() {
        // Mutes the secondary pusher's microphone and replaces the main camera with the static
        // image. The main microphone is left unchanged.
        subPusher.stopMicrophone();
        mainPusher.stopCamera();
        Bitmap bitmap = BitmapFactory.decodeResource(LiveApplication.getInstance().getResources(), R.drawable.bg_launcher);
        mainPusher.startVirtualCamera(bitmap);
    }
    
    public void setSubCameraEnabled(boolean enable) {
        // true restores the real front camera on the secondary pusher; false swaps in the same
        // static image used for the main pusher.
        if (enable) {
            subPusher.stopVirtualCamera();
            subPusher.startCamera(true);
        } else {
            subPusher.stopCamera();
            Bitmap bitmap = BitmapFactory.decodeResource(LiveApplication.getInstance().getResources(), R.drawable.bg_launcher);
            subPusher.startVirtualCamera(bitmap);
        }
    }

    public void setAudioAecEnabled(boolean enable) {
        // Builds JSON such as {"api":"enableAudioAEC","params":true}; String.valueOf gives the
        // lowercase literal that JSON needs.
        trtcCloud.callExperimentalAPI(String.format("{\"api\":\"enableAudioAEC\",\"params\":%s}", String.valueOf(enable)));
    }

    /**
     * 设置噪声抑制
     */
    public void setAudioAnsEnabled(boolean enable) {
        // Same JSON shape as the echo-cancellation switch, sent with the enableAudioANS api name.
        trtcCloud.callExperimentalAPI(String.format("{\"api\":\"enableAudioANS\",\"params\":%s}", String.valueOf(enable)));
    }

    /**
     * 自动音量均衡
     */
    public void setAudioAgcEnabled(boolean enable) {
        // Same JSON shape as the other switches, sent with the enableAudioAGC api name.
        trtcCloud.callExperimentalAPI(String.format("{\"api\":\"enableAudioAGC\",\"params\":%s}", String.valueOf(enable)));
    }



    /**
     * Repeats startPush's setup on the secondary pusher, with the same early return on the account
     * suffix. It does not record pushUrl or clear a mix configuration.
     */
    public void startSubPush(TXCloudVideoView localView,String pushUrl) {

        if (pushUrl.endsWith(UserPrefs.getInstance().getAccount()))return;

        V2TXLiveDef.V2TXLiveVideoEncoderParam params = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720);
        subPusher.setVideoQuality(params);

        subPusher.setRenderView(localView);

        subPusher.startCamera(true);
        subPusher.startMicrophone();

        // A second observer for id 1, on the secondary pusher, writing the same shared fields.
        // playEffect still starts music only on the main pusher.
        subPusher.getAudioEffectManager().setMusicObserver(1, new TXAudioEffectManager.TXMusicPlayObserver() {
            @Override
            public void onStart(int i, int i1) {
                musicPaused = true;
            }

            @Override
            public void onPlayProgress(int i, long l, long l1) {
                if (playListener != null && i == 1) {
                    playListener.onProgress(l, l1);
                }
            }

            @Override
            public void onComplete(int i, int i1) {
                musicPaused = false;
                if (loopMode == 0) {
                    // 单曲播放，播放的是当前的音乐
                    for (int j = 0; j < effects.size(); j++) {
                        if (effects.get(j).getId() == currentEffectId) {
                            playEffect(j);
                        }
                    }
                }
                if (loopMode == 1) {
                    // 顺序播放，播放下一首音乐
                    playNext();
                }
            }
        });


        subPusher.getBeautyManager().enableSharpnessEnhancement(true);
        subPusher.getBeautyManager().setBeautyLevel(5.0f);
        subPusher.getBeautyManager().setBeautyStyle(0);

        Bitmap bitmap = BitmapFactory.decodeResource(LiveApplication.getInstance().getResources(), R.drawable.beauty_filter_baixi);
        subPusher.getBeautyManager().setFilter(bitmap);
        subPusher.getBeautyManager().setFilterStrength(0.5f);
        subPusher.getBeautyManager().setWhitenessLevel(5.0f);
        // setMusicVolume changes the main pusher's music volume, not this pusher's.
        setMusicVolume(musicVolume);

        subPusher.startPush(pushUrl);

    }

    public void stopRemotePlayer(String userId) {
        Log.d("+9+9+9+9+9+", "stopPlay: " + userId);
        // Stops the player without removing it from the map, so startRemotePlayer can reuse it.
        // Unknown ids do nothing.
        if (remotePlayers != null && remotePlayers.containsKey(userId)) {
            V2TXLivePlayer player = remotePlayers.get(userId);
            if (player != null) {
                player.stopPlay();
            }
        }
    }

    public void startRemotePlayer(Context context, String playUrl, String userId, TXCloudVideoView videoView) {

        // A player that already exists is moved to the new view. It restarts only when isPlaying()
        // returns 0, so a running player keeps its current URL even if playUrl differs.
        if (remotePlayers != null && remotePlayers.containsKey(userId)) {
            V2TXLivePlayer player = remotePlayers.get(userId);
            if (player != null) {
                player.setRenderView(videoView);
                if (player.isPlaying() == 0) {
                    player.startLivePlay(playUrl);
                }
            }
        } else {
            // New players fill the view, get an observer, and play at volume 100 before they are
            // stored.
            V2TXLivePlayer player = new V2TXLivePlayerImpl(context);
            player.setRenderView(videoView);
            player.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
            player.setObserver(new V2TXLivePlayerObserver() {
                @Override
                public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                    super.onConnected(player, extraInfo);
                    Log.d(logTag, "onConnected: " + extraInfo.toString());
                }

                @Override
                public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                    super.onStatisticsUpdate(player, statistics);
                }

                @Override
                public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {
                    super.onReceiveSeiMessage(player, payloadType, data);
                    Log.d(logTag, "onReceiveSeiMessage: " + new String(data));
                }

                @Override
                public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                    super.onWarning(player, code, msg, extraInfo);
                    Log.d(logTag, code + " , onWarning: " + msg + "{" + extraInfo.toString() + "}");
                }

                @Override
                public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                    super.onError(player, code, msg, extraInfo);
                    Log.d(logTag, code + " , onError: " + msg + "{" + extraInfo.toString() + "}");

                    // On error code -8 the player restarts with the playUrl captured when it was
                    // created. Other errors are only logged.
                    if (code == -8) {
                        player.startLivePlay(playUrl);
                    }
                }

                @Override
                public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
                    super.onPlayoutVolumeUpdate(player, volume);

                }
            });
            player.setCacheParams(1, 1);
            player.setPlayoutVolume(100);
            if (player.isPlaying() == 0) {
                player.startLivePlay(playUrl);
            }
            // The player is stored after it starts, so every entry in the map has been started at
            // least once.
            remotePlayers.put(userId, player);
        }

    }
    
    public void stopMainPush() {
        // The watermark is cleared before the push stops.
        mainPusher.setWatermark(null, 0, 0, 1);
        mainPusher.stopPush();
    }


    public void clearMixConfig() {
        // The null check is needed because release sets mainPusher to null.
        if (mainPusher != null) {
            mainPusher.setMixTranscodingConfig(null);
        }
    }

    //***********************************音频**********************************


    public int loopMode = 0;// 默认单曲循环
    /**
     * -1 means no track has been chosen; playNext, playPrevious and seekMusic return early while
     * it holds this value.
     */
    public int currentEffectId = -1;

    /**
     * onStart sets this to true, onComplete sets it to false, and toggleMusicPause flips it.
     */
    public boolean musicPaused = false;

    public boolean isMusicPaused() {
        return musicPaused;
    }


    public void toggleLoopMode() {
        // Only 0 and 1 alternate; any other value is left as it is.
        if (loopMode == 0) {
            loopMode = 1;
        } else if (loopMode == 1) {
            loopMode = 0;
        }
    }

    // 设置音量
    public int musicVolume = 50;

    public void setMusicVolume(int musicVolume) {
        // The value is stored and then applied to the main pusher, both to all music and to track
        // 1's publish and playout volumes. It is not range-checked.
        this.musicVolume = musicVolume;
        mainPusher.getAudioEffectManager().setAllMusicVolume(musicVolume);
        mainPusher.getAudioEffectManager().setMusicPublishVolume(1, musicVolume);
        mainPusher.getAudioEffectManager().setMusicPlayoutVolume(1, musicVolume);
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public final TXAudioEffectManager.AudioMusicParam buildMusicParam(String path) {
        // Id 1 ties this track to the observers and volume calls above, and publish is set on the
        // track.
        TXAudioEffectManager.AudioMusicParam audioMusicParam = new TXAudioEffectManager.AudioMusicParam(1, path);
        audioMusicParam.publish = true;
        return audioMusicParam;
    }

    public int getPlayMode() {
        return loopMode;
    }

    public void playEffect(int position) {
        // position must be a valid index into effects, so an empty list throws here. Only that
        // entry is marked as playing, and the listener then receives the same position.
        currentEffectId = effects.get(position).getId();
        mainPusher.getAudioEffectManager().startPlayMusic(buildMusicParam(effects.get(position).getLink()));

        // 设置播放状态
        for (int i = 0; i < effects.size(); i++) {
            if (i == position) {
                effects.get(i).setPlaying(true);
            } else {
                effects.get(i).setPlaying(false);
            }
        }

        if (playListener != null) {
            playListener.onPlay(position);
        }
    }

    public void playNext() {
        // Finds the current track by id and plays the next one, wrapping at the end; with 3
        // entries and the current one at index 2, index 0 plays. If the id is not in the list,
        // nothing happens.
        if (currentEffectId == -1) return;
        for (int i = 0; i < effects.size(); i++) {
            if (effects.get(i).getId() == currentEffectId) {
                if (i == effects.size() - 1) {
                    playEffect(0);
                } else {
                    playEffect(i + 1);
                }
                break;
            }
        }
    }

    public void playPrevious() {
        // Mirror of playNext: from index 0 it wraps to the last entry. If the id is not in the
        // list, nothing happens.
        if (currentEffectId == -1) return;
        for (int i = 0; i < effects.size(); i++) {
            if (effects.get(i).getId() == currentEffectId) {
                if (i == 0) {
                    playEffect(effects.size() - 1);
                } else {
                    playEffect(i - 1);
                }
                break;
            }
        }
    }

    public void toggleMusicPause() {
        // Pauses when the flag is true and resumes when it is false, then inverts the flag.
        if (musicPaused) {
            mainPusher.getAudioEffectManager().pausePlayMusic(1);
        } else {
            mainPusher.getAudioEffectManager().resumePlayMusic(1);
        }
        musicPaused = !musicPaused;
    }

    public void seekMusic(int progress) {
        if (currentEffectId == -1) return;
        // Converts seconds to milliseconds; 30 becomes 30000. Values above 2147483 overflow int.
        mainPusher.getAudioEffectManager().seekMusicToPosInMS(1, progress * 1000);
    }

    /**
     * The shared track list used by the player methods and both music observers.
     */
    public List<EffectsBean> effects = new ArrayList<>();

    public void setEffects(List<EffectsBean> effects) {
        // Keeps the caller's own list, so later changes the caller makes are visible here.
        this.effects = effects;
    }

    //***********************************音频**********************************
    //***********************************消息**********************************

    public void sendCustomMessage(String text) {
        // Throws when groupId is empty, before any message is built. Only the sending is moved to
        // the main looper.
        if (TextUtils.isEmpty(groupId)) {
            throw new NullPointerException("群ID不能为空");
        }
        // The message is built on the calling thread.
        V2TIMMessage v2TIMMessage = MessageInfoUtil.buildCustomMessage(text).getTimMessage();

        runOnMainThread(() -> sendCustomMessageToGroup(v2TIMMessage));
    }

    public void sendTextMessage(String text) {
        if (TextUtils.isEmpty(groupId)) {
            throw new NullPointerException("群ID不能为空");
        }

        runOnMainThread(() -> sendTextMessageToGroup(text));
    }

    private void sendCustomMessageToGroup(V2TIMMessage timMessage) {
        V2TIMSendCallback<V2TIMMessage> timSendCallback = new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
            }
            
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.d(logTag, "sendCustomMessage onSuccess: ");
            }
            
            @Override
            public void onError(int p1, String p2) {
                Log.d(logTag, "sendCustomMessage onError: " + p2);
            }
        };
        // Sends to groupId with an empty receiver. The result is only logged.
        V2TIMManager.getMessageManager().sendMessage(timMessage, "", groupId, 1, false, null, timSendCallback);
    }

    private void sendTextMessageToGroup(String text) {
        V2TIMMessage timMessage = MessageInfoUtil.buildTextMessage(text).getTimMessage();
        V2TIMSendCallback<V2TIMMessage> timSendCallback = new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.d(logTag, "sendMessage onSuccess: ");
            }

            @Override
            public void onError(int p1, String p2) {
                Log.d(logTag, "sendMessage onError: " + p2);
            }
        };
        V2TIMManager.getMessageManager().sendMessage(timMessage, "", groupId, 1, false, null, timSendCallback);
    }

    //***********************************消息**********************************
    //***********************************平常的工具类**********************************

    public void fetchNickName(String userId, NickNameCallback callback) {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        // Looks up a single member of groupId by user id.
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, userIdList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                // The callback is never called on an empty result or an error, and it runs
                // directly rather than through runOnMainThread.
                if (CollectionUtils.isEmpty(v2TIMGroupMemberFullInfos)) return;
                String nickName = v2TIMGroupMemberFullInfos.get(0).getNickName();
                if (callback != null) {
                    callback.onNickNameReceived(nickName);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public void fetchOnlineMemberCount() {
        // The count goes to the listener directly, not through runOnMainThread. Errors are
        // dropped.
        V2TIMManager.getGroupManager().getGroupOnlineMemberCount(groupId, new V2TIMValueCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (messageListener != null) {
                    messageListener.onlineMemberCount(integer);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public void release() {
        // For each pusher, the camera, virtual camera and microphone stop and the music observer
        // is removed before the push stops. Only mainPusher is set to null afterwards.
        if (mainPusher != null) {
            mainPusher.stopCamera();
            mainPusher.stopVirtualCamera();
            mainPusher.stopMicrophone();
            mainPusher.getAudioEffectManager().setMusicObserver(1, null);
            stopMainPush();
            mainPusher = null;

        }

        if (subPusher != null) {
            subPusher.stopCamera();
            subPusher.stopVirtualCamera();
            subPusher.stopMicrophone();
            subPusher.getAudioEffectManager().setMusicObserver(1, null);
            subPusher.stopPush();
        }

        if (localPlayer != null) {
            localPlayer.stopPlay();
            localPlayer = null;
        }

        if (remotePlayers != null) {
            for (String key : remotePlayers.keySet()) {
                V2TXLivePlayer player = remotePlayers.get(key);
                if (player != null) {
                    player.stopPlay();
                    player.setObserver(null);
                }
            }
            remotePlayers.clear();
            // After this the map is null, which the null check in stopRemotePlayer allows for.
            remotePlayers = null;
        }
        
        if (trtcCloud != null) {
            // Destroys the shared engine itself. The listeners are removed last, after all media
            // has stopped.
            TRTCCloud.destroySharedInstance();
            trtcCloud = null;
        }
        removeListeners();
    }

    public final void runOnMainThread(Runnable runnable) {
        // On the main looper the task runs inline, keeping order with the caller; from any other
        // thread it is posted. Before mainHandler exists, it runs on the current thread.
        if (mainHandler != null) {
            Looper currentLooper = Looper.myLooper();
            if (mainHandler.getLooper() == currentLooper) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        } else {
            runnable.run();
        }
    }


    //***********************************平常的工具类**********************************
    public PlaybackListener playListener;

    public void setPlayListener(PlaybackListener playListener) {
        // Only one playback listener is held; a later call replaces it.
        this.playListener = playListener;
    }

    public void startPlayback(String playUrl, TXCloudVideoView localPlayerView) {
        // The previous player is stopped and then replaced. The new one uses the application
        // context and fills the view at volume 100.
        if (localPlayer != null) {
            localPlayer.stopPlay();
        }
        localPlayer = new V2TXLivePlayerImpl(LiveApplication.getInstance());
        localPlayer.setRenderView(localPlayerView);
        localPlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        localPlayer.setCacheParams(1, 1);
        localPlayer.setPlayoutVolume(100);
        localPlayer.startLivePlay(playUrl);
    }

    public interface PlaybackListener {

        /**
         * position is the index into effects that was passed to playEffect.
         */
        void onPlay(int position);

        /**
         * Both values come from track 1's music observer, as the SDK reports them.
         */
        void onProgress(long progress, long total);
    }

    //***********************************接收的消息**********************************
    
    public interface RoomMessageListener {
        
        /**
         * nickName is the sender's nickname, or the user id when the nickname is empty.
         */
        void onMessage(String nickName, String content);
        
        void onBoardMessage(String text);
        
        /**
         * userId is the sender's id; messageType and content come from the type and message fields
         * of the JSON.
         */
        void onCustomMessage(String userId, int messageType, String content);
        
        void userEnter(String userId, String nickName);
        
        /**
         * Receives the display name only, with the same user-id fallback.
         */
        void userExit(String nickName);
        
        /**
         * messageType comes from the payload's type key, and content is the whole JSON text.
         */
        void onSystemMessage(int messageType, String content);

        /**
         * Called with the result of fetchOnlineMemberCount.
         */
        void onlineMemberCount(int memberCount);
    }
    
    public interface NickNameCallback {

        /**
         * Called only when the lookup returns at least one member; the nickname may still be
         * empty.
         */
        void onNickNameReceived(String nickName);
    }
    

}
