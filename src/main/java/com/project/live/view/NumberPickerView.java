/*
 * Draws the labels around the current value as text rows and turns vertical drags or taps into
 * value steps. value is an index into displayedValues offset by minValue, and onDraw and moveBy
 * both wrap or clamp it over maxValue - minValue + 1 entries. During a drag only offset changes,
 * so the rows follow the finger. On release, the drag distance is rounded to whole rows, offset is
 * reset, and moveBy applies the steps and tells the listener.
 */
package com.project.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Wheel picker over the labels in displayedValues. The value is the index of the label in the
 * middle row, between minValue and maxValue; count rows are shown. Dragging turns the wheel and
 * it settles on the nearest row when released, telling the OnValueChangedListener if the value
 * changed. With wrapSelectorWheel the first label follows the last one.
 */
public class NumberPickerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedValues = new String[0];
    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    /**
     * Rows shown at once; this also sets the measured height.
     */
    private int count = 3;
    private boolean wrapSelectorWheel = true;
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private OnValueChangedListener onValueChangedListener;

    /**
     * Y of the last ACTION_DOWN; drag distance is measured from it.
     */
    private float downY;
    /**
     * Pixel shift of all rows during a drag; it is 0 when the wheel is idle.
     */
    private float offset;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDisplayedValues(String[] displayedValues) {
        // null becomes an empty array, for which onDraw draws nothing.
        this.displayedValues = displayedValues == null ? new String[0] : displayedValues;
        invalidate();
    }

    public void updateDisplayedValues(String[] displayedValues, boolean needRefresh) {
        setDisplayedValues(displayedValues);
        // Only a refresh remeasures, which matters when the widest label changes.
        if (needRefresh) {
            requestLayout();
        }
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // Lowering the max pulls value down with it, and the listener is not told.
        if (value > maxValue) {
            value = maxValue;
        }
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Clamped into the range; for example, with a range of 0 to 9, setValue(12) gives 9. The
        // listener is not called.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    /**
     * The label of the current value, or "" when there is none.
     */
    public String getContentByCurrValue() {
        int index = value - minValue;
        return index >= 0 && index < displayedValues.length ? displayedValues[index] : "";
    }

    /**
     * Number of rows shown at once.
     */
    public void setCount(int count) {
        // Values below 1 become 1.
        this.count = Math.max(1, count);
        requestLayout();
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        invalidate();
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    private float rowHeight() {
        // A row is 2.5 text sizes: with the default 16sp at a scaledDensity of 2, the text is 32
        // px and a row is 80 px.
        return paint.getTextSize() * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (String label : displayedValues) {
            width = Math.max(width, paint.measureText(label));
        }
        // Wide enough for the widest label plus one text size of room on each side, plus padding.
        int wanted = (int) (width + paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        // The height fits count rows; three rows of 80 px want 240 px plus padding.
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec),
                resolveSize((int) (rowHeight() * count) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = maxValue - minValue + 1;
        // Nothing is drawn with an empty range or no labels.
        if (size <= 0 || displayedValues.length == 0) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // Shift that puts the text's vertical middle on y instead of its baseline.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        // One extra row is drawn above and below the visible ones, so rows sliding in during a
        // drag are already there; count 3 gives i from -2 to 2.
        int half = count / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = value - minValue + i;
            if (wrapSelectorWheel) {
                // Wrapping uses a positive modulo: with size 10, index -1 gives 9.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            // When the range is wider than the labels, the extra indexes stay blank.
            if (index >= displayedValues.length) {
                continue;
            }
            float y = centerY + i * row + offset;
            // The row within half a row of the centre gets the selected colour, so during a drag a
            // neighbouring row can take it.
            paint.setColor(Math.abs(y - centerY) < row / 2 ? selectedTextColor : normalTextColor);
            canvas.drawText(displayedValues[index], x, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Keeps a scrolling parent from taking over the gesture once the wheel is touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down gives a positive offset and moves the rows down.
                offset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up moves to later values: with 80 px rows, a 130 px upward drag gives
                // round(1.625) = 2 steps.
                int steps = Math.round(-(event.getY() - downY) / rowHeight());
                // Reset before moveBy, so the redraw shows the settled wheel.
                offset = 0;
                // Only a real UP counts as a tap; a cancelled gesture without movement changes
                // nothing.
                if (steps == 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap above or below the middle row moves the wheel by one row that way.
                    float fromCenter = event.getY() - getHeight() / 2f;
                    // A tap within half a row of the middle changes nothing.
                    if (Math.abs(fromCenter) > rowHeight() / 2) {
                        steps = fromCenter > 0 ? 1 : -1;
                    }
                }
                moveBy(steps);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(int steps) {
        int size = maxValue - minValue + 1;
        int oldValue = value;
        int index = value - minValue + steps;
        // Without wrapping the index is clamped: with size 10, index 8 plus 3 steps gives 9.
        if (wrapSelectorWheel && size > 0) {
            index = ((index % size) + size) % size;
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        value = minValue + index;
        invalidate();
        // The listener hears only real changes, and only from gestures; setValue and setMaxValue
        // do not call it.
        if (value != oldValue && onValueChangedListener != null) {
            onValueChangedListener.onValueChanged(this, oldValue, value);
        }
    }

    public interface OnValueChangedListener {
        void onValueChanged(NumberPickerView picker, int oldVal, int newVal);
    }
}
