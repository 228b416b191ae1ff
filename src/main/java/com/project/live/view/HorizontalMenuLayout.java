/*
 * Builds a read-only menu row with a title, an optional left icon, a hint text, an arrow icon and
 * an optional divider, configured from MenuLayout XML attributes. The constructor copies the
 * attributes into fields and recycles the array. init then inflates the row, styles each view from
 * those fields and adds the row to this frame. The getters expose the title, hint and arrow views
 * for later changes.
 */
package com.project.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalia.meeting.R;

import app.ui.ResourceUtils;
import app.common.core.util.DensityUtils;
import app.common2.BitmapUtils;

public class HorizontalMenuLayout extends FrameLayout {
    public final String logTag = HorizontalMenuLayout.class.getSimpleName();

    public TextView titleView;

    public TextView hintView;

    public ImageView arrowView;

    public View dividerView;

    public String title = "";
    public int titleColor;
    public int titleSize;
    public int titleBackground;

    public String hint = "";
    public int hintColor;
    public int hintSize;
    public int hintBackground;

    public int leftIconRes;
    public int arrowRes;

    // 0:显示 1:隐藏 2:不占位隐藏
    public int arrowMode = 0;

    public boolean showDivider = false;
    public int dividerColor = 0;
    public int dividerHeight = 0;

    public HorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public HorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indexes follow the MenuLayout styleable order. Unlike the edit row, the arrow defaults
        // to shown with the arrow_right drawable, and the divider defaults to a 1 px line in a
        // resource color.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MenuLayout);
        title = array.getString(11);
        titleColor = array.getColor(12, Color.parseColor("#171A1D"));
        titleSize = array.getDimensionPixelSize(13, 14);
        titleBackground = array.getColor(9, Color.parseColor("#00000000"));

        hint = array.getString(5);
        hintColor = array.getColor(6, Color.parseColor("#000000"));
        hintSize = array.getDimensionPixelSize(7, 14);
        hintBackground = array.getColor(4, Color.parseColor("#00000000"));

        arrowRes = array.getResourceId(1, R.drawable.arrow_right);
        arrowMode = array.getInt(0, 0);

        showDivider = array.getBoolean(8, false);
        dividerColor = array.getColor(2, ResourceUtils.getColor(R.color.color_19A2A3A5));
        dividerHeight = array.getDimensionPixelOffset(3, 1);
        leftIconRes = array.getResourceId(10, 0);

        array.recycle();

        init(context);
    }

    /**
     * Inflated with no parent, so the root's own layout attributes are not applied; addView
     * attaches it with this frame's default parameters.
     */
    public final void init(Context ctx) {
        @SuppressLint("InflateParams")
        View root = LayoutInflater.from(ctx).inflate(R.layout.view_horizontal_menu_layout, null);

        titleView = root.findViewById(R.id.tv_title);
        hintView = root.findViewById(R.id.tv_hint);
        arrowView = root.findViewById(R.id.iv_arrow);
        dividerView = root.findViewById(R.id.v_divider);

        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setBackgroundColor(titleBackground);

        // A resource id of 0, the default, means no icon. setCompoundDrawables draws the drawable
        // at its existing bounds. The 8 dp gap is converted to pixels.
        if (leftIconRes != 0) {
            Drawable leftIcon = BitmapUtils.getDrawable(getContext(), leftIconRes);
            titleView.setCompoundDrawables(leftIcon, null, null, null);
            titleView.setCompoundDrawablePadding(DensityUtils.dpToPx(8f));
        }

        hintView.setText(hint);
        hintView.setTextColor(hintColor);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize);
        hintView.setBackgroundColor(hintBackground);

        // Sets the drawable even when arrowMode hides the arrow.
        arrowView.setImageResource(arrowRes);

        if (showDivider) {
            dividerView.setVisibility(View.VISIBLE);
            dividerView.setBackgroundColor(dividerColor);
            // The cast requires the divider's parent in the inflated layout to be a
            // ConstraintLayout. Its height becomes the configured pixel offset, 1 px by default.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) dividerView.getLayoutParams();
            lp.height = dividerHeight;
            dividerView.setLayoutParams(lp);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // Modes other than 0, 1 and 2 leave the arrow's inflated visibility unchanged.
        switch (arrowMode) {
            case 0:
                // 显示
                arrowView.setVisibility(View.VISIBLE);
                break;
            case 1:
                // 隐藏
                arrowView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // 不占位
                arrowView.setVisibility(View.GONE);
                break;
        }

        addView(root);
    }

    public TextView getTvHint() {
        return hintView;
    }

    public TextView getTvTitle() {
        return titleView;
    }

    public ImageView getIvArrow() {
        return arrowView;
    }
}
