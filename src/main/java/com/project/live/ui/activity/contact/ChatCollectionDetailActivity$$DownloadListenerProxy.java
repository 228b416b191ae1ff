/*
 * Forwards Aria download callbacks to a ChatCollectionDetailActivity: setListener stores the
 * target, then completed and failed download tasks go to its taskComplete and taskError methods.
 */
package com.project.live.ui.activity.contact;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ChatCollectionDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

    private ChatCollectionDetailActivity obj;

    @Override public void setListener(Object target) {
        obj = (ChatCollectionDetailActivity) target;

    }

    @Override public void onTaskComplete(DownloadTask task) {
        obj.taskComplete(task);

    }

    @Override public void onTaskFail(DownloadTask task, Exception e) {
        obj.taskError(task, e);

    }

}
