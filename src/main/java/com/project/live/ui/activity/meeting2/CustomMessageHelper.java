/*
 * Turns meeting control actions into custom messages sent through MeetingRoomApi, each made of a
 * fixed string type code and a payload, usually a user id. Every send goes through sendMessage,
 * which does nothing when no MeetingRoomApi is held, as after the no-argument constructor or
 * release.
 */
package com.project.live.ui.activity.meeting2;

import android.content.Context;

import app.live.meeting.callback.MeetingRoomApi;

public class CustomMessageHelper {

    private final String TAG = CustomMessageHelper.class.getSimpleName();
    private Context context;
    private MeetingRoomApi meetingOperation;

    public CustomMessageHelper() {}

    public CustomMessageHelper(Context context, MeetingRoomApi meetingOperation) {
        this.context = context;
        this.meetingOperation = meetingOperation;
    }

    //发送消息
    private void sendMessage(String type, String data) {
        if (meetingOperation != null) {
            meetingOperation.sendCustomMessage(type, data);
        }
    }

    //同意举手
    public void agreeHandUpApply(String userId) {
        sendMessage("42", userId);
    }

    public void cancelHandUp(String userId) {
        sendMessage("38", userId);
    }

    //举手
    public void handUp(String userId) {
        sendMessage("39", userId);
    }

    //全体开启或者关闭摄像头
    public void modifyAllCamera(boolean open) {
        // The payload is inverted relative to the flag: modifyAllCamera(true) sends type 23 with
        // data "0", and false sends "1". modifyAllMic follows the same rule with type 22.
        sendMessage("23", open ? "0" : "1");
    }

    //全体开启或者关闭麦克风
    public void modifyAllMic(boolean open) {
        sendMessage("22", open ? "0" : "1");
    }

    //开启或者关闭某个人摄像头
    public void modifyMemberCamera(String userId, boolean open) {
        // Per-member and self switches carry the on/off state in the type code rather than the
        // payload. For example, opening a member's camera sends 37 and closing it sends 36.
        sendMessage(open ? "37" : "36", userId);
    }

    //开启或者关闭某个人 的麦克风
    public void modifyMemberMic(String userId, boolean open) {
        sendMessage(open ? "35" : "34", userId);
    }

    //自己开启或者关闭摄像头
    public void modifySelfCamera(boolean open) {
        // The user id comes from the API itself; the null branch never leads to a send, because
        // sendMessage checks meetingOperation too.
        sendMessage(open ? "33" : "32", meetingOperation == null ? null : meetingOperation.getUserId());
    }

    //自己开启或者关闭麦克风
    public void modifySelfMic(boolean open) {
        sendMessage(open ? "31" : "30", meetingOperation == null ? null : meetingOperation.getUserId());
    }

    //播放音效
    public void playEffect(String path) {
        sendMessage("18", path);
    }

    //拒绝所有的举手
    public void rejectAllHandUpApply() {
        // There is no target user, so the payload is an empty string.
        sendMessage("40", "");
    }

    //拒绝某个人的举手
    public void rejectHandUpApply(String userId) {
        sendMessage("41", userId);
    }

    //资源释放
    public void release() {
        context = null;
        meetingOperation = null;
    }

    //展示文档或者白板
    public void showBoard(String fileId) {
        sendMessage("11", fileId);
    }

    //稍后展示文档或者白板
    public void showBoardLater(String fileId) {
        sendMessage("14", fileId);
    }
}
