/*
 * Static bitmap helpers with no shared state. One encodes a bitmap as PNG bytes, which
 * WeChatManager uses for share thumbnails. One decodes an image file in two passes into a target
 * box, either fitting inside it or centre-cropping to fill it. The others render a view into a new
 * bitmap, load a drawable with its bounds set, and write a bitmap as PNG into the app's external
 * files directory.
 */
package app.common2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static final String TAG = "d";

    // 将bitmap转成byte[]
    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {
        // PNG is lossless, so the quality value 100 has no effect on the output. With needRecycle
        // the input is recycled after encoding and the caller must not use it again.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before closing; closing a ByteArrayOutputStream has no effect
        // on the returned array.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 该方法可以取得缩放后的bitmap
     * <p>
     * 会对过大的图片进行缩放
     * <p>
     * beCrop=true 从原图中截取中间区域，使其为传入的长宽这么大
     *
     * @param fileFullPathName 目标文件完整路径
     * @param geometryHeight 外接矩形高（逻辑）
     * @param geometryWidth 外接矩形宽（逻辑）
     * @param beCrop 是否截取中间相应比例区域
     * @return 返回缩放后的bitmap,有可能返回null
     */
    public static Bitmap decodeSampledBitmap(final String fileFullPathName, int geometryHeight, int geometryWidth, boolean beCrop) {
        // First pass reads only the image size into opts; second pass decodes pixels using the
        // sample size worked out from that size.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            opts.inJustDecodeBounds = true; // 此处为真 仅仅decode部分header
            // 第一次解析将inJustDecodeBounds设置为true,获取图片大小
            Bitmap bitmap = BitmapFactory.decodeFile(fileFullPathName, opts);
            if (null != bitmap) {
                bitmap.recycle();
            }

            Log.d(TAG, "extractThumbNail: round=" + geometryWidth + "x" + geometryHeight + ", crop=" + beCrop);

            // Ratio of source to box on each axis; e.g. a 4000x3000 file into a 1000 wide, 500
            // high box gives beX = 4.0 and beY = 6.0.
            final double beX = opts.outWidth * 1.0 / geometryWidth;
            final double beY = opts.outHeight * 1.0 / geometryHeight;
            Log.d(TAG, "extractThumbNail: extract " + "beX = " + beX + ", beY = " + beY);

            // Crop takes the smaller ratio so the decoded image still covers the box, fit takes
            // the larger; with beX 4.0 and beY 6.0 that is 4 and 6, truncated to int.
            opts.inSampleSize = (int) (beCrop ? ((beY > beX) ? beX : beY) : ((beY < beX) ? beX : beY));
            // Images smaller than the box give ratios below 1, so the sample size is clamped to 1
            // and never upsamples at decode.
            if (opts.inSampleSize <= 1) {
                opts.inSampleSize = 1;
            }

            // Caps decoded size near 1280*2160 = 2,764,800 pixels; 4000x3000 = 12,000,000 with
            // sample 4 gives 3,000,000, so it rises to 5 and gives 2,400,000.
            while (((opts.outHeight * opts.outWidth) / opts.inSampleSize) > (1280 * 2160)) {
                opts.inSampleSize++;
            }

            int desWidth;
            int desHeight;

            // Target sizes are derived from the original dimensions, not the sampled ones, so the
            // aspect ratio is kept exactly apart from int truncation.
            if (beCrop) {
                // 裁掉

                //根据壳子的比例1.限定高度，2.限制宽度
                if (!(beY > beX)) {
                    desWidth = (int) (geometryHeight * 1.0 * opts.outWidth / opts.outHeight);
                    desHeight = geometryHeight;
                } else {
                    desHeight = (int) (geometryWidth * 1.0 * opts.outHeight / opts.outWidth);
                    desWidth = geometryWidth;
                }
            } else {
                // 留白，使用壳子边长
                if (!(beY < beX)) {
                    desWidth = (int) (geometryHeight * 1.0 * opts.outWidth / opts.outHeight);
                    desHeight = geometryHeight;
                } else {
                    desHeight = (int) (geometryWidth * 1.0 * opts.outHeight / opts.outWidth);
                    desWidth = geometryWidth;
                }
            }

            opts.inJustDecodeBounds = false; // 解码
            Log.i(TAG, "bitmap required size=" + desWidth+"x"+desHeight + ", orig=" + opts.outWidth + "x" + opts.outHeight
                    + ", sample=" + opts.inSampleSize);
            Bitmap decodedBitmap = BitmapFactory.decodeFile(fileFullPathName, opts);
            if (null == decodedBitmap) {
                Log.e(TAG, "bitmap decode failed");
                return null;
            }

            Log.i(TAG, "bitmap decoded size=" + decodedBitmap.getWidth() + "x" + decodedBitmap.getHeight());
            // createScaledBitmap can hand back the same instance when no resize is needed, so the
            // source is recycled only when a new bitmap came back.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, desWidth, desHeight, true);
            //能够生成压缩的图才替换为压缩后的图片
            if (scaledBitmap != null && scaledBitmap != decodedBitmap) {
                decodedBitmap.recycle();
                decodedBitmap = scaledBitmap;
            }

            if (beCrop) {
                // Centre-crop offsets are half the overflow, e.g. (1000-1000)>>1 = 0 and
                // (750-500)>>1 = 125; this relies on the scaled bitmap covering the box on both
                // axes.
                scaledBitmap = Bitmap.createBitmap(decodedBitmap, (decodedBitmap.getWidth() - geometryWidth) >>1, (decodedBitmap.getHeight() - geometryHeight) >> 1,
                        geometryWidth, geometryHeight);
                if (null == scaledBitmap || scaledBitmap == decodedBitmap) {
                    return decodedBitmap;
                } else {
                    decodedBitmap.recycle();
                    decodedBitmap = scaledBitmap;
                    Log.i(TAG, "bitmap croped size=" + decodedBitmap.getWidth() + "x" + decodedBitmap.getHeight());
                }
            }

            return decodedBitmap;
        } catch (final OutOfMemoryError error) {
            Log.e(TAG, "decode bitmap failed: " + error.getMessage());
            return null;
        }
    }

    static public Bitmap captureView(View view) {
        Log.d("+++share+++", ": 22222222222222222222222222");
        // A view that has not been laid out has zero size, so null is returned instead of creating
        // an empty bitmap.
        if (view.getHeight() > 0 && view.getWidth() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Re-applies the view's current bounds before drawing into the canvas, which is the
            // size of the view.
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(canvas);

            return bitmap;
        }

        return null;
    }

    static public Drawable getDrawable(Context context,int resId){
        Drawable drawable = ContextCompat.getDrawable(context,resId);
        // Bounds are set to the drawable's minimum size so it can be drawn or placed without the
        // caller sizing it.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
    static public void saveBitmap(Context context,Bitmap i_bmp,String picName) {
        // Writes into the app-specific external files directory, replacing any file with the same
        // name. Errors are only printed, so the caller cannot tell whether the save worked.
        String path = context.getExternalFilesDir("").getAbsolutePath();
        File f = new File(path,picName);
        if (f.exists()) {
            f.delete();
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            i_bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
