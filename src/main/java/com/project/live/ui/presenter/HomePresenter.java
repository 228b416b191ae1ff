/*
 * Feeds the home screen with server data and sends a few home actions back to the server. Most
 * methods follow one pattern: build a request from the HttpOperation singleton's API, register it
 * with the inherited compositeDisposable, and forward the result, or the failure code and message,
 * to HomeViewer unless getViewer() is null. bannerClick and click send requests whose callbacks
 * report nothing to the viewer, and registJPush passes no callback at all. The requests share no
 * state and can be issued in any order.
 */
package com.project.live.ui.presenter;

import app.mvp.BasePresenter;
import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.BannerBean;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.viewer.HomeViewer;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeViewer> {

    private final String TAG = HomePresenter.class.getSimpleName();

    public HomePresenter(HomeViewer viewer) {
        super(viewer);
    }


    public void getSystemMessageUnread() {
        // The unread count arrives boxed as an Integer and is passed on without unboxing or a
        // default value.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().systemMessageUnread(), compositeDisposable, new HttpOperation.HttpCallback<Integer>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().systemMessageUnreadFailed(code, msg);
            }

            @Override
            public void onSuccess(Integer count) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().systemMessageUnreadSuccess(count);
            }
        });
    }

    public void getMyInfo() {
        // The user record is delivered as UserInfoBean.UserResult and handed to the viewer
        // unchanged; the presenter stores nothing.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMyInfo(), compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean.UserResult>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getMyInfoFailed(code, msg);
            }

            @Override
            public void onSuccess(UserInfoBean.UserResult result) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getMyInfoSuccess(result);
            }
        });
    }

    public void getAd() {
        // Ads and banners share BannerBean but come from different endpoints, homeShow and
        // getBanner. Each endpoint is called with a fixed string argument and reports to its own
        // viewer methods.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().homeShow("3"), compositeDisposable, new HttpOperation.HttpCallback<List<BannerBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getAdDataFailed(code, msg);
            }

            @Override
            public void onSuccess(List<BannerBean> list) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getAdDataSuccess(list);
            }
        });
    }

    public void getBanner() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getBanner("1"), compositeDisposable, new HttpOperation.HttpCallback<List<BannerBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getBannerFailed(code, msg);
            }

            @Override
            public void onSuccess(List<BannerBean> banners) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getBannerSuccess(banners);
            }
        });
    }

    /**
     * 广告点击+1
     * id  点击的banner的id
     */
    public void bannerClick(String id) {
        // The request is sent only for its effect on the server. Both callbacks check getViewer()
        // and then return, so neither success nor failure reaches the viewer.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().homeBannerClick(id), compositeDisposable, new HttpOperation.HttpCallback<String>() {

            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

    /**
     * 点击+1
     */
    public void click() {
        // This has the same send-and-forget shape as bannerClick, but homeShowClick takes no id.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().homeShowClick(), compositeDisposable, new HttpOperation.HttpCallback<String>() {

            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }



    /**
     * 会议推荐，每页10条
     */
    public void getRecommendMeeting(int page) {
        // The arguments go page first, then the page size of 10, so getRecommendMeeting(3) sends
        // (3, 10). GroupPresenter.getGroupList uses the opposite order.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getRecommendMeeting(page, 10), compositeDisposable, new HttpOperation.HttpCallback<List<RecommendMeetingBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getRecommendFailed(code, msg);
            }

            @Override
            public void onSuccess(List<RecommendMeetingBean> result) {
                if (getViewer() == null) {
                    return;
                }

                getViewer().getRecommendSuccess(result);
            }
        });
    }



    /**
     * 上报推送注册ID，不处理结果
     */
    public void registJPush(String regisID) {
        // No callback is supplied, so this presenter calls no viewer method for this request.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().jpushRegist(regisID), compositeDisposable, null);
    }


    /**
     * 校验会议密码
     *
     * @param number
     * @param password
     */
    public void checkMeetingPassword(String number, String password) {
        // The meeting number is kept from the argument and returned with the Boolean result in
        // checkMeetingPasswordSuccess, so the viewer knows which meeting the answer belongs to.
        // The password is not passed back.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().checkMeetingPassword(number,password), compositeDisposable, new HttpOperation.HttpCallback<Boolean>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().checkMeetingPasswordFailed(code, msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().checkMeetingPasswordSuccess(number, data);
            }
        });
    }

}
