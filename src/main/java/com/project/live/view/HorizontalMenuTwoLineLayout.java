/*
 * A settings-row widget that inflates a layout with a title, subtitle, hint, arrow and bottom
 * divider and adds it as its only child. The constructor reads every styled attribute into the
 * public fields first, then initView pushes those values onto the inflated child views. Fields are
 * applied only once: changing a field later does not update the screen, so callers change the
 * views through the getters instead.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalia.meeting.R;

public class HorizontalMenuTwoLineLayout extends FrameLayout {

    public final String tag = HorizontalMenuTwoLineLayout.class.getSimpleName();

    public TextView                  titleView;                   // 标题
    public TextView                  subTitleView;                   // 子标题
    public TextView                  hintView;                   // 提示
    public ImageView                 arrowView;
    public View                      dividerView;

    /**
     * The empty default is replaced in the constructor, and TypedArray.getString returns null when
     * the attribute is absent, which TextView.setText shows as empty text.
     */
    public String titleText       = "";
    public int    titleColor;
    public int    titleSize;
    public int    titleBackgroundColor;
    public String subTitleText    = "";
    public int    subTitleColor;
    public int    subTitleSize;

    public String hintText        = "";
    public int    hintColor;
    public int    hintSize;
    public int    hintBackgroundColor;

    public int     arrowResId;
    public int     arrowMode      = 0;         // 0: 可见，1：不可见占位，2：不可见不占位

    public boolean dividerVisible = false;      // 判断是否显示分割线
    public int     dividerColor   = 0;          // 分割线颜色
    public int     dividerHeight  = 0;          // 分割线高度

    public HorizontalMenuTwoLineLayout(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalMenuTwoLineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalMenuTwoLineLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The literal indices are positions in R.styleable.HorizontalMenuTwoLineLayout, so each
        // read gets the intended attribute only while that generated array keeps its current
        // order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalMenuTwoLineLayout);

        titleText            = typedArray.getString(13);
        titleColor           = typedArray.getColor(14, Color.parseColor("#171A1D"));
        // The fallback is returned as-is, so an unset size is 14 raw pixels, not 14sp.
        titleSize            = typedArray.getDimensionPixelSize(15, 14);
        titleBackgroundColor = typedArray.getColor(12, Color.parseColor("#00000000"));

        subTitleText         = typedArray.getString(9);
        subTitleColor        = typedArray.getColor(10, Color.parseColor("#A2A3A5"));
        subTitleSize         = typedArray.getDimensionPixelSize(11, 12);

        hintText             = typedArray.getString(5);
        hintColor            = typedArray.getColor(6, Color.parseColor("#000000"));
        hintSize             = typedArray.getDimensionPixelSize(7, 14);
        hintBackgroundColor  = typedArray.getColor(4, Color.parseColor("#00000000"));

        arrowResId           = typedArray.getResourceId(1, R.drawable.arrow_right);
        arrowMode            = typedArray.getInt(0, 0);

        dividerVisible       = typedArray.getBoolean(8, false);
        dividerColor         = typedArray.getColor(2, 0);
        dividerHeight        = typedArray.getDimensionPixelOffset(3, 0);
        // Every value has been copied into fields before recycling, so initView never touches the
        // TypedArray.
        typedArray.recycle();
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with a null root drops the root's XML layout params; addView below gives the
        // child the frame's default params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_horizontal_menu_two_line_layout, null);
        titleView   = view.findViewById(R.id.tv_title);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        hintView    = view.findViewById(R.id.tv_hint);
        arrowView   = view.findViewById(R.id.iv_arrow);
        dividerView = view.findViewById(R.id.v_divider);

        titleView.setText(titleText);
        titleView.setTextColor(titleColor);
        // Sizes are already in pixels from getDimensionPixelSize, so the pixel unit stops them
        // from being scaled a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setBackgroundColor(titleBackgroundColor);

        subTitleView.setText(subTitleText);
        subTitleView.setTextColor(subTitleColor);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);

        hintView.setText(hintText);
        hintView.setTextColor(hintColor);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize);
        hintView.setBackgroundColor(hintBackgroundColor);

        arrowView.setImageResource(arrowResId);

        if (dividerVisible) {
            dividerView.setVisibility(VISIBLE);
            dividerView.setBackgroundColor(dividerColor);
            // Reusing the inflated params keeps the XML constraints and changes only the height.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) dividerView.getLayoutParams();
            lp.height = dividerHeight;
            dividerView.setLayoutParams(lp);
        } else {
            dividerView.setVisibility(GONE);
        }

        // There is no default branch, so any value other than 0, 1 or 2 leaves the arrow with the
        // visibility set in the layout XML.
        switch (arrowMode) {
            case 0:
                arrowView.setVisibility(VISIBLE);
                break;
            case 1:
                arrowView.setVisibility(INVISIBLE);
                break;
            case 2:
                arrowView.setVisibility(GONE);
                break;
        }

        addView(view);
    }

    /**
     * The getters hand out the live child views, which is how callers change text or images after
     * construction.
     */
    public ImageView getIvArrow() {
        return arrowView;
    }

    public TextView getTvHint() {
        return hintView;
    }

    public TextView getTvSubTitle() {
        return subTitleView;
    }

    public TextView getTvTitle() {
        return titleView;
    }
}
