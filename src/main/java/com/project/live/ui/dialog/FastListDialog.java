/*
 * Bottom sheet that shows a caller-supplied BaseRecyclerAdapter in a vertical list with a cancel
 * text below it. show(adapter) opens the dialog first, because the first show runs onCreate and
 * creates rvList, and then attaches the adapter. Back presses and outside taps do not close the
 * dialog, and tapping cancel only calls OnClickListener.onCancel, so closing it is left to the
 * listener or the caller.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalia.meeting.R;

import app.common.core.adapter.BaseRecyclerAdapter;

public class FastListDialog extends Dialog {

    private final String TAG = FastListDialog.class.getSimpleName();

    private RecyclerView rvList;
    private TextView tvCancel;
    private OnClickListener onClickListener;

    public FastListDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }


    public FastListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fast_meeting_ppt_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        rvList = findViewById(R.id.rv_list);
        tvCancel = findViewById(R.id.tv_cancel);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without a listener, cancel does nothing and the dialog stays open.
        tvCancel.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Each call swaps in the given adapter, so one instance can show different lists.
     */
    public void show(BaseRecyclerAdapter adapter) {
        show();
        rvList.setAdapter(adapter);
    }


    public interface OnClickListener {
        void onCancel();
    }

}
