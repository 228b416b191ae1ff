/*
 * Routes a meeting system message to the right handler based on its numeric code. The JSON text is
 * first parsed with org.json, which some codes read directly; the other codes are decoded again
 * with Gson into a typed SystemMessageBean. Each decoded result goes to the matching CallBack
 * method. The codes are tested in independent ifs on distinct values, so at most one branch acts
 * for a given message. For role-change codes 7 and 8 it also compares the affected user with the
 * activity's selfId and may post a MeetingEvent on the default EventBus. A JSONException from
 * org.json is swallowed, so nothing further is dispatched.
 */
package com.project.live.ui.activity.live2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageForbiddenBean;
import com.project.live.ui.bean.SystemMessageRoleChangeBean;
import com.project.live.ui.bean.SystemMessageTimeChangeBean;
import com.project.live.ui.bean.SystemMessageTimeOutBean;
import com.project.live.ui.bean.SystemMessageTopBean;

import app.json.GsonProvider;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveSystemMessageUtils {

    /**
     * Receiver for decoded messages, with one method per handled code. callers may pass null to
     * skip every callback, while the role-change event for the own user is still posted.
     */
    public interface CallBack {
        void onTimeOut(SystemMessageTimeOutBean data);

        void onKick(String data);

        /**
         * times is the shut-up value divided by 60.
         */
        void onForbidden(String data, int times);

        void onCancelForbidden(String data);

        void onFinish(String data);

        /**
         * type carries the message code, 7 or 8, so the receiver can tell the two role-change
         * kinds apart; role is the data's role field.
         */
        void onRoleChange(String data, int type, int role);

        void onTimeChange(SystemMessageTimeChangeBean bean);

        void onHandup(String data);

        void onGoodsTop(String data);
    }

    private final String TAG = LiveSystemMessageUtils.class.getSimpleName();


    /**
     * mContext must be non-null for codes 7 and 8 because its selfId is read, while callBack may
     * be null. The whole text is parsed first, so malformed JSON stops before any branch runs.
     */
    public void systemMessage(MarketingMeetingActivity mContext, int code, String json, int state, CallBack callBack) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // Code 1 is acted on only when state is 1 or 3; with any other state the message is
            // dropped.
            if (code == 1 && (state == 1 || state == 3)) {
                SystemMessageBean<SystemMessageTimeOutBean> systemMessageBean = new Gson().fromJson(json, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                }.getType());
                if (callBack != null) {
                    callBack.onTimeOut(systemMessageBean.getData());
                }
            }
            if (code == 2) {
                SystemMessageBean<String> systemMessageBean = GsonProvider.getGson().fromJson(json, new TypeToken<SystemMessageBean<String>>() {
                }.getType());
                String s = systemMessageBean.getData();
                // Only the part before the first comma reaches onKick: data "a,b" gives "a", and
                // data without a comma is passed whole.
                String[] split = s.split(",");
                if (callBack != null) {
                    callBack.onKick(split[0]);
                }
            }
            if (code == 3) {

                SystemMessageBean<SystemMessageForbiddenBean> systemMessageBean = GsonProvider.getGson().fromJson(json, new TypeToken<SystemMessageBean<SystemMessageForbiddenBean>>() {
                }.getType());
                // The shut-up value is parsed as an integer and divided by 60 with integer
                // division, so "150" gives 2 and anything under 60 gives 0. A non-numeric value
                // throws NumberFormatException, which escapes this method because only
                // JSONException is caught.
                int time = Integer.valueOf(systemMessageBean.getData().getShutUpTime()) / 60;
                if (callBack != null) {
                    callBack.onForbidden(systemMessageBean.getData().getUserNo(), time);
                }
            }
            // Code 4 needs a data key; without one, the message is ignored instead of raising a
            // JSONException.
            if (code == 4 && jsonObject.has("data")) {

                if (callBack != null) {
                    callBack.onCancelForbidden(jsonObject.getString("data"));
                }
            }
            if (code == 5) {
                // getString throws JSONException when data is missing, which ends the method
                // without calling onFinish.
                String data = jsonObject.getString("data");
                if (callBack != null) {
                    callBack.onFinish(data);
                }
            }

            if (code == 6) {
                jsonObject.getString("data");

            }

            // Labels for the role-change event; which one is used depends on the data's userType.
            String teacher = "主持人";
            String common = "普通参会人员";
            String guest = "嘉宾";
            String host = "房管";
            String assistant = "助理";

            // The callback fires for every code 7 message, whichever user it concerns; the
            // EventBus post happens only when the message is about this device's own user.
            if (code == 7) {
                SystemMessageBean<SystemMessageRoleChangeBean> systemMessageBean = GsonProvider.getGson().fromJson(json, new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
                }.getType());
                String data = systemMessageBean.getData().getUserNo();

                if (callBack != null) {
                    callBack.onRoleChange(data, code, systemMessageBean.getData().getRole());
                }
                // selfId.equals(data) accepts a null userNo but throws if selfId itself is null.
                if (mContext.selfId.equals(data)) {
                    if (systemMessageBean.getData().getRole() == 1) {
                        // userType 1, 0, 4, 3 and 2 map to the teacher, common, guest, host and
                        // assistant labels, and any other value posts an empty string; for example
                        // userType 4 yields the guest label.
                        String role = systemMessageBean.getData().getUserType() == 1 ? teacher :
                                systemMessageBean.getData().getUserType() == 0 ? common :
                                        systemMessageBean.getData().getUserType() == 4 ? guest :
                                                systemMessageBean.getData().getUserType() == 3 ? host :
                                                        systemMessageBean.getData().getUserType() == 2 ? assistant : "";


                        EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_ROLE_CHANGE, role));
                    }
                }
            }
            // Code 8 decodes the same payload type as code 7 and picks the label with a switch;
            // its mapping and its empty default match code 7.
            if (code == 8) {
                SystemMessageBean<SystemMessageRoleChangeBean> systemMessageBean = GsonProvider.getGson().fromJson(json, new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
                }.getType());
                String data = systemMessageBean.getData().getUserNo();

                if (callBack != null) {
                    callBack.onRoleChange(data, code, systemMessageBean.getData().getRole());
                }
                if (mContext.selfId.equals(data)) {
                    if (systemMessageBean.getData().getRole() == 1) {


                        String role = "";

                        switch (systemMessageBean.getData().getUserType()) {
                            case 1:
                                role = teacher;
                                break;
                            case 0:
                                role = common;
                                break;
                            case 4:
                                role = guest;
                                break;
                            case 3:
                                role = host;
                                break;
                            case 2:
                                role = assistant;
                                break;
                        }

                        EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_ROLE_CHANGE, role));
                    }
                }
            }

            // Code 9 forwards the time-change data object unchanged.
            if (code == 9) {
                SystemMessageBean<SystemMessageTimeChangeBean> systemMessageBean = GsonProvider.getGson().fromJson(json, new TypeToken<SystemMessageBean<SystemMessageTimeChangeBean>>() {
                }.getType());
                if (callBack != null) {
                    callBack.onTimeChange(systemMessageBean.getData());
                }
            }
            // Code 11 reads no payload; onHandup receives an empty string.
            if (code == 11) {
                if (callBack != null) {
                    callBack.onHandup("");
                }
            }

            if (code == 12) {
                // Code 12 passes commodityId straight from the top-message data.
                SystemMessageBean<SystemMessageTopBean> systemMessageBean = GsonProvider.getGson().fromJson(json, new TypeToken<SystemMessageBean<SystemMessageTopBean>>() {
                }.getType());

                if (callBack != null) {
                    callBack.onGoodsTop(systemMessageBean.getData().commodityId);
                }
            }

        } catch (JSONException e) {
        }
    }
}
