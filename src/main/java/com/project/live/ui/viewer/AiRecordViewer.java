/*
 * Declares a success method that receives an AiRecordBean list and a failure method that receives
 * a long code and a message. It also declares a TAG constant, which is implicitly static and
 * final.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.AiRecordBean;

import app.mvp.Viewer;

import java.util.List;

public interface AiRecordViewer extends Viewer {

    String TAG = "AiRecordViewer";

    @Override
    FragmentActivity getActivity();

    void aiRecordSuccess(List<AiRecordBean> aiRecordBean);

    void aiRecordFailed(long code, String msg);
}
