/*
 * Loads the signed-in user's profile and a paged list of their meetings, and checks a meeting
 * password, reporting each result to the attached MyInfoViewer. Each method sends one request
 * through HttpOperation with the inherited compositeDisposable, and its callback goes to a
 * matching success or failure method. Callbacks drop the result when no viewer is attached.
 * Failure methods receive the code before the message.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.viewer.MyInfoViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInfoPresenter extends BasePresenter<MyInfoViewer> {
    private final String TAG = MyInfoPresenter.class.getSimpleName();

    public MyInfoPresenter(MyInfoViewer viewer) {
        super(viewer);
    }

    /**
     * The UserResult is forwarded as received, with no caching here.
     */
    public void getMyInfo() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMyInfo(), compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean.UserResult>() {
            @Override
            public void onSuccess(UserInfoBean.UserResult result) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getMyInfoSuccess(result);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getMyInfoFailed(errorCode,errorMsg);
            }
        });
    }

    /**
     * Sends the page number with a fixed limit of ten, both as strings; for example
     * getMyMeeting(2) sends page "2" and limit "10".
     */
    public void getMyMeeting(int page) {
        Map<String,String> param=new HashMap<>();
        param.put("page",String.valueOf(page));
        param.put("limit","10");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMyMeeting(param), compositeDisposable, new HttpOperation.HttpCallback<List<RecommendMeetingBean>>() {
            @Override
            public void onSuccess(List<RecommendMeetingBean> s) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getMyMeetingSuccess(s);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getMyMeetingFailed(errorCode,errorMsg);
            }
        });
    }

    /**
     * The password is sent together with the meeting number, and the server's Boolean answer
     * decides whether the password matches.
     */
    public void checkMeetingPassword(String meetingNumber, String password) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().checkMeetingPassword(meetingNumber, password), compositeDisposable, new HttpOperation.HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (getViewer() == null) {
                    return;
                }

               // The meeting number is echoed back with the result so the viewer can act on the
               // meeting it checked.
               getViewer().checkMeetingPasswordSuccess(meetingNumber,aBoolean);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                // A failed request is reported separately from a wrong password, which arrives as
                // a false value in onSuccess.
                getViewer().checkMeetingPasswordFailed(errorCode, errorMsg);
            }
        });
    }

}
