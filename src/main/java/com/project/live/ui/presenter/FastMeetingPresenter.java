/*
 * Handles a meeting screen's server actions: muting and unmuting members, handing over the host
 * role, listing online members, effects, downloadable files and user profiles, and joining,
 * leaving or ending the meeting. Each public method builds one API call from the HttpOperation
 * singleton, passes in the inherited compositeDisposable, and handles the reply in an anonymous
 * HttpCallback. Both callbacks first check getViewer() and drop the reply when it returns null.
 * Where a caller passes a list position, keyword or type, the callback captures it and hands it
 * back with the result, so the viewer can match the reply to the row or request that started it.
 */
package com.project.live.ui.presenter;

import android.text.TextUtils;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.viewer.FastMeetingViewer;

import app.mvp.BasePresenter;

import java.util.List;

/**
 * Holds no request state of its own; every method returns void, and results come back only through
 * the viewer callbacks.
 */
public class FastMeetingPresenter extends BasePresenter<FastMeetingViewer> {
    private final String TAG = FastMeetingPresenter.class.getSimpleName();

    public FastMeetingPresenter(FastMeetingViewer viewer) {
        super(viewer);
    }

    /**
     * Lifts a member's mute. On success the viewer gets back the list position the caller passed,
     * so it can update that row directly. On failure it gets the server code and message, with
     * code first even though onFailed receives the message first.
     */
    public void cancelForbidden(String meetingNo, String friendNo, int position) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .cancelForbidden(meetingNo, friendNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // This check is repeated in every callback below: with no viewer there is nothing
                // to update, and calling through a null reference would throw a
                // NullPointerException.
                if (getViewer() == null) {
                    return;
                }
                getViewer().cancelForbiddenSuccess(position);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().cancelForbiddenFailed(code, error);
            }
        });
    }

    /**
     * Transfers the host role. Success reports friendNo back instead of a position, so the viewer
     * learns which member now holds the role.
     */
    public void changeHost(String meetingNo, String friendNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .changeHost(friendNo, meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().changeHostSuccess(friendNo);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().changeHostFailed(code, error);
            }
        });
    }

    /**
     * Asks the server to end the meeting. Neither outcome is forwarded to the viewer, so a caller
     * gets no success or error callback from this method.
     */
    public void finishMeeting(String meetingNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .finishMeeting(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

    /**
     * Mutes a member. time and finish are forwarded to the API unchanged, and success returns
     * position, as in cancelForbidden.
     */
    public void forbidden(String meetingNo, String friendNo, String finish, int time, int position) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .forbidden(meetingNo, time, friendNo, finish), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().forbiddenSuccess(position);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().forbiddenFailed(code, error);
            }
        });
    }

    /**
     * Fetches the effects list with a fixed argument. The parsed list goes straight to the viewer
     * with no filtering or null check here.
     */
    public void getEffects() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .getEffects("2"), compositeDisposable, new HttpOperation.HttpCallback<List<EffectsBean>>() {
            @Override
            public void onSuccess(List<EffectsBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getEffectsSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getEffectFailed(code, error);
            }
        });
    }

    /**
     * Loads one page of online members, optionally filtered by content. On success, content and
     * position are passed back unchanged, so the viewer can tell a search result from a plain page
     * and knows which item asked.
     */
    public void getOnlineMember(String content, String meetingNo, int page, int position) {
        // a keyword search fetches a larger page
        int rows = 10;
        // TextUtils.isEmpty is true for both null and "". A null content gives rows 10, while
        // content "abc" gives rows 100.
        if (!TextUtils.isEmpty(content)) {
            rows = 100;
        }
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .onlineMember(content, meetingNo, rows, page), compositeDisposable, new HttpOperation.HttpCallback<List<OnlineMemberBean>>() {
            @Override
            public void onSuccess(List<OnlineMemberBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getOnlineMemberSuccess(content, data, position);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getOnlineMemberFailed(code, error);
            }
        });
    }

    /**
     * Loads the meeting's files through the getDownloads endpoint and hands the list to
     * getPPTSuccess unchanged.
     */
    public void getPPT(String meetingNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .getDownloads(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<List<PPTBean>>() {
            @Override
            public void onSuccess(List<PPTBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getPPTSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getPPTFailed(code, error);
            }
        });
    }

    /**
     * type is not sent to the server. It only travels in the callback, so the viewer can tell
     * which of its profile requests this reply answers.
     */
    public void getUserInfo(int type, String userNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getUserInfo(userNo),
                compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean.UserResult>() {
                    @Override
                    public void onSuccess(UserInfoBean.UserResult data) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().getUserInfoSuccess(type, data);
                    }

                    @Override
                    public void onFailed(String error, long code) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().getUserInfoFailed(code, error);
                    }
                });
    }

    /**
     * invite chooses the endpoint: false calls joinMeetingGroup and true calls inviteJoin, both
     * with only meetingNo. In both branches the callbacks stop after the viewer check and report
     * nothing.
     */
    public void joinMeetingGroup(String meetingNo, boolean invite) {
        if (!invite) {
            HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                    .joinMeetingGroup(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (getViewer() == null) {
                        return;
                    }
                }

                @Override
                public void onFailed(String error, long code) {
                    if (getViewer() == null) {
                        return;
                    }
                }
            });
        } else {
            HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                    .inviteJoin(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (getViewer() == null) {
                        return;
                    }
                }

                @Override
                public void onFailed(String error, long code) {
                    if (getViewer() == null) {
                        return;
                    }
                }
            });
        }
    }

    /**
     * Removes a member. secret is forwarded to the API as given, and success returns position so
     * the viewer can update that row.
     */
    public void kick(String meetingNo, String friendNo, int position, int secret) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .kick(meetingNo, secret, friendNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().kickSuccess(position);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().kickFailed(code, error);
            }
        });
    }

    /**
     * Notifies the server of leaving meetingNo. As with finishMeeting, no result reaches the
     * viewer.
     */
    public void leaveMeeting(String meetingNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .leaveMeeting(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }
}
