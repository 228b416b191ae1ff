/*
 * Forwards the download manager's task-complete callback for a MyCodeActivity to its taskComplete
 * method; setListener must run first with that activity, or obj stays null.
 */
package com.project.live.ui.activity.contact;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class MyCodeActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MyCodeActivity obj;

  @Override
  public void setListener(Object object) {
    obj = (MyCodeActivity) object;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }
}
