/*
 * Binds a download listener to one activity: setListener stores the target, and each later
 * completed task is handed to that target, so binding must come first.
 */
package com.project.live.ui.activity.mine;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Forwards Aria download completion to MeetingHistoryDownloadActivity.taskComplete.
 */
public final class MeetingHistoryDownloadActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MeetingHistoryDownloadActivity obj;

  @Override
  public void setListener(Object targetObj) {
    // The target must be a MeetingHistoryDownloadActivity, or this cast throws ClassCastException.
    obj = (MeetingHistoryDownloadActivity) targetObj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }
}
