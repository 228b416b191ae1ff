/*
 * Declares one success/failure pair that delivers a list of RemainderDetailBean on success, or a
 * long code and a message on failure.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.RemainderDetailBean;

import app.mvp.Viewer;

import java.util.List;

public interface RemainderViewer extends Viewer {

    void getRemainderSuccess(List<RemainderDetailBean> list);
    void getRemainderFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
