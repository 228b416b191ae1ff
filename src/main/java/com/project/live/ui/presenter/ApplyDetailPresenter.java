/*
 * Runs the server calls behind a user-detail screen: answering a friend application, changing
 * friendship and remarks, reporting a user, a snapchat setting, and loading report types and
 * friend groups. Each method builds its request through the HttpOperation singleton and passes the
 * inherited compositeDisposable. Its callback then hands the outcome to a matching viewer method,
 * after returning early when no viewer is attached. The presenter keeps no state between calls.
 * Context that the viewer needs once the reply arrives (type, bean, position, flags) is captured
 * by the anonymous callback and handed back on success.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.NewFriendBean;
import com.project.live.ui.bean.UserDetailBean;
import com.project.live.ui.viewer.ApplyDetailViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyDetailPresenter extends BasePresenter<ApplyDetailViewer> {

    private final String TAG = ApplyDetailPresenter.class.getSimpleName();

    public ApplyDetailPresenter(ApplyDetailViewer viewer) {
        super(viewer);
    }

    /**
     * Only applyNo and type are sent. The bean is not sent; it comes back to the viewer with type
     * on success, so the viewer can update the entry that was answered.
     */
    public void applyCallback(String applyNo,int type,NewFriendBean bean){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().applyCallback( applyNo, type), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().applyCallbackFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().applyCallbackSuccess(result,type,bean);
            }
        });
    }

    public void userDetail(){

    }

    /**
     * becomeFrequent is turned into "true" or "false" and passed before userNo, the reverse of
     * this method's own parameter order.
     */
    public void  frequent(String userNo,boolean becomeFrequent){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().frequent( String.valueOf(becomeFrequent),userNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().frequentFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                // The requested flag is echoed instead of the server's reply, so the viewer shows
                // the state it asked for once the call succeeds.
                getViewer().frequentSuccess(becomeFrequent);
            }
        });
    }
    /**
     * Only userNo and remarkName go to the server. position and type are carried by the callback
     * and returned with the result, so the viewer can refresh the right row.
     */
    public void add(String userNo, String remarkName,int position,int type){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().addFriend( userNo, remarkName), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().addFriendFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().addFriendSuccess(result,position,type);
            }
        });
    }
    /**
     * isModify is not sent; it is handed back on success so the viewer can tell which kind of edit
     * it asked for.
     */
    public void modifyInfo(String userNo,String remark,String remarkName,boolean isModify){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyFriendInfo( userNo, remark, remarkName), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().modifyFriendInfoFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().modifyFriendInfoSuccess(isModify);
            }
        });
    }
    /**
     * Fetches the full profile for userNo; the bean is forwarded unchanged.
     */
    public void getUserDetail(String userNo){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getUserDetail( userNo), compositeDisposable, new HttpOperation.HttpCallback<UserDetailBean>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getUserDetailFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(UserDetailBean result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getUserDetailSuccess(result);
            }
        });
    }
    /**
     * Both user numbers are sent, and the server's reply string is forwarded on success.
     */
    public void deleteFriend(String userNo,String friendUserNo){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().deleteFriend( userNo, friendUserNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().deleteFriendFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().deleteFriendSuccess(result);
            }
        });
    }
    /**
     * Loads the list of report types, which a viewer can offer before calling report.
     */
    public void getReportType(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().reportType( ), compositeDisposable, new HttpOperation.HttpCallback<List<MeetingReportBean>>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getReportTypeFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(List<MeetingReportBean> result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getReportTypeSuccess(result);
            }
        });
    }

    /**
     * Request fields: the report text goes as reportContent, the reported user as reportNo, and
     * route as reportPicture.
     */
    public void report(String content,String reportedUserNo,String route){
        Map<String,String> map=new HashMap<>();
        map.put("reportContent", content);
        map.put("reportNo", reportedUserNo);
        map.put("reportPicture", route);
        // type is fixed at "2" for every report made from this presenter.
        map.put("type", "2");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().report_( map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().reportFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().reportSuccess(result);
            }
        });
    }
    /**
     * The map holds Object values, so snapchat stays a Boolean and snapchatTime an Integer, while
     * the other maps here hold strings.
     */
    public void startOrCloseReadFire(boolean isSnapchat,int snapchatTime,String userNo){
        Map<String,Object> map=new HashMap<>();
        map.put("snapchat",isSnapchat);
        map.put("snapchatTime",snapchatTime);
        map.put("userNo",userNo);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().startOrCloseReadFire( map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                // The error text and code are dropped; readFireFailed takes no arguments.
                getViewer().readFireFailed();
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                // Echoes the requested on/off value so the viewer can show the new setting.
                getViewer().readFireSuccess(isSnapchat);
            }
        });
    }

    /**
     * Loads the friend groups and forwards the list unchanged.
     */
    public void getGroupGroup(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getGroupGroup( ), compositeDisposable, new HttpOperation.HttpCallback<List<GroupGroupBean>>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupGroupFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(List<GroupGroupBean> result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupGroupSuccess(result);
            }
        });
    }
}
