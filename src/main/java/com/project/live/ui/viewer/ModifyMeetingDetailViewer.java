/*
 * Declares the results of editing a meeting: fetching its MeetingFreeBean info, loading its admins
 * and saving the change. The failures carry a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingFreeBean;

import app.mvp.Viewer;

import java.util.List;

public interface ModifyMeetingDetailViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getMeetingFreeInfoSuccess(MeetingFreeBean result);

    void getMeetingFreeInfoFailed(long code, String msg);

    void meetingAdminSuccess(List<MeetingAdminBean> result);

    void meetingAdminFailed(long code, String msg);

    /**
     * Save success has no payload here, unlike the typed modifyMeetingSuccess in the live viewers.
     */
    void modifyMeetingSuccess();

    void modifyMeetingFailed(long code, String msg);
}
