/*
 * Forwards the completion of each download task to SelfCardActivity.taskComplete, once setListener
 * has stored the activity that receives these callbacks.
 */
package com.project.live.ui.activity.mine;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class SelfCardActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private SelfCardActivity obj;

  @Override
  public void setListener(Object targetObj) {
    obj = (SelfCardActivity) targetObj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }
}
