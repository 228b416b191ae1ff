package app.live.meeting.callback;

import app.meeting.group.GroupInfo;

import java.util.List;

/**
 * 获取房间信息回调
 */
public interface RoomInfoCallback {
    /**
     * 获取房间信息成功
     */
    void onSuccess(List<GroupInfo> roomInfo);

    /**
     * 获取房间信息失败
     * @param error 错误码
     * @param message 错误信息
     */
    void onFailed(long error, String message);
}
