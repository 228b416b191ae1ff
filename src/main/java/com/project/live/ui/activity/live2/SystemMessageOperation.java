/*
 * Turns the JSON text of a system message into a SystemMessageBean whose payload type depends on
 * the numeric action type. The public methods form a chain: each checks one action type and parses
 * if it matches, otherwise it passes the same arguments to the next, and the chain ends with null.
 * Calling systemMessage, or any method in the chain, can therefore reach every later type. For
 * action 5, the call passes through timeRemind, kickOut, forbidden and unForbidden before
 * meetingFinish parses it.
 */
package com.project.live.ui.activity.live2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.live.ui.bean.SystemMessageBean;
import com.project.live.ui.bean.SystemMessageForbiddenBean;
import com.project.live.ui.bean.SystemMessageRoleChangeBean;
import com.project.live.ui.bean.SystemMessageTimeOutBean;

import app.json.GsonProvider;

import java.lang.reflect.Type;

public class SystemMessageOperation {

  /**
   * 时间提醒
   */
  public static final int TYPE_TIME_REMIND = 1;
  /**
   * 踢出会议室
   */
  public static final int TYPE_KICK_OUT = 2;
  /**
   * 禁言条件
   */
  public static final int TYPE_FORBIDDEN = 3;
  /**
   * 解除禁言
   */
  public static final int TYPE_UNFORBIDDEN = 4;
  /**
   * 会议结束
   */
  public static final int TYPE_MEETING_FINISH = 5;
  /**
   * 退出会议
   */
  public static final int TYPE_MEETING_OUT = 6;
  /**
   * 设置为管理员
   */
  public static final int TYPE_MANAGER_ADD = 7;
  /**
   * 移除管理员
   */
  public static final int TYPE_MANAGER_REMOVE = 8;

  private final String TAG = SystemMessageOperation.class.getSimpleName();
  private Context context;

  public SystemMessageOperation(Context context) {
    this.context = context;
  }

  public SystemMessageOperation() {
  }

  /**
   * Entry point of the chain. An action type outside 1 to 8 returns null rather than throwing.
   */
  public SystemMessageBean systemMessage(int actionType, String message) {
    return timeRemind(actionType, message);
  }

  public SystemMessageBean timeRemind(int actionType, String message) {
    if (actionType == TYPE_TIME_REMIND) {
      // The anonymous TypeToken subclass keeps the generic argument, so Gson fills the payload as
      // SystemMessageTimeOutBean instead of a generic map.
      Type type = new TypeToken<SystemMessageBean<SystemMessageTimeOutBean>>() {
      }.getType();
      // Only this branch uses a fresh Gson instance; every other type uses GsonProvider.getGson().
      // Any settings on that shared instance therefore do not apply here.
      return new Gson().fromJson(message, type);
    }
    return kickOut(actionType, message);
  }

  public SystemMessageBean kickOut(int actionType, String message) {
    if (actionType == TYPE_KICK_OUT) {
      // Kick-out, unforbidden, meeting finish and meeting out all carry a String payload.
      Type type = new TypeToken<SystemMessageBean<String>>() {
      }.getType();
      return GsonProvider.getGson().fromJson(message, type);
    }
    return forbidden(actionType, message);
  }

  public SystemMessageBean forbidden(int actionType, String message) {
    if (actionType == TYPE_FORBIDDEN) {
      Type type = new TypeToken<SystemMessageBean<SystemMessageForbiddenBean>>() {
      }.getType();
      return GsonProvider.getGson().fromJson(message, type);
    }
    return unForbidden(actionType, message);
  }

  public SystemMessageBean unForbidden(int actionType, String message) {
    if (actionType == TYPE_UNFORBIDDEN) {
      Type type = new TypeToken<SystemMessageBean<String>>() {
      }.getType();
      return GsonProvider.getGson().fromJson(message, type);
    }
    return meetingFinish(actionType, message);
  }

  public SystemMessageBean meetingFinish(int actionType, String message) {
    if (actionType == TYPE_MEETING_FINISH) {
      Type type = new TypeToken<SystemMessageBean<String>>() {
      }.getType();
      return GsonProvider.getGson().fromJson(message, type);
    }
    return meetingOut(actionType, message);
  }

  public SystemMessageBean meetingOut(int actionType, String message) {
    if (actionType == TYPE_MEETING_OUT) {
      Type type = new TypeToken<SystemMessageBean<String>>() {
      }.getType();
      return GsonProvider.getGson().fromJson(message, type);
    }
    return managerAdd(actionType, message);
  }

  public SystemMessageBean managerAdd(int actionType, String message) {
    if (actionType == TYPE_MANAGER_ADD) {
      // Manager add and manager remove share the role-change payload type. They differ only in the
      // action type that selects them.
      Type type = new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
      }.getType();
      return GsonProvider.getGson().fromJson(message, type);
    }
    return managerRemove(actionType, message);
  }

  public SystemMessageBean managerRemove(int actionType, String message) {
    if (actionType == TYPE_MANAGER_REMOVE) {
      Type type = new TypeToken<SystemMessageBean<SystemMessageRoleChangeBean>>() {
      }.getType();
      return GsonProvider.getGson().fromJson(message, type);
    }
    return null;
  }
}
