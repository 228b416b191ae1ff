/*
 * A settings row with a title, a hint and a SwitchButton, inflated from a layout and added as this
 * frame's child. The constructor reads the checked state and title style from attributes, then
 * initView applies them and wires the switch's change listener. Every toggle is forwarded to one
 * optional OnSelectListener. isSelected reports the switch state in place of the view's own
 * selected flag.
 */
package com.project.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.project.common.ui.SwitchButton;
import com.quavalia.meeting.R;

public class HorizontalSwitchMenuLayout extends FrameLayout {

    public final String tag = HorizontalSwitchMenuLayout.class.getSimpleName();

    public TextView     titleView;
    public SwitchButton switchView;
    public TextView     hintView;

    public String  titleText = "";
    public int     titleColor;
    public int     titleSize;
    public boolean checked;

    public HorizontalSwitchMenuLayout(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalSwitchMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSwitchMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The literal indices are positions in R.styleable.HorizontalSwitchMenuLayout and match
        // the intended attributes only while that array keeps its order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSwitchMenuLayout);

        checked        = typedArray.getBoolean(0, false);
        titleText      = typedArray.getString(1);
        titleColor     = typedArray.getColor(2, Color.parseColor("#00000000"));
        // An unset size falls back to 14 raw pixels, which the pixel unit in initView applies
        // unscaled.
        titleSize      = typedArray.getDimensionPixelSize(3, 14);
        typedArray.recycle();
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_horizontal_switch_menu_layout, null);
        titleView   = view.findViewById(R.id.tv_title);
        switchView  = view.findViewById(R.id.sb_select);
        hintView    = view.findViewById(R.id.tv_hint);

        titleView.setText(titleText);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        // The initial state is set before the change listener is attached, so building the row
        // never reports a change to selectListener.
        switchView.setChecked(checked);
        switchView.setShadowEffect(true);
        switchView.setOnCheckedChangeListener((view1, isChecked) -> onSwitchChanged(view1, isChecked));

        addView(view);
    }

    public SwitchButton getSbSelect() {
        return switchView;
    }

    public TextView getTvTitle() {
        return titleView;
    }

    public TextView getTvHint() {
        return hintView;
    }

    @Override
    public boolean isSelected() {
        // switchView stays null until initView runs, for example if the superclass constructor
        // queries this method, so the row reports false until then.
        return switchView != null ? switchView.isChecked() : false;
    }

    /**
     * Forwards only the new checked state; if no listener is set, the toggle still happens and
     * nothing is reported.
     */
    private void onSwitchChanged(SwitchButton view, boolean isChecked) {
        if (selectListener != null) {
            selectListener.onSelect(isChecked);
        }
    }

    /**
     * Holds at most one listener: setOnSelectListener replaces it, and passing null stops the
     * callbacks.
     */
    public OnSelectListener selectListener;

    public interface OnSelectListener {
        void onSelect(boolean isChecked);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }
}
