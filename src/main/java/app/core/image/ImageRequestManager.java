package app.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import h.i.a.j_2;
import h.i.a.p.h_2;
import h.i.a.p.m_2;

import java.io.File;

/**
 * Manager that hands out ImageRequestBuilder in place of the base builder, so requests started
 * here keep the narrowed chaining types.
 */
public class ImageRequestManager extends j_2 {


    public ImageRequestManager(
            h.i.a.c_2 glide,
            h_2 lifecycle,
            m_2 treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // The casts in the methods below rely on the superclass creating its builders through this
        // method.
        return new ImageRequestBuilder<>(d, this, resourceClass, e);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> b() {
        return (ImageRequestBuilder<Bitmap>) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<Drawable> c() {
        return (ImageRequestBuilder<Drawable>) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> d() {
        return (ImageRequestBuilder<File>) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<h.i.a.o.q.h.c_2> e() {
        return (ImageRequestBuilder<h.i.a.o.q.h.c_2>) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> h() {
        return (ImageRequestBuilder<File>) super.h();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> o(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.o(string);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> n(@Nullable Object object) {
        return (ImageRequestBuilder<Drawable>) super.n(object);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> l(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.l(uri);
    }

    /**
     * This call does not override; it wraps super.m so that a drawable resource load keeps the
     * builder type. A null id is passed on unchanged.
     */
    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadResource(@Nullable @DrawableRes Integer imageResource) {
        return (ImageRequestBuilder<Drawable>) super.m(imageResource);
    }

    /**
     * Passes options on as ImageOptions, wrapping them first when they are of another type.
     *
     * @param options Set of RequestOptions.
     */
    @Override
    public void t(h.i.a.s.h_2 options) {
        // Options that are already ImageOptions pass through as they are. Any other options are
        // merged into a new ImageOptions, so the stored options always have that type.
        if (options instanceof ImageOptions) {
            super.t(options);
        } else {
            super.t(new ImageOptions().a(options));
        }
    }


}
