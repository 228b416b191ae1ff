/*
 * Turns a QR code's text into a user card. The text comes either from the KEY_CODE extra, read
 * once in loadData, or from the edit box when confirm is tapped; both paths go through onScanned.
 * onScanned shows the loading state and asks QRCodePresenter to parse the text. The presenter
 * answers through the QRCodeViewer callbacks, each of which hides the loading first. Only a result
 * of type TYPE_USER with a non-empty user number leads on: it opens UserDetailActivity as a
 * new-friend card and closes this screen.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.bean.QRCodeBean;
import com.project.live.ui.presenter.QRCodePresenter;
import com.project.live.ui.viewer.QRCodeViewer;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;

/**
 * Scans a QR code: the text the code holds (from KEY_CODE, or typed under the preview when no
 * camera decoder is there) is sent to the server to be read; a user's code (type 1) opens that
 * user's card, from which the user can be added.
 */
public class ScanActivity extends BaseActivity implements QRCodeViewer {

    /**
     * Intent extra holding the code text; when it is set, parsing starts in loadData without any
     * input from the user.
     */
    public static final String KEY_CODE = "code";
    public static final int TYPE_USER = 1;

    /**
     * Built with this screen as its viewer, so results come back to parseQrCodeSuccess and
     * parseQrCodeFailed.
     */
    private QRCodePresenter presenter = new QRCodePresenter(this);
    private EditText etCode;

    public static Intent start(Context context) {
        return new Intent(context, ScanActivity.class);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_layout);
        CommonTitleView ctTitle = findViewById(R.id.ct_title);
        ctTitle.getTvBack().setOnClickListener(v -> finish());
        ctTitle.getTvTitle().setText("扫一扫");
        etCode = findViewById(R.id.et_code);
        etCode.setHint("二维码内容");
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onScanned(etCode.getText().toString().trim()));
    }

    @Override
    public void loadData() {
        String code = getIntent().getStringExtra(KEY_CODE);
        if (!TextUtils.isEmpty(code)) {
            onScanned(code);
        }
    }

    /**
     * Empty text, such as a blank edit box after trim, stops here with a toast and sends no
     * request, so loading is never shown without a callback to hide it.
     */
    private void onScanned(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showCenteredToast(this, "请扫描二维码");
            return;
        }
        showLoading();
        presenter.parseQRCode(code);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void parseQrCodeSuccess(QRCodeBean bean) {
        hideLoading();
        // A null bean, any other type or a missing user number all fall to the else toast; finish
        // runs after the card is started, so going back does not return to this screen.
        if (bean != null && bean.getType() == TYPE_USER && !TextUtils.isEmpty(bean.getUserNo())) {
            startActivityWithAnimation(UserDetailActivity.start(this, bean.getUserNo(), UserDetailActivity.TYPE_NEW_FRIEND));
            finish();
        } else {
            ToastUtils.showCenteredToast(this, "无法识别该二维码");
        }
    }

    @Override
    public void parseQrCodeFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }
}
