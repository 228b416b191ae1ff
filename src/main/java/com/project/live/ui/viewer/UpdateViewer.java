/*
 * Declares one update-check success/failure pair: success delivers an UpdateBean, and failure
 * delivers a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.UpdateBean;

import app.mvp.Viewer;

public interface UpdateViewer extends Viewer {

    //检查更新
    void checkUpdateSuccess(UpdateBean updateBean);
    void checkUpdateFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
