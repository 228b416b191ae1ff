/*
 * Shows a full-height panel on the right edge listing playback rates from 2.0X down to 0.5X and
 * reports the one the user taps. onCreate, run by the first show, builds the list once;
 * show(speed) then checks the row whose id equals the current speed. A tap checks only that row,
 * passes its id to selectListener and closes the dialog.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.meeting.RateSelectAdapter;
import com.project.live.ui.bean.RateBean;
import com.quavalia.meeting.R;

import java.util.ArrayList;
import java.util.List;

public class RateSelectDialog extends Dialog {

    private final String TAG = RateSelectDialog.class.getSimpleName();

    private RecyclerView rvList;
    private RateSelectAdapter adapter;
    private RateSelectDialog.OnSelectListener selectListener;

    public RateSelectDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }

    public RateSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds six entries: 2.0, then (i + 2) * 0.25 for i from 4 down to 0, which gives 1.5, 1.25,
     * 1.0, 0.75 and 0.5. Each label concatenates the double with X, giving text such as 1.25X and
     * 1.0X.
     */
    private void updateData() {
        List<RateBean> collection = new ArrayList<>();
        collection.add(new RateBean(2f, "2.0X"));
        for (int i = 4; i >= 0; i--) {
            collection.add(new RateBean((i + 2) * 0.25f, (i + 2) * 0.25 + "X"));
        }
        adapter.setCollection(collection);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_select_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // WRAP_CONTENT width, MATCH_PARENT height and RIGHT gravity dock the window as a side
        // panel along the right edge.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.RIGHT;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RateSelectAdapter(getContext());
        rvList.setAdapter(adapter);
        // onSelect fires when the loop reaches the tapped position, each row is redrawn, and then
        // the dialog dismisses itself.
        adapter.setItemClickListener((position, item) -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (i == position) {
                    adapter.getItem(i).setCheck(true);
                    if (selectListener != null) {
                        selectListener.onSelect(item.getId());
                    }
                } else {
                    adapter.getItem(i).setCheck(false);
                }
                adapter.notifyItemChanged(i);
            }
            dismiss();
        });
        updateData();
    }

    public void setSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Exact float equality works here because every rate is a multiple of 0.25 and is stored
     * exactly. A speed not in the list leaves every row unchecked.
     */
    public void show(float speed) {
        super.show();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getId() == speed) {
                adapter.getItem(i).setCheck(true);
            } else {
                adapter.getItem(i).setCheck(false);
            }
            adapter.notifyItemChanged(i);
        }
    }

    public interface OnSelectListener {

        void onSelect(float id);
    }
}
