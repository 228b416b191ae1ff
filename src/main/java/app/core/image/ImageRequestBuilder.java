package app.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import h.i.a.i_2;
import h.i.a.j_2;
import h.i.a.o.h_2;
import h.i.a.o.m_2;
import h.i.a.o.q.d.l_2;
import h.i.a.s.g_2;

import java.io.File;

/**
 * Request builder whose chaining calls each return ImageRequestBuilder, so one chain can mix
 * option calls and load calls without casts. Every method only delegates to the superclass and
 * casts the result. The casts assume the superclass returns this same type.
 */
public class ImageRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {

    /**
     * ImageRequestManager.a creates these builders and passes in its own manager and context.
     */
    public ImageRequestBuilder(
            @NonNull h.i.a.c_2 glide,
            @NonNull j_2 requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The unchecked cast is needed because the superclass result loses TranscodeType at compile
     * time.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> j0(
            @NonNull g_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.j0(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@NonNull h.i.a.s.a<?> requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> c() {
        return (ImageRequestBuilder<TranscodeType>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public ImageRequestBuilder<TranscodeType> clone() {
        // The copy keeps the same TranscodeType, so it can be chained and loaded on its own.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> e(@NonNull Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> f(@NonNull h.i.a.o.o.j_2 diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> g(@NonNull l_2 transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.g(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> h(@DrawableRes int errorId) {
        return (ImageRequestBuilder<TranscodeType>) super.h(errorId);
    }

    /**
     * This call does not override; it wraps super.i() under its own name. Calling i() directly on
     * a builder returns the superclass type and ends typed chaining.
     */
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyBaseOption() {
        return (ImageRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> x0(g_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.x0(requestListener);
    }

    /**
     * The load overloads take a Uri, File, resource id, any model or a string. Each one returns
     * this builder type, so option calls can still follow.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> y0(Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.y0(uri);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> z0(File file) {
        return (ImageRequestBuilder<TranscodeType>) super.z0(file);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> A0(Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.A0(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> B0(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.B0(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> C0(String string) {
        return (ImageRequestBuilder<TranscodeType>) super.C0(string);
    }

    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> N() {
        return (ImageRequestBuilder<TranscodeType>) super.N();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> O() {
        return (ImageRequestBuilder<TranscodeType>) super.O();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> P() {
        return (ImageRequestBuilder<TranscodeType>) super.P();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> S(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder<TranscodeType>) super.S(overrideWidth, overrideHeight);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> T(int priority) {
        return (ImageRequestBuilder<TranscodeType>) super.T(priority);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> U(Drawable errorDrawable) {
        return (ImageRequestBuilder<TranscodeType>) super.U(errorDrawable);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> V(h.i.a.g_2 priority) {
        return (ImageRequestBuilder<TranscodeType>) super.V(priority);
    }

    @CheckResult
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> a0(h_2<Y> option, Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.a0(option, value);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> b0(h.i.a.o.g_2 signature) {
        return (ImageRequestBuilder<TranscodeType>) super.b0(signature);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> c0(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.c0(sizeMultiplier);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> d0(boolean useUnlimitedSourceGeneratorsPool) {
        return (ImageRequestBuilder<TranscodeType>) super.d0(useUnlimitedSourceGeneratorsPool);
    }

    /**
     * H0 takes the same float as c0. Both are narrowed so that either call keeps the builder type.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> H0(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.H0(sizeMultiplier);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> e0(m_2<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.e0(transformation);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> i0(boolean memoryCache) {
        return (ImageRequestBuilder<TranscodeType>) super.i0(memoryCache);
    }
}
