/*
 * Runs the screen for joining a meeting by number: a list of recent meetings topped by a header
 * holding a number field and a join button. setView builds the list and header, and loadData asks
 * the presenter for recent meetings, which come back through getRecentMeetingSuccess or
 * getRecentMeetingFailed. A join click stores the typed number in meetingNumber and calls
 * checkMeeting. If checkMeetingSuccess gets true, a numeric password dialog sends an encrypted
 * password to checkMeetingPassword. Both success paths open the meeting detail screen for
 * meetingNumber, and every presenter callback first hides the loading indicator that the matching
 * request showed.
 */
package com.project.live.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.adapter.recyclerview.meeting.JoinMeetingRecentAdapter;
import com.project.live.ui.bean.RecentMeetingBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.JoinMeetingPresenter;
import com.project.live.ui.viewer.JoinMeetingViewer;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import app.common.core.util.DensityUtils;
import app.common.core.crypto.PasswordEncryptor;

import java.util.List;

public class JoinMeetingActivity extends BaseActivity implements JoinMeetingViewer {

    private final String TAG = JoinMeetingActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * Created in the constructor with this activity as its viewer, so it exists before any
     * lifecycle method runs and reports back through the JoinMeetingViewer callbacks below.
     */
    private JoinMeetingPresenter presenter;

    private JoinMeetingRecentAdapter recentAdapter;

    private View header;

    private EditText etMeetingNo;
    private TextView tvJoin;
    private ImageView ivBg;

    /**
     * Set only when the join button is clicked, then read by the success callbacks, so editing the
     * field while a check is pending does not change the number that is opened.
     */
    private String meetingNumber;

    /**
     * Stays null until checkMeetingSuccess receives true, and a new dialog replaces it each time
     * that happens.
     */
    private CommonEditTextDialog passwordDialog;

    public JoinMeetingActivity() {
        presenter = new JoinMeetingPresenter(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * The null check covers the path where no password was ever asked for, and isShowing avoids
     * dismissing a dialog that is already closed.
     */
    private void hidePasswordDialog() {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    private void initHeader() {
        // Inflated against rvList with attachToRoot false, so its layout params suit the list
        // while the adapter, not the inflater, adds it as a header.
        header = LayoutInflater.from(this).inflate(R.layout.item_join_meeting_header_layout, rvList, false);
        etMeetingNo = header.findViewById(R.id.et_meeting_no);
        tvJoin = header.findViewById(R.id.tv_join);
        ivBg = header.findViewById(R.id.iv_shadow);

        // Sizes are passed through DensityUtils.dp so the shadow scales with screen density.
        ShadowDrawable.applyStrokeShadow(ivBg, DensityUtils.dp(8.0F), ResourceUtils.getColor(R.color.color_19171A1D),
                DensityUtils.dp(8.0F), 0, DensityUtils.dp(8.0F), DensityUtils.dp(1.0F),
                ResourceUtils.getColor(R.color.color_19A2A3A5));

        tvJoin.setOnClickListener(v -> {
            meetingNumber = etMeetingNo.getText().toString();
            // TextUtils.isEmpty only checks for null or zero length, so input like " " passes this
            // check and is sent to the presenter.
            if (TextUtils.isEmpty(meetingNumber)) {
                ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.please_input_quavalia_no));
                return;
            }
            showLoading();
            // The list uses FocusLinearLayoutManager, so moving focus back to the header field
            // does not scroll the list.
            etMeetingNo.requestFocus();
            presenter.checkMeeting(meetingNumber);
        });
    }

    public static void start(Context context) {
        // No extras are passed; the number comes from the user on this screen.
        context.startActivity(new Intent(context, JoinMeetingActivity.class));
    }

    @Override
    public void checkMeetingFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void checkMeetingPasswordFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void checkMeetingPasswordSuccess(boolean data) {
        hideLoading();
        hidePasswordDialog();
        startActivityWithAnimation(MeetingDetailActivity.start(this, meetingNumber, true));
    }

    @Override
    public void checkMeetingSuccess(boolean data) {
        hideLoading();
        if (data) {
            passwordDialog = new CommonEditTextDialog(this);
            passwordDialog.setOnClickListener(password -> {
                // A null result from the dialog sends nothing, so no loading indicator is left
                // spinning; any other string is encrypted before it leaves the screen.
                if (password != null) {
                    showLoading();
                    presenter.checkMeetingPassword(meetingNumber, PasswordEncryptor.encrypt(password));
                }
            });
            passwordDialog.show(getString(R.string.private_meeting), "", getString(R.string.please_input_join_password_));
            // Applied after show, this restricts the dialog's field to digits.
            passwordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            startActivityWithAnimation(MeetingDetailActivity.start(this, meetingNumber, true));
        }
    }

    @Override
    public void getRecentMeetingFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getRecentMeetingSuccess(List<RecentMeetingBean> data) {
        hideLoading();
        // recentAdapter is created in setView, so this result must not arrive before setView has
        // run.
        recentAdapter.setCollection(data);
    }

    @Override
    public void loadData() {
        // The matching hideLoading happens in whichever recent-meeting callback the presenter
        // calls.
        showLoading();
        presenter.recentMeeting();
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_join_meeting_layout);

        // ctTitle and rvList are used right after setContentView, so they must already be bound
        // when these lines run.
        ctTitle.getTvBack().setOnClickListener(v -> finish());
        rvList.setLayoutManager(new FocusLinearLayoutManager(this));
        recentAdapter = new JoinMeetingRecentAdapter(this);
        // The header has to be inflated before addHeader, and it is added before setAdapter so the
        // first layout already includes it.
        initHeader();
        recentAdapter.addHeader(header);
        rvList.setAdapter(recentAdapter);
    }

    /**
     * Keeps the list from scrolling when a child, such as the header's input field, takes focus.
     */
    public static class FocusLinearLayoutManager extends LinearLayoutManager {

        public FocusLinearLayoutManager(Context context) {
            super(context);
        }

        public FocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * This four-argument form lets the manager be created from layout attributes.
         */
        public FocusLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
            // Returning false reports that no scroll was done, so a focused child never pulls the
            // list to bring itself on screen.
            return false;
        }

        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
            // The overload that takes focusedChildVisible is overridden too, so both routes skip
            // the scroll.
            return false;
        }
    }
}
