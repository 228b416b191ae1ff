/*
 * Shows an assistant a meeting's name, start and end times and a push string, and copies that
 * string to the clipboard. start packs a MeetingDetailBean and the string into the Intent. setView
 * sets the layout and click handlers, and loadData reads the extras and fills the views. No
 * presenter is used.
 */
package com.project.live.ui.activity.meeting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import app.common2.TimeUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;

public class AssistantMeetingInfoActivity extends BaseActivity {

    private final String TAG = AssistantMeetingInfoActivity.class.getSimpleName();

    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;
    @BindView(R.id.hm_title)
    public HorizontalMenuLayout hmTitle;
    @BindView(R.id.hm_start)
    public HorizontalMenuLayout hmStart;
    @BindView(R.id.hm_end)
    public HorizontalMenuLayout hmEnd;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.tv_push)
    public TextView tvPush;
    @BindView(R.id.tv_copy)
    public CornerTextView tvCopy;

    /**
     * Set in loadData; the copy handler reads it at click time, so it copies whatever loadData
     * stored.
     */
    private String push;
    private MeetingDetailBean detail;

    public static Intent start(Context mContext, MeetingDetailBean detail, String push) {
        Intent intent = new Intent(mContext, AssistantMeetingInfoActivity.class);
        // The "detail" and "push" keys must match the ones read in loadData.
        intent.putExtra("detail", detail);
        intent.putExtra("push", push);
        return intent;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meeting_info_assistant_layout);
        tvBack.setOnClickListener(v -> finish());
        // Places the push string on the clipboard as a labelled plain-text clip, then confirms
        // with a centered toast.
        tvCopy.setOnClickListener(v -> {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("push_address", push);
            clipboardManager.setPrimaryClip(clip);
            ToastUtils.showCenteredToast(this, getString(R.string.copy_success));
        });
    }

    @Override
    public void loadData() {
        detail = getIntent().getParcelableExtra("detail");
        push = getIntent().getStringExtra("push");
        // When detail is missing, the title and time rows keep their layout text, but the push
        // string is still shown.
        if (null != detail) {
            tvTitle.setText(detail.getName());
            hmTitle.getTvHint().setText(detail.getName());
            // Times are parsed with the pattern "yyyy-MM-dd HH:mm" and reformatted with a pattern
            // of year, month, day, weekday (E) and time.
            hmStart.getTvHint().setText(TimeUtils.formatDate(TimeUtils.parseDate(detail.getStartTime(), "yyyy-MM-dd HH:mm"), "yyyy年M月d日 E HH:mm"));
            hmEnd.getTvHint().setText(TimeUtils.formatDate(TimeUtils.parseDate(detail.getEndTime(), "yyyy-MM-dd HH:mm"), "yyyy年M月d日 E HH:mm"));
        }
        tvPush.setText(push);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter backs this screen.
        return null;
    }
}
