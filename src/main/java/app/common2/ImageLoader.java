package app.common2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.quavalia.meeting.R;

public class ImageLoader implements h.q.a.a.u0.b_2 {
    public static ImageLoader instance;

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
    public void a(Context context, String url, ImageView imageView) {
        h.i.a.c_2.u(context).b()
                .C0(url)
                .S(180, 180)
                .c()
                .c0(0.5f)
                .a(new h.i.a.s.h_2()
                        .T(R.drawable.picture_image_placeholder))
                .s0(new h.i.a.s.l.b_2(imageView) {
                    @Override
                    public void g(Bitmap resource) {
                        d.j.c.l.c_2 circularBitmapDrawable = d.j.c.l.d_2.a(context.getResources(), resource);
                        circularBitmapDrawable.e(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void b(Context context, String url, ImageView imageView) {
        // Unlike a and d, this sets no placeholder or size. Those two share
        // picture_image_placeholder.
        h.i.a.c_2.u(context).o(url).v0(imageView);
    }

    // 长图用可缩放控件显示，其余用普通ImageView
    @Override
    public void c(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, h.q.a.a.y0.e_2 listener) {
        h.i.a.c_2.u(context).b()
                .C0(url)
                .s0(new h.i.a.s.l.f_2<Bitmap>(imageView) {
                    @Override
                    public void g(Bitmap resource) {
                        // b() runs on success, even for a null bitmap, and again in onLoadFailed.
                        // The a() sent from onLoadStarted therefore gets an end call either way.
                        if (listener != null) {
                            listener.b();
                        }
                        // With a null bitmap neither view's visibility changes.
                        if (resource != null) {
                            boolean isLongImage = h.q.a.a.g1.h_2.r(resource.getWidth(), resource.getHeight());
                            // Exactly one of the two views is left visible. Which one depends on r
                            // applied to the bitmap's width and height.
                            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
                            if (isLongImage) {
                                // The zoom settings are applied before the image is handed to
                                // longImageView.
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.D0(h.q.a.a.h1.g.e_2.b(resource), new h.q.a.a.h1.g.f_2(0, new PointF(0,0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.b();
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (listener != null) {
                            listener.a();
                        }
                    }
                });

    }

    @Override
    public void d(Context context, String url, ImageView imageView) {
        h.i.a.c_2.u(context)
                .o(url)
                .S(200, 200)
                .c()
                .a(new h.i.a.s.h_2()
                        .T(R.drawable.picture_image_placeholder))
                .v0(imageView);
    }

    @Override
    public void e(Context context, String url, ImageView imageView) {
        h.i.a.c_2.u(context)
                .e()
                .C0(url)
                .v0(imageView);
    }
}
