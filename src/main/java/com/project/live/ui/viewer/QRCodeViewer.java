/*
 * Declares one success/failure pair for parsing a QR code: success delivers a QRCodeBean, and
 * failure delivers a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.QRCodeBean;

import app.mvp.Viewer;

public interface QRCodeViewer extends Viewer {

    void parseQrCodeSuccess(QRCodeBean bean);
    void parseQrCodeFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
