/*
 * Subclasses Glide's RequestOptions so that chained option calls keep returning ImageOptions
 * rather than the base type. Each override calls the superclass and casts the result. The casts
 * hold because the superclass hands back this object or a copy of it, which has the same runtime
 * class. ImageRequestManager.setRequestOptions relies on this type and converts any other option
 * set into it.
 */
package app.core.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageOptions extends RequestOptions implements Cloneable {

    @Override
    @CheckResult
    public ImageOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Merges another option set into this one. ImageRequestManager.setRequestOptions uses this to turn options
        // of any other type into ImageOptions.
        return ((ImageOptions) super.apply(options));
    }

    @Override
    @CheckResult
    public ImageOptions centerCrop() {
        // Scales the image to fill the target and crops what overflows.
        return ((ImageOptions) super.centerCrop());
    }

    /**
     * Returns a copy with the same settings, which can be changed without affecting this object.
     */
    @Override
    @CheckResult
    public ImageOptions clone() {
        return ((ImageOptions) super.clone());
    }

    @Override
    @CheckResult
    public ImageOptions decode(
            @NonNull Class<?> resourceClass) {
        return ((ImageOptions) super.decode(resourceClass));
    }

    @Override
    @CheckResult
    public ImageOptions diskCacheStrategy(
            @NonNull DiskCacheStrategy diskCacheStrategy) {
        return ((ImageOptions) super.diskCacheStrategy(diskCacheStrategy));
    }

    @Override
    @CheckResult
    public ImageOptions downsample(
            @NonNull DownsampleStrategy strategy) {
        // Chooses how the source is scaled down to the target size before decoding.
        return ((ImageOptions) super.downsample(strategy));
    }

    /**
     * Sets the drawable resource shown when the load fails.
     */
    @Override
    @CheckResult
    public ImageOptions error(int errorId) {
        return ((ImageOptions) super.error(errorId));
    }

    @Override
    @CheckResult
    public ImageOptions fitCenter() {
        return ((ImageOptions) super.fitCenter());
    }

    /**
     * After this call, each further change is made on a copy rather than on this object, so a
     * shared instance is not altered by later chained calls.
     */
    @Override
    public ImageOptions autoClone() {
        return ((ImageOptions) super.autoClone());
    }

    /**
     * The optional variants apply the transformation only to resource types it supports, instead
     * of failing for the others.
     */
    @Override
    public ImageOptions optionalCenterCrop() {
        return ((ImageOptions) super.optionalCenterCrop());
    }

    @Override
    public ImageOptions optionalCenterInside() {
        return ((ImageOptions) super.optionalCenterInside());
    }

    @Override
    public ImageOptions optionalFitCenter() {
        return ((ImageOptions) super.optionalFitCenter());
    }

    /**
     * Loads at this fixed size in pixels instead of the target view's measured size.
     */
    @Override
    public ImageOptions override(int overrideWidth, int overrideHeight) {
        return ((ImageOptions) super.override(overrideWidth, overrideHeight));
    }

    @Override
    public ImageOptions placeholder(int resourceId) {
        return ((ImageOptions) super.placeholder(resourceId));
    }

    @Override
    public ImageOptions placeholder(Drawable drawable) {
        return ((ImageOptions) super.placeholder(drawable));
    }

    @Override
    public ImageOptions priority(Priority priority) {
        return ((ImageOptions) super.priority(priority));
    }

    /**
     * The type parameter ties the value to its option, so a value of the wrong type does not
     * compile.
     */
    @Override
    public <Y> ImageOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return ((ImageOptions) super.set(option, value));
    }

    @Override
    public ImageOptions signature(com.bumptech.glide.load.Key signature) {
        return ((ImageOptions) super.signature(signature));
    }

    /**
     * Scales the target size: 0.5 on a 200x100 target loads 100x50. Glide rejects values outside 0
     * to 1.
     */
    @Override
    public ImageOptions sizeMultiplier(float sizeMultiplier) {
        return ((ImageOptions) super.sizeMultiplier(sizeMultiplier));
    }

    @Override
    public ImageOptions skipMemoryCache(boolean skip) {
        // With true, the in-memory cache is skipped; the disk cache still follows the disk cache
        // strategy.
        return ((ImageOptions) super.skipMemoryCache(skip));
    }

    @Override
    public ImageOptions transform(Transformation<Bitmap> transformation) {
        // Applies this bitmap transformation to the loaded image.
        return ((ImageOptions) super.transform(transformation));
    }

    @Override
    public ImageOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return ((ImageOptions) super.useUnlimitedSourceGeneratorsPool(flag));
    }
}
