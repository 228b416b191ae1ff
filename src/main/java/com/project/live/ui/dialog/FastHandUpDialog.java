/*
 * Full-screen list of raised-hand requests where each row can be agreed to or rejected, plus a
 * reject-all action. onCreate creates the FastHandUpAdapter and forwards its per-row agree and
 * reject events, and the reject-all tap, to the dialog's OnClickListener; on its own the dialog
 * only dismisses on cancel. Callers keep the rows in step through show(list, b), insert, both
 * remove overloads and clear. insert, both remove overloads and clear do nothing until onCreate
 * has created the adapter on the first show, while show itself runs onCreate first. Rows are
 * matched by userNo.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.meeting.FastHandUpAdapter;
import com.project.live.ui.bean.HandUpBean;
import com.quavalia.meeting.R;

import app.ui.dialog.MeetingItemAnimator;

import java.util.List;

public class FastHandUpDialog extends Dialog {

    private final String TAG = FastHandUpDialog.class.getSimpleName();

    private RecyclerView rvList;
    private FastHandUpAdapter handUpAdapter;
    private TextView tvCancel, tvRejectAll;
    /**
     * Receives agree, reject and reject-all events; while it is null those taps have no effect.
     */
    private OnClickListener onClickListener;

    public FastHandUpDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme2);
    }


    public FastHandUpDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Empties the adapter's own list in place and redraws every row.
     */
    public void clear() {
        if (handUpAdapter != null) {
            handUpAdapter.getList().clear();
            handUpAdapter.notifyDataSetChanged();
        }
    }

    public void insert(HandUpBean handUp) {
        // A null request is ignored.
        if (handUpAdapter != null && handUp != null) {
            handUpAdapter.add(handUp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fast_hand_up_list_layout);
        // Back presses and outside taps do not close the dialog, so it closes through tv_cancel or
        // a caller's dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // ADJUST_NOTHING keeps the full-screen window from resizing when a soft keyboard appears,
        // and STATE_UNCHANGED leaves the keyboard as it was when the dialog opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new MeetingItemAnimator());
        handUpAdapter = new FastHandUpAdapter(getContext());
        rvList.setAdapter(handUpAdapter);
        handUpAdapter.setActionListener(new FastHandUpAdapter.OnActionListener() {
            @Override
            public void onAgree(HandUpBean handUp, int position) {
                if (onClickListener != null) {
                    onClickListener.onAgree(handUp, position);
                }
            }

            @Override
            public void onReject(HandUpBean handUp, int position) {
                if (onClickListener != null) {
                    onClickListener.onReject(handUp, position);
                }
            }
        });
        tvRejectAll = findViewById(R.id.tv_reject_all);
        tvRejectAll.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onRejectAll();
            }
        });
    }

    /**
     * Removes the first row whose userNo equals the given bean's userNo, so a different object
     * with the same userNo still matches; each row's userNo must be non-null.
     */
    public void remove(HandUpBean handUp) {
        if (handUpAdapter == null || handUp == null) {
            return;
        }
        for (int i = 0; i < handUpAdapter.getItemCount(); i++) {
            if (handUpAdapter.getItem(i).getUserNo().equals(handUp.getUserNo())) {
                handUpAdapter.remove(i);
                return;
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * super.show comes first so onCreate has created the adapter before the list is set.
     */
    public void show(List<HandUpBean> list, boolean b) {
        super.show();
        if (handUpAdapter != null) {
            handUpAdapter.setCollection(list);
        }
    }

    /**
     * Same match as remove(HandUpBean) but on a raw id; a null or empty id is ignored, and no
     * match leaves the list as is.
     */
    public void remove(String accountId) {
        if (handUpAdapter == null || TextUtils.isEmpty(accountId)) {
            return;
        }
        for (int i = 0; i < handUpAdapter.getItemCount(); i++) {
            if (handUpAdapter.getItem(i).getUserNo().equals(accountId)) {
                handUpAdapter.remove(i);
                return;
            }
        }
    }


    public interface OnClickListener {
        void onReject(HandUpBean hand_up, int position);

        void onAgree(HandUpBean hand_up, int position);

        void onRejectAll();
    }

}
