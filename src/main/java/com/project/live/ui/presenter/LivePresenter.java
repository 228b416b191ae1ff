/*
 * Sends live-meeting requests through the shared HttpOperation singleton and, for most of them,
 * routes each outcome to a matching success or failure method on the LiveViewer. The requests
 * cover adding time, ending, joining or leaving a meeting, reporting, editing settings, and
 * loading extras, effects, slides, admins, roles, report types, online count, control messages and
 * user info. Each method builds one call from HttpOperation's API, passes the inherited
 * compositeDisposable and supplies an anonymous HttpCallback. Each callback first checks
 * getViewer() and returns if it is null, so a response that arrives with no viewer is dropped.
 * Extra arguments such as a type or data string are captured by the callback and handed back with
 * the result, so the presenter keeps no per-request state in fields.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.viewer.LiveViewer;

import app.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

public class LivePresenter extends BasePresenter<LiveViewer> {
    private final String TAG = LivePresenter.class.getSimpleName();

    public LivePresenter(LiveViewer viewer) {
        super(viewer);
    }

    /**
     * mObjectID identifies the meeting and is sent to meetingAddTime together with the fixed
     * string "180", so the second argument is the same on every call and callers cannot vary it
     * here.
     */
    public void addTime(String mObjectID) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().meetingAddTime(mObjectID, "180"), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                // The null check must come before the viewer call: if getViewer() is null when the
                // response arrives, calling addTimeSuccess on it would throw a
                // NullPointerException inside the callback.
                if (getViewer() == null) {
                    return;
                }
                getViewer().addTimeSuccess();
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                // LiveViewer failure methods take the code first and the message second, the
                // reverse of the order HttpCallback.onFailed receives them, so keep that swap when
                // adding new calls.
                getViewer().addTimeFailed(code, message);
            }
        });
    }

    /**
     * Loads the extra services for one meeting and passes the ExtraServiceBean list to
     * extraServiceSuccess without changing it.
     */
    public void extraService(String mObjectID) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().extraService(mObjectID), compositeDisposable, new HttpOperation.HttpCallback<List<ExtraServiceBean>>() {
            @Override
            public void onSuccess(List<ExtraServiceBean> bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().extraServiceSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().extraServiceFailed(code, message);
            }
        });
    }

    /**
     * Asks the server to end the meeting identified by id.
     */
    public void finishMeeting(String id) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().finishMeeting(id), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

    /**
     * Takes no arguments, so the control message list is not tied to a meeting id by this
     * presenter.
     */
    public void getControlMessage() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().controlMessage(), compositeDisposable, new HttpOperation.HttpCallback<List<ControlMessageBean>>() {
            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getControlMessageFailed(code, message);
            }

            @Override
            public void onSuccess(List<ControlMessageBean> bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getControlMessageSuccess(bean);
            }
        });
    }

    /**
     * Requests effects with the fixed argument "2" on every call and passes the EffectsBean list
     * on unchanged.
     */
    public void getEffects() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getEffects("2"), compositeDisposable, new HttpOperation.HttpCallback<List<EffectsBean>>() {
            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getEffectFailed(code, message);
            }

            @Override
            public void onSuccess(List<EffectsBean> bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getEffectsSuccess(bean);
            }
        });
    }

    /**
     * The online count arrives as a String and is forwarded without parsing; this presenter does
     * no conversion to a number.
     */
    public void getOnlineCount(String meetingId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getOnlineCount(meetingId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getOnlineCountFailed(code, message);
            }

            @Override
            public void onSuccess(String bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getOnlineCountSuccess(bean);
            }
        });
    }

    /**
     * The API call used is getDownloads, not a slide-specific one; the PPTBean list it returns
     * goes to getPPTSuccess.
     */
    public void getPPT(String mOBjectID) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getDownloads(mOBjectID), compositeDisposable, new HttpOperation.HttpCallback<List<PPTBean>>() {
            @Override
            public void onSuccess(List<PPTBean> bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getPPTSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getPPTFailed(code, message);
            }
        });
    }

    /**
     * Loads the MeetingReportBean list with no arguments and hands it to getReportTypeSuccess as
     * received.
     */
    public void getReportType() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().reportType(), compositeDisposable, new HttpOperation.HttpCallback<List<MeetingReportBean>>() {
            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getReportTypeFailed(code, message);
            }

            @Override
            public void onSuccess(List<MeetingReportBean> bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getReportTypeSuccess(bean);
            }
        });
    }

    /**
     * Only openId is sent to the server; type is captured by the callback and returned with the
     * result, so getUserInfo(1, id) ends in getUserInfoSuccess(1, result). The failure callback
     * does not carry type back.
     */
    public void getUserInfo(int type, String openId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getUserInfo(openId), compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean.UserResult>() {
            @Override
            public void onSuccess(UserInfoBean.UserResult bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getUserInfoSuccess(type, bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getUserInfoFailed(code, message);
            }
        });
    }

    /**
     * isAgain picks the endpoint: false calls joinMeetingGroup and true calls inviteJoin, both
     * with the same mObjectId, so exactly one request is made per call.
     */
    public void joinMeetingGroup(String mObjectId, boolean isAgain) {
        if (!isAgain) {
            HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().joinMeetingGroup(mObjectId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
                @Override
                public void onFailed(String message, long code) {
                    if (getViewer() == null) {
                        return;
                    }

                }

                @Override
                public void onSuccess(String bean) {
                    if (getViewer() == null) {
                        return;
                    }

                }
            });
        } else {
            HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().inviteJoin(mObjectId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
                @Override
                public void onFailed(String message, long code) {
                    if (getViewer() == null) {
                        return;
                    }

                }

                @Override
                public void onSuccess(String bean) {
                    if (getViewer() == null) {
                        return;
                    }

                }
            });
        }
    }


    /**
     * Tells the server the user is leaving the meeting identified by mObjectId.
     */
    public void leaveMeeting(String mObjectId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().leaveMeeting(mObjectId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String bean) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

    /**
     * Fetches the administrators of meeting mObjectID and passes the MeetingAdminBean list on to
     * meetingAdminSuccess.
     */
    public void meetingAdmin(String mObjectID) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingAdmin(mObjectID), compositeDisposable, new HttpOperation.HttpCallback<List<MeetingAdminBean>>() {
            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().meetingAdminFailed(code, message);
            }

            @Override
            public void onSuccess(List<MeetingAdminBean> bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().meetingAdminSuccess(bean);
            }
        });
    }

    /**
     * map is sent as the modification request, and modifyKey labels the success and failure callbacks.
     */
    public void modify(Map<String, String> map, String modifyKey) {
        // The map is passed whole to modifyMeeting and this method adds no keys of its own, so the
        // caller must supply every field the server expects; modifyKey is never sent and lives
        // only in the callback.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyMeeting(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                if (getViewer() == null) {
                    return;
                }
                // Example: modify(fields, "title") ends in either modifyMeetingSuccess("title") or
                // modifyMeetingFailed(code, message, "title"), so one viewer can tell several
                // pending edits apart.
                getViewer().modifyMeetingSuccess(modifyKey);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                // The failure callback reports modifyKey, as the success callback does.
                getViewer().modifyMeetingFailed(code, message, modifyKey);

            }
        });
    }

    /**
     * Sends mObjectId, reportId and reason together in one report request; the server's String
     * reply is passed to reportSuccess.
     */
    public void report(String mObjectId, String reportId, String reason) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().report(mObjectId, reportId, reason), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().reportFailed(code, message);
            }

            @Override
            public void onSuccess(String bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().reportSuccess(bean);
            }
        });
    }

    /**
     * Only id is sent; data is not part of the request and is echoed back through
     * getRoomRolesSuccess(bean, data), so the viewer receives it alongside the roles. On failure
     * data is not passed on.
     */
    public void roomRoles(String id, String data) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().roomRoles(id), compositeDisposable, new HttpOperation.HttpCallback<List<RoomRolesBean>>() {
            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getRoomRolesFailed(code, message);
            }

            @Override
            public void onSuccess(List<RoomRolesBean> bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getRoomRolesSuccess(bean, data);
            }
        });
    }
}
