/*
 * Shows a bottom sheet two thirds of the screen tall that lists LiveProductsBean items. The dialog
 * only forwards interactions to its listener: a row tap goes to setLoadData, a click on a row's
 * inner control goes to setOnItemClick, and cancel goes to onCancel. show(list) opens the dialog
 * and replaces the adapter contents.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.live.LiveProductsAdapter;
import com.project.live.ui.bean.LiveProductsBean;
import com.quavalia.meeting.R;

import app.common.core.util.ScreenUtils;

import java.util.List;

/**
 * 直播商品弹框
 */
public class LiveProductsDialog extends Dialog {

    private TextView tvCancel;
    private ImageView ivClose;

    private RecyclerView rvList;

    private LiveProductsAdapter liveGoodsAdapter;

    private OnClickListener onClickListener;

    private String companyNo;

    private int page = 1;

    public LiveProductsDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public LiveProductsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_products_layout);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        final Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Multiplying before dividing keeps integer precision; for example, a height of 1920 gives
        // 3840 / 3 = 1280.
        attr.height = (ScreenUtils.getScreenHeight() * 2 ) / 3;
        attr.gravity = Gravity.BOTTOM;
        window.setAttributes(attr);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        rvList = findViewById(R.id.rv_list);
        tvCancel = findViewById(R.id.tv_cancel);
        ivClose = findViewById(R.id.iv_close);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        liveGoodsAdapter = new LiveProductsAdapter(getContext());
        rvList.setAdapter(liveGoodsAdapter);

        // These two callbacks have no null check, unlike cancel, so setOnClickListener must be
        // called before any row can be tapped.
        liveGoodsAdapter.setItemClickListener((position, data) -> {
            onClickListener.setLoadData(data);
        });

        liveGoodsAdapter.setOnClickListener(data -> {
            // Handles clicks from the adapter's own control inside a row, separately from
            // whole-row taps.
            onClickListener.setOnItemClick(data);
        });

        tvCancel.setOnClickListener(v -> {
            // Cancel only notifies the listener; dismissal is left to the caller.
            if (onClickListener != null){
                onClickListener.onCancel();
            }
        });
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show(List<LiveProductsBean> list) {
        // super.show() first, so that onCreate has created the adapter before the list is handed
        // to it.
        super.show();

        liveGoodsAdapter.setCollection(list);
    }


    public interface OnClickListener{

        void onCancel();

        void setOnItemClick(LiveProductsBean data);

        void setLoadData(LiveProductsBean data);

    }
}
