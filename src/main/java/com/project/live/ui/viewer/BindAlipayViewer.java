/*
 * Declares success and failure pairs for reading the current binding, binding and unbinding. Each
 * failure method receives a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.BindAlipayBean;

import app.mvp.Viewer;

public interface BindAlipayViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getBindSuccess(BindAlipayBean bindAlipayBean);

    void getBindFailed(long errorCode, String msg);

    /**
     * Bind success and unbind success each return only the request tag.
     */
    void bindSuccess(String requestTag);

    void bindFailed(long errorCode, String msg);

    void unbindSuccess(String requestTag);

    void unbindFailed(long errorCode, String msg);
}
