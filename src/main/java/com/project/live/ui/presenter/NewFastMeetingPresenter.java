/*
 * Sends meeting-room HTTP requests through the HttpOperation singleton and passes each outcome to
 * a NewFastMeetingViewer. Every public method builds one call from getApi() and hands it to
 * request() together with the compositeDisposable inherited from BasePresenter and an
 * HttpCallback. Each callback first checks getViewer(), then forwards the server reply or the
 * error code and message to a matching viewer method. Several methods also pass caller values such
 * as userNo, type or isShowList only into the callback, not the request, so the viewer can tell
 * which action a reply belongs to. The methods share no state besides the viewer and
 * compositeDisposable, and need no call order.
 */
package com.project.live.ui.presenter;

import android.text.TextUtils;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.FastMeetingAllStatusBean;
import com.project.live.ui.bean.FastMeetingMemberBean2;
import com.project.live.ui.bean.FastMeetingPushBean;
import com.project.live.ui.bean.FastMeetingSingleStatusBean;
import com.project.live.ui.bean.HandUpBean;
import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.viewer.NewFastMeetingViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFastMeetingPresenter extends BasePresenter<NewFastMeetingViewer> {


    private final String TAG = NewFastMeetingPresenter.class.getSimpleName();


    public NewFastMeetingPresenter(NewFastMeetingViewer viewer) {
        super(viewer);
    }

    /**
     * Withdraws a raised hand for userId in confId; success carries no payload to the viewer, only
     * the signal, and failure passes errorCode before message.
     */
    public void cancelHandUp(String confId, String userId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().cancelHandUp(confId, userId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Each callback in this class returns early when getViewer() is null, so a reply
                // that arrives after no viewer is attached touches nothing.
                if (getViewer() == null)
                    return;
                getViewer().cancelHandUpSuccess();
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().cancelHandUpFailed(errorCode, message);
            }
        });
    }


    /**
     * 更换主持人
     *
     * @param userNo    成员号码
     * @param meetingNo 会议号
     */
    public void changeHost(String meetingNo, String userNo) {
        // The API takes the member number first and the meeting number second, the reverse of this
        // method's parameters, so keep the swap if either signature changes.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().changeHost(userNo, meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String status) {
                if (getViewer() == null)
                    return;
                // The server's status string is dropped; the viewer gets back the userNo it asked
                // to promote, so it can update that member locally.
                getViewer().changeHostSuccess(userNo);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().changeHostFailed(errorCode, message);
            }
        });
    }


    /**
     * Ends the meeting on the server; both callbacks stop after the viewer check and report
     * nothing, so the caller gets no confirmation either way.
     */
    public void finishMeeting(String meetingNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().finishMeeting(meetingNo),
                compositeDisposable, new HttpOperation.HttpCallback<String>() {
                    @Override
                    public void onSuccess(String status) {
                        if (getViewer() == null)
                            return;
                    }

                    @Override
                    public void onFailed(String message, long errorCode) {
                        if (getViewer() == null)
                            return;
                    }
                });
    }


    /**
     * Fetches the meeting-wide status bean for confId and hands it to the viewer unchanged.
     */
    public void getAllStatus(String confId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getFastAllStatus(confId), compositeDisposable, new HttpOperation.HttpCallback<FastMeetingAllStatusBean>() {
            @Override
            public void onSuccess(FastMeetingAllStatusBean status) {
                if (getViewer() == null)
                    return;
                getViewer().getAllStatusSuccess(status);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().getAllStatusFailed(errorCode, message);
            }
        });
    }

    /**
     * Requests the effects list with the fixed argument "2"; the list goes to the viewer as
     * returned, and failure goes to getEffectFailed.
     */
    public void getEffects() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getEffects("2"), compositeDisposable, new HttpOperation.HttpCallback<List<EffectsBean>>() {
            @Override
            public void onSuccess(List<EffectsBean> list) {
                if (getViewer() == null)
                    return;
                getViewer().getEffectsSuccess(list);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().getEffectFailed(errorCode, message);
            }
        });
    }

    /**
     * Loads the raised-hand list for confId; isShowList is never sent, only echoed back with the
     * list so the viewer knows whether to open it.
     */
    public void getHandUpList(String confId, boolean isShowList) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().handUpList(confId), compositeDisposable, new HttpOperation.HttpCallback<List<HandUpBean>>() {
            @Override
            public void onSuccess(List<HandUpBean> list) {
                if (getViewer() == null)
                    return;
                getViewer().handUpListSuccess(list, isShowList);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().handUpListFailed(errorCode, message);
            }
        });
    }

    public void getOnlineMember(String keyWord, String confId, int page, int type) {
        // a keyword search fetches a larger page
        int size = TextUtils.isEmpty(keyWord) ? 10 : 100;
        // TextUtils treats both null and "" as empty, so getOnlineMember(null, id, 1, t) asks for
        // size 10 and getOnlineMember("li", id, 1, t) for size 100; page is passed as given.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().onlineMember(keyWord, confId, size, page), compositeDisposable, new HttpOperation.HttpCallback<List<OnlineMemberBean>>() {
            @Override
            public void onSuccess(List<OnlineMemberBean> list) {
                if (getViewer() == null)
                    return;
                // The keyword and type go back with the list so the viewer can tell a search
                // result from a plain page load.
                getViewer().getOnlineMemberSuccess(keyWord, list, type);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().getOnlineMemberFailed(errorCode, message);
            }
        });
    }

    /**
     * Loads the shared-document list for confId from the downloads endpoint and passes it on
     * unchanged.
     */
    public void getPPT(String confId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getDownloads(confId), compositeDisposable, new HttpOperation.HttpCallback<List<PPTBean>>() {
            @Override
            public void onSuccess(List<PPTBean> list) {
                if (getViewer() == null)
                    return;
                getViewer().getPPTSuccess(list);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().getPPTFailed(errorCode, message);
            }
        });
    }

    /**
     * Fetches one member's status; the API takes userId before confId, in the same order as this
     * method.
     */
    public void getSingleStatus(String userId, String confId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getFastSingleStatus(userId, confId), compositeDisposable, new HttpOperation.HttpCallback<FastMeetingSingleStatusBean>() {
            @Override
            public void onSuccess(FastMeetingSingleStatusBean status) {
                if (getViewer() == null)
                    return;
                getViewer().getSingleStatusSuccess(status);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().getSingleStatusFailed(errorCode, message);
            }
        });
    }

    /**
     * Only confId reaches the server; type comes back with the bean so one viewer method can serve
     * several callers.
     */
    public void getUserInfo(int type, String confId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getUserInfo1(confId),
                compositeDisposable, new HttpOperation.HttpCallback<FastMeetingMemberBean2>() {
                    @Override
                    public void onSuccess(FastMeetingMemberBean2 bean) {
                        if (getViewer() == null)
                            return;
                        getViewer().getUserInfoSuccess(type, bean);
                    }

                    @Override
                    public void onFailed(String error, long code) {
                        if (getViewer() == null)
                            return;
                        getViewer().getUserInfoFailed(code, error);
                    }
                });
    }


    /**
     * Raises the current user's hand in meetingNo; no user id is sent, and a success tells the
     * viewer only that it worked.
     */
    public void handUp(String meetingNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().handUp(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String list) {
                if (getViewer() == null)
                    return;
                getViewer().handUpSuccess();
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().handUpFailed(errorCode, message);
            }
        });
    }

    /**
     * isInvite picks the endpoint: false calls joinMeetingGroup, true calls inviteJoin, both with
     * groupId. Neither branch reports its outcome to the viewer.
     */
    public void joinMeetingGroup(String groupId, boolean isInvite) {
        if (!isInvite) {
            HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().joinMeetingGroup(groupId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
                @Override
                public void onSuccess(String list) {
                    if (getViewer() == null)
                        return;
                }

                @Override
                public void onFailed(String message, long errorCode) {
                    if (getViewer() == null)
                        return;
                }
            });
        } else {
            HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().inviteJoin(groupId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
                @Override
                public void onSuccess(String list) {
                    if (getViewer() == null)
                        return;
                }

                @Override
                public void onFailed(String message, long errorCode) {
                    if (getViewer() == null)
                        return;
                }
            });
        }
    }

    /**
     * Sends confId, role and the member number, in that API order; on success the viewer gets back
     * useNo to remove that member.
     */
    public void kick(String confId, String useNo, int position, int role) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().kick(confId, role, useNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String list) {
                if (getViewer() == null)
                    return;
                getViewer().kickSuccess(useNo);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().kickFailed(errorCode, message);
            }
        });
    }

    /**
     * Leaves confId; isFinish is not sent and is returned only on success, while a failure reports
     * just the error.
     */
    public void leaveMeeting(boolean isFinish, String confId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().leaveMeeting(confId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String list) {
                if (getViewer() == null)
                    return;
                getViewer().leaveMeetingSuccess(isFinish);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;
                getViewer().leaveMeetingFailed(errorCode, message);
            }
        });
    }

    /**
     * Changes whether userId in confId is pushing; the state varargs can be empty and are handed
     * to the viewer as the same array.
     */
    public void modifyPush(String confId, String userId, boolean isPush, Boolean... state) {
        // The flag is sent as the text "true" or "false", from String.valueOf.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyPush(confId, userId, String.valueOf(isPush)), compositeDisposable, new HttpOperation.HttpCallback<String>() {

            @Override
            public void onSuccess(String list) {
                if (getViewer() == null)
                    return;

                // The raw server string, the requested flag and state all go to the viewer, which
                // must read the outcome from them.
                getViewer().modifyOnlineStatusSuccess(list, isPush, state);

            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;

                getViewer().modifyOnlineStatusFailed(errorCode, message);
            }
        });
    }

    /**
     * Fetches push data for userNo in confId as a FastMeetingPushBean; userNo and type are echoed
     * back with it.
     */
    public void pushNumber(String userNo, String confId, int type) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().pushNumber(userNo, confId), compositeDisposable, new HttpOperation.HttpCallback<FastMeetingPushBean>() {

            @Override
            public void onSuccess(FastMeetingPushBean bean) {
                if (getViewer() == null)
                    return;
                getViewer().onlinePeopleNumberSuccess(userNo, type, bean);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;

                getViewer().onlinePeopleNumberFailed(errorCode, message);
            }
        });
    }

    /**
     * Records time spent with no arguments; neither callback reports to the viewer.
     */
    public void stayTimeRecord() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().stayTimeRecord(), compositeDisposable, new HttpOperation.HttpCallback<String>() {

            @Override
            public void onSuccess(String list) {
                if (getViewer() == null)
                    return;
            }

            @Override
            public void onFailed(String message, long errorCode) {
                // An empty block when no viewer is attached; failures are dropped whether or not
                // one exists.
                if (getViewer() == null) {

                }

            }
        });
    }

    /**
     * Sends the meeting-wide camera and mike flags as a string map and reports nothing back to the
     * viewer.
     */
    public void updateAllStatus(boolean isVideo, boolean isMike, String confId) {
        // For isVideo=true, isMike=false, confId="c1" the map is camera="true", mike="false",
        // meetingNo="c1"; the keys must match what updateFastAllStatus expects.
        Map<String, String> map = new HashMap<>();
        map.put("camera", String.valueOf(isVideo));
        map.put("mike", String.valueOf(isMike));
        map.put("meetingNo", confId);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().updateFastAllStatus(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String status) {
                if (getViewer() == null)
                    return;
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;

            }
        });
    }


    /**
     * Same as updateAllStatus but with a fourth key, userNo, so the server changes one member's
     * flags rather than the whole meeting's.
     */
    public void updateSingleStatus(boolean isVideo, boolean isMike, String confId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("camera", String.valueOf(isVideo));
        map.put("mike", String.valueOf(isMike));
        map.put("meetingNo", confId);
        map.put("userNo", userId);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().updateFastSingleStatus(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String status) {
                if (getViewer() == null)
                    return;
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;

            }
        });
    }

    /**
     * Overload that adds an int type before the varargs; a call whose fourth argument is an int
     * resolves here, and type goes to the viewer's four-argument success method.
     */
    public void modifyPush(String confId, String userId, boolean isPush, int type, Boolean... state) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyPush(confId, userId, String.valueOf(isPush)), compositeDisposable, new HttpOperation.HttpCallback<String>() {

            @Override
            public void onSuccess(String list) {
                if (getViewer() == null)
                    return;

                getViewer().modifyOnlineStatusSuccess(list, isPush, type, state);

            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;

                getViewer().modifyOnlineStatusFailed(errorCode, message);
            }
        });
    }


    /**
     * Same request as the three-argument pushNumber; isOpen and isRaiseHands are only carried to
     * the viewer's five-argument success method.
     */
    public void pushNumber(String userNo, String confId, int type, boolean isOpen, boolean isRaiseHands) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().pushNumber(userNo, confId), compositeDisposable, new HttpOperation.HttpCallback<FastMeetingPushBean>() {

            @Override
            public void onSuccess(FastMeetingPushBean bean) {
                if (getViewer() == null)
                    return;
                getViewer().onlinePeopleNumberSuccess(userNo, type, bean, isOpen, isRaiseHands);
            }

            @Override
            public void onFailed(String message, long errorCode) {
                if (getViewer() == null)
                    return;

                getViewer().onlinePeopleNumberFailed(errorCode, message);
            }
        });
    }

}
