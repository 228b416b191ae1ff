/*
 * Shows a centered, non-cancellable dialog that offers ForbiddenBean options in a three-column
 * grid and lets the user pick exactly one. A row tap marks only that row as checked, stores it in
 * selected and hides the hint. Confirm passes that choice to the listener, but only once something
 * has been picked. Cancel only notifies the listener. Callers open it through show(list,
 * personName), which clears the previous choice, loads the options and fills in the subtitle.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.live.ForbiddenAdapter;
import com.project.live.ui.bean.ForbiddenBean;
import com.quavalia.meeting.R;

import app.ui.dialog.MeetingItemAnimator;
import app.common2.BitmapUtils;
import app.ui.ResourceUtils;

import java.util.List;

/**
 * 选择禁止类型的弹框
 */
public class ForbiddenDialog extends Dialog {

    private final String TAG = ForbiddenDialog.class.getSimpleName();

    private RecyclerView rvList;
    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvHint;
    private TextView tvSubTitle;

    private ForbiddenAdapter adapter;

    private OnClickListener onClickListener;

    private Drawable checkDrawable;
    private Drawable unCheckDrawable;

    /**
     * Number of grid columns passed to the GridLayoutManager.
     */
    private int spanCount = 3;

    /**
     * The option last tapped since the most recent show; while it is null, confirm does nothing.
     */
    private ForbiddenBean selected;

    public ForbiddenDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public ForbiddenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_forbidden_layout);

        // Neither the back key nor an outside tap closes the dialog, so the caller has to dismiss
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        final Window window = getWindow();
        // Zero decor padding and a MATCH_PARENT width let the layout span the full screen width;
        // the transparent background leaves the visible shape to the layout.
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        checkDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_checked);
        unCheckDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_uncheck);

        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvHint = findViewById(R.id.tv_hint);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        adapter = new ForbiddenAdapter(getContext());
        adapter.setCheckDrawable(checkDrawable);
        adapter.setUnCheckDrawable(unCheckDrawable);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new MeetingItemAnimator());

        // Walks every row so that exactly one stays checked; tapping position 2 of five rows sets
        // rows 0, 1, 3 and 4 to false and row 2 to true.
        adapter.setItemClickListener((position, data) -> {

            List<ForbiddenBean> list = adapter.getList();
            for (int i =0;i< list.size();i++){
                if (i == position){
                    list.get(i).setCheck(true);
                    selected = data;
                    tvHint.setVisibility(View.GONE);
                }else {
                    list.get(i).setCheck(false);
                }
            }
            // Redraws all rows so that the checkmark on the previous choice disappears too.
            adapter.notifyDataSetChanged();
        });

        // Cancel does not dismiss the dialog itself; the listener decides what happens.
        tvCancel.setOnClickListener(v -> {
            if (onClickListener != null){
                onClickListener.onCancel();
            }
        });

        tvConfirm.setOnClickListener(v -> {

            // With no selection, a confirm tap is ignored silently.
            if (onClickListener != null && selected != null){
                onClickListener.onConfirm(selected);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show(List<ForbiddenBean> list, String personName) {
        // super.show() runs onCreate on the first show, which creates adapter and tvSubTitle; both
        // are used below, so this call has to come first.
        super.show();
        // Clears the earlier choice, so confirming requires a new tap on the fresh list.
        selected = null;
        adapter.setCollection(list);

        // confirm_forbidden is a format string; personName fills its placeholder.
        tvSubTitle.setText(String.format(ResourceUtils.getString(R.string.confirm_forbidden),personName));
    }

    public interface OnClickListener{

        void onConfirm(ForbiddenBean bean);

        void onCancel();

    }
}
