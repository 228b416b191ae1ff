package app.core.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import h.i.a.g_2;
import h.i.a.o.m_2;
import h.i.a.o.o.j_2;
import h.i.a.o.q.d.l_2;
import h.i.a.s.h_2;

/**
 * Overrides each chaining call only to narrow its return type, so a chain of calls keeps
 * ImageOptions without casts at the call site. Each cast assumes the superclass returns an object
 * of this class.
 */
public final class ImageOptions extends h_2 implements Cloneable {

    @Override
    @CheckResult
    public ImageOptions a(@NonNull h.i.a.s.a<?> options) {
        // Merges another option set into this one. ImageRequestManager.t uses this to turn options
        // of any other type into ImageOptions.
        return ((ImageOptions) super.a(options));
    }

    @Override
    @CheckResult
    public ImageOptions c() {
        return ((ImageOptions) super.c());
    }

    @Override
    @CheckResult
    public ImageOptions clone() {
        // Copies the set and keeps the ImageOptions type, so the copy can be changed further in a
        // chain.
        return ((ImageOptions) super.clone());
    }

    @Override
    @CheckResult
    public ImageOptions e(
            @NonNull Class<?> resourceClass) {
        return ((ImageOptions) super.e(resourceClass));
    }

    @Override
    @CheckResult
    public ImageOptions f(
            @NonNull j_2 diskCacheStrategy) {
        return ((ImageOptions) super.f(diskCacheStrategy));
    }

    @Override
    @CheckResult
    public ImageOptions g(
            @NonNull l_2 optionalCenterCrop) {
        return ((ImageOptions) super.g(optionalCenterCrop));
    }

    @Override
    @CheckResult
    public ImageOptions h(int errorId) {
        return ((ImageOptions) super.h(errorId));
    }

    @Override
    @CheckResult
    public ImageOptions i() {
        return ((ImageOptions) super.i());
    }

    @Override
    public ImageOptions b() {
        return ((ImageOptions) super.b());
    }

    @Override
    public ImageOptions N() {
        return ((ImageOptions) super.N());
    }

    @Override
    public ImageOptions O() {
        return ((ImageOptions) super.O());
    }

    @Override
    public ImageOptions P() {
        return ((ImageOptions) super.P());
    }

    @Override
    public ImageOptions S(int overrideWidth, int overrideHeight) {
        return ((ImageOptions) super.S(overrideWidth, overrideHeight));
    }

    @Override
    public ImageOptions T(int priority) {
        return ((ImageOptions) super.T(priority));
    }

    @Override
    public ImageOptions U(Drawable errorDrawable) {
        return ((ImageOptions) super.U(errorDrawable));
    }

    @Override
    public ImageOptions V(g_2 priority) {
        return ((ImageOptions) super.V(priority));
    }

    @Override
    public <Y> ImageOptions a0(h.i.a.o.h_2<Y> option, Y value) {
        return ((ImageOptions) super.a0(option, value));
    }

    @Override
    public ImageOptions b0(h.i.a.o.g_2 signature) {
        return ((ImageOptions) super.b0(signature));
    }

    @Override
    public ImageOptions c0(float sizeMultiplier) {
        return ((ImageOptions) super.c0(sizeMultiplier));
    }

    @Override
    public ImageOptions d0(boolean useUnlimitedSourceGeneratorsPool) {
        return ((ImageOptions) super.d0(useUnlimitedSourceGeneratorsPool));
    }

    @Override
    public ImageOptions e0(m_2<Bitmap> transformation) {
        return ((ImageOptions) super.e0(transformation));
    }

    @Override
    public ImageOptions i0(boolean memoryCache) {
        return ((ImageOptions) super.i0(memoryCache));
    }
}
