/*
 * Converts dimension attributes to pixels and installs shape drawables as view backgrounds.
 */
package app.statusbar.drawable;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import app.common.core.util.DensityUtils;

public class ShapeBackgrounds {
    /**
     * A zero attribute counts as unset and returns defaultValue unconverted; any other value is
     * converted by unit. With unit 1, an attribute of 0 and a default of 8 gives 8, while an
     * attribute of 4 gives dp2px(4).
     */
    public static float resolveDimension(Context context, float attrValue, float defaultValue, int unit) {
        return attrValue == 0.0F ? defaultValue : convertUnit(context, unit, attrValue);
    }

    public static int convertUnit(Context context, int unit, float value) {
        int paramValue = 0;
        // Unit 1 selects dp2px; every other unit value falls through to sp2px.
        if (unit == 1) {
            paramValue = DensityUtils.dp2px(value);
        } else {
            paramValue = DensityUtils.sp2px(value);
        }
        return paramValue;
    }

    public static void setArcBackground(View view, int fillColor) {
        // A full 0 to 360 sweep fills an oval over the whole view, which is a circle only when the
        // view is square.
        ArcShape arcShape = new ArcShape(0.0F, 360.0F);
        ShapeDrawable shapeDrawable = new ShapeDrawable(arcShape);
        shapeDrawable.getPaint().setColor(fillColor);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        view.setBackground(shapeDrawable);
    }

    public static void setRoundRectBackground(Context context, View view, int cornerRadiusPx, int color) {
        float r = DensityUtils.dpToPx(cornerRadiusPx);

        // The same radius fills all eight entries, the x and y radius of each of the four corners.
        float[] radii = new float[]{r, r, r, r, r, r, r, r};
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);

        view.setBackground(shapeDrawable);
    }
}
