/*
 * Declares the screen-side results for the home view: the user's own info, an unread
 * system-message count, ad and banner lists (both as BannerBean), recommended meetings and a
 * meeting-password check. Each has a success method and a failed method with a long code and a
 * message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.BannerBean;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.bean.UserInfoBean;

import app.mvp.Viewer;

import java.util.List;

public interface HomeViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getMyInfoSuccess(UserInfoBean.UserResult result);

    void getMyInfoFailed(long code, String msg);

    /**
     * The count arrives boxed as Integer, so an implementer that unboxes it must first handle
     * null.
     */
    void systemMessageUnreadSuccess(Integer result);

    void systemMessageUnreadFailed(long code, String msg);

    void getAdDataSuccess(List<BannerBean> result);

    void getAdDataFailed(long code, String msg);

    void getBannerSuccess(List<BannerBean> result);

    void getBannerFailed(long code, String msg);

    void getRecommendSuccess(List<RecommendMeetingBean> result);

    void getRecommendFailed(long code, String msg);

    void checkMeetingPasswordSuccess(String result, boolean isSuccess);

    void checkMeetingPasswordFailed(long code, String msg);
}
