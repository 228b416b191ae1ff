/*
 * Shows a centred, full-width dialog with a three-column grid of guests, from which the user picks
 * one and then confirms or cancels. show fills the grid, or shows an empty-state text instead when
 * the list is empty, and takes selected from the first item already marked checked. A tap leaves
 * the tapped guest as the only checked one, and confirm passes the selected guest or null.
 * Dismissing clears the adapter, so each show starts from the list it is given.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.live.GuestAdapter;
import com.project.live.ui.bean.RoomRolesBean;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.ui.dialog.MeetingItemAnimator;

import java.util.List;

public class SelectGuestDialog extends Dialog {

    private final String TAG = SelectGuestDialog.class.getSimpleName();

    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private RecyclerView rvList;
    private TextView tvEmpty;
    private GuestAdapter adapter;
    /**
     * Column count for the GridLayoutManager. It is read only once in onCreate, so changing it
     * later does not affect an existing grid.
     */
    private int spanCount = 3;
    private SelectGuestDialog.OnClickListener onClickListener;
    private RoomRolesBean selected;

    public SelectGuestDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }

    public SelectGuestDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // Clearing after super.dismiss empties the grid; the null check covers a dismiss before
        // onCreate created the adapter.
        super.dismiss();
        if (adapter != null) adapter.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_guest_layout);
        // Back and outside taps are ignored, and the buttons only report to the listener without
        // closing the dialog themselves.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        rvList = findViewById(R.id.rv_list);
        tvEmpty = findViewById(R.id.tv_empty);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        adapter = new GuestAdapter(getContext(), true);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new MeetingItemAnimator());
        // With three guests, a tap at position 1 unchecks guests 0 and 2, checks guest 1, stores
        // it as selected and marks confirm as selected.
        adapter.setItemClickListener((position, item) -> {
            List<RoomRolesBean> collection = adapter.getList();
            for (int i = 0; i < collection.size(); i++) {
                if (i == position) {
                    collection.get(i).setCheck(true);
                    selected = item;
                    tvConfirm.setSelected(true);
                } else {
                    collection.get(i).setCheck(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
        tvCancel.setOnClickListener(view -> {
            if (onClickListener != null) onClickListener.onCancel();
        });
        tvConfirm.setOnClickListener(view -> {
            if (onClickListener != null && selected != null) {
                onClickListener.onConfirm(selected);
            } else if (onClickListener != null) {
                onClickListener.onConfirm(null);
            }
        });
    }

    public void setOnClickListener(SelectGuestDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show(List<RoomRolesBean> collection) {
        super.show();
        selected = null;
        // For an empty list the grid is hidden and the empty text is shown. The adapter does not
        // receive the list and keeps whatever it held, which dismiss normally clears.
        if (CollectionUtils.isEmpty(collection)) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            adapter.setCollection(collection);
            // Pre-selects the first guest already flagged as checked, so confirming without a tap
            // returns it; any later checked items are ignored.
            for (int i = 0; i < collection.size(); i++) {
                if (collection.get(i).isCheck()) {
                    selected = collection.get(i);
                    break;
                }
            }
        }
    }

    public void show(List<RoomRolesBean> collection, String title) {
        // The title is set after show so that onCreate has already created tvTitle on the first
        // call.
        show(collection);
        tvTitle.setText(title);
    }

    public interface OnClickListener {

        void onCancel();

        void onConfirm(RoomRolesBean item);
    }
}
