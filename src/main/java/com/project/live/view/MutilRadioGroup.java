package com.project.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 *   可嵌套RadioButton的单选组布局
 */

public class MutilRadioGroup extends LinearLayout {
    /**
     * Constructed in code, the group stacks vertically. With XML attributes the orientation comes
     * from the layout, and LinearLayout defaults to horizontal.
     */
    public final String TAG = MutilRadioGroup.class.getSimpleName();
    public int           checkedId     = -1;// -1 means that no radio button is checked
    public OnCheckedIdChangeListener checkedIdListener; // notified when the checked id changes
    public CompoundButton.OnCheckedChangeListener checkedChangeListener; // set on every child radio button to keep a single one checked
    public PassThroughHierarchyChangeListener     passThroughListener; // hooks up radio buttons added to or removed from the group
    public boolean                                updating; // set while the group itself changes the checked states

    public MutilRadioGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    /**
     * Unlike the one-argument constructor, this leaves orientation to the XML attributes.
     */
    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    /**
     * Each child radio button gets this listener, so checking one unchecks the previously checked
     * button anywhere in the nested tree.
     */
    public class RadioCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the previous button below calls back into this method for that button.
            // The flag makes that nested call return at once.
            if (updating) {
                return;
            }

            // Without the flag, the nested callback would report the old id to checkedIdListener
            // before the new one.
            updating = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            updating = false;
            // The id is taken whether the change was a check or an uncheck.
            final int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * The listener is called on every call, even when the id is unchanged.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedIdListener != null) {
            checkedIdListener.onCheckedIdChanged(this, checkedId);
        }
    }

    /**
     * This runs before super.addView, so checked buttons are counted before the hierarchy listener
     * attaches checkedChangeListener. If several checked buttons are found, the last one ends up
     * as checkedId.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        List<RadioButton> radioButtons = collectRadioButtons(child);
        if (radioButtons != null && radioButtons.size() > 0) {
            for (RadioButton button : radioButtons) {
                if (button.isChecked()) {
                    // The flag stops the previous button's uncheck from reporting through the
                    // listener.
                    updating = true;
                    if (checkedId != -1) {
                        setButtonChecked(checkedId, false);
                    }
                    updating = false;
                    setCheckedId(button.getId());
                }
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Only this class's LayoutParams pass the check.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return (layoutParams instanceof LayoutParams);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MutilRadioGroup.LayoutParams(getContext(), attrs);
    }

    /**
     * Walks the subtree depth first and returns buttons in child order. It never returns null; a
     * view with no radio buttons gives an empty list.
     */
    public final List<RadioButton> collectRadioButtons(View child) {
        List<RadioButton> radioButtons = new ArrayList<>();
        if (child instanceof RadioButton) {
            radioButtons.add((RadioButton) child);
        } else if (child instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) child;
            for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                radioButtons.addAll(collectRadioButtons(viewGroup.getChildAt(i)));
            }
        }
        return radioButtons;
    }

    /**
     * The overridden setOnHierarchyChangeListener only stores a delegate, so super is needed to
     * register the pass-through listener itself.
     */
    public final void initListeners() {
        checkedChangeListener = new RadioCheckedChangeListener();
        passThroughListener = new PassThroughHierarchyChangeListener();
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    /**
     * The parameter shadows the field. findViewById searches nested descendants too. An id that is
     * not found, or is not a RadioButton, is ignored.
     */
    public final void setButtonChecked(int checkedId, boolean isChecked) {
        View checkedView = findViewById(checkedId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            RadioButton checkedButton = (RadioButton) checkedView;
            checkedButton.setChecked(isChecked);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(MutilRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MutilRadioGroup.class.getName());
    }

    /**
     * Changes the selection without calling checkedIdListener. Passing -1 clears the selection,
     * and re-selecting the current id returns early.
     */
    public void setCheckWithoutNotif(int id) {
        if (id != -1 && id == checkedId) {
            return;
        }

        // The flag makes the buttons' own callbacks return at once while both states change.
        updating = true;
        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }
        checkedId = id;

        updating = false;
    }

    /**
     * <p>Sets the listener to be called when the selected radio button has changed.</p>
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
        checkedIdListener = listener;
    }

    /**
     * <p>Stores the given {@link ViewGroup.OnHierarchyChangeListener} in the pass-through listener,
     * which forwards every hierarchy change to it after hooking up the radio buttons.</p>
     *
     * @param listener the hierarchy change listener for mutil radio buttons children and any other children
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        passThroughListener.delegate = listener;
    }

    /**
     * <p>Interface definition for a callback to be invoked when the checked
     * radio button changed in this mutil radio group.</p>
     */
    public interface OnCheckedIdChangeListener {
        /**
         * <p>Called when the checked radio button has changed.</p>
         *
         * @param group the group in which the checked radio button has changed
         * @param checkId the unique identifier of the newly checked radio button
         */
        public void onCheckedIdChanged(MutilRadioGroup group, int checkId);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        /**
         * Missing layout_width or layout_height fall back to WRAP_CONTENT, so children declared
         * without them still inflate.
         */
        @Override
        public void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Hooks radio buttons up first, then forwards every add or remove to the delegate set through
     * setOnHierarchyChangeListener.
     */
    public class PassThroughHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

        public ViewGroup.OnHierarchyChangeListener delegate;

        @SuppressLint("NewApi")
        @Override
        public void onChildViewAdded(View parent, View child) {
            // Hierarchy callbacks fire only for direct children. Buttons nested later inside an
            // already added child are not hooked up.
            if (parent == MutilRadioGroup.this) {

                List<RadioButton> buttons = collectRadioButtons(child);
                if (buttons != null && buttons.size() > 0) {

					/*
                     * For each child radio button set our listener in place of the previously set one so we are still called
					 * when checked state changes.
					 */
                    for (RadioButton radioButton : buttons) {
                        // View.generateViewId needs API 17. Below that, a button without an id
                        // keeps NO_ID, which equals the -1 "nothing checked" value.
                        if (radioButton.getId() == View.NO_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            radioButton.setId(View.generateViewId());
                        }
                        // This replaces any listener the button already had.
                        radioButton.setOnCheckedChangeListener(checkedChangeListener);
                    }
                }
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == MutilRadioGroup.this) {
                List<RadioButton> buttons = collectRadioButtons(child);
                if (buttons != null && buttons.size() > 0) {
                    for (RadioButton radioButton : buttons) {
                        // Removed buttons stop affecting the group.
                        radioButton.setOnCheckedChangeListener(null);
                    }
                }
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
