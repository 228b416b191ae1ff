/*
 * Shows a title bar built from an inflated layout and exposes its back, title and right text views
 * and its inner ConstraintLayout through getters. The title text and bar color come from XML
 * attributes, which the constructor reads before initView uses them.
 */
package com.project.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalia.meeting.R;

import app.ui.ResourceUtils;

public class CommonTitleView extends FrameLayout {

    public final String TAG = CommonTitleView.class.getSimpleName();
    public TextView tvBack;
    public TextView tvTitle;
    public TextView tvRight;
    /**
     * The constructor replaces this with the title attribute, which is null when unset; setText
     * then shows empty text.
     */
    public String title = "";
    public final int titleBarColor;

    public ConstraintLayout clLayout;

    public CommonTitleView(Context context) {
        this(context,null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        title = typedArray.getString(0);
        titleBarColor = typedArray.getColor(1, ResourceUtils.getColor(R.color.white));
        typedArray.recycle();
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with a null parent means the layout root's own layout attributes are not
        // applied; addView then gives the root this FrameLayout's default params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_common_title_layout, null);
        // Each of these fields stays null if the layout lacks that id.
        tvBack = inflate.findViewById(R.id.tv_back);
        tvTitle = inflate.findViewById(R.id.tv_title);
        tvRight = inflate.findViewById(R.id.tv_right);
        clLayout = inflate.findViewById(R.id.cl_layout);
        tvTitle.setText(title);
        inflate.setBackgroundColor(titleBarColor);
        addView(inflate);
    }

    public ConstraintLayout getClLayout() {
        return clLayout;
    }

    public TextView getTvBack() {
        return tvBack;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }
}
