/*
 * Shows a centred dialog for sending a reminder message to guests or to the host, chosen from a
 * preset list or typed into a free-text field. Preset rows and the Other option exclude each
 * other: tapping a row clears Other, and tapping Other unchecks every row and sets selected to
 * null. The guest and host buttons send the selected row's name, or the text in etOther when no
 * row is selected. Listeners are set before show, whose first call runs onCreate and builds the
 * views.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.live.RemindMessageAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.quavalia.meeting.R;

import app.common2.BitmapUtils;
import app.ui.dialog.MeetingItemAnimator;

import java.util.List;

public class RemindDialog extends Dialog {

    private final String TAG = RemindDialog.class.getSimpleName();

    private EditText etOther;
    private TextView tvOther;
    private TextView tvRemindGuest;
    private TextView tvRemindHost;
    private RecyclerView rvList;
    private RemindMessageAdapter adapter;
    private RemindDialog.OnClickListener onClickListener;
    /**
     * Preset chosen by the last row tap. It is null while Other is active or before any row is
     * tapped, and show does not reset it.
     */
    private ControlMessageBean selected;
    private Drawable checkDrawable;
    private Drawable unCheckDrawable;
    /**
     * True while Other is the chosen source; it makes repeated taps on Other do nothing.
     */
    private boolean useOther;

    public RemindDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }

    public RemindDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time_warnning_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Loaded once and shared with the adapter, so list rows and the Other label use the same
        // check icons.
        checkDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_checked);
        unCheckDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_uncheck);

        etOther = findViewById(R.id.et_other);
        tvOther = findViewById(R.id.tv_other);
        tvRemindGuest = findViewById(R.id.tv_remind_guest);
        tvRemindHost = findViewById(R.id.tv_remind_host);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RemindMessageAdapter(getContext());
        adapter.setCheckDrawable(checkDrawable);
        adapter.setUnCheckDrawable(unCheckDrawable);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new MeetingItemAnimator());
        // Checks only the tapped row, switches the Other icon back to unchecked and clears
        // useOther, so the buttons will send this row's name.
        adapter.setItemClickListener((position, item) -> {
            List<ControlMessageBean> collection = adapter.getList();
            for (int i = 0; i < collection.size(); i++) {
                if (i == position) {
                    collection.get(i).setCheck(true);
                    selected = item;
                    tvOther.setCompoundDrawables(unCheckDrawable, null, null, null);
                    useOther = false;
                } else {
                    collection.get(i).setCheck(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
        // Acts only when Other is off: it unchecks all rows, shows the checked icon on Other and
        // clears selected, so both buttons fall back to the typed text.
        tvOther.setOnClickListener(view -> {
            if (!useOther) {
                useOther = true;
                List<ControlMessageBean> collection = adapter.getList();
                for (int i = 0; i < collection.size(); i++) {
                    collection.get(i).setCheck(false);
                }
                adapter.notifyDataSetChanged();
                tvOther.setCompoundDrawables(checkDrawable, null, null, null);
                selected = null;
            }
        });
        // With no selected row, this sends the text field exactly as typed, which may be empty.
        tvRemindGuest.setOnClickListener(view -> {
            if (onClickListener != null && selected != null) {
                onClickListener.onGuest(selected.getName());
            } else if (onClickListener != null) {
                onClickListener.onGuest(etOther.getText().toString());
            }
        });
        tvRemindHost.setOnClickListener(view -> {
            if (onClickListener != null && selected != null) {
                onClickListener.onHost(selected.getName());
            } else if (onClickListener != null) {
                onClickListener.onHost(etOther.getText().toString());
            }
        });
    }

    public void setOnClickListener(RemindDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show(List<ControlMessageBean> collection) {
        super.show();
        adapter.setCollection(collection);
    }

    /**
     * Only hides the host button. Nothing in this class makes it visible again, so later show
     * calls on the same instance keep it hidden.
     */
    public void show(List<ControlMessageBean> collection, boolean onlyGuest) {
        show(collection);
        if (onlyGuest) {
            tvRemindHost.setVisibility(View.GONE);
        }
    }

    public interface OnClickListener {

        void onGuest(String content);

        void onHost(String content);
    }
}
