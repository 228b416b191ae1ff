/*
 * Lists the users who have raised a hand to get on the mic in one meeting and lets the viewer
 * cancel, connect or kick each one. The meeting number and role come in through the factory's
 * arguments and are read in loadData, which asks the presenter for the hand-up list; the presenter
 * answers through the PeopleManageViewer callbacks, and handUpListSuccess fills the adapter. Row
 * button taps reach onItemChildClick, which shows a confirm dialog and reports the choice to the
 * host through the linkMicListener. Cancel and kick also ask the presenter to cancel the hand-up,
 * and a successful cancel reloads the list.
 */
package com.project.live.ui.fragment.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.project.live.ui.adapter.recyclerview.live.PeopleManageMicMemberAdapter;
import com.project.live.ui.bean.OnMicBean;
import com.project.live.ui.presenter.PeopleManagePresenter;
import com.project.live.ui.viewer.PeopleManageViewer;
import com.project.live.view.CornerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.CommonDialog;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class PeopleOnMicManageFragment extends BaseLoadingFragment implements PeopleManageViewer, OnRefreshListener, OnItemChildClickListener {

    @BindView(R.id.srl_online)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView rvPeople;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search)
    public CornerTextView tvSearch;
    @BindView(R.id.ll_normal)
    public LinearLayout llNormal;
    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.ll_search_result)
    public LinearLayout llSearchResult;

    private PeopleManagePresenter presenter;
    /**
     * Bundle keys written by getInstance and read back by loadData; both sides must use the same
     * constants.
     */
    private static final String KEY_MEETING_NO = "meeting_no";
    private static final String KEY_ROLE = "role";

    /**
     * Kept as "" and -1 when the fragment has no arguments, so the list request then goes out with
     * an empty meeting number.
     */
    private String meetingNo = "";

    private PeopleManageMicMemberAdapter onMicMemberAdapter;
    /**
     * Set by the host through setLinkMicListener; while it is null, cancel and connect taps show
     * no dialog, and kick only reaches the presenter.
     */
    private linkMicListener linkMicListener;

    private int userRole = -1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_people_manage_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Creates the fragment with its meeting number and role stored as arguments, so they can be
     * read again in loadData.
     */
    public static PeopleOnMicManageFragment getInstance(String meetingNo, int role) {
        PeopleOnMicManageFragment people = new PeopleOnMicManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MEETING_NO, meetingNo);
        bundle.putInt(KEY_ROLE, role);
        people.setArguments(bundle);
        return people;
    }

    /**
     * Uses the presenter created in setView, so setView must have run first or presenter is still
     * null here.
     */
    @Override
    public void loadData() {
        if (getArguments() != null) {
            meetingNo = getArguments().getString(KEY_MEETING_NO);
            userRole = getArguments().getInt(KEY_ROLE);
        }
        presenter.getHandUpList(meetingNo);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        rvPeople.setLayoutManager(new LinearLayoutManager(getContext()));
        presenter = new PeopleManagePresenter(this);
        onMicMemberAdapter = new PeopleManageMicMemberAdapter(R.layout.item_people_manage_mic_layout);
        rvPeople.setAdapter(onMicMemberAdapter);
        // Only taps on these three child views are delivered to onItemChildClick; a new row button
        // needs its id added here.
        onMicMemberAdapter.addChildClickViewIds(R.id.tv_mic_connect, R.id.tv_mic_cancel, R.id.tv_kick_mic);
        onMicMemberAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * Holds the open confirm dialog so the button lambdas can dismiss it; it is cleared only after
     * a button is pressed with a non-null callback.
     */
    private CommonDialog dialogUtils;

    public interface OnDialogClick {
        void onConfirm();
        void onCancel();
    }

    /**
     * Builds a centred confirm dialog from dialog_confirm_layout, hides the cancel button when
     * isHiddenCancel is true, shows it at once and also returns it. Each button first runs its
     * callback, then dismisses the dialog.
     */
    public CommonDialog alertDialog(Context context, String title, String content, boolean isHiddenCancel, String confirmStr, OnDialogClick dialogClick) {
        dialogUtils = new CommonDialog.Builder(context).setThemeResId(R.style.DialogTheme).setContentView(R.layout.dialog_confirm_layout).setGravity(Gravity.CENTER).setText(title, R.id.tv_title)
                .setText(content, R.id.tv_sub_title).setText(confirmStr, R.id.tv_confirm).setVisibility(R.id.tv_cancel, isHiddenCancel ? View.GONE : View.VISIBLE).setOnClickListener(R.id.tv_cancel, view -> {
                    if (dialogClick != null) {
                        dialogClick.onCancel();
                        dialogUtils.dismiss();
                        dialogUtils = null;
                    }
                }).setOnClickListener(R.id.tv_confirm, view -> {
                    if (dialogClick != null) {
                        dialogClick.onConfirm();
                        dialogUtils.dismiss();
                        dialogUtils = null;
                    }
                }).create();
        dialogUtils.show();
        return dialogUtils;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so it must match the list most recently
        // passed to setNewInstance.
        OnMicBean item = onMicMemberAdapter.getData().get(position);
        // Captured before the dialog opens, so the confirm callback acts on the row that was
        // tapped even if the list is reloaded meanwhile.
        String userNo = item.userNo;
        if (view.getId() == R.id.tv_mic_cancel) {
            if (linkMicListener != null) {
                alertDialog(getContext(), "提示", "是否取消" + item.userName + "的连麦申请", false, "确定", new OnDialogClick() {
                    @Override
                    public void onConfirm() {
                        // The host is told first, then a toast is shown, then the server cancel is
                        // requested; cancelHandUpSuccess then reloads the list.
                        linkMicListener.onMicCancel(userNo);
                        ToastUtils.showCenteredToast(getContext(), "取消" + item.userName + "的连麦申请");
                        presenter.cancelHandUp(meetingNo, userNo);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        } else if (view.getId() == R.id.tv_mic_connect) {
            // A role value of 3 is refused here with a toast, before any dialog is shown.
            if (userRole == 3) {
                ToastUtils.showCenteredToast(getContext(), "只有主持人可以连麦");
                return;
            }
            if (linkMicListener != null) {
                alertDialog(getContext(), "提示", "是否与" + item.userName + "进行连麦", false, "确定", new OnDialogClick() {
                    @Override
                    public void onConfirm() {
                        // Connecting only notifies the host; no presenter call is made, so the
                        // list is not reloaded here.
                        linkMicListener.onLinkMic(userNo);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        } else if (view.getId() == R.id.tv_kick_mic) {
            // Kick runs at once, with no confirm dialog.
            if (linkMicListener != null) {
                linkMicListener.onKickMic(userNo);
            }

            // Runs even when no listener is set, so the server-side hand-up is cancelled either
            // way.
            presenter.cancelHandUp(meetingNo, userNo);
        }
    }

    @Override
    public void handUpListSuccess(List<OnMicBean> items) {
        // Replaces the whole adapter list with the server result instead of merging it.
        onMicMemberAdapter.setNewInstance(items);
    }

    @Override
    public void handUpListFailed(long code, String msg) {

    }

    @Override
    public void cancelHandUpSuccess() {
        // Fetches the list again so the cancelled user drops out; the notify below redraws the old
        // data until handUpListSuccess arrives.
        presenter.getHandUpList(meetingNo);
        onMicMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelHandUpFailed(long code, String msg) {

    }

    public void setLinkMicListener(linkMicListener linkMicListener) {
        this.linkMicListener = linkMicListener;
    }

    /**
     * Callbacks the host implements; each receives only the userNo of the row that was acted on.
     */
    public interface linkMicListener {
        void onLinkMic(String userNo);

        void onMicCancel(String userNo);

        void onKickMic(String userNo);
    }
}
