/*
 * Sends the live meeting screen's server requests and passes each result back to the screen. Each
 * public method builds its arguments, sometimes as a string map, and hands a call from the
 * HttpOperation singleton's API to request() along with the inherited compositeDisposable and an
 * anonymous HttpCallback. Every callback first checks getViewer() and stops when it is null, so a
 * reply that arrives after the screen is gone is dropped. Otherwise it forwards the payload, or
 * the code and message, to a matching LiveNewViewer method, often adding arguments from the
 * original call. Some requests, such as leaving, handing up or recording stay time, have callbacks
 * that only do the null check, so their outcome never reaches the viewer.
 */
package com.project.live.ui.presenter;

import android.util.Log;

import app.mvp.BasePresenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.LiveGoodsBean;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RecordStatusBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.viewer.LiveNewViewer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The viewer and compositeDisposable are the only state its methods touch, so calls can be made in
 * any order and overlap; replies come back in whatever order the server answers.
 */
public class LiveNewPresenter extends BasePresenter<LiveNewViewer> {
    private final String TAG = LiveNewPresenter.class.getSimpleName();

    /**
     * Hands the viewer to BasePresenter. Every callback below reads it back through getViewer()
     * and treats null as meaning there is no screen to update.
     */
    public LiveNewPresenter(LiveNewViewer viewer) {
        super(viewer);
    }

    //获取推流地址
    public void getPush(String meetingNo) {
        // The meeting number and the fixed string "2" go to pushAddress. The typed callback gets
        // the reply payload as a String, which is passed to the viewer unchanged as the push URL.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().pushAddress(meetingNo, "2"), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                // The null check comes before any viewer call because the reply can arrive after
                // the viewer is detached; without it the next line would throw a
                // NullPointerException.
                if (getViewer() == null) {
                    return;
                }
                // The failure keeps the server's numeric code alongside the message, so the viewer
                // can choose its reaction by code rather than by text.
                getViewer().getPushFailed(code, msg);
            }

            @Override
            public void onSuccess(String rtmp) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getPushSuccess(rtmp);

            }
        });
    }

    //退出会议
    public void leaveMeeting(String meetingNo) {
        // The result is ignored in both branches. Callers learn nothing about success or failure,
        // so any screen exit cannot wait on this reply.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().leaveMeeting(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                // This callback does only the null check, so a failed leave request is neither
                // logged nor retried.
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String rtmp) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

    //设置摄像头和麦克风
    public void modifyCamera(String meetingNo, String userNo, boolean open, boolean sound) {
        // Every value is sent as text. String.valueOf turns the booleans into "true" or "false",
        // so open=true and sound=false become camera=true and mike=false.
        Map<String, String> params = new HashMap<>();
        params.put("meetingNo", meetingNo);
        params.put("userNo", userNo);
        params.put("camera", String.valueOf(open));
        params.put("mike", String.valueOf(sound));
        // This is another fire-and-forget call. The viewer is not told whether the camera and
        // microphone change was stored on the server.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyCamera(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String rtmp) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

    //变更主画面
    public void updateMainCamera(String meetingNo, boolean online, String userNo) {
        // The map holds meetingNo, online as "true"/"false", and userNo. A null userNo is stored
        // as a null map value, and how it is sent depends on the API layer.
        Map<String, String> params = new HashMap<>();
        params.put("meetingNo", meetingNo);
        params.put("online", String.valueOf(online));
        params.put("userNo", userNo);
        // Unlike the camera call above, this one reports back, and a failure passes the server
        // code so the viewer can undo a local switch.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().updateMainCamera(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().updateMainCameraFailed(code,msg);
            }

            @Override
            public void onSuccess(String rtmp) {
                if (getViewer() == null) {
                    return;
                }
                // On success the viewer gets online and userNo from the original arguments, not
                // from the reply, which is discarded. This lets the viewer update the main picture
                // for that user without tracking pending requests.
                getViewer().updateMainCameraSuccess(online,userNo);
            }
        });

    }

    //强制跟随
    public void forceFollow(String meetingNo, boolean follow) {
        // Builds a two-entry map: meetingNo, plus follow written as "true" or "false".
        Map<String, String> params = new HashMap<>();
        params.put("meetingNo", meetingNo);
        params.put("online", String.valueOf(follow));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().forceFollow(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().forceFollowFailed(code,msg);

            }

            @Override
            public void onSuccess(String rtmp) {
                if (getViewer() == null) {
                    return;
                }
                // Success echoes the follow flag that was requested, because the reply body is not
                // read.
                getViewer().forceFollowSuccess(follow);
            }
        });
    }

    //结束会议
    public void finishMeeting(String meetingNo) {
        // The reply to finishing the meeting is discarded. The viewer is never told, so any
        // follow-up on the screen has to be driven elsewhere.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().finishMeeting(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String rtmp) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

    //拉流地址
    public void getPlay(String meetingNo, String userNo) {
        // Sends meetingNo, userNo and the fixed string "1" to playAddress, which returns a String
        // URL.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().playAddress(meetingNo, userNo, "1"), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getPlayFailed(code, msg);
            }

            @Override
            public void onSuccess(String url) {
                if (getViewer() == null) {
                    return;
                }
                // userNo is passed back with the URL. Several getPlay calls for different users
                // can be in flight at once, and this pairing lets the viewer attach each URL to
                // the right user, whatever order the replies arrive in.
                getViewer().getPlaySuccess(url, userNo);

            }
        });
    }

    //查询控制类型
    public void getControlMessage() {
        // Takes no arguments and returns a list of ControlMessageBean. The list is passed as
        // received, so an empty or null list reaches the viewer unchanged.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().controlMessage(), compositeDisposable, new HttpOperation.HttpCallback<List<ControlMessageBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getControlMessageFailed(code, msg);
            }

            @Override
            public void onSuccess(List<ControlMessageBean> controlMessageBeans) {
                if (getViewer() == null) {
                    return;
                }
                // The list goes to the viewer as the callback received it, with no filtering or
                // sorting.
                getViewer().getControlMessageSuccess(controlMessageBeans);
            }
        });
    }

    //查询举报类型
    public void getReportType() {
        // Fetches the list of MeetingReportBean entries. The same pattern as the control message
        // query applies: the list is forwarded unchanged and failures carry code and message.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().reportType(), compositeDisposable, new HttpOperation.HttpCallback<List<MeetingReportBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getReportTypeFailed(code, msg);
            }

            @Override
            public void onSuccess(List<MeetingReportBean> meetingReportBeans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getReportTypeSuccess(meetingReportBeans);
            }
        });
    }

    //举报
    public void report(String meetingNo, String userNo, String msgId) {
        // Sends meetingNo, userNo and msgId as separate API arguments. A null msgId is passed
        // straight through.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().report(meetingNo, userNo, msgId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().reportFailed(code, msg);
            }

            @Override
            public void onSuccess(String r) {
                if (getViewer() == null) {
                    return;
                }
                // The server's reply string, not a local value, is what the viewer receives on
                // success.
                getViewer().reportSuccess(r);
            }
        });
    }

    //取消举手
    public void cancelHandUp(String meetingNo, String userNo) {
        // This is fire-and-forget: neither outcome reaches the viewer, so local hand state on the
        // screen is not rolled back if the cancel fails.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().cancelHandUp(meetingNo, userNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String r) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

    //举手
    public void handUp(String meetingNo) {
        // Only meetingNo is sent, so whose hand is raised is not set by any argument here. As with
        // cancelHandUp, the result is dropped.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().handUp(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String r) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

    //加入会议群组或邀请进会
    public void joinMeetingGroup(String meetingNo, boolean invite) {
        // invite selects the endpoint. false calls joinMeetingGroup and true calls inviteJoin,
        // with the same meetingNo in both cases. Only one request is ever sent per call.
        if (!invite) {
            HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().joinMeetingGroup(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
                @Override
                public void onFailed(String msg, long code) {
                    if (getViewer() == null) {
                        return;
                    }
                    // This branch logs its result under the fixed tag "LiveMeetingOperation"
                    // rather than the class TAG field. Nothing is forwarded to the viewer.
                    Log.d("LiveMeetingOperation",  "joinMeetingGroup onFailed: " + msg);

                }

                @Override
                public void onSuccess(String r) {
                    if (getViewer() == null) {
                        return;
                    }
                    Log.d("LiveMeetingOperation",  "joinMeetingGroup onSuccess: ");

                }
            });
        } else {
            // The invite path logs nothing and forwards nothing, so its failures leave no trace in
            // this class.
            HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().inviteJoin(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
                @Override
                public void onFailed(String msg, long code) {
                    if (getViewer() == null) {
                        return;
                    }
                }

                @Override
                public void onSuccess(String r) {
                    if (getViewer() == null) {
                        return;
                    }
                }
            });
        }

    }

    //记录停留时长
    public void stayTimeRecord() {
        // Takes no arguments, so any meeting or user context comes from the API layer. The result
        // is dropped.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().stayTimeRecord(), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String r) {
                if (getViewer() == null) {
                    return;
                }
            }
        });
    }

    // 录制状态
    public void recordStatus(String meetingNo) {
        // The reply is parsed as a single RecordStatusBean rather than a String, so a body in
        // another shape ends up in onFailed or elsewhere in HttpOperation, not in onSuccess.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().recordStatus(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<RecordStatusBean>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().recordStatusFailed(code, msg);
            }

            @Override
            public void onSuccess(RecordStatusBean recordStatusBean) {
                if (getViewer() == null) {
                    return;
                }
                // The bean is passed through as received.
                getViewer().recordStatusSuccess(recordStatusBean);
            }
        });
    }

    // 录制
    public void recordStart(String meetingNo) {
        // Success calls recordStartSuccess() with no arguments, and the reply string is discarded.
        // Any recording id has to come from recordStatus, whose bean carries the status.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().recordStart(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().recordStartFailed(code, msg);
            }

            @Override
            public void onSuccess(String r) {
                if (getViewer() == null) {
                    return;
                }
                // The viewer is only told that the start request succeeded, not what the server
                // returned.
                getViewer().recordStartSuccess();
            }
        });
    }

    // 停止录制
    public void recordStop(String meetingNo, String recordId) {
        // Needs both meetingNo and recordId, so the caller has to hold the id of the running
        // recording before it can stop it.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().recordStop(meetingNo, recordId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().recordStopFailed(code, msg);
            }

            @Override
            public void onSuccess(String r) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().recordStopSuccess();
            }
        });
    }

    //获取会议文件
    public void getPPT(String meetingNo, boolean isMeeting) {
        // Calls the getDownloads endpoint, whose reply is a list of PPTBean. isMeeting is not sent
        // and only takes part on success.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getDownloads(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<List<PPTBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getPPTFailed(code, msg);

            }

            @Override
            public void onSuccess(List<PPTBean> pptBeans) {
                if (getViewer() == null) {
                    return;
                }
                // isMeeting is echoed back with the list, so one viewer method can serve two
                // different callers and tell which one asked.
                getViewer().getPPTSuccess(pptBeans, isMeeting);
            }
        });
    }

    //查询音乐链接
    public void getMusic() {
        // getMusic, getGift and getEffects below differ only in the type string given to
        // getEffects: "3" here, "1" and "2" there. That same literal is echoed to
        // getEffectsSuccess so the viewer can tell which list arrived.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getEffects("3"), compositeDisposable, new HttpOperation.HttpCallback<List<EffectsBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getEffectFailed(code, msg);
            }

            @Override
            public void onSuccess(List<EffectsBean> effectsBeans) {
                if (getViewer() == null) {
                    return;
                }
                // The "3" here has to match the one in the request. If one is changed without the
                // other, the list is filed under the wrong kind.
                getViewer().getEffectsSuccess(effectsBeans, "3");
            }
        });
    }


    //查询礼物链接
    public void getGift() {
        // Same as getMusic, with type "1" used both in the request and in the echoed value.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getEffects("1"), compositeDisposable, new HttpOperation.HttpCallback<List<EffectsBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getEffectFailed(code, msg);
            }

            @Override
            public void onSuccess(List<EffectsBean> effectsBeans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getEffectsSuccess(effectsBeans, "1");
            }
        });
    }

    //表情链接
    public void getEffects() {
        // Same as getMusic, with type "2". All three share getEffectFailed, which receives no
        // type, so a failure cannot be traced to one of the three requests.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getEffects("2"), compositeDisposable, new HttpOperation.HttpCallback<List<EffectsBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getEffectFailed(code, msg);
            }

            @Override
            public void onSuccess(List<EffectsBean> effectsBeans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getEffectsSuccess(effectsBeans, "2");
            }
        });
    }

    //查询会议订单价格
    public void meetingOrderPrice(int tripping_volume, int meeting_resolution, int du) {
        // Converts the three ints to strings under the server's keys: tripping_volume becomes
        // bitRateId, meeting_resolution becomes meetingScaleId and du becomes times. For example
        // (2, 3, 60) becomes bitRateId=2, meetingScaleId=3, times=60.
        Map<String, String> params = new HashMap<>();
        params.put("bitRateId", String.valueOf(tripping_volume));
        params.put("meetingScaleId", String.valueOf(meeting_resolution));
        params.put("times", String.valueOf(du));
        // The price comes back as a String and is passed on unparsed. Any number formatting or
        // arithmetic belongs to the viewer.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingOrderPrice(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().orderPriceFailed(code, msg);
            }

            @Override
            public void onSuccess(String price) {
                if (getViewer() == null) {
                    return;
                }
                // The viewer gets the server's price string exactly as received.
                getViewer().orderPriceSuccess(price);

            }
        });
    }


    //增加时间
    public void addTime(String meetingNo, String time) {
        // time is a String sent as given, so it is not checked as a number here.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().meetingAddTime( meetingNo, time), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().addTimeFailed(code, msg);
            }

            @Override
            public void onSuccess(String r) {
                if (getViewer() == null) {
                    return;
                }
                // Success carries no data. The viewer has to re-query, for example through
                // meetingState, if it needs the new end time.
                getViewer().addTimeSuccess();

            }
        });

    }


    //查询会议管理员
    public void meetingAdmin(String meetingNo) {
        // The reply is a list of MeetingAdminBean. It is forwarded without being read, so an empty
        // list reaches the viewer as is.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingAdmin(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<List<MeetingAdminBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().meetingAdminFailed(code, msg);

            }
            @Override
            public void onSuccess(List<MeetingAdminBean> user) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().meetingAdminSuccess(user);
            }
        });
    }

    //查询会议状态
    public void meetingState(String meetingNo) {
        // The reply is typed as an Integer. A null Integer would be passed on, so the viewer
        // should not unbox it without checking.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().meetingState(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<Integer>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().meetingStateFailed(code,msg);
            }

            @Override
            public void onSuccess(Integer i) {
                if (getViewer() == null) {
                    return;
                }
                // The status number is forwarded without interpretation, and its meaning is
                // defined by the viewer and the server.
                getViewer().meetingStateSuccess(i);
            }
        });
    }


    // 检查礼物数量
    public void checkGiftNumber(String giftId, String meetingNo) {
        // Builds a map with giftId and meetingNo.
        Map<String, String> params = new HashMap<>();
        params.put("giftId", giftId);
        params.put("meetingNo", meetingNo);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().checkGiftNumber(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().giftNumberFailed(code,msg);
            }

            @Override
            public void onSuccess(String s) {
                if (getViewer() == null) {
                    return;
                }
                // On success the viewer gets the giftId that was asked about, not the reply body.
                // With several checks in flight, each success can then be matched to its gift.
                getViewer().giftNumberSuccess(giftId);
            }
        });
    }

    // 修改会议信息
    public void modify(Map<String,String> params,String key) {

        // params is sent as built by the caller. The viewer gets the key argument back.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().modifyMeeting(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            // onSuccess comes first here, unlike the other callbacks, but the order of the
            // override methods has no effect on which one runs.
            @Override
            public void onSuccess(String s) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().modifyMeetingSuccess(key);
            }

            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                // Failure also carries the key, so the viewer can revert just the field that
                // failed to change.
                getViewer().modifyMeetingFailed(code,msg,key);
            }
        });

    }

    // 查询会议数据
    public void getMeetingData(String meetingNo, int type) {
        // type is sent as text and echoed on success. For example type=2 sends type="2" and calls
        // meetingDataSuccess(2, reply).
        Map<String, String> params = new HashMap<>();
        params.put("meetingNo", meetingNo);
        params.put("type", String.valueOf(type));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingData(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().meetingDataFailed(code, msg);
            }

            @Override
            public void onSuccess(String s) {
                if (getViewer() == null) {
                    return;
                }
                // The reply string is forwarded raw, and parsing by type is left to the viewer.
                getViewer().meetingDataSuccess(type, s);
            }
        });
    }

    //查询鉴权信息
    public void authentication(String meetingNo, int type, String userNo) {
        // Only meetingNo and userNo reach the server. type is not sent and takes part only on
        // success, where it is echoed.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getAuthentication(meetingNo, userNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getAuthenticationFailed(code, msg);
            }

            @Override
            public void onSuccess(String s) {
                if (getViewer() == null) {
                    return;
                }
                // Echoing type and userNo with the raw reply lets the viewer work out which user
                // and which purpose the reply belongs to.
                getViewer().getAuthenticationSuccess(s, type, userNo);
            }
        });
    }

    //查询在线人数
    public void getOnlineCount(String meetingNo) {
        // The count arrives as a String and is forwarded without parsing, so non-numeric text is
        // not caught here.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getOnlineCount(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getOnlineCountFailed(code, msg);

            }

            @Override
            public void onSuccess(String count) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getOnlineCountSuccess(count);
            }
        });

    }

    //查询商品信息
    public void goods(String meetingGroup, int page) {
        // The page size is fixed at "10". meetingGroup is sent under the key linkCompanyNo, and
        // page is sent as given. For example page=1 sends limit=10, linkCompanyNo=<meetingGroup>,
        // page=1.
        Map<String, String> params = new HashMap<>();
        // Because the limit is fixed, the viewer can treat a reply with fewer than ten items as a
        // sign that there are no more pages.
        params.put("limit", "10");
        params.put("linkCompanyNo", meetingGroup);
        params.put("page", String.valueOf(page));
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().liveGoods(params), compositeDisposable, new HttpOperation.HttpCallback<List<LiveGoodsBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().goodsFailed(code, msg);
            }

            @Override
            public void onSuccess(List<LiveGoodsBean> goods) {
                if (getViewer() == null) {
                    return;
                }
                // page is echoed so the viewer can tell whether to replace the list (first page)
                // or append to it. Replies for different pages may arrive out of order.
                getViewer().goodsSuccess(goods, page);

            }
        });

    }

    //获取与会者类型
    public void roomRoles(String meetingNo) {
        // Returns a list of RoomRolesBean for the meeting and forwards it unchanged. Failures
        // carry code and message, as with the other queries.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().roomRoles(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<List<RoomRolesBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getRoomRolesFailed(code, msg);

            }

            @Override
            public void onSuccess(List<RoomRolesBean> roomRolesBeans) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getRoomRolesSuccess(roomRolesBeans);
            }
        });
    }

}
