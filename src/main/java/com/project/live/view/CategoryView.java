/*
 * Builds a selectable category tab in code: a centered single-line label, an optional full-size
 * background image behind it and an optional colored indicator bar tied to the left edge. Colors,
 * background resources, indicator size and bold-on-check are read from XML attributes in the
 * constructor, before the child views are created. setChecked toggles label color, bold and the
 * indicator, while setCheckedWithPosition also picks a top, bottom or others background for
 * unchecked tabs. The backgroundView and indicatorView fields track the child currently added for
 * each role.
 */
package com.project.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.quavalia.meeting.R;

import app.ui.ResourceUtils;
import app.common.core.util.DensityUtils;

public class CategoryView extends ConstraintLayout {

    public final static String TAG = CategoryView.class.getSimpleName();

    /**
     * Selects which background an unchecked tab takes; CHECKED has no branch in
     * setCheckedWithPosition, so it leaves the current background in place.
     */
    public enum BackgroundPosition {
        TOP, CHECKED, BOTTOM, OTHERS
    }

    public ImageView backgroundView;
    public ImageView indicatorView;
    public TextView nameView;

    /**
     * Drawable resource ids where the attribute default of 0 means unset; each add method returns
     * early for any value of 0 or below.
     */
    public int topBackgroundRes, bottomBackgroundRes, checkedBackgroundRes, othersBackgroundRes;
    public int checkedNameColor = 0, nameColor = 0;
    public int indicatorColor = 0;
    /**
     * indicatorWidth is in pixels; an indicatorHeight of -1 makes the bar fill the parent's
     * height.
     */
    public float indicatorWidth, indicatorHeight;
    public boolean indicatorEnabled = false;
    public final boolean boldWhenChecked;


    public CategoryView(Context context) {
        this(context, null);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the CategoryView styleable and recycled before
        // initViews runs, because initViews already needs othersBackgroundRes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CategoryView);
        checkedNameColor = typedArray.getColor(5, ResourceUtils.getColor(R.color.color_006AFE));
        nameColor = typedArray.getColor(6, ResourceUtils.getColor(R.color.color_99171A1D));
        indicatorColor = typedArray.getColor(7, ResourceUtils.getColor(R.color.color_006AFE));
        topBackgroundRes = typedArray.getResourceId(2, 0);
        bottomBackgroundRes = typedArray.getResourceId(1, 0);
        checkedBackgroundRes = typedArray.getResourceId(0, 0);
        othersBackgroundRes = typedArray.getResourceId(4, 0);
        indicatorEnabled = typedArray.getBoolean(9, false);
        indicatorWidth = typedArray.getDimension(10, DensityUtils.dp2px(4.0F));
        indicatorHeight = typedArray.getInt(8, -1);
        boldWhenChecked = typedArray.getBoolean(3, false);
        typedArray.recycle();
        initViews();
    }

    private void setNameColor(boolean checked) {
        if (nameView != null) {
            if (checked) {
                nameView.setTextColor(checkedNameColor);
            } else {
                nameView.setTextColor(nameColor);
            }
        }
    }

    /**
     * Calls setChecked first and then, for an unchecked tab, swaps in the TOP, BOTTOM or OTHERS
     * background. For example, (false, TOP) with topBackgroundRes 0 keeps whatever background was
     * already there.
     */
    public void setCheckedWithPosition(boolean checked, BackgroundPosition position) {
        setChecked(checked);
        if (!checked) {
            switch (position) {
                case TOP: {
                    addTopBackground();
                    break;
                }
                case BOTTOM: {
                    addBottomBackground();
                    break;
                }
                case OTHERS: {
                    addOthersBackground();
                    break;
                }
            }
        }
    }

    /**
     * When checked, sets the label color, adds one indicator, applies the checked background and
     * optionally bolds the label; when unchecked, resets the color, removes the indicator and
     * clears bold while leaving the background untouched.
     */
    public void setChecked(boolean checked) {
        setNameColor(checked);
        if (checked) {
            if (indicatorEnabled && indicatorView == null) {
                addIndicator();
            }
            // The checked background only replaces an existing one, so if othersBackgroundRes was
            // 0 and no position was ever set, a checked tab shows no background.
            if (backgroundView != null && checkedBackgroundRes > 0) {
                removeView(backgroundView);
                addCheckedBackground();
            }
            if (boldWhenChecked) {
                if (nameView != null)
                    nameView.getPaint().setFakeBoldText(true);
            }
        }
        if (!checked) {
            if (indicatorView != null) {
                removeView(indicatorView);
                indicatorView = null;
            }
            if (nameView != null)
                nameView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * A null name is ignored rather than clearing the text.
     */
    public void setName(String name) {
        if (nameView != null && name != null) {
            nameView.setText(name);
        }
    }

    /**
     * The new background goes in at child index 0 so it draws before, and so beneath, the label
     * and indicator; the old one is removed first so only one stays attached.
     */
    public final void addCheckedBackground() {
        if (checkedBackgroundRes <= 0) return;
        if (backgroundView != null) {
            removeView(backgroundView);
        }
        backgroundView = new ImageView(getContext());
        backgroundView.setLayoutParams(new Constraints.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        backgroundView.setBackgroundResource(checkedBackgroundRes);
        addView(backgroundView, 0);
    }

    public final void addBottomBackground() {
        if (bottomBackgroundRes <= 0) return;
        if (backgroundView != null) {
            removeView(backgroundView);
        }
        backgroundView = new ImageView(getContext());
        backgroundView.setLayoutParams(new Constraints.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        backgroundView.setBackgroundResource(bottomBackgroundRes);
        addView(backgroundView, 0);
    }

    public final void addTopBackground() {
        if (topBackgroundRes <= 0) return;
        if (backgroundView != null) {
            removeView(backgroundView);
        }
        backgroundView = new ImageView(getContext());
        backgroundView.setLayoutParams(new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backgroundView.setBackgroundResource(topBackgroundRes);
        addView(backgroundView, 0);
    }

    /**
     * Also called from initViews, so a tab starts with the others background whenever that
     * resource is set.
     */
    public final void addOthersBackground() {
        if (othersBackgroundRes <= 0) return;
        if (backgroundView != null) {
            removeView(backgroundView);
        }
        backgroundView = new ImageView(getContext());
        backgroundView.setLayoutParams(new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backgroundView.setBackgroundResource(othersBackgroundRes);
        addView(backgroundView, 0);
    }

    /**
     * Creates a new indicator on each call without removing an old one, so callers must check
     * indicatorView for null first, as setChecked does. The width is truncated to int (11.6 px
     * becomes 11), and the view is appended last, so it draws over the label and background.
     */
    public final void addIndicator() {
        indicatorView = new ImageView(getContext());
        LayoutParams params = new Constraints.LayoutParams((int) indicatorWidth, indicatorHeight == -1 ? LayoutParams.MATCH_PARENT : (int) indicatorHeight);
        params.leftToLeft = LayoutParams.PARENT_ID;
        indicatorView.setLayoutParams(params);
        indicatorView.setBackgroundColor(indicatorColor);
        addView(indicatorView);
    }

    public final void initViews() {
        // Gives this view its own params, 50 dp wide and wrap-content high.
        setLayoutParams(new Constraints.LayoutParams(DensityUtils.dp2px(50.0F), LayoutParams.WRAP_CONTENT));
        nameView = new TextView(getContext());
        // Constraining all four sides to the parent centers the label both ways.
        LayoutParams params = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightToRight = LayoutParams.PARENT_ID;
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        params.topToTop = LayoutParams.PARENT_ID;
        nameView.setLayoutParams(params);
        nameView.setTextSize(14);
        nameView.setPadding(DensityUtils.dp2px(6.0F), 0, DensityUtils.dp2px(6.0F), 0);
        nameView.setSingleLine();
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        addView(nameView);
        addOthersBackground();
    }
}
