/*
 * A centered dialog that lists meeting members in a three-column grid and lets the user check at
 * most one of them. show(members) loads a fresh list and clears the previous pick, the row click
 * handler keeps a single bean checked, and confirm passes that bean, or null, to OnClickListener.
 * Neither button closes the dialog, and it cannot be cancelled with back or an outside tap, so the
 * listener must dismiss it.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.live.MeetingMemberAdapter;
import com.project.live.ui.bean.MeetingMemberBean;
import com.quavalia.meeting.R;

import app.ui.dialog.MeetingItemAnimator;

import java.util.List;

public class SelectMemberDialog extends Dialog {
    private final String TAG = SelectMemberDialog.class.getSimpleName();
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private RecyclerView rvList;

    private OnClickListener onClickListener;
    private MeetingMemberAdapter adapter;
    /**
     * Number of grid columns handed to the GridLayoutManager in onCreate.
     */
    private int spanCount = 3;
    /**
     * The bean of the last clicked row, or null when nothing has been picked since the last show.
     */
    private MeetingMemberBean selected;

    public SelectMemberDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the window rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_guest_layout);
        // With back and outside taps disabled, the dialog closes only when the listener reacts to
        // cancel or confirm.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        adapter = new MeetingMemberAdapter(getContext(), true);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new MeetingItemAnimator());
        // Single choice: only the clicked row stays checked. Once something is picked, selected
        // stays non-null and confirm stays highlighted until another row replaces it or the
        // dialog is shown again with a new list.
        adapter.setItemClickListener((position, data) -> {
            // Rewrites the check flag on every bean in the adapter's own list, so the beans passed
            // to show are changed in place.
            List<MeetingMemberBean> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setCheck(true);
                    selected = data;
                    tvConfirm.setSelected(true);
                } else {
                    list.get(i).setCheck(false);
                }
            }
            // A full refresh redraws both the newly checked row and the row that lost its check.
            adapter.notifyDataSetChanged();
        });

        // 取消
        tvCancel.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
        });

        // 确定
        tvConfirm.setOnClickListener(v -> {
            // With no listener set, confirm does nothing. Otherwise the listener gets null when no
            // row has been clicked since the last show.
            if (onClickListener != null) {
                if (selected != null) {
                    onClickListener.onConfirm(selected);
                } else {
                    onClickListener.onConfirm(null);
                }
            }
        });
    }

    public SelectMemberDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * May be set before or after show. A null listener makes both buttons do nothing.
     */
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    public void show(List<MeetingMemberBean> members) {
        // super.show() comes first because, on the first call, it runs onCreate, which creates
        // tvConfirm and adapter; using them earlier would throw a NullPointerException.
        super.show();
        selected = null;
        tvConfirm.setSelected(false);
        // Only selected and the confirm highlight are reset. Check flags already set on the
        // incoming beans are kept as they are.
        adapter.setCollection(members);
    }

    public interface OnClickListener {

        void onConfirm(MeetingMemberBean memberBean);

        void onCancel();
    }

    public void show(List<MeetingMemberBean> members,String text){
        show(members);
        // Set after show(members) has created the views; the one-argument show leaves the layout's
        // title text or a previous title in place.
        tvTitle.setText(text);
    }
}
