/*
 * Supplies the picture selector library with an image engine that sends each load to Glide, one
 * method per kind of thumbnail or preview. getInstance returns a lazily created shared instance,
 * which the gallery setup in PictureHelper passes to the selector. Folder covers and grid cells
 * decode at fixed sizes with a placeholder. Full previews wait until the bitmap's size is known,
 * then pick either a plain ImageView or a zoomable long-image view, reporting the start and end of
 * loading to an optional callback.
 */
package app.common2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.quavalia.meeting.R;

public class ImageLoader implements com.luck.picture.lib.engine.ImageEngine {
    public static ImageLoader instance;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building a loader.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    // 圆角图片
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Decodes as a Bitmap so the custom target below can wrap it. The image is centre-cropped
        // to a 180 by 180 box and scaled further by the 0.5 size multiplier, with the placeholder
        // shown until the bitmap arrives.
        com.bumptech.glide.Glide.with(context).asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // Replaces the default bitmap handling so the cover is drawn through a
                        // RoundedBitmapDrawable; the radius of 8 is in pixels.
                        androidx.core.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Delegates with a null callback, so no show or hide loading events are sent.
        loadImage(context, url, imageView, longImageView, null);
    }

    // 长图用可缩放控件显示，其余用普通ImageView
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, com.luck.picture.lib.listener.OnImageCompleteCallback listener) {
        // Asks for a Bitmap rather than a Drawable because its width and height decide which of
        // the two views shows it.
        com.bumptech.glide.Glide.with(context).asBitmap()
                .load(url)
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // Loading is hidden before the null check, so the callback gets
                        // onHideLoading even when no bitmap is set.
                        if (listener != null) {
                            listener.onHideLoading();
                        }
                        if (resource != null) {
                            // Both views are dereferenced whichever branch is taken, so
                            // longImageView must be non-null whenever a bitmap arrives; exactly
                            // one of the two views is left visible.
                            boolean isLongImage = com.luck.picture.lib.tools.MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
                            if (isLongImage) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                // The source wraps the decoded bitmap already in memory, and the
                                // starting state has scale 0, centre at the origin and orientation
                                // 0.
                                longImageView.setImage(com.luck.picture.lib.widget.longimage.ImageSource.bitmap(resource), new com.luck.picture.lib.widget.longimage.ImageViewState(0, new PointF(0,0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The superclass shows the error drawable, if any, and then the callback
                        // hides loading, so a failure ends the indicator just as a success does.
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // Pairs with the hide calls above: each started request signals
                        // onShowLoading before setResource or onLoadFailed runs.
                        super.onLoadStarted(placeholder);
                        if (listener != null) {
                            listener.onShowLoading();
                        }
                    }
                });

    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Every grid cell decodes as a 200 by 200 centre crop with the placeholder, whatever the
        // source resolution.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }
}
