/*
 * Builds a frame that holds a RoundImageView and a centred TextView, with their placement, sizes,
 * corner radii, text styling and optional shadow taken from XML attributes. The three-argument
 * constructor copies every attribute into public fields, and then initView creates both children
 * once from those fields. applyGravity turns the orientation code into FrameLayout gravities for
 * the two children. Most setters only store a field, while setText and setImageRes also pass the
 * value on to the existing child.
 */
package com.project.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavalia.meeting.R;
import com.project.live.view.round.RoundImageView;

import app.ui.ShadowDrawable;
import app.common.core.util.DensityUtils;

/**
 *  带阴影效果的图片文本组合布局，方位可以自由定义
 */

public class ShadowImageTextView extends FrameLayout {

    public final String TAG = ShadowImageTextView.class.getSimpleName();

    public RoundImageView imageView;

    public TextView textView;

    public int contentOrientation;// 组合布局方向

    public String text;

    public int     textSize;

    public int     textColor;

    public boolean showShadow = false;

    public int     imageRes;

    public int     imageRadius;

    public int imageTopLeftRadius;

    public int imageTopRightRadius;

    public int imageBottomRightRadius;

    public int imageBottomLeftRadius;

    public int imageHeight;

    public int imageWidth;

    public ShadowImageTextView(Context context) {
        this(context, null);
    }

    /**
     * Stores the value only. applyGravity reads it once during construction, so a later call does
     * not move the children. The other plain setters below behave the same way for their fields.
     */
    public void setContentOrientation(int contentOrientation) {
        this.contentOrientation = contentOrientation;
    }

    public void setText(String text) {
        this.text = text;
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
        // Unlike setText this has no null guard, so it depends on initView having already created
        // imageView.
        imageView.setImageResource(imageRes);
    }

    public void setImageRadius(int imageRadius) {
        this.imageRadius = imageRadius;
    }

    public void setImageTopLeftRadius(int imageLeftTopRadius) {
        this.imageTopLeftRadius = imageLeftTopRadius;
    }

    public void setImageTopRightRadius(int imageRightTopRadius) {
        this.imageTopRightRadius = imageRightTopRadius;
    }

    public void setImageBottomRightRadius(int imageBottomRightRadius) {
        this.imageBottomRightRadius = imageBottomRightRadius;
    }

    public void setImageBottomLeftRadius(int imageBottomLeftRadius) {
        this.imageBottomLeftRadius = imageBottomLeftRadius;
    }

    public ShadowImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position in the R.styleable.ShadowImageTextView array, so each
        // numeric index must stay aligned with that styleable's declaration order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowImageTextView);

        contentOrientation = typedArray.getInt(0, 0);
        showShadow = typedArray.getBoolean(9, false);
        text = typedArray.getString(10);
        // The default of 16 is in raw pixels, not scaled units, because getDimensionPixelSize
        // returns its default unchanged. initView then applies the value with COMPLEX_UNIT_PX.
        textSize = typedArray.getDimensionPixelSize(12, 16);
        textColor = typedArray.getColor(11, Color.parseColor("#000000"));

        imageRes = typedArray.getResourceId(2, 0);

        imageRadius = typedArray.getDimensionPixelOffset(5, 0);
        imageTopLeftRadius = typedArray.getDimensionPixelOffset(6, 0);

        imageTopRightRadius = typedArray.getDimensionPixelOffset(7, 0);
        imageBottomLeftRadius = typedArray.getDimensionPixelOffset(3, 0);
        imageBottomRightRadius = typedArray.getDimensionPixelOffset(4, 0);

        // Without XML values the image is DensityUtils.dp2px(46) high and DensityUtils.dp2px(48)
        // wide.
        imageHeight = typedArray.getDimensionPixelOffset(1, DensityUtils.dp2px(46));
        imageWidth = typedArray.getDimensionPixelOffset(8, DensityUtils.dp2px(48));

        // Recycling is done here because every needed value has already been copied into fields.
        typedArray.recycle();

        // This must run last, after all fields are filled, because initView reads them only this
        // once.
        initView(context);
    }

    public final void initView(Context context) {

        imageView = new RoundImageView(context);
        textView = new TextView(context);

        LayoutParams imageParams = new LayoutParams(imageWidth, imageHeight);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Gravities are filled in before the params are attached to the children below.
        applyGravity(imageParams, textParams);

        imageView.setLayoutParams(imageParams);
        textView.setLayoutParams(textParams);

        // 设置阴影效果
        if (showShadow) {
            ShadowDrawable.applySolidShadow(imageView, Color.parseColor("#00000000"), 0, Color.parseColor("#66000000"), DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10));
        }

        // 设置圆角行为
        if (imageRadius != 0) {
            // A zero uniform radius is still passed explicitly as 0.0F. Each corner radius after
            // it is passed on only when non-zero, so a zero corner leaves the RoundImageView's
            // corner untouched.
            imageView.setRadius(imageRadius);
        } else {
            imageView.setRadius(0.0F);
        }

        if (imageTopLeftRadius != 0) {
            imageView.setTopLeftRadius(imageTopLeftRadius);
        }

        if (imageTopRightRadius != 0) {
            imageView.setTopRightRadius(imageTopRightRadius);
        }

        if (imageBottomLeftRadius != 0) {
            imageView.setBottomLeftRadius(imageBottomLeftRadius);
        }

        if (imageBottomRightRadius != 0) {
            imageView.setBottomRightRadius(imageBottomRightRadius);
        }

        // 初始化 imageRes、text、textSize、textColor
        imageView.setImageResource(imageRes);

        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(textColor);
        // The unit is COMPLEX_UNIT_PX because textSize already holds pixels from
        // getDimensionPixelSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // 添加到父容器
        addView(imageView);
        // The text is added after the image, so where the two overlap in the frame the text is
        // drawn on top.
        addView(textView);
    }

    public final void applyGravity(LayoutParams imageParams, LayoutParams textParams) {
        // Gives the image and the text opposite gravities. For example, 2 puts the image at the
        // right edge and the text at the left, both vertically centred, while 0 places the image
        // at the bottom and the text at the top. Any other value leaves both gravities unset.
        switch (contentOrientation) {
            case 0:
                imageParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                textParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 1:
                imageParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                textParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                imageParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                textParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 3:
                imageParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                textParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
    }
}
