/*
 * Subclasses Glide's RequestManager so that every request it starts is an ImageRequestBuilder. The
 * override of as() is where that happens. The narrowed as*, load and downloadOnly overrides only
 * cast, because the superclass creates each builder through as(). Default options are stored as
 * ImageOptions, and options of any other type are wrapped first.
 */
package app.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

public class ImageRequestManager extends RequestManager {


    public ImageRequestManager(
            com.bumptech.glide.Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context) {
        // Passes all four values unchanged to Glide's manager, which ties requests to the given
        // lifecycle.
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Each typed builder starts here, bound to this manager, Glide and context; replacing it
        // would break every cast in this class.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // The as* methods choose what the request delivers, here a Bitmap, before any model is
        // set.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (ImageRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> downloadOnly() {
        // Fetches the source into the disk cache and delivers the cached File instead of a decoded
        // image.
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        // Starts a Drawable request with the string as its model.
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Object object) {
        // The object's runtime type decides how Glide fetches it.
        return (ImageRequestBuilder<Drawable>) super.load(object);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    /**
     * This call does not override; it wraps super.load(Integer) so that a drawable resource load keeps the
     * builder type. A null id is passed on unchanged.
     */
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadResource(@Nullable @DrawableRes Integer imageResource) {
        return (ImageRequestBuilder<Drawable>) super.load(imageResource);
    }

    /**
     * Passes options on as ImageOptions, wrapping them first when they are of another type.
     *
     * @param options Set of RequestOptions.
     */
    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof ImageOptions) {
            super.setRequestOptions(options);
        } else {
            // Copies the given settings onto a new, empty ImageOptions; the caller's object itself
            // is not changed.
            super.setRequestOptions(new ImageOptions().apply(options));
        }
    }


}
