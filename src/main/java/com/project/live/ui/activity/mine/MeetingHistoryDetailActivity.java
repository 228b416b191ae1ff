/*
 * Shows the details of one past meeting and controls access to its recorded replay. start puts a
 * type, meetingNo and meetingNumber into the intent. loadData reads them, adjusts the layout by
 * type, shows a loader and asks the presenter for details by meetingNumber. The presenter answers
 * through getDetailSuccess or getDetailFailed, and both hide the loader; success fills the rows
 * and sets isOut from how long ago the meeting ended. onClick then uses meetingNo to open the
 * document list or, unless isOut is set, meetingNo and meetingNumber to open the video player.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.live2.VideoPlayActivity;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.presenter.MeetingHistoryDetailPresenter;
import com.project.live.ui.viewer.MeetingHistoryDetailViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import app.common2.TimeUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;

public class MeetingHistoryDetailActivity extends BaseActivity implements MeetingHistoryDetailViewer {
    private final String TAG = MeetingHistoryDetailActivity.class.getSimpleName();
    private static final String KEY_TYPE = "type";
    private static final String KEY_INFO = "no";
    public static final int KEY_TYPE_CREATE = 0;
    public static final int KEY_TYPE_JOIN = 1;
    private static final String KEY_NUMBER = "number";
    /**
     * Stays -1 when the intent carries no type, which makes loadData return before any request is
     * sent.
     */
    private int type = -1;
    /**
     * Written only by getDetailSuccess and read by onClick, which refuses the replay while it is
     * true.
     */
    private boolean isOut = false;
    private String meetingNo;
    private String meetingNumber;
    //回放最大时间, 超时则不允许回放
    private final int MAX_TIME = 24 * 60 * 60 * 30;
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.hm_name)
    public HorizontalMenuLayout hmName;
    @BindView(R.id.hm_start)
    public HorizontalMenuLayout hmStart;
    @BindView(R.id.hm_end)
    public HorizontalMenuLayout hmEnd;
    @BindView(R.id.hm_join_time)
    public HorizontalMenuLayout hmJoinTime;
    @BindView(R.id.hm_quit_time)
    public HorizontalMenuLayout hmQuitTime;
    @BindView(R.id.hm_num)
    public HorizontalMenuLayout hmNum;
    @BindView(R.id.hm_create_name)
    public HorizontalMenuLayout hmCreateName;
    @BindView(R.id.hm_doc)
    public HorizontalMenuLayout hmDoc;
    @BindView(R.id.tv_video)
    public HorizontalMenuLayout tvVideo;
    private MeetingHistoryDetailPresenter presenter = new MeetingHistoryDetailPresenter(this);

    /**
     * Both identifiers are needed: meetingNo goes to the document list and the player,
     * meetingNumber to the detail request and the player.
     */
    public static void start(Context context, int type, String meetingNo, String meetingNumber) {
        Intent intent = new Intent(context, MeetingHistoryDetailActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_INFO, meetingNo);
        intent.putExtra(KEY_NUMBER, meetingNumber);
        context.startActivity(intent);
    }

    @Override
    public void getDetailFailed(long code, String error) {
        hideLoading();
        ToastUtils.showCenteredToast(this, error);
    }

    @Override
    public void getDetailSuccess(MeetingDetailBean bean) {
        hideLoading();
        hmName.getTvHint().setText(bean.getName());
        // Each time arrives as yyyy-MM-dd HH:mm and is reformatted with Chinese date units for
        // display.
        hmStart.getTvHint().setText(TimeUtils.formatDate(TimeUtils.parseDate(bean.getStartTime(), "yyyy-MM-dd HH:mm"), "yyyy年-MM月-dd日 HH:mm"));
        hmEnd.getTvHint().setText(TimeUtils.formatDate(TimeUtils.parseDate(bean.getEndTime(), "yyyy-MM-dd HH:mm"), "yyyy年-MM月-dd日 HH:mm"));
        hmJoinTime.getTvHint().setText(TimeUtils.formatDate(TimeUtils.parseDate(bean.getJoinTime(), "yyyy-MM-dd HH:mm"), "yyyy年-MM月-dd日 HH:mm"));
        hmQuitTime.getTvHint().setText(TimeUtils.formatDate(TimeUtils.parseDate(bean.getExitTime(), "yyyy-MM-dd HH:mm"), "yyyy年-MM月-dd日 HH:mm"));
        hmCreateName.getTvHint().setText(bean.getUserName());
        hmNum.getTvHint().setText(bean.getFictitiousNumber() + "人");
        tvVideo.getTvHint().setTextSize(14);

        // MAX_TIME is in seconds, so the elapsed milliseconds are divided by 1000 before
        // comparing. Example: MAX_TIME is 2,592,000 (30 days); a meeting that ended 10 days ago
        // gives 864,000, under the limit, so the row shows a countdown of 1,728,000 seconds.
        long endTime = TimeUtils.parseDate(bean.getEndTime(), "yyyy-MM-dd HH:mm");
        long elapsedSeconds = (System.currentTimeMillis() - endTime) / 1000;
        // The comparison is strict, so exactly MAX_TIME seconds after the end still counts as
        // within the window, with a zero countdown.
        if (elapsedSeconds > MAX_TIME) {
            isOut = true;
            tvVideo.getTvHint().setText("已过期");
            tvVideo.getTvHint().setTextColor(ResourceUtils.getColor(R.color.color_FE5219));
        } else {
            isOut = false;
            tvVideo.getTvHint().setText("倒计时 " + TimeUtils.formatDuration((int) (MAX_TIME - elapsedSeconds)));
            tvVideo.getTvHint().setTextColor(ResourceUtils.getColor(R.color.color_747577));
        }
        // The replay row is shown only for recorded meetings, but isOut has already been set above
        // either way.
        if (bean.isRecording()) {
            tvVideo.setVisibility(View.VISIBLE);
        } else {
            tvVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        Intent intent = getIntent();
        type = intent.getIntExtra(KEY_TYPE, -1);
        if (type == -1) return;
        // Creators get no creator-name row and a document row with all corners rounded; joiners
        // keep the creator row and the document row rounds only its bottom corners. Any other type
        // apart from -1 changes neither row but still requests the details.
        if (type == KEY_TYPE_CREATE) {
            hmCreateName.setVisibility(View.GONE);
            hmDoc.setBackgroundResource(R.drawable.bg_ffffff_corner_10dp);
        }
        if (type == KEY_TYPE_JOIN) {
            hmCreateName.setVisibility(View.VISIBLE);
            hmDoc.setBackgroundResource(R.drawable.bg_ffffff_corner_bl_10dp_br_10dp);
        }
        meetingNo = intent.getStringExtra(KEY_INFO);
        meetingNumber = intent.getStringExtra(KEY_NUMBER);
        showLoading();
        // The reply comes back through getDetailSuccess or getDetailFailed, and both end the
        // loader shown just above.
        presenter.getDetail(meetingNumber);
    }

    @OnClick({R.id.hm_doc,R.id.tv_video})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.hm_doc) {
           MeetingHistoryDownloadActivity.start(this,meetingNo);
        } else if (id == R.id.tv_video) {
            // The expiry check uses the state left by the last getDetailSuccess call.
            if (isOut) {
                ToastUtils.showCenteredToast(this, "回放已过期, 无法查看");
                return;
            }
            startActivityWithAnimation(VideoPlayActivity.start(this, meetingNo, meetingNumber));
        }
    }

    @Override
    public void setView(Bundle bundle) {
        // The back button in the title bar closes the screen.
        setContentView(R.layout.activity_meeting_history_detail_layout);
        ctTitle.getTvBack().setOnClickListener(view -> {
            finish();
        });
    }
}
