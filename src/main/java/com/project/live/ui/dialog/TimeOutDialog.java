/*
 * A non-cancellable, centered dialog for extending meeting time. It offers a two-column grid of
 * ExtraServiceBean plans plus a "use remaining" toggle, and the two choices exclude each other.
 * Clicking a plan checks only that row, shows its price and turns the toggle off. Tapping the
 * toggle unchecks every plan, resets the price to zero and clears selected. Confirm reports either
 * (selected, false) or (null, true), and neither button closes the dialog itself.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.live.BuyTimeAdapter;
import com.project.live.ui.bean.ExtraServiceBean;
import com.quavalia.meeting.R;

import app.ui.ResourceUtils;
import app.common.core.util.PriceUtils;
import app.common2.BitmapUtils;
import app.ui.dialog.MeetingItemAnimator;

import java.util.List;

public class TimeOutDialog extends Dialog {
    private final String TAG = TimeOutDialog.class.getSimpleName();
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvRemain;
    private TextView tvCancel;
    private TextView tvConfirm;
    private RecyclerView rvList;

    private OnClickListener onClickListener;
    private BuyTimeAdapter adapter;
    private int spanCount = 2;
    /**
     * Set by tapping tvRemain and cleared by a plan click; show does not reset it.
     */
    private boolean useRemain = false;
    /**
     * The last clicked plan; null at start and after the remain toggle is chosen.
     */
    private ExtraServiceBean selected;
    private Drawable checkDrawable;
    private Drawable unCheckDrawable;

    public TimeOutDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }


    /**
     * Formats the price with PriceUtils, appends "元", and fills the sum_price string resource with
     * the result. The first three characters of that text get the color_171A1D color.
     */
    private SpannableString stringFormat(float price) {
        String priceString = PriceUtils.format(price);
        String sumPriceString = String.format(ResourceUtils.getString(R.string.sum_price), priceString + "元");
        SpannableString spannableString = new SpannableString(sumPriceString);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_171A1D)),
                0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time_out_layout);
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
        // Loaded once and shared by the adapter's rows and the tvRemain icon.
        checkDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_checked);
        unCheckDrawable = BitmapUtils.getDrawable(getContext(), R.mipmap.icon_uncheck);

        tvTitle = findViewById(R.id.tv_title);
        tvPrice = findViewById(R.id.tv_price);
        tvRemain = findViewById(R.id.tv_remain);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        adapter = new BuyTimeAdapter(getContext());
        adapter.setCheckDrawable(checkDrawable);
        adapter.setUnCheckDrawable(unCheckDrawable);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new MeetingItemAnimator());
        // Picking a plan leaves exactly one row checked and switches the remain toggle off, so
        // confirm will report that plan.
        adapter.setItemClickListener((position, data) -> {
            List<ExtraServiceBean> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setCheck(true);
                    selected = data;
                    tvConfirm.setSelected(true);
                    tvPrice.setText(stringFormat(list.get(i).getPrice()));
                    // setCompoundDrawables draws with the drawables' existing bounds, so the icon
                    // shows only if those bounds are already set.
                    tvRemain.setCompoundDrawables(unCheckDrawable, null, null, null);
                    useRemain = false;
                } else {
                    list.get(i).setCheck(false);
                }
            }
            adapter.notifyDataSetChanged();
        });

        // The price reads zero until a plan is clicked.
        tvPrice.setText(stringFormat(0f));

        tvRemain.setOnClickListener(v -> {
            // A second tap while the toggle is on does nothing; it is switched off only by
            // clicking a plan.
            if (!useRemain) {
                useRemain = true;
                List<ExtraServiceBean> list = adapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                adapter.notifyDataSetChanged();
                tvRemain.setCompoundDrawables(checkDrawable, null, null, null);
                tvPrice.setText(stringFormat(0f));
                selected = null;
            }
        });

        // 取消
        tvCancel.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
        });

        // 确定
        tvConfirm.setOnClickListener(v -> {
            // Whenever selected is null, either because the toggle was chosen or because nothing
            // was picked yet, confirm reports isUseRemain true.
            if (onClickListener != null) {
                if (selected != null) {
                    onClickListener.onConfirm(selected, false);
                } else {
                    onClickListener.onConfirm(null, true);
                }
            }
        });
    }

    public TimeOutDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    /**
     * Loads the plans, title and remaining-time text after super.show() has created the views. The
     * previous selection, toggle state and price are carried over from any earlier show.
     */
    public void show(List<ExtraServiceBean> members, String text, int remain) {
        super.show();
        adapter.setCollection(members);
        tvTitle.setText(text);
        // remain is formatted into the remaind_time_now string resource with String.format.
        tvRemain.setText(String.format(ResourceUtils.getString(R.string.remaind_time_now), remain));
    }

    public interface OnClickListener {

        void onConfirm(ExtraServiceBean serviceBean, boolean isUseRemain);

        void onCancel();
    }
}
