/*
 * Declares success and failure pairs for PPT items, effects, online members, forbidding and
 * cancelling forbidding, user info, host change and kicking a user. Each failure method receives a
 * long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.UserInfoBean;

import app.mvp.Viewer;

import java.util.List;

public interface FastMeetingViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getPPTSuccess(List<PPTBean> pptBeans);

    void getPPTFailed(long errorCode, String msg);

    void getEffectsSuccess(List<EffectsBean> effectsBeans);

    void getEffectFailed(long errorCode, String msg);

    /**
     * Online member success receives a separate int count alongside the member list.
     */
    void getOnlineMemberSuccess(String requestTag, List<OnlineMemberBean> onlineMemberBeans, int count);

    void getOnlineMemberFailed(long errorCode, String msg);

    /**
     * Forbid, cancel-forbid and kick success each return only the affected int user id.
     */
    void forbiddenSuccess(int userId);

    void forbiddenFailed(long errorCode, String msg);

    void cancelForbiddenSuccess(int userId);

    void cancelForbiddenFailed(long errorCode, String msg);

    /**
     * User info success also receives an int index alongside the UserResult.
     */
    void getUserInfoSuccess(int index, UserInfoBean.UserResult userResult);

    void getUserInfoFailed(long errorCode, String msg);

    void changeHostSuccess(String requestTag);

    void changeHostFailed(long errorCode, String msg);

    void kickSuccess(int userId);

    void kickFailed(long errorCode, String msg);


}
