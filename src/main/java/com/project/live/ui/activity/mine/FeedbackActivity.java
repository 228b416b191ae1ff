/*
 * Lets the user type feedback and send it through FeedbackPresenter. Submit trims the text and
 * stops an empty one with a toast; otherwise it shows loading and sends it. Success hides loading,
 * thanks the user and closes the screen; failure hides loading, shows the server message and
 * leaves the text in place for another try.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.presenter.FeedbackPresenter;
import com.project.live.ui.viewer.FeedbackViewer;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;

/**
 * Feedback screen: the text typed is sent to the server; the screen closes once it is received.
 */
public class FeedbackActivity extends BaseActivity implements FeedbackViewer {

    private FeedbackPresenter presenter = new FeedbackPresenter(this);
    private EditText etContent;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_layout);
        CommonTitleView ctTitle = findViewById(R.id.ct_title);
        ctTitle.getTvBack().setOnClickListener(v -> finish());
        ctTitle.getTvTitle().setText("意见反馈");
        etContent = findViewById(R.id.et_content);
        etContent.setHint("请输入您的意见或建议");
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Trimmed first, so input of spaces only counts as empty and is not sent.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showCenteredToast(this, "请输入反馈内容");
                return;
            }
            showLoading();
            presenter.feedback(content);
        });
    }

    /**
     * Nothing is fetched on open; the only request is the submit.
     */
    @Override
    public void loadData() {
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void feedbackSuccess() {
        hideLoading();
        ToastUtils.showCenteredToast(this, "感谢您的反馈");
        // The screen closes only after the server has accepted the feedback.
        finish();
    }

    @Override
    public void feedbackFailed(long errorCode, String msg) {
        hideLoading();
        // The typed text stays in the field, so the user can submit again.
        ToastUtils.showCenteredToast(this, msg);
    }
}
