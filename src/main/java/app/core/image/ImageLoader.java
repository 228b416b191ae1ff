package app.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.image.loader.DefaultImageLoader;
import app.core.image.loader.ImageLoaderDelegate;
import h.i.a.s.l.h_2;

/**
 * Single entry point that forwards every call to delegate. The delegate is DefaultImageLoader
 * unless it is replaced through the public field.
 */
public class ImageLoader implements ImageLoaderDelegate {

    public ImageLoaderDelegate delegate = new DefaultImageLoader();

    public static ImageLoader instance;

    /**
     * Creates the instance on the first call. Because instance is public, it can be set or cleared
     * directly, and a cleared instance is created again on the next call.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }

        return instance;
    }

    @Override
    public void init(Context context) {
        delegate.init(context);
    }


    /**
     * The suppression only silences a style check; the call passes its values straight to the
     * delegate.
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    @Override
    public void loadResource(@NonNull ImageView placeholder, int placeholderResourceId, float sizeMultiplier) {

        delegate.loadResource(placeholder, placeholderResourceId, sizeMultiplier);
    }

    @Override
    public void loadWithPlaceholder(@NonNull final ImageView imageView,
                                    @Nullable String imagePath,
                                    @DrawableRes int placeHolder) {
        delegate.loadWithPlaceholder(imageView, imagePath, placeHolder);
    }

    @Override
    public void loadBitmap(String src, ImageView view, h_2<Bitmap> listener) {
        delegate.loadBitmap(src, view, listener);
    }

    /**
     * Same as loadUrl; both end in the delegate's loadUrl.
     */
    public void loadImage(@NonNull ImageView imageView, @Nullable String path) {
        delegate.loadUrl(imageView, path);
    }

    @Override
    public void loadUrl(@NonNull ImageView imageView, @Nullable String imagePath) {
        delegate.loadUrl(imageView, imagePath);
    }

    @Override
    public void loadWithSize(@NonNull ImageView imageView, @Nullable String imagePath, float factor) {
        delegate.loadWithSize(imageView, imagePath, factor);
    }


    @Override
    public void clear(Context context, ImageView... imageViews) {
        delegate.clear(context, imageViews);
    }

}
