/*
 * Sends each account-settings change or lookup (WeChat binding, upload credentials, job and sex
 * option lists, logout, avatar, birthday, name, sex, calendar sync, account removal) as one HTTP
 * request through the HttpOperation singleton, and reports the outcome to the SettingViewer. Each
 * public method builds its API call and hands it to request together with the inherited
 * compositeDisposable and an anonymous callback. Each callback first checks getViewer() and does
 * nothing when it is null; otherwise it calls the matching viewer success or failure method. The
 * methods share no state of their own, so they can be called in any order and more than once.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.JobBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.bean.SexBean;
import com.project.live.ui.viewer.SettingViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * The presenter keeps no per-request fields; any value a success callback needs is captured as a
 * local by the anonymous callback instead.
 */
public class SettingPresenter extends BasePresenter<SettingViewer> {

    private final String TAG = SettingPresenter.class.getSimpleName();

    public SettingPresenter(SettingViewer viewer){
        super(viewer);
    }

    public void bindWeChat(String wechatCode){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().bindWeChat(wechatCode), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                // The null check covers a response that arrives after getViewer() has started
                // returning null; without it the viewer call below would throw a
                // NullPointerException.
                if(getViewer() == null) {
                    return;
                }
                // The viewer takes the arguments in the reverse of onFailed's order, code first
                // and then msg; each failure that reaches a viewer in these presenters uses that
                // order.
                getViewer().bindWeChatFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                    return;
                }
                // Success carries no data to the viewer; the result string is dropped.
                getViewer().bindWeChatSuccess();
            }
        });
    }

    public void getOss(){
        // The response is parsed as a single OssBean, which onSuccess passes to the viewer
        // unchanged.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getOss(), compositeDisposable, new HttpOperation.HttpCallback<OssBean>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getOssFailed(code, msg);
            }

            @Override
            public void onSuccess(OssBean result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getOssSuccess(result);
            }
        });
    }

    public void jobList(){
        // A new empty HashMap is sent on each call, so the request carries no filter values.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().jobList(new HashMap<>()), compositeDisposable, new HttpOperation.HttpCallback<List<JobBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().jobListFailed(code, msg);
            }

            @Override
            public void onSuccess(List<JobBean> result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().jobListSuccess(result);
            }
        });
    }

    public void logout(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().logout(), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().logoutFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                   return;
                }
                // Unlike bindWeChat, the raw result string is passed on to the viewer here.
                getViewer().logoutSuccess(result);
            }
        });
    }

    /**
     * avatar is final so the anonymous callback can capture it; on success the viewer gets the
     * value that was sent along with the server's result string.
     */
    public void modifyAvatar(final String avatar){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyAvatar(avatar), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().modifyAvatarFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                   return;
                }
                // The order differs from modifyBirthday and modifyName: here the sent value comes
                // first and result second.
                getViewer().modifyAvatarSuccess(avatar, result);
            }
        });
    }

    public void modifyBirthday(String birthday){
        // The final copy lets the anonymous callback read the value; modifyBirthdaySuccess then
        // receives result first and the sent birthday second.
        final String tempBirthday = birthday;
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyBirthday(birthday), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().modifyBirthdayFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                   return;
                }
                getViewer().modifyBirthdaySuccess(result, tempBirthday);
            }
        });
    }

    public void modifyName(String name){
        // The capture works as in modifyBirthday, and result is again passed before the sent name.
        final String tempName = name;
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyName(name), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().modifyNameFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                   return;
                }
                getViewer().modifyNameSuccess(result, tempName);
            }
        });
    }

    /**
     * sex must not be null, because its getCode() is read while the request is built, before any
     * network call, so a null argument throws at once.
     */
    public void modifySex(SexBean sex){
        // tempSex is not declared final, but it is never reassigned, which lets the anonymous
        // callback capture it; the viewer gets the same SexBean object back on success.
        SexBean tempSex = sex;
        // The code is converted with String.valueOf, so a code of 3 is sent as "3".
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifySex(String.valueOf(sex.getCode())), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().modifySexFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                   return;
                }
                getViewer().modifySexSuccess(result, tempSex);
            }
        });
    }

    public void modifySyncCalendar(boolean sync){
        final boolean tempSync = sync;
        // The boolean becomes an int flag: true is sent as 1 and false as 0.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().syncCalendar(tempSync ? 1 : 0), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().modifySyncCalendarFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                   return;
                }
                // Only the requested flag reaches the viewer; the result string is not used, so
                // the viewer learns the new state from the argument rather than the response.
                getViewer().modifySyncCalendarSuccess(tempSync);
            }
        });
    }

    public void sexList(){
        // The response is parsed as a List<SexBean>, and the viewer methods are named getSexList
        // rather than sexList.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().sexList(), compositeDisposable, new HttpOperation.HttpCallback<List<SexBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getSexListFailed(code, msg);
            }

            @Override
            public void onSuccess(List<SexBean> result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().getSexListSuccess(result);
            }
        });
    }

    public void unregist(boolean confirm){
        // confirm is passed to unregist unchanged; the success callback drops the result and calls
        // unregistSuccess with no arguments.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().unregist(confirm), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().unregistFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().unregistSuccess();
            }
        });
    }
}
