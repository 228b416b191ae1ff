/*
 * Declares the results a fast-meeting screen handles: member info, online counts and member lists,
 * hand-up lists and raising or cancelling a hand, PPT, effects, host change, leaving,
 * online-status changes, overall and single status, and kicking. Each success carries its payload
 * and each failure a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.FastMeetingAllStatusBean;
import com.project.live.ui.bean.FastMeetingMemberBean2;
import com.project.live.ui.bean.FastMeetingPushBean;
import com.project.live.ui.bean.FastMeetingSingleStatusBean;
import com.project.live.ui.bean.HandUpBean;
import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.PPTBean;

import app.mvp.Viewer;

import java.util.List;

public interface NewFastMeetingViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getUserInfoSuccess(int type, FastMeetingMemberBean2 result);

    void getUserInfoFailed(long code, String msg);

    /**
     * Two overloads share this name; the longer one adds two boolean flags, and Java picks between
     * them by the argument count at the call.
     */
    void onlinePeopleNumberSuccess(String action, int count, FastMeetingPushBean bean);

    void onlinePeopleNumberSuccess(String action, int count, FastMeetingPushBean bean, boolean flag, boolean extraFlag);

    void onlinePeopleNumberFailed(long code, String msg);

    /**
     * The int total is passed apart from the list, so it need not equal result.size(); the action
     * string comes first.
     */
    void getOnlineMemberSuccess(String action, List<OnlineMemberBean> result, int total);

    void getOnlineMemberFailed(long code, String msg);

    void handUpListSuccess(List<HandUpBean> result, boolean self);

    void handUpListFailed(long code, String msg);

    void handUpSuccess();

    void handUpFailed(long code, String msg);

    void cancelHandUpSuccess();

    void cancelHandUpFailed(long code, String msg);

    void getPPTSuccess(List<PPTBean> result);

    void getPPTFailed(long code, String msg);

    void getEffectsSuccess(List<EffectsBean> result);

    void getEffectFailed(long code, String msg);

    void changeHostSuccess(String id);

    void changeHostFailed(long code, String msg);

    void leaveMeetingSuccess(boolean isExit);

    void leaveMeetingFailed(long code, String msg);

    /**
     * Both overloads end in Boolean... varargs, so canTalk may be empty and its elements may be
     * null; reading canTalk[0] without a length check throws ArrayIndexOutOfBoundsException. A
     * call with an int after the boolean resolves to this overload.
     */
    void modifyOnlineStatusSuccess(String action, boolean isMoveOnline, int online, Boolean... canTalk);

    void modifyOnlineStatusSuccess(String action, boolean isMoveOnline, Boolean... canTalk);

    void modifyOnlineStatusFailed(long code, String msg);

    /**
     * The overall status comes back as a FastMeetingAllStatusBean, and the single-member status
     * below as a FastMeetingSingleStatusBean.
     */
    void getAllStatusSuccess(FastMeetingAllStatusBean result);

    void getAllStatusFailed(long code, String msg);

    void getSingleStatusSuccess(FastMeetingSingleStatusBean result);

    void getSingleStatusFailed(long code, String msg);

    void kickSuccess(String id);

    void kickFailed(long code, String msg);
}
