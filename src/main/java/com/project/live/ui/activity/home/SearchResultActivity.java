/*
 * Lets the user search meetings by text and by a search type chosen in a radio group, then join
 * one from the results. A search tap sends the text and type to the presenter, and searchSuccess
 * fills the list or shows the empty view. Tapping a result either opens the meeting directly or
 * first asks for a numeric password. The password is encrypted and checked by the presenter, and
 * only a successful check dismisses the dialog and opens the meeting. The soft keyboard is raised
 * on a short delay after setup.
 */
package com.project.live.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.meeting.MeetingDetailActivity;
import com.project.live.ui.adapter.recyclerview.home.HomeRecommendMeetingAdapter;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.SearchMeetingPresenter;
import com.project.live.ui.viewer.SearchMeetingViewer;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.crypto.PasswordEncryptor;
import app.common2.MainHandler;

import java.util.List;

public class SearchResultActivity extends BaseActivity implements SearchMeetingViewer {
    private final String TAG = SearchResultActivity.class.getSimpleName();

    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.tv_search)
    public CornerTextView tvSearch;

    @BindView(R.id.tv_result_hint)
    public TextView tvResultHint;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    @BindView(R.id.rg_search_type)
    public RadioGroup rgSearchType;

    /**
     * Search type sent with each query: 1 or 2 according to the checked radio button, and 1 until
     * a matching button is checked.
     */
    private int type = 1;

    private HomeRecommendMeetingAdapter adapter;

    private SearchMeetingPresenter presenter = new SearchMeetingPresenter(this);

    /**
     * Holds the most recently created password dialog, so a successful check can dismiss it.
     */
    private CommonEditTextDialog passwordDialog;

    /**
     * Kept so onDestroy can cancel the delayed keyboard request.
     */
    private Runnable delayRunnable;

    public static Intent start(Context context) {
        return new Intent(context, SearchResultActivity.class);
    }

    /**
     * Each call builds a new dialog. The listener captures the meeting number, so the check goes
     * to the tapped meeting.
     */
    private void checkPassword(String meetingNumber) {
        passwordDialog = new CommonEditTextDialog(this);
        passwordDialog.setOnClickListener(input -> {
            // A null input sends no request.
            if (input == null) {
                return;

            }

            showLoading();
            // Only the encrypted form of the typed password is sent.
            presenter.checkMeetingPassword(meetingNumber, PasswordEncryptor.encrypt(input));
        });
        passwordDialog.show(getString(R.string.private_meeting), "", getString(R.string.please_input_join_password_));
        passwordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);

    }

    private void hidePasswordDialog() {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    @Override
    public void checkMeetingPasswordFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void checkMeetingPasswordSuccess(String meetingNumber, boolean isSuccess) {
        hideLoading();
        // A wrong password leaves the dialog open so the user can retry.
        if (!isSuccess) {
            ToastUtils.showCenteredToast(this, "密码错误");
            return;
        }
        hidePasswordDialog();
        startActivityWithAnimation(MeetingDetailActivity.start(this, meetingNumber, true));
    }

    /**
     * Nothing is loaded up front; results appear only after a search tap.
     */
    @Override
    public void loadData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        // nothing to do
    }

    @OnClick({R.id.tv_search, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_search:
                // Empty text is refused with a toast and no request.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showCenteredToast(this, "请输入要搜索的会议名称、会议房间号或者组织者姓名");
                    return;
                }
                showLoading();
                presenter.search(etSearch.getText().toString(), type);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the keyboard request from running after the activity is destroyed.
        if (delayRunnable != null) {
            MainHandler.getInstance().cancel(delayRunnable);
        }
    }

    @Override
    public void searchFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void searchSuccess(List<RecommendMeetingBean> list) {
        hideLoading();
        // An empty or null result hides both the hint and the list. The adapter keeps its previous
        // items, but they are not visible.
        if (CollectionUtils.isEmpty(list)) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvResultHint.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            tvResultHint.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.VISIBLE);
            adapter.setCollection(list);
        }
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_layout);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeRecommendMeetingAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((position, data) -> {
            // A meeting in state 3 gets a toast and is not opened.
            if (data.getMeetingState() == 3) {
                ToastUtils.showCenteredToast(this, "会议已结束");
                return;
            }
            // Only meetings whose password field equals "2" open without the dialog; any other
            // value goes through checkPassword.
            if (data.getMeetingPassword().equals("2")) {
                startActivityWithAnimation(MeetingDetailActivity.start(this, data.getMeetingNumber(), true));
            } else {
                checkPassword(data.getMeetingNumber());
            }
        });
        // 显示软键盘
        delayRunnable = () -> showKeyboard(etSearch);
        // Posted with a 300 ms delay, so the request runs after setView has returned.
        MainHandler.getInstance().postDelayed(300L, delayRunnable);

        rgSearchType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves type unchanged.
                if (checkedId == R.id.rb_keyword) {
                    type = 1;
                }

                if (checkedId == R.id.rb_meeting) {
                    type = 2;
                }
            }
        });

    }

    public void showKeyboard(EditText editText) {
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) editText
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }

}
