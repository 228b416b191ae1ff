/*
 * Sends the live-meeting screen's server requests and routes each answer back to a
 * MarketMeetingViewer. Every public method builds one call from the HttpOperation singleton's API
 * and passes it, with the compositeDisposable inherited from BasePresenter, to
 * HttpOperation.request. It then hands over an anonymous HttpCallback whose onSuccess and onFailed
 * first check getViewer() for null and then call the matching viewer method. Some arguments, such
 * as giftId, type, page and isDown, are not needed for the reply itself; they are captured in the
 * callback and echoed back so the viewer knows which request answered. A few actions (hand
 * raising, leaving, finishing, joining) report nothing to the viewer.
 */
package com.project.live.ui.presenter;

import android.util.Log;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.LiveProductsBean;
import com.project.live.ui.bean.LiveProductsDetailsBean;
import com.project.live.ui.bean.LivePullBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RecordStatusBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.viewer.MarketMeetingViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter keeps no fields of its own; the viewer and compositeDisposable both come from
 * BasePresenter, and every request here passes that same inherited compositeDisposable to
 * HttpOperation.request.
 */
public class MarketingMeetingPresenter extends BasePresenter<MarketMeetingViewer> {
    /**
     * The viewer is handed straight to BasePresenter; callbacks read it back only through
     * getViewer(), which may return null by the time a reply comes in.
     */
    public MarketingMeetingPresenter(MarketMeetingViewer marketMeetingViewer) {
        super(marketMeetingViewer);
    }

    /**
     * 取消举手
     *
     * @param meetingId meetingId
     * @param userId    用户id
     */
    public void cancelHandUp(String meetingId, String userId) {
        // Both callbacks only check the viewer and return, so the outcome of lowering the hand
        // never reaches the screen through this presenter.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().cancelHandUp(meetingId, userId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
            }
        });
    }

    /**
     * 检查是否能赠送礼物
     *
     * @param giftId    礼物id
     * @param meetingNo 房间号
     */
    public void checkGiftNumber(String giftId, String meetingNo) {
        // Values go into a map under the keys giftId and meetingNo; a null argument is still
        // stored, since HashMap accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("giftId", giftId);
        params.put("meetingNo", meetingNo);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().checkGiftNumber(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                // giftId is captured from the argument and echoed back, so the viewer knows which
                // gift passed the check even when several checks are in flight.
                getViewer().giftNumberSuccess(giftId);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                // Failure passes the numeric code before the message, the (code, error) order that
                // every Failed callback in this class uses except goodsDetailFail.
                getViewer().giftNumberFailed(code, error);
            }
        });
    }

    /**
     * 关闭会议
     *
     * @param meetingId meetingId
     */
    public void finishMeeting(String meetingId) {
        // Neither callback forwards anything to the viewer; the success branch calls getViewer()
        // but does not use the result, so ending the meeting gives the screen no confirmation
        // through this presenter.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().finishMeeting(meetingId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                getViewer();
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
            }
        });
    }

    /**
     * 获取效果
     */
    public void getEffects() {
        // getEffects, getGift and getMusic call the same getEffects API and differ only in the
        // type string. Each passes that same string to getEffectsSuccess, "2" here, so the viewer
        // can tell which list arrived, since all three share one success callback.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getEffects("2"), compositeDisposable, new HttpOperation.HttpCallback<List<EffectsBean>>() {
            @Override
            public void onSuccess(List<EffectsBean> data) {
                if (getViewer() == null) return;
                getViewer().getEffectsSuccess(data, "2");
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                // All three methods share getEffectFailed, which gets no type string, so a failure
                // does not say which of the three lists failed.
                getViewer().getEffectFailed(code, error);
            }
        });
    }

    /**
     * 获取礼物
     */
    public void getGift() {
        // Same request as getEffects with the type string "1", which is echoed back to
        // getEffectsSuccess.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getEffects("1"), compositeDisposable, new HttpOperation.HttpCallback<List<EffectsBean>>() {
            @Override
            public void onSuccess(List<EffectsBean> data) {
                if (getViewer() == null) return;
                getViewer().getEffectsSuccess(data, "1");
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().getEffectFailed(code, error);
            }
        });
    }

    /**
     * 获取商品详情
     *
     * @param goodsId 商品id
     */
    public void getGoodsDetail(String goodsId) {
        // On failure only the message reaches goodsDetailFail; unlike the other failure paths in
        // this class, the code is dropped.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().liveGoodsListDetails(goodsId), compositeDisposable, new HttpOperation.HttpCallback<LiveProductsDetailsBean>() {
            @Override
            public void onSuccess(LiveProductsDetailsBean data) {
                if (getViewer() == null) return;
                getViewer().goodsDetailSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().goodsDetailFail(error);
            }
        });
    }

    /**
     * 直播数据
     *
     * @param meetingNo meetingNo
     * @param type      数据类型
     */
    public void getMeetingData(String meetingNo, int type) {
        // Both values travel as strings in a map, so the int type must be converted before it is
        // put in.
        Map<String, String> params = new HashMap<>();
        params.put("meetingNo", meetingNo);
        // type + "" turns the int into its decimal text, so 2 becomes "2" and -1 becomes "-1".
        params.put("type", type + "");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingData(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                // The original int type is echoed back beside the raw String reply so the viewer
                // can tell what kind of data it is; the reply is not parsed here.
                getViewer().meetingDataSuccess(type, data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().meetingDataFailed(code, error);
            }
        });
    }

    /**
     * 获取音乐
     */
    public void getMusic() {
        // Same request as getEffects with the type string "3"; failures again go to the shared
        // getEffectFailed.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getEffects("3"), compositeDisposable, new HttpOperation.HttpCallback<List<EffectsBean>>() {
            @Override
            public void onSuccess(List<EffectsBean> data) {
                if (getViewer() == null) return;
                getViewer().getEffectsSuccess(data, "3");
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().getEffectFailed(code, error);
            }
        });
    }

    /**
     * 获取在线人数
     *
     * @param roomId 直播id
     */
    public void getOnlineCount(String roomId) {
        // The count arrives as the raw String from the server and is handed over without being
        // parsed into a number here.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getOnlineCount(roomId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                getViewer().getOnlineCountSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().getOnlineCountFailed(code, error);
            }
        });
    }

    /**
     * 获取PPT
     *
     * @param meetingNo meetingNo
     */
    public void getPPT(String meetingNo, boolean isDown) {
        // isDown is not sent to the server; the closure only carries it through to getPPTSuccess
        // together with the list.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getDownloads(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<List<PPTBean>>() {
            @Override
            public void onSuccess(List<PPTBean> data) {
                if (getViewer() == null) return;
                getViewer().getPPTSuccess(data, isDown);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().getPPTFailed(code, error);
            }
        });
    }

    /**
     * 获取推流地址
     *
     * @param boardcastId 直播id
     * @param userId      用户id
     */
    public void getPush(String boardcastId, String userId) {
        // The push address arrives as a plain String and goes to getPushSuccess unchanged.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().pushtrtcAddress(boardcastId, userId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                getViewer().getPushSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().getPushFailed(code, error);
            }
        });
    }

    /**
     * 获取举报类型
     */
    public void getReportType() {
        // Takes no arguments; the list goes to getReportTypeSuccess as received, and an empty list
        // is passed on as it is.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().reportType(), compositeDisposable, new HttpOperation.HttpCallback<List<MeetingReportBean>>() {
            @Override
            public void onSuccess(List<MeetingReportBean> data) {
                if (getViewer() == null) return;
                getViewer().getReportTypeSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().getReportTypeFailed(code, error);
            }
        });
    }

    /**
     * 获取播放地址
     */
    public void getTRPCPlay(String boardcastId, String userId) {
        // Takes the same (boardcastId, userId) pair as getPush but calls playTRTCAddress, and the
        // reply is a LivePullBean rather than a String.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().playTRTCAddress(boardcastId, userId), compositeDisposable, new HttpOperation.HttpCallback<LivePullBean>() {
            @Override
            public void onSuccess(LivePullBean data) {
                if (getViewer() == null) return;
                getViewer().getTRPCPlaySuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().getTRPCPlayFailed(code, error);
            }
        });
    }

    /**
     * 获取商品
     *
     * @param page      分页
     * @param meetingNo meetingNo
     */
    public void goods(int page, String meetingNo) {
        // Only meetingNo is placed in the request map; page is not sent.
        Map<String, String> params = new HashMap<>();
        params.put("meetingNo", meetingNo);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().liveGoodsList(params), compositeDisposable, new HttpOperation.HttpCallback<List<LiveProductsBean>>() {
            @Override
            public void onSuccess(List<LiveProductsBean> data) {
                if (getViewer() == null) return;
                // page reaches the viewer only here, handed back alongside the list it was
                // requested with.
                getViewer().goodsSuccess(data, page);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().goodsFailed(code, error);
            }
        });
    }

    /**
     * 用户举手
     *
     * @param meetingNo meetingNo
     */
    public void handUp(String meetingNo) {
        // As with cancelHandUp, both callbacks return without informing the viewer.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().handUp(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
            }
        });
    }

    /**
     * 加入会议组
     */
    public void joinMeetingGroup(String meetingNo, boolean isOrganizer) {
        // The endpoint depends on the caller's role: a non-organizer calls joinMeetingGroup, while
        // an organizer calls inviteJoin with the same meetingNo.
        if (!isOrganizer) {
            HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().joinMeetingGroup(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (getViewer() == null) return;
                    // The non-organizer outcome is only written to the debug log under the tag
                    // LiveMeetingOperation, with the error text on failure; the viewer is not
                    // told.
                    Log.d("LiveMeetingOperation", "joinMeetingGroup onSuccess: ");
                }

                @Override
                public void onFailed(String error, long code) {
                    if (getViewer() == null) return;
                    Log.d("LiveMeetingOperation", "joinMeetingGroup onFailed: " + error);
                }
            });
        } else {
            // The organizer path neither logs nor informs the viewer.
            HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().inviteJoin(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (getViewer() == null) return;
                }

                @Override
                public void onFailed(String error, long code) {
                    if (getViewer() == null) return;
                }
            });
        }
    }

    /**
     * 离开会议
     */
    public void leaveMeeting(String meetingNo) {
        // Both callbacks return without touching the viewer, so leaving the meeting is reported to
        // no one through this presenter.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().leaveMeeting(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
            }
        });
    }

    /**
     * 讲商品置顶
     *
     * @param goodsId   commodityId
     * @param meetingNo meetingNO
     */
    public void putGoodsToTop(String goodsId, String meetingNo) {
        Map<String, String> params = new HashMap<>();
        // The map key is commodityId even though the parameter is named goodsId; renaming the key
        // would change the request that is sent.
        params.put("commodityId", goodsId);
        params.put("meetingNo", meetingNo);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().livePutGoodsToTop(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                // The server's String reply is passed through as it is.
                getViewer().putGoodsToTopSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().putGoodsToTopFailed(code, error);
            }
        });
    }

    /**
     * 录制开始
     *
     * @param meetingNo meetingNo
     */
    public void recordStart(String meetingNo) {
        // Success carries no data to the viewer; the String reply is dropped and only
        // recordStartSuccess() is called.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().recordStart(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                getViewer().recordStartSuccess();
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().recordStartFailed(code, error);
            }
        });
    }

    /**
     * 录制状态
     *
     * @param meetingNo meetingNo
     */
    public void recordStatus(String meetingNo) {
        // Unlike start and stop, the status reply is typed as RecordStatusBean and passed whole to
        // recordStatusSuccess.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().recordStatus(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<RecordStatusBean>() {
            @Override
            public void onSuccess(RecordStatusBean data) {
                if (getViewer() == null) return;
                getViewer().recordStatusSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().recordStatusFailed(code, error);
            }
        });
    }

    /**
     * 录制停止
     *
     * @param meetingNo meetingNo
     */
    public void recordStop(String meetingNo, String recordId) {
        // recordId goes to the API together with meetingNo; as with recordStart, success passes no
        // data to the viewer.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().recordStop(meetingNo, recordId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                getViewer().recordStopSuccess();
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().recordStopFailed(code, error);
            }
        });
    }

    /**
     * 举报
     *
     * @param meetingNo meetingNo
     * @param typeId    类型id
     * @param detail    内容
     */
    public void report(String meetingNo, String typeId, String detail) {
        // meetingNo, typeId and detail go to the API as separate arguments, unlike checkGiftNumber
        // and goods, which wrap theirs in a map.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().report(meetingNo, typeId, detail), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) return;
                getViewer().reportSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().reportFailed(code, error);
            }
        });
    }

    /**
     * 房间权限
     *
     * @param meetingId meetingId
     */
    public void roomRoles(String meetingId) {
        // Here meetingId, not meetingNo, identifies the room; the roles list goes to
        // getRoomRolesSuccess as received.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().roomRoles(meetingId), compositeDisposable, new HttpOperation.HttpCallback<List<RoomRolesBean>>() {
            @Override
            public void onSuccess(List<RoomRolesBean> data) {
                if (getViewer() == null) return;
                getViewer().getRoomRolesSuccess(data);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) return;
                getViewer().getRoomRolesFailed(code, error);
            }
        });
    }
}
