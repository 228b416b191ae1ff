package app.live.meeting.callback;

import com.project.live.ui.bean.FastMeetingMemberBean;

import java.util.List;

/**
 * 查询房间成员信息回调
 */
public interface MemberListCallback {

    /**
     * 查询房间成员信息成功
     * @param memberList 成员信息
     */
    void onSuccess(List<FastMeetingMemberBean> memberList);

    /**
     * 查询房间成员信息失败
     * @param error 错误码
     * @param message 原因
     */
    void onFailed(long error, String message);
}
