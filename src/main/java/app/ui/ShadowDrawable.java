/*
 * Draws a rounded rectangle or circle with a blurred drop shadow, a fill taken from the
 * gradientColors field, and an optional stroke. The Builder collects the settings and picks a
 * constructor; each static apply method builds one drawable and installs it as a view background
 * on a software layer. setBounds turns the view bounds into the inner shape rectangle, inset for
 * the shadow and shifted against its offset. draw then paints the shadow, the fill and the stroke
 * on that rectangle.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {
    /**
     * Its own color is transparent, so what it adds on screen comes from its shadow layer.
     */
    public Paint shadowPaint;
    public Paint fillPaint;
    public int cornerRadius;
    public int shadowRadius;
    public int offsetX;
    public int offsetY;
    /**
     * One entry gives a plain fill color; two or more give a horizontal linear gradient across the
     * shape.
     */
    public int[] gradientColors;
    /**
     * 1 draws a rounded rectangle; any other value draws a circle.
     */
    public int shapeType;

    public int strokeWidth;
    public int strokeColor;
    /**
     * Inner shape rectangle, assigned only in setBounds, so draw relies on setBounds having run
     * first.
     */
    public RectF bounds;
    /**
     * Left, top, right and bottom insets, used in place of shadowRadius when at least four entries
     * are present.
     */
    public int[] padding;

    /**
     * Base form with no stroke or padding; strokeWidth stays 0, so draw skips the stroke.
     */
    private ShadowDrawable(int shapeType, int[] solidColor, int cornerRadius, int shadowColor,
                           int shadowRadius, int offsetX, int offsetY) {
        this.shapeType = shapeType;
        this.gradientColors = solidColor;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);

        // The shadow layer renders the blur, with shadowRadius as the blur radius and the offsets
        // as its displacement.
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    /**
     * Adds stroke settings to the base form.
     */
    private ShadowDrawable(int shapeType, int[] solidColor, int cornerRadius, int shadowColor,
                           int shadowRadius, int offsetX, int offsetY, int strokeColor, int strokeWidth) {
        this.shapeType = shapeType;
        this.gradientColors = solidColor;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);

        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    /**
     * Adds a padding array that setBounds uses instead of shadowRadius.
     */
    private ShadowDrawable(int shapeType, int[] gradientColors, int cornerRadius, int shadowColor,
                           int shadowRadius, int offsetX, int offsetY, int[] padding) {
        this.shapeType = shapeType;
        this.gradientColors = gradientColors;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.padding = padding;

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);

        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    /**
     * Transparent fill with only the shadow, since no solid color is set on the Builder.
     */
    public static void applyShadow(View view, int cornerRadius, int shadowColor, int shadowRadius, int shadowOffsetX, int shadowOffsetY) {
        ShadowDrawable shadowDrawable = new Builder().cornerRadius(cornerRadius).
                shadowColor(shadowColor).shadowRadius(shadowRadius).offsetX(shadowOffsetX).offsetY(shadowOffsetY).build();
        // A software layer makes the shadow layer render on shape draws; below API 28, hardware
        // acceleration honours shadow layers only for text.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    public static void applySolidShadow(View view, int solidColor, int cornerRadius, int shadowColor, int shadowRadius, int shadowOffsetX, int shadowOffsetY) {
        ShadowDrawable shadowDrawable = new Builder().solidColor(solidColor).cornerRadius(cornerRadius).
                shadowColor(shadowColor).shadowRadius(shadowRadius).offsetX(shadowOffsetX).offsetY(shadowOffsetY).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    public static void applyGradientShadow(View view, int solidColor, int cornerRadius, int shadowColor, int shadowRadius, int shadowOffsetX, int shadowOffsetY, int[] gradientColors) {
        ShadowDrawable shadowDrawable = new Builder().solidColor(solidColor).cornerRadius(cornerRadius).
                shadowColor(shadowColor).shadowRadius(shadowRadius).offsetX(shadowOffsetX).offsetY(shadowOffsetY).gradientColors(gradientColors).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    /**
     * A strokeWidth above 0 picks the stroke constructor; with 0, no outline is drawn.
     */
    public static void applyStrokeShadow(View view, int cornerRadius, int shadowColor, int shadowRadius, int shadowOffsetX, int shadowOffsetY, int strokeWidth, int strokeColor) {
        ShadowDrawable shadowDrawable = new Builder().cornerRadius(cornerRadius).
                shadowColor(shadowColor).shadowRadius(shadowRadius).offsetX(shadowOffsetX).offsetY(shadowOffsetY).strokeColor(strokeColor).strokeWidth(strokeWidth).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    @Override
    public void draw(Canvas canvas) {
        // 描边绘制会把画笔改成 STROKE，每次绘制前恢复填充
        fillPaint.setStyle(Paint.Style.FILL);
        // A null array leaves fillPaint's current color and shader unchanged.
        if (gradientColors != null) {
            if (gradientColors.length == 1) {
                fillPaint.setColor(gradientColors[0]);
            } else {
                // Both ends share one y, so the color changes only along x, from the left edge to
                // the right edge.
                LinearGradient gradient = new LinearGradient(
                        bounds.left, bounds.height() / 2,
                        bounds.right, bounds.height() / 2,
                        gradientColors,
                        null,
                        Shader.TileMode.CLAMP
                );
                fillPaint.setShader(gradient);
            }
        }

        // The shadow paint goes down first on the same outline, then the fill is drawn over it.
        if (shapeType == 1) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else {
            // The circle uses the shorter side, so a 100 by 60 rectangle gives radius 30 around
            // its center.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                    Math.min(bounds.width(), bounds.height()) / 2,
                    shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                    Math.min(bounds.width(), bounds.height()) / 2,
                    fillPaint);
        }
        // The stroke reuses fillPaint, which is why draw resets the style to FILL at its start;
        // the stroke is centred on the outline, so half its width lies outside the fill.
        if (strokeWidth > 0) {
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(strokeWidth);
            fillPaint.setColor(strokeColor);
            if (shapeType == 1) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
            } else {
                canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                        Math.min(bounds.width(), bounds.height()) / 2,
                        fillPaint);
            }
        }

    }

    /**
     * Alpha and the color filter go only to the shadow paint; the fill and stroke are unaffected.
     */
    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the shadow and shape leave parts of the bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Insets each side by shadowRadius and subtracts the offsets, so the shifted, blurred shadow
     * still fits the bounds. With bounds 0,0,100,60, radius 18, offsetX 0 and offsetY 4, the
     * rectangle is 18,14,82,38. The shadow then sits from 18 to 42 vertically, and its 18 blur
     * reaches 0 to 60.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // A padding array shorter than four entries falls back to shadowRadius insets.
        if (padding == null || padding.length < 4) {
            this.bounds = new RectF(
                    left + shadowRadius - offsetX,
                    top + shadowRadius - offsetY,
                    right - shadowRadius - offsetX,
                    bottom - shadowRadius - offsetY
            );
        } else {
            this.bounds = new RectF(
                    left + padding[0] - offsetX,
                    top + padding[1] - offsetY,
                    right - padding[2] - offsetX,
                    bottom - padding[3] - offsetY
            );
        }
    }

    /**
     * Defaults: rounded rectangle, transparent solid fill, corner radius 12, shadow radius 18, no
     * offset and no stroke.
     */
    public static class Builder {
        public int shapeType = 1;
        /**
         * This array is handed to the drawable without copying, so calling solidColor again on the
         * same Builder also changes drawables it already built.
         */
        public int[] solidColors = new int[1];
        public int[] gradientColors = null;
        public int cornerRadius = 12;
        public int shadowColor = Color.parseColor("#4d000000");
        public int shadowRadius = 18;
        public int offsetX = 0;
        public int offsetY = 0;
        public int strokeWidth = 0;
        public int strokeColor = Color.parseColor("#00000000");

        public Builder() {
            this.solidColors[0] = Color.TRANSPARENT;

        }

        public Builder solidColor(int solidColor) {
            this.solidColors[0] = solidColor;
            return this;
        }


        public Builder cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder shadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder shadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder gradientColors(int[] gradientColors) {
            this.gradientColors = gradientColors;
            return this;
        }

        public Builder strokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder strokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        /**
         * A gradient array takes precedence over a stroke; when both are set, the stroke settings
         * are not passed on and no outline is drawn.
         */
        public ShadowDrawable build() {
            if (gradientColors != null) {
                return new ShadowDrawable(shapeType, solidColors, cornerRadius, shadowColor, shadowRadius, offsetX, offsetY, gradientColors);
            } else if (strokeWidth > 0) {
                return new ShadowDrawable(shapeType, solidColors, cornerRadius, shadowColor, shadowRadius, offsetX, offsetY, strokeColor, strokeWidth);
            } else {
                return new ShadowDrawable(shapeType, solidColors, cornerRadius, shadowColor, shadowRadius, offsetX, offsetY);
            }

        }
    }

}
