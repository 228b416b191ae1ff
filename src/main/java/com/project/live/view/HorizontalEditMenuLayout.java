/*
 * Builds a menu row with a title, an editable text field, an optional divider and an arrow icon,
 * configured from MenuLayout XML attributes. The three-argument constructor reads every attribute
 * into fields and recycles the array. init then inflates the row layout, applies those fields to
 * its views and adds the row to this frame. Callers reach the title and the edit field through the
 * two getters.
 */
package com.project.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalia.meeting.R;

public class HorizontalEditMenuLayout extends FrameLayout {
    public final String logTag = HorizontalEditMenuLayout.class.getSimpleName();

    public TextView titleView;

    public EditText hintView;

    public View dividerView;

    public ImageView arrowView;

    public String title = "";
    public int titleColor;
    public int titleSize;
    public int titleBackground;

    public String hint = "";
    public int hintColor;
    public int hintSize;
    public int hintBackground;

    public boolean showDivider = false;
    public int dividerColor = 0;
    public int dividerHeight = 0;

    // 0:显示 1:隐藏 2:不占位隐藏
    public int arrowMode = 0;

    public HorizontalEditMenuLayout(Context context) {
        this(context, null);
    }

    public HorizontalEditMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalEditMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position in the MenuLayout styleable array, so these indexes must
        // follow that array's order. Sizes default to 14 px, and the arrow defaults to mode 2,
        // hidden without taking space.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MenuLayout);
        // getString yields null for a missing attribute, which replaces the empty initial value of
        // title, and likewise of hint.
        title = array.getString(11);
        titleColor = array.getColor(12, Color.parseColor("#171A1D"));
        titleSize = array.getDimensionPixelSize(13, 14);
        titleBackground = array.getColor(9, Color.parseColor("#00000000"));
        hint = array.getString(5);
        hintColor = array.getColor(6, Color.parseColor("#000000"));
        hintSize = array.getDimensionPixelSize(7, 14);
        hintBackground = array.getColor(4, Color.parseColor("#00000000"));
        showDivider = array.getBoolean(8, false);
        arrowMode = array.getInt(0, 2);
        dividerColor = array.getColor(2, 0);
        dividerHeight = array.getDimensionPixelOffset(3, 0);
        // Recycled before init, which reads only the copied fields.
        array.recycle();

        init(context);
    }

    /**
     * Called from the constructor after the fields are set. The layout is inflated with no parent,
     * so its root's layout attributes do not apply when addView attaches it.
     */
    public final void init(Context ctx) {
        @SuppressLint("InflateParams")
        View root = LayoutInflater.from(ctx).inflate(R.layout.view_horizontal_edit_menu_layout, null);

        titleView = root.findViewById(R.id.tv_title);
        dividerView = root.findViewById(R.id.v_divider);
        hintView = root.findViewById(R.id.et_hint);
        hintView = root.findViewById(R.id.et_hint);
        arrowView = root.findViewById(R.id.iv_arrow);

        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setBackgroundColor(titleBackground);

        hintView.setHint(hint);
        hintView.setTextColor(hintColor);
        // Sizes are raw pixels from getDimensionPixelSize, hence the px unit.
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize);

        if (showDivider) {
            dividerView.setVisibility(View.VISIBLE);
            dividerView.setBackgroundColor(dividerColor);
            // The inflated params keep their layout rules and take the configured height, which
            // defaults to 0 px.
            ViewGroup.LayoutParams dividerParams = dividerView.getLayoutParams();
            dividerParams.height = dividerHeight;
            dividerView.setLayoutParams(dividerParams);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // Values outside 0 to 2 leave the arrow as the layout inflated it.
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

    public TextView getTvTitle() {
        return titleView;
    }

    public EditText getEtHint() {
        return hintView;
    }
}
