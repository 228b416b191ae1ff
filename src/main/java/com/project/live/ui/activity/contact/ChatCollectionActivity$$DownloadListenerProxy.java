/*
 * Relays Aria download task events to a ChatCollectionActivity, forwarding completion to
 * taskComplete and failure, with its exception, to taskError.
 */
package com.project.live.ui.activity.contact;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ChatCollectionActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private ChatCollectionActivity obj;

  @Override
  public void setListener(Object listener) {
    // Must run before any task event arrives, since obj starts out null.
    this.obj = (ChatCollectionActivity)listener;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    this.obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    this.obj.taskError(task, e);
  }
}
