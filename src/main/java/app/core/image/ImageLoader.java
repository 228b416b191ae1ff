/*
 * Sends image-loading calls on to a replaceable delegate through one lazily created shared
 * instance. The many alias methods all end in loadUrl, loadWithPlaceholder or clear on that
 * delegate. The round and resource variants skip the delegate: they build Glide requests directly
 * and add a center crop and rounded corners only when the radius is positive.
 */
package app.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.image.loader.DefaultImageLoader;
import app.core.image.loader.ImageLoaderDelegate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageLoader implements ImageLoaderDelegate {

    /**
     * The field is public and can be reassigned, which redirects every delegating method; the
     * round and resource loaders still go straight to Glide whatever delegate is set.
     */
    public ImageLoaderDelegate delegate = new DefaultImageLoader();

    public static ImageLoader instance;

    /**
     * Every call returns the same object; only the first call, made while instance is still null,
     * creates it.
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
    public void loadBitmap(String src, ImageView view, SimpleTarget<Bitmap> listener) {
        delegate.loadBitmap(src, view, listener);
    }

    /**
     * Calls delegate.loadUrl itself rather than going through this class's loadUrl, so the result
     * is the same as loadUrl.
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

    /**
     * Calls clear with no views, so the delegate receives an empty array.
     */
    public void release(Context context) { clear(context); }

    public void display(@NonNull ImageView imageView, @Nullable String path) { loadUrl(imageView, path); }

    public void displayImage(@NonNull ImageView imageView, @Nullable String path) { loadUrl(imageView, path); }

    public void load(@NonNull ImageView imageView, @Nullable String path) { loadUrl(imageView, path); }

    public void loadAvatar(@NonNull ImageView imageView, @Nullable String path) { loadUrl(imageView, path); }

    public void loadImageWithPlaceholder(@NonNull ImageView imageView, @Nullable String path, @DrawableRes int placeHolder) {
        loadWithPlaceholder(imageView, path, placeHolder);
    }

    /**
     * Crops the image to the view and rounds its corners by radius pixels; 0 leaves them square.
     */
    public void loadRoundImage(@NonNull ImageView imageView, @Nullable String path, int radius) {
        rounded(Glide.with(imageView).load(path), radius).into(imageView);
    }

    public void loadImage(@NonNull ImageView imageView, @Nullable String path, int radius) { loadRoundImage(imageView, path, radius); }

    public void loadCornerImage(@NonNull ImageView imageView, @Nullable String path, int radius) { loadRoundImage(imageView, path, radius); }

    /**
     * The cast truncates toward zero: 7.9 becomes 7, and 0.5 becomes 0, which leaves the corners
     * square.
     */
    public void loadRoundedImage(@NonNull ImageView imageView, @Nullable String path, float radius) { loadRoundImage(imageView, path, (int) radius); }

    /**
     * Works like loadRoundImage but loads a drawable resource id instead of a path.
     */
    public void loadResourceImage(@NonNull ImageView imageView, @DrawableRes int resId, int radius) {
        rounded(Glide.with(imageView).load(resId), radius).into(imageView);
    }

    public void loadDrawable(@NonNull ImageView imageView, @DrawableRes int resId, int radius) { loadResourceImage(imageView, resId, radius); }

    /**
     * For example, radius 12 center-crops to the view and then rounds 12-pixel corners; radius 0
     * or below returns the request unchanged, with no crop. Cropping comes first so that the
     * corners are cut on the bitmap that will actually be shown.
     */
    private static <T> RequestBuilder<T> rounded(RequestBuilder<T> request, int radius) {
        return radius > 0 ? request.transform(new CenterCrop(), new RoundedCorners(radius)) : request;
    }

}
