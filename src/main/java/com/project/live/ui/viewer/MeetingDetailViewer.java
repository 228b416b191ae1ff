/*
 * Declares the results a meeting-detail screen handles: a verification code, OBS address data, the
 * meeting detail, cancelling, a password check, scheduling and a join check. Each has a success
 * method with its payload and a failed method with a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.ObsAddressBean;

import app.mvp.Viewer;

public interface MeetingDetailViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void codeSuccess(String verificationCode);

    void codeFailed(long code, String msg);

    void obsSuccess(ObsAddressBean result);

    void obsFailed(long code, String msg);

    void getDetailSuccess(MeetingDetailBean result);

    void getDetailFailed(long code, String msg);

    void cancelMeetingSuccess();

    void cancelMeetingFailed(long code, String msg);

    /**
     * Password-check success carries the meeting id first and then the boolean result.
     */
    void checkMeetingPasswordSuccess(String meetingId, boolean result);

    void checkMeetingPasswordFailed(long code, String msg);

    void scheduleMeetingSuccess(String result);

    void scheduleMeetingFailed(long code, String msg);

    void joinMeetingCheckSuccess(String result);

    void joinMeetingCheckFailed(long code, String msg);
}
