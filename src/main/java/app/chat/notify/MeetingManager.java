/*
 * Wraps one MeetingEngine, taken from the application at construction, behind lazily created
 * singleton access, and turns the engine's code-based ActionCallback and UserListCallback results
 * into this package's success and error callbacks, logging each outcome. A result code of 0 counts
 * as success; any other code goes to onError, sometimes after a toast for the user. Room creation
 * or entry, exit and teardown are asynchronous engine requests chained through these callbacks,
 * while the media toggles forward straight to the engine. destroy() releases the engine and clears
 * the singleton, so the next getInstance builds a fresh manager.
 */
package app.chat.notify;

import android.text.TextUtils;
import android.util.Log;

import com.project.live.LiveApplication;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.meeting.room.MeetingEngine;
import app.meeting.room.UserListCallback;
import app.meeting.room.ResultItem;
import app.meeting.group.GroupInfo;
import app.meeting.room.GroupInfoCallback;
import app.meeting.room.ActionCallback;
import app.meeting.room.Dispatcher;
import app.toast.ToastUtils;
import settings.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议管理器
 */
public class MeetingManager {

    /**
     * Log tag for every message here; the anonymous callbacks read it through getTag.
     */
    public final String tag = MeetingManager.class.getSimpleName();

    /**
     * Volatile, so a thread taking the unlocked fast path in getInstance sees a fully constructed
     * manager; destroy() resets it to null.
     */
    public static volatile MeetingManager instance;
    /**
     * The engine every wrapper method forwards to; it is assigned once in the constructor and is
     * not replaced, even by destroy().
     */
    public MeetingEngine sdk;

    /**
     * Binds the engine to the application instance and then turns on engine logging through
     * initialize(), so sdk must be set before initialize runs.
     */
    public MeetingManager() {
        sdk = MeetingEngine.getInstance(LiveApplication.getInstance());
        initialize();
    }

    public static MeetingManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (MeetingManager.class) {
                if (instance == null) {
                    instance = new MeetingManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void initialize() {
        sdk.setLogEnabled(true);
    }

    /**
     * 设置监听器
     */
    public void setListener(Dispatcher listener) {
        // The listener goes straight to the engine; this class keeps no reference to it.
        sdk.setListener(listener);
    }

    /**
     * 登录
     */
    public void loginMeeting(String userId, String userSig, LoginMeetingCallback callback) {
        // The result mapping here is reused by most methods below: code 0 calls onSuccess, any
        // other code calls onError with the engine's code and message, and with a null callback
        // only the log line is written.
        sdk.login(1400496781, userId, userSig, new ActionCallback() {
            @Override
            public void onCallback(int code, String message) {
                if (code == 0) {
                    Log.d(tag, "loginMeeting onSuccess ");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    Log.d(tag, "loginMeeting onError: " + code + " , message = " + message);
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            }
        });
    }

    /**
     * 开始会话
     */
    public void startSession(String sessionId, String name) {
        // The third argument is passed as null, as it is in createMeeting.
        sdk.enterSession(sessionId, name, null);
    }

    /**
     * 创建会议
     */
    public void createMeeting(int roomId, CreateMeetingCallback callback) {
        // queryRoomInfo takes a list, so the single room id is wrapped in a one-element list.
        List<Integer> roomIds = new ArrayList<>();
        roomIds.add(roomId);

        // Enters the session with the stored user's name and avatar; the room query below is
        // issued right after, without waiting on this call.
        sdk.enterSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar(), null);
        // The query's code is not checked, only its list: a null or empty list creates the
        // meeting, a first entry with no meetingId also creates it, and a first entry that has one
        // joins the existing meeting. Example: room 1234 whose first info carries a meetingId
        // leads to enterMeeting(1234).
        sdk.queryRoomInfo(roomIds, new GroupInfoCallback() {
            @Override
            public void onCallback(int code, String message, List<GroupInfo> infoList) {
                if (infoList != null && infoList.size() > 0) {
                    // TextUtils.isEmpty treats a null meetingId and an empty one alike, so both
                    // take the create path.
                    if (TextUtils.isEmpty(infoList.get(0).meetingId)) {
                        // getSdk(MeetingManager.this) returns the same sdk field; the static
                        // helper just reaches it from inside the anonymous class.
                        getSdk(MeetingManager.this).createMeeting(roomId, new ActionCallback() {
                            @Override
                            public void onCallback(int code, String message) {
                                if (code == 0) {
                                    Log.d(getTag(MeetingManager.this), "createMeeting onSuccess ");
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }
                                } else {
                                    // Code 10000 also shows a centered toast telling the user to
                                    // leave the other meeting first; onError is still called
                                    // afterwards.
                                    if (code == 10000) {
                                        ToastUtils.showCenteredToast(LiveApplication.getInstance(), "您已加入其他会议，请退出后再开始会议");
                                    }
                                    Log.d(getTag(MeetingManager.this), "createMeeting onError: " + code + " , message = " + message);
                                    if (callback != null) {
                                        callback.onError(code, message);
                                    }
                                }
                            }
                        });

                    } else {
                        // A meeting already exists for the room, so it is joined instead;
                        // enterMeeting shows its own error toasts and the outcome is forwarded to
                        // the caller's callback.
                        enterMeeting(roomId, new EnterMeetingCallback() {
                            @Override
                            public void onError(int code, String message) {
                                Log.d(getTag(MeetingManager.this), "onError: createMeeting enterMeeting " + code + " , message = " + message);
                                if (callback != null) {
                                    callback.onError(code, message);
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
                } else {
                    // Same create request as above, for the case with no room info, but this
                    // branch shows no toast for any error code.
                    getSdk(MeetingManager.this).createMeeting(roomId, new ActionCallback() {
                        @Override
                        public void onCallback(int code, String message) {
                            if (code == 0) {
                                Log.d(getTag(MeetingManager.this), "createMeeting onSuccess ");
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else {
                                Log.d(getTag(MeetingManager.this), "createMeeting onError: " + code + " , message = " + message);
                                if (callback != null) {
                                    callback.onError(code, message);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 销毁会议
     */
    public void destroyMeeting(int roomId) {
        // Preview and audio are stopped synchronously before the asynchronous destroy request,
        // whose outcome is only logged; the caller receives no result.
        releaseResources(true, true);
        destroyRoom(roomId, new DestroyMeetingCallback() {
            @Override
            public void onError(int code, String message) {
                Log.d(getTag(MeetingManager.this), "onError: destroy destroyMeeting " + code + " , message = " + message);
            }

            @Override
            public void onSuccess() {
                Log.d(getTag(MeetingManager.this), "onSuccess: destroy destroyMeeting");
            }
        });
    }

    /**
     * 销毁房间
     */
    public void destroyRoom(int roomId, DestroyMeetingCallback callback) {
        // Results map as in loginMeeting, with onSuccess or onError on the caller's callback.
        sdk.destroyMeeting(roomId, new ActionCallback() {
            @Override
            public void onCallback(int code, String message) {
                if (code == 0) {
                    Log.d(getTag(MeetingManager.this), "destroyMeeting onSuccess ");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    Log.d(getTag(MeetingManager.this), "destroyMeeting onError: " + code + " , message = " + message);
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            }
        });
    }

    /**
     * 进入会议
     */
    public void enterMeeting(int roomId, EnterMeetingCallback callback) {
        // On failure the code is logged first, may then raise a toast, and reaches onError last.
        sdk.enterMeeting(roomId, new ActionCallback() {
            @Override
            public void onCallback(int code, String message) {
                if (code == 0) {
                    Log.d(getTag(MeetingManager.this), "enterMeeting onSuccess ");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    Log.d(getTag(MeetingManager.this), "enterMeeting onError: " + code + " , message = " + message);
                    //‑3318错误房间号
                    if (code == -3308) {
                        ToastUtils.showCenteredToast(LiveApplication.getInstance(), "进入房间超时，请检查网络并重试");
                    }
                    if (code == -3318) {
                        ToastUtils.showCenteredToast(LiveApplication.getInstance(), "房间号错误，请重试");
                    }
                    if (code == -100013) {
                        ToastUtils.showCenteredToast(LiveApplication.getInstance(), "服务不可用，请联系客服");
                    }
                    if (code == -3301) {
                        ToastUtils.showCenteredToast(LiveApplication.getInstance(), "进入房间失败，请检查网络并重试");
                    }
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            }
        });
    }

    /**
     * Static accessors for the sdk and tag fields, called with MeetingManager.this from the
     * anonymous callbacks; they return the same values as direct field access.
     */
    public static MeetingEngine getSdk(MeetingManager meetingManager) {
        return meetingManager.sdk;
    }

    public static String getTag(MeetingManager meetingManager) {
        return meetingManager.tag;
    }

    /**
     * 退出会议
     */
    public void exitMeeting(String roomId, ExitMeetingCallback callback) {
        // Local preview and audio stop first; the remote views and the meeting itself are released
        // by the asynchronous requests below.
        releaseResources(true, true);

        // One shared callback logs the stop result for every member.
        StopRemoteViewCallback stopCallback = new StopRemoteViewCallback() {
            @Override
            public void onError(int code, String message) {
                Log.d(getTag(MeetingManager.this), "onError: exit stopPlayRemote " + code + " , message = " + message);
            }

            @Override
            public void onSuccess() {
                Log.d(getTag(MeetingManager.this), "onSuccess: exit stopPlayRemote");
            }
        };
        // Remote views are stopped only once the member list arrives: a null list stops nothing,
        // and a non-zero code never calls this lambda.
        getMemberList(memberList -> {
            if (memberList != null) {
                for (int i = 0; i < memberList.size(); i++) {
                    stopRemoteView(memberList.get(i).userId, stopCallback);
                }
            }
        });

        // Issued right after the member-list request rather than from inside its callback, so the
        // leave request may reach the engine before the remote views are stopped.
        leaveMeeting(new LeaveMeetingCallback() {
            @Override
            public void onError(int code, String message) {
                Log.d(getTag(MeetingManager.this), "onError: exit exitMeeting " + code + " , message = " + message);
            }

            @Override
            public void onSuccess() {
                Log.d(getTag(MeetingManager.this), "onSuccess: exit exitMeeting");
            }
        });
    }

    /**
     * 离开会议
     */
    public void leaveMeeting(LeaveMeetingCallback callback) {
        sdk.leaveMeeting(new ActionCallback() {
            @Override
            public void onCallback(int code, String message) {
                if (code == 0) {
                    Log.d(getTag(MeetingManager.this), "leaveMeeting onSuccess ");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    Log.d(getTag(MeetingManager.this), "leaveMeeting onError: " + code + " , message = " + message);
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            }
        });
    }

    /**
     * 释放资源
     */
    public void releaseResources(boolean stopPreview, boolean stopAudio) {
        // The two flags act independently, and false skips that step. Example:
        // releaseResources(true, false) does the same as stopPreview().
        if (stopPreview) {
            sdk.stopPreview();
        }
        if (stopAudio) {
            sdk.stopAudio();
        }
    }

    /**
     * 销毁实例
     */
    public void destroy() {
        // Releases the engine and clears the singleton so getInstance builds a new manager next
        // time; a caller still holding this manager keeps its old sdk reference.
        MeetingEngine.destroyInstance();
        instance = null;
    }

    /**
     * 开始播放远端画面
     */
    public void startRemoteView(String userId, TXCloudVideoView videoView, RemoteViewCallback callback) {
        // The engine renders the user's stream into videoView; results map as in loginMeeting.
        sdk.startRemoteView(userId, videoView, new ActionCallback() {
            @Override
            public void onCallback(int code, String message) {
                if (code == 0) {
                    Log.d(getTag(MeetingManager.this), "startRemoteView onSuccess ");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    Log.d(getTag(MeetingManager.this), "startRemoteView onError: " + code + " , message = " + message);
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            }
        });
    }

    /**
     * 停止本地预览
     */
    public void stopPreview() {
        sdk.stopPreview();
    }

    /**
     * 停止播放远端画面
     */
    public void stopRemoteView(String userId, StopRemoteViewCallback callback) {
        // The log lines name this step stopPlayRemote; exitMeeting calls it once per member.
        sdk.stopRemoteView(userId, new ActionCallback() {
            @Override
            public void onCallback(int code, String message) {
                if (code == 0) {
                    Log.d(getTag(MeetingManager.this), "stopPlayRemote onSuccess ");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    Log.d(getTag(MeetingManager.this), "stopPlayRemote onError: " + code + " , message = " + message);
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            }
        });
    }

    /**
     * 查询房间内用户列表
     */
    public void queryMembers(String roomId, ListCallback callback) {
        // The callback fires only on code 0 and receives the engine's list as given; on any other
        // code it is not called at all.
        sdk.queryMembers(roomId, new UserListCallback() {
            @Override
            public void onCallback(int code, String message, List<ResultItem> memberList) {
                if (code == 0) {
                    if (callback != null) {
                        callback.onSuccess(memberList);
                    }
                }
            }
        });
    }

    /**
     * 获取成员列表
     */
    public void getMemberList(ListCallback callback) {
        // Same delivery rule as queryMembers, but the request carries no room id.
        sdk.getMemberList(new UserListCallback() {
            @Override
            public void onCallback(int code, String message, List<ResultItem> memberList) {
                if (code == 0) {
                    if (callback != null) {
                        callback.onSuccess(memberList);
                    }
                }
            }
        });
    }

    /**
     * 获取活跃成员列表
     */
    public void getActiveMembers(ActiveMembersCallback callback) {
        // Keeps a member if either video or audio is available, in a new list that leaves the
        // engine's list untouched. Example: A with video, B with neither and C with audio give [A,
        // C]. Nothing is delivered on a non-zero code.
        sdk.getMemberList(new UserListCallback() {
            @Override
            public void onCallback(int code, String message, List<ResultItem> memberList) {
                if (code == 0) {
                    // 过滤出有音视频的成员
                    List<ResultItem> liveMembers = new ArrayList<>();
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).videoAvailable || memberList.get(i).audioAvailable) {
                            liveMembers.add(memberList.get(i));
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(liveMembers);
                    }
                }
            }
        });
    }

    /**
     * 停止实时音视频数据订阅
     */
    public void unsubscribeUser(String userId) {
        sdk.unsubscribeUser(userId);
    }

    /**
     * 显示本地画面
     */
    public void showLocalView(TXCloudVideoView videoView) {
        // A null view is ignored; otherwise the view is switched on as the local view.
        if (videoView != null) {
            sdk.switchVideoView(true, videoView);
        }
    }

    /**
     * 停止视频开始音频
     */
    public void stopVideoView(TXCloudVideoView videoView, boolean stopLocalView, boolean startAudio) {
        // The flags act independently: stopLocalView detaches the given view, and startAudio, when
        // true, stops the camera; no audio call is made here.
        if (stopLocalView) {
            sdk.switchVideoView(false, videoView);
        }
        if (startAudio) {
            sdk.stopCamera();
        }
    }

    /**
     * 控制语音输出
     */
    public void setAudioEnabled(boolean enable) {
        // Forwards the flag unchanged; setCameraEnabled also routes through here.
        sdk.enableAudio(enable);
    }

    /**
     * The room screens pass their speaker switch here.
     */
    public void setCameraEnabled(boolean speaker) { setAudioEnabled(speaker); }

    /**
     * 设置远端音频
     */
    public void setMemberAudio(String userId, boolean enable) {
        // Affects only the named remote user; syncMembers applies it to every member.
        sdk.setRemoteAudio(userId, enable);
    }

    /**
     * 设置远端视频
     */
    public void setMemberVideo(String userId, boolean enable) {
        sdk.setRemoteVideo(userId, enable);
    }

    /**
     * 设置麦克风静音
     */
    public void setMute(boolean mute) {
        sdk.setMicMuted(mute);
    }

    /**
     * 开始本地视频
     */
    public void startVideo(TXCloudVideoView videoView, boolean stopLocalView, boolean startAudio) {
        // When stopLocalView is true, videoView is attached as the local view. When startAudio is
        // true, the local audio is started as well; the microphone's mute state stays as it is.
        if (stopLocalView) {
            sdk.switchVideoView(true, videoView);
        }
        if (startAudio) {
            sdk.startLocalAudio();
        }
    }

    /**
     * 开始本地语音
     */
    public void startPreview(boolean active) {
        // When active is true the microphone is started; false does nothing, and no preview call
        // is made.
        if (active) {
            sdk.startMicrophone();
        }
    }

    /**
     * 停止本地语音
     */
    public void stopAudio(boolean active) {
        // Does the same as releaseResources(false, active).
        if (active) {
            sdk.stopAudio();
        }
    }

    /**
     * 自定义消息
     */
    public void sendCustomMessage(String userId, String type, CustomMsgCallback callback) {
        // The type string goes to the engine unchanged; the log lines name this step
        // sendRoomCustomMsg, and results map as in loginMeeting.
        sdk.sendCustomMessage(userId, type, new ActionCallback() {
            @Override
            public void onCallback(int code, String message) {
                if (code == 0) {
                    Log.d(getTag(MeetingManager.this), "sendRoomCustomMsg onSuccess ");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    Log.d(getTag(MeetingManager.this), "sendRoomCustomMsg onError: " + code + " , message = " + message);
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            }
        });
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(String userId, TextMessageCallback callback) {
        // Only the userId is forwarded to the engine; results map as in loginMeeting.
        sdk.sendTextMessage(userId, new ActionCallback() {
            @Override
            public void onCallback(int code, String message) {
                if (code == 0) {
                    Log.d(getTag(MeetingManager.this), "sendRoomTextMsg onSuccess ");
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    Log.d(getTag(MeetingManager.this), "sendRoomTextMsg onError: " + code + " , message = " + message);
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            }
        });
    }

    /**
     * 同步成员状态
     */
    public void syncMembers(boolean enable) {
        // Sets every member's remote audio to the same flag once the list arrives, and a non-zero
        // code changes nothing. Example: enable false with three members makes three
        // setRemoteAudio(id, false) calls.
        sdk.getMemberList((code, message, memberList) -> {
            if (code == 0) {
                for (int i = 0; i < memberList.size(); i++) {
                    setMemberAudio(memberList.get(i).userId, enable);
                }
            }
        });
    }
}
