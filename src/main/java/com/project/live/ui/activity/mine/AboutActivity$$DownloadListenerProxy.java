/*
 * Forwards download events from the Aria scheduler to an AboutActivity, mapping each callback onto
 * one of the activity's public methods. setListener must run first to supply that activity,
 * because every callback dereferences the field.
 */
package com.project.live.ui.activity.mine;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class AboutActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private AboutActivity activity;

  @Override
  public void setListener(Object obj) {
    // The cast throws ClassCastException if anything other than an AboutActivity is passed.
    this.activity = (AboutActivity) obj;
  }

  @Override
  public void onPre(DownloadTask task) {
      activity.onPre(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
      activity.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
      activity.onTaskFail(task,e);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
      activity.running(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
      activity.onTaskStart(task);
  }

  @Override
  public void onWait(DownloadTask task) {
      activity.onWait(task);
  }
}
