/*
 * Sends a scanned code string to the server for parsing and hands the resulting QRCodeBean to a
 * QRCodeViewer, or the error code and description on failure. The code is passed through
 * untouched, and no parsing happens in this class. Both callbacks drop their result when
 * getViewer() returns null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.QRCodeBean;
import com.project.live.ui.viewer.QRCodeViewer;

import app.mvp.BasePresenter;

public class QRCodePresenter extends BasePresenter<QRCodeViewer> {

    private final String TAG = QRCodePresenter.class.getSimpleName();

    public QRCodePresenter(QRCodeViewer viewer) {
        super(viewer);
    }

    public void parseQRCode(String code) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().parseQrcode(code), compositeDisposable, new HttpOperation.HttpCallback<QRCodeBean>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().parseQrCodeFailed(errorCode, desc);
            }

            @Override
            public void onSuccess(QRCodeBean data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().parseQrCodeSuccess(data);
            }
        });
    }
}
