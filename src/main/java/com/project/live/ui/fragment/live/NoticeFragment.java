/*
 * Shows a notice or meeting-process text and decides whether an add entry (nsAddProcess /
 * llAddProcess) or an edit icon appears next to it. The getInstance overloads put the text, a show
 * flag, a type, a fragment type and a role into the arguments Bundle. loadData reads them, wires
 * the add and edit clicks to post MeetingManagerEvent on the default EventBus, and then calls
 * newLoadData, which sets the visibility from the stored text, fragmentType and role. newLoadData
 * runs again whenever the fragment becomes visible or setNoticeNew replaces the text. The two
 * setNotice methods are a separate path that only touches llAddProcess and ivEdit.
 */
package com.project.live.ui.fragment.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.project.live.event.MeetingManagerEvent;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;

import org.greenrobot.eventbus.EventBus;

public class NoticeFragment extends BaseLoadingFragment {
    public static final String KEY_FRAGMENT_TYPE = "fragment_type";
    public static final String KEY_NOTICE = "notice";
    public static final String KEY_SHOW = "add";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ROLE = "role";
    public static final int FRAGMENT_TYPE_NOTICE = 1;//公告
    public static final int FRAGMENT_TYPE_PROCESS = 2;//会议流程
    private final String TAG = NoticeFragment.class.getSimpleName();

    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.tv_add)
    public CornerTextView tvAdd;
    @BindView(R.id.ll_add_process)
    public LinearLayout llAddProcess;
    @BindView(R.id.iv_edit)
    public ImageView ivEdit;
    @BindView(R.id.ns_add_process)
    public NestedScrollView nsAddProcess;
    private boolean showAdd = false;
    private String notice = "";

    /**
     * Stores only the text, so loadData reads type 0 and fragment type 0. The edit icon is hidden
     * and newLoadData leaves the visibility as it is.
     */
    public static NoticeFragment getInstance(String notice) {
        NoticeFragment noticeFragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NOTICE, notice);
        noticeFragment.setArguments(bundle);
        return noticeFragment;
    }

    public void hideEdit() {
        if (ivEdit != null) {
            ivEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_notice_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // Without arguments nothing is bound: no text and no click listeners.
        if (getArguments() == null) {
            return;
        }
        notice = getArguments().getString(KEY_NOTICE);
        tvNotice.setText(notice);
        // Lets long text scroll inside the TextView itself.
        tvNotice.setMovementMethod(ScrollingMovementMethod.getInstance());
        showAdd = getArguments().getBoolean(KEY_SHOW, false);
        int type = getArguments().getInt(KEY_TYPE, 0);
        // KEY_TYPE is stored only by the (String, boolean, int) factory, so with any other factory
        // the edit icon starts hidden here.
        if (type == 0) {
            ivEdit.setVisibility(View.GONE);
        }
        // Tapping anywhere on the add row forwards to tvAdd, so both post the same event.
        llAddProcess.setOnClickListener(view -> tvAdd.performClick());
        fragmentType = getArguments().getInt(KEY_FRAGMENT_TYPE);
        role = getArguments().getInt(KEY_ROLE);

        // The add button and the edit icon post two different actions, ACTION_INTO_PROCESS_ and
        // ACTION_INTO_PROCESS.
        tvAdd.setOnClickListener(v -> EventBus.getDefault().post(new MeetingManagerEvent(MeetingManagerEvent.ACTION_INTO_PROCESS_)));
        ivEdit.setOnClickListener(v -> EventBus.getDefault().post(new MeetingManagerEvent(MeetingManagerEvent.ACTION_INTO_PROCESS)));
        // fragmentType and role must be read before this call because newLoadData branches on
        // them.
        newLoadData();
    }

    private int fragmentType;
    private int role;

    /**
     * Re-applies the stored text and visibility from fields alone; the null checks let it run from
     * setUserVisibleHint before the views are bound. Fragment type 1 hides both the add area and
     * the edit icon. Fragment type 2 with role -1 shows the add area for "" and the edit icon for
     * "abc". Type 2 with any other role hides both. Any other fragment type, such as the default
     * 0, changes neither.
     */
    private void newLoadData() {
        if (tvNotice != null) {
            tvNotice.setText(notice);
        }
        if (fragmentType == FRAGMENT_TYPE_NOTICE) { //公告
            if (nsAddProcess != null) {
                nsAddProcess.setVisibility(View.GONE);
            }
            if (ivEdit != null) {
                ivEdit.setVisibility(View.GONE);
            }
        }
        if (fragmentType == FRAGMENT_TYPE_PROCESS) { //会议流程
            if (role == -1) {
                if (TextUtils.isEmpty(notice)) { //无内容时显示添加入口,有内容时显示编辑按钮
                    if (nsAddProcess != null) {
                        nsAddProcess.setVisibility(View.VISIBLE);
                    }
                    if (ivEdit != null) {
                        ivEdit.setVisibility(View.GONE);
                    }
                } else {
                    if (nsAddProcess != null) {
                        nsAddProcess.setVisibility(View.GONE);
                    }
                    if (ivEdit != null) {
                        ivEdit.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (nsAddProcess != null) {
                    nsAddProcess.setVisibility(View.GONE);
                }
                if (ivEdit != null) {
                    ivEdit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only shows the text; the notice field and the arguments keep the old value, so the next
     * newLoadData shows the stored text again. Empty or null text shows the add row and hides the
     * edit icon, and any other text does the reverse.
     */
    public void setNotice(String notice) {
        if (tvNotice != null) {
            tvNotice.setText(notice);
        }
        if (TextUtils.isEmpty(notice)) {
            if (llAddProcess != null) {
                llAddProcess.setVisibility(View.VISIBLE);
            }
            if (ivEdit != null) {
                ivEdit.setVisibility(View.GONE);
            }
        } else {
            if (llAddProcess != null) {
                llAddProcess.setVisibility(View.GONE);
            }
            if (ivEdit != null) {
                ivEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setNoticeNew(String notice) {
        this.notice = notice;
        // Writing into the arguments lets a later loadData, which re-reads KEY_NOTICE, show the
        // new text instead of the one given at creation.
        getArguments().putString(KEY_NOTICE, notice);
        tvNotice.setText(notice);
        newLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible re-applies the state; hiding does nothing.
        if (isVisibleToUser) {
            newLoadData();
        }
    }

    public static NoticeFragment getInstance(String notice, boolean showAdd) {
        NoticeFragment noticeFragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NOTICE, notice);
        bundle.putBoolean(KEY_SHOW, showAdd);
        noticeFragment.setArguments(bundle);
        return noticeFragment;
    }

    public static NoticeFragment getInstance(String notice, boolean showAdd, int type) {
        NoticeFragment noticeFragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NOTICE, notice);
        bundle.putInt(KEY_TYPE, type);
        bundle.putBoolean(KEY_SHOW, showAdd);
        noticeFragment.setArguments(bundle);
        return noticeFragment;
    }

    /**
     * When showAdd is false both the edit icon and the add row are hidden whatever the text; when
     * it is true setNotice's choice stands. Example: ("", false) hides both even though empty text
     * would otherwise show the add row.
     */
    public void setNotice(String notice, boolean showAdd) {
        setNotice(notice);
        if (!showAdd) {
            if (ivEdit != null) {
                ivEdit.setVisibility(View.GONE);
            }
            if (llAddProcess != null) {
                llAddProcess.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The only factory that sets the fragment type and role, the two values newLoadData switches
     * on.
     */
    public static NoticeFragment getInstance(String notice, int fragmentType, int role) {
        NoticeFragment noticeFragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NOTICE, notice);
        bundle.putInt(KEY_FRAGMENT_TYPE, fragmentType);
        bundle.putInt(KEY_ROLE, role);
        noticeFragment.setArguments(bundle);
        return noticeFragment;
    }
}
