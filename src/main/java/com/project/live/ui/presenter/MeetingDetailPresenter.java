/*
 * Sends the meeting-detail screen's server requests and routes each answer to a
 * MeetingDetailViewer. Every public method makes one call through the HttpOperation singleton and
 * passes it, with the compositeDisposable inherited from BasePresenter, to request. Its callback
 * checks getViewer() for null and then calls the matching Success or Failed method, and each
 * failure passes the numeric code and then the message. Apart from the TAG constant, no state is
 * kept between calls, and nothing in the class enforces an order among them.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.ObsAddressBean;
import com.project.live.ui.viewer.MeetingDetailViewer;

import app.mvp.BasePresenter;

public class MeetingDetailPresenter extends BasePresenter<MeetingDetailViewer> {
    private final String TAG = MeetingDetailPresenter.class.getSimpleName();

    public MeetingDetailPresenter(MeetingDetailViewer meetingDetailViewer) {
        super(meetingDetailViewer);
    }

    /**
     * 取消会议
     *
     * @param id 会议id
     */
    public void cancelMeeting(String id) {
        // Success carries no data; the String reply is dropped and only cancelMeetingSuccess() is
        // called.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().cancelMeeting(id), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                getViewer().cancelMeetingSuccess();
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().cancelMeetingFailed(code, error);
            }
        });
    }

    /**
     * 校验会议密码
     *
     * @param meetingNo meetingNo
     * @param password  password
     */
    public void checkMeetingPassword(String meetingNo, String password) {
        // The Boolean reply is forwarded with meetingNo echoed back, so the viewer knows which
        // meeting the answer belongs to; the Boolean is not unboxed here.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().checkMeetingPassword(meetingNo, password), compositeDisposable, new HttpOperation.HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (getViewer() == null) return;
                getViewer().checkMeetingPasswordSuccess(meetingNo, data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().checkMeetingPasswordFailed(code, error);
            }
        });
    }

    /**
     * 结束会议
     *
     * @param id 会议id
     */
    public void finishMeeting(String id) {
        // Finishing reports through cancelMeetingSuccess and cancelMeetingFailed, the same
        // callbacks that cancelMeeting uses, so the viewer receives the same calls for both
        // actions.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().finishMeeting(id), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                getViewer().cancelMeetingSuccess();
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().cancelMeetingFailed(code, error);
            }
        });
    }

    /**
     * 获取会议详情
     */
    public void getDetail(String meetingId) {
        // The MeetingDetailBean goes to getDetailSuccess as received.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingDetail(meetingId), compositeDisposable, new HttpOperation.HttpCallback<MeetingDetailBean>() {
            @Override
            public void onSuccess(MeetingDetailBean data) {
                if (getViewer() == null) return;
                getViewer().getDetailSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().getDetailFailed(code, error);
            }
        });
    }

    /**
     * 获取OBS地址
     *
     * @param meetingId 会议id
     * @param userId    用户id
     */
    public void getObsAddress(String meetingId, String userId) {
        // Both meetingId and userId go to the API; the ObsAddressBean is passed whole to
        // obsSuccess.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getObsAddress(meetingId, userId), compositeDisposable, new HttpOperation.HttpCallback<ObsAddressBean>() {
            @Override
            public void onSuccess(ObsAddressBean data) {
                if (getViewer() == null) return;
                getViewer().obsSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().obsFailed(code, error);
            }
        });
    }

    /**
     * 加入会议前校验
     */
    public void joinMeetingCheck(String meetingNo) {
        // The check's String reply is handed to joinMeetingCheckSuccess without being parsed.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().joinMeetingCheck(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                getViewer().joinMeetingCheckSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().joinMeetingCheckFailed(code, error);
            }
        });
    }

    /**
     * 查询会议编号
     */
    public void meetingCode(String meetingNo) {
        // The String returned by the meetingCode API for this meetingNo is passed unchanged to
        // codeSuccess.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().meetingCode(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                getViewer().codeSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().codeFailed(code, error);
            }
        });
    }

    /**
     * 预约会议
     */
    public void scheduleMeeting(String meetingId) {
        // The server's String reply goes to scheduleMeetingSuccess as it is.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().scheduleMeeting(meetingId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                getViewer().scheduleMeetingSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().scheduleMeetingFailed(code, error);
            }
        });
    }
}
