/*
 * Turns one system message from a live meeting into a listener call, with businessType choosing
 * the branch. systemMessage first parses the raw text as a JSONObject. For the matching type it
 * then either deserializes the same text with Gson into a SystemMessageBean over that type's
 * payload, or reads the "data" field directly, and hands the result to the CallBack. Role changes
 * aimed at the current user also post a MeetingEvent with a role label on the default EventBus,
 * whether or not a listener was given. Nothing is kept between calls.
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

import app.json.GsonProvider;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageUtils {

    private final String TAG = SystemMessageUtils.class.getSimpleName();

    /**
     * Receiver for decoded messages: systemMessage calls at most one of these per message,
     * synchronously on the caller's thread, and calls none of them when the listener passed in is
     * null.
     */
    public interface CallBack {
        void onTimeOut(SystemMessageTimeOutBean systemMessageTimeOutBean);

        void onKick(String kickedUserNo);

        void onForbidden(String userNo, int time);

        void onCancelForbidden(String userNo);

        void onRoleChange(String userNo, int msgCode, int role);

        void onHandup(String userNo);

        void onTimeChange(SystemMessageTimeChangeBean systemMessageTimeChangeBean);

        void onFinish(String userNo);
    }

    /**
     * 解析系统信息
     */
    public void systemMessage(LiveNewActivity activity, int businessType, String data, int resultCode, CallBack callBack) {

        // Parsing into a JSONObject first means text that is not a JSON object ends the method in
        // the catch below before any branch runs. The object is then reused by the branches that
        // read "data" directly.
        try {
            JSONObject jsonObject = new JSONObject(data);

            // ----    超时  ---

            if (businessType == 1 && (resultCode == 1 || resultCode == 3)) {

                // Reached only for type 1 with resultCode 1 or 3; a type-1 message with any other
                // resultCode dispatches nothing.
                SystemMessageBean<SystemMessageTimeOutBean> systemMessageTimeOutBeanSystemMessageBean = new Gson().fromJson(data, new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
                }.getType());
                if (null != callBack) {
                    callBack.onTimeOut(systemMessageTimeOutBeanSystemMessageBean.getData());
                }

            }

            // ----    踢人  ---

            if (businessType == 2) {
                SystemMessageBean<String> systemMessageBean = GsonProvider.getGson().fromJson(data, new TypeToken<SystemMessageBean<String>>() {
                }.getType());

                // The payload is a comma-separated string and only its first entry is reported:
                // "u1,u2" gives "u1", and a string without a comma is passed whole.
                String[] dataArray = systemMessageBean.getData().split(",");

                if (null != callBack) {
                    callBack.onKick(dataArray[0]);
                }
            }

            // ----    禁言  ---

            if (businessType == 3) {
                SystemMessageBean<SystemMessageForbiddenBean> systemMessageForbiddenBeanSystemMessageBean = GsonProvider.getGson().fromJson(data, new TypeToken<SystemMessageBean<SystemMessageForbiddenBean>>() {
                }.getType());

                // The mute duration is divided by 60 with integer division before it reaches
                // onForbidden, so 150 gives 2 and 59 gives 0.
                Integer time = Integer.valueOf(systemMessageForbiddenBeanSystemMessageBean.getData().getShutUpTime()) / 60;

                if (null != callBack) {
                    callBack.onForbidden(systemMessageForbiddenBeanSystemMessageBean.getData().getUserNo(), time);
                }
            }

            // ----    解除禁言  ---

            if (businessType == 4) {

                // A missing "data" key is checked here, so such a message is dropped without going
                // through the exception handler.
                if (jsonObject.has("data")) {
                    if (null != callBack) {
                        callBack.onCancelForbidden(jsonObject.getString("data"));
                    }

                }
            }

            // ----    结束会议  ---

            if (businessType == 5) {
                // getString throws JSONException when "data" is absent; the catch below swallows
                // it, so onFinish is not called for such a message.
                String toUserNo = jsonObject.getString("data");
                if (null != callBack) {
                    callBack.onFinish(toUserNo);
                }
            }

            if (businessType == 6) {
                String useNo = jsonObject.getString("data");
            }

            // Labels for the userType codes, shared by both role-change branches below.
            String role_1 = "主持人";
            String role_2 = "普通参会人员";
            String role_3 = "嘉宾";
            String role_4 = "房管";
            String role_5 = "助理";

            // ----    角色变更  ---

            if (businessType == 7) {
                // Types 7 and 8 are handled the same way; businessType is forwarded as msgCode so
                // the listener can tell them apart.
                SystemMessageBean<SystemMessageRoleChangeBean> systemMessageRoleChangeBeanSystemMessageBeanLike = GsonProvider.getGson().fromJson(data, new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
                }.getType());

                String userNo = systemMessageRoleChangeBeanSystemMessageBeanLike.getData().getUserNo();

                if (null != callBack) {
                    // The listener hears every user's role change, before and regardless of the
                    // self check below.
                    callBack.onRoleChange(userNo, businessType, systemMessageRoleChangeBeanSystemMessageBeanLike.getData().getRole());
                }

                // activity and its selfId must be non-null here, since equals is called on selfId.
                // Only changes aimed at the current user with role 1 post an event.
                if (activity.selfId.equals(userNo)) {
                    //如果是自己的信息  授权成功显示
                    if (systemMessageRoleChangeBeanSystemMessageBeanLike.getData().getRole() == 1) {
                        String role = "";
                        // userType picks the label: 1, 0, 4, 3 and 2 map to role_1 through role_5
                        // in that order. Any other value leaves role as the empty string, and that
                        // empty label is still posted.
                        int type = systemMessageRoleChangeBeanSystemMessageBeanLike.getData().getUserType();

                        if (type == 1) {
                            //主持人
                            role = role_1;
                        }
                        if (type == 0) {
                            //普通参会人员
                            role = role_2;
                        }
                        if (type == 4) {
                            //嘉宾
                            role = role_3;
                        }
                        if (type == 3) {
                            //房管
                            role = role_4;
                        }
                        if (type == 2) {
                            //助理
                            role = role_5;
                        }

                        // Posted even when callBack is null, because this path does not go through
                        // the listener.
                        EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_ROLE_CHANGE, role));
                    }
                }
            }

            // ----    角色变更  ---

            if (businessType == 8) {
                // Same steps as type 7; the only difference that reaches the listener is msgCode
                // 8.
                SystemMessageBean<SystemMessageRoleChangeBean> systemMessageRoleChangeBeanSystemMessageBeanLike = GsonProvider.getGson().fromJson(data, new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
                }.getType());

                String userNo = systemMessageRoleChangeBeanSystemMessageBeanLike.getData().getUserNo();

                if (null != callBack) {
                    callBack.onRoleChange(userNo, businessType, systemMessageRoleChangeBeanSystemMessageBeanLike.getData().getRole());
                }

                if (activity.selfId.equals(userNo)) {
                    //如果是自己的信息  授权成功显示
                    if (systemMessageRoleChangeBeanSystemMessageBeanLike.getData().getRole() == 1) {
                        String role = "";
                        int type = systemMessageRoleChangeBeanSystemMessageBeanLike.getData().getUserType();

                        if (type == 1) {
                            //主持人
                            role = role_1;
                        }
                        if (type == 0) {
                            //普通参会人员
                            role = role_2;
                        }
                        if (type == 4) {
                            //嘉宾
                            role = role_3;
                        }

                        if (type == 3) {
                            //房管
                            role = role_4;
                        }

                        if (type == 2) {
                            //助理
                            role = role_5;
                        }

                        EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_ROLE_CHANGE, role));
                    }
                }
            }

            // ----    直播时间改变  ---

            if (businessType == 9) {
                // The payload object goes to onTimeChange as parsed, without conversion.
                SystemMessageBean<SystemMessageTimeChangeBean> systemMessageTimeOutBeanSystemMessageBeanLike = GsonProvider.getGson().fromJson(data, new TypeToken<SystemMessageBean<SystemMessageTimeChangeBean>>() {
                }.getType());

                if (null != callBack) {
                    callBack.onTimeChange(systemMessageTimeOutBeanSystemMessageBeanLike.getData());
                }
            }

            // No payload is read for this type: onHandup always receives an empty string. The text
            // must still parse as a JSON object to get this far.
            if (businessType == 11) {
                if (null != callBack) {
                    callBack.onHandup("");
                }
            }
        } catch (JSONException e) {
            // malformed messages are ignored
        }
    }
}
