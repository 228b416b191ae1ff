/*
 * Backs a screen that edits a scheduled meeting: it loads the meeting fee information and the
 * meeting's administrators, submits modifications, and toggles the panoramic camera. Each method
 * sends one request through HttpOperation with the inherited compositeDisposable and, for the
 * first three, reports to a matching success or failure method on ModifyMeetingDetailViewer. The
 * calls share no state with one another, so they can be made in any order. Every callback returns
 * right away when no viewer is attached. Failure methods take the error code first and then the
 * message.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingFreeBean;
import com.project.live.ui.viewer.ModifyMeetingDetailViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyMeetingDetailPresenter extends BasePresenter<ModifyMeetingDetailViewer> {
    private final String TAG = ModifyMeetingDetailPresenter.class.getSimpleName();

    public ModifyMeetingDetailPresenter(ModifyMeetingDetailViewer viewer) {
        super(viewer);
    }

    /**
     * Takes no arguments; the whole MeetingFreeBean reply is passed to the viewer.
     */
    public void getFree() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().meetingFree(), compositeDisposable, new HttpOperation.HttpCallback<MeetingFreeBean>() {
            @Override
            public void onSuccess(MeetingFreeBean meetingFreeBean) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getMeetingFreeInfoSuccess(meetingFreeBean);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getMeetingFreeInfoFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Looks up the administrators of one meeting by number and forwards the list as received.
     */
    public void meetingAdmin(String meetingNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingAdmin(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<List<MeetingAdminBean>>() {
            @Override
            public void onSuccess(List<MeetingAdminBean> adminBeanList) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().meetingAdminSuccess(adminBeanList);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().meetingAdminFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * The caller builds the whole form map; it is passed to modifyMeeting as is, so the key names
     * and value formats are the caller's responsibility.
     */
    public void modify(Map<String, String> params) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyMeeting(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (getViewer() == null) {
                    return;
                }

                // The String reply is not used; the viewer is only told that the change succeeded.
                getViewer().modifyMeetingSuccess();
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().modifyMeetingFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Collects the three arguments into a string map under the keys meetingNo, usePanoramicCamera
     * and userNo.
     */
    public void modifyPanorama(String meetingNo, boolean usePanoramicCamera, String userNo) {
        Map<String, String> param = new HashMap<>();
        param.put("meetingNo", meetingNo);
        // The flag is sent as text, so true becomes "true" and false becomes "false".
        param.put("usePanoramicCamera", String.valueOf(usePanoramicCamera));
        param.put("userNo", userNo);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyPanorama(param), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (getViewer() == null) {
                    return;
                }

            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

}
