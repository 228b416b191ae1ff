/*
 * Implements ImageLoaderDelegate with Glide, and each method builds one Glide request. Requests
 * built with Glide.with(view) are tied to the lifecycle of the screen that holds the view. init
 * forwards to GlideConfigurer, so Glide's setup runs when init is called.
 */
package app.core.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import app.core.image.config.GlideConfigurer;

/**
 * The image loader the app uses: Glide.
 */
public class DefaultImageLoader implements ImageLoaderDelegate {

    @Override
    public void init(Context context) {
        GlideConfigurer.configure(context);
    }

    @Override
    public void loadResource(@NonNull ImageView placeholder, int placeholderResourceId, float sizeMultiplier) {
        // The resource id is loaded like any model; sizeMultiplier 0.5 decodes at half the view's
        // size.
        Glide.with(placeholder).load(placeholderResourceId).sizeMultiplier(sizeMultiplier).into(placeholder);
    }

    @Override
    public void loadWithPlaceholder(@NonNull ImageView imageView, @Nullable String imagePath, @DrawableRes int placeHolder) {
        // The same drawable serves both while loading and on error.
        Glide.with(imageView).load(imagePath).placeholder(placeHolder).error(placeHolder).into(imageView);
    }

    @Override
    public void loadBitmap(String src, ImageView view, SimpleTarget<Bitmap> listener) {
        // The bitmap goes to the listener, not into the view.
        Glide.with(view).asBitmap().load(src).into(listener);
    }

    @Override
    public void loadUrl(@NonNull ImageView imageView, @Nullable String imagePath) {
        Glide.with(imageView).load(imagePath).into(imageView);
    }

    @Override
    public void loadWithSize(@NonNull ImageView imageView, @Nullable String imagePath, float factor) {
        // factor scales the decoded size against the target, e.g. 0.25 of a 400px view gives about
        // 100px.
        Glide.with(imageView).load(imagePath).sizeMultiplier(factor).into(imageView);
    }

    @Override
    public void clear(Context context, ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            // Each view's request is cleared through the given context; an empty argument list
            // does nothing.
            Glide.with(context).clear(imageView);
        }
    }
}
