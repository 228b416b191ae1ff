/*
 * Declares the two results of loading meeting invites: an InviteLetterBean list on success, or a
 * long code and a message on failure.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.InviteLetterBean;

import app.mvp.Viewer;

import java.util.List;

public interface MeetingInviteViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getMeetingInviteSuccess(List<InviteLetterBean> result);

    void getMeetingInviteFailed(long code, String msg);

}
