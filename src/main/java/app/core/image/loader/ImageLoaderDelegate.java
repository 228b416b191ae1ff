package app.core.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * What an image loader behind app.core.image.ImageLoader does.
 */
public interface ImageLoaderDelegate {

    void init(Context context);

    /**
     * Shows a drawable resource, scaled by sizeMultiplier (1 = the view's size).
     */
    void loadResource(@NonNull ImageView placeholder, int placeholderResourceId, float sizeMultiplier);

    /**
     * Shows the image at imagePath, with placeHolder until it is there and if it fails.
     */
    void loadWithPlaceholder(@NonNull ImageView imageView, @Nullable String imagePath, @DrawableRes int placeHolder);

    /**
     * Loads src as a bitmap for the listener; view only ties the request to its screen.
     */
    void loadBitmap(String src, ImageView view, SimpleTarget<Bitmap> listener);

    void loadUrl(@NonNull ImageView imageView, @Nullable String imagePath);

    /**
     * Shows the image at imagePath at factor times the view's size (a thumbnail for factor < 1).
     */
    void loadWithSize(@NonNull ImageView imageView, @Nullable String imagePath, float factor);

    /**
     * Cancels the loads of the given views and frees their images.
     */
    void clear(Context context, ImageView... imageViews);
}
