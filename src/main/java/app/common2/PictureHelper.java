/*
 * Drives the picking and cropping of a single image for an activity. A bottom dialog offers camera
 * and gallery. Each choice asks for runtime permissions and, on the storage grant, opens the
 * picker library, which answers in onActivityResult under request code 188. The crop helpers
 * launch the system crop action under request code 4097. On Android 11 and later they write to a
 * MediaStore entry created by createImageFile; otherwise they write to a file in the external
 * cache. Two static fields carry state between calls: the open dialog and the MediaStore Uri that
 * createImageFile stores for the crop helpers.
 */
package app.common2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.FileProvider;

import com.quavalia.meeting.R;

import com.luck.picture.lib.PictureSelector;
import app.permission.PermissionListener;
import app.permission.PermissionHelper;
import app.toast.ToastUtils;
import app.ui.dialog.CommonDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureHelper {
    /**
     * Static so the click lambda and dismissDialog reach the dialog built by the latest
     * showPictureSelector call; each call replaces it.
     */
    public static CommonDialog dialog;
    /**
     * Set only by createImageFile on Android 11 and later. The crop helpers read it right after
     * calling createImageFile, so it holds the newest crop target.
     */
    public static Uri imageUri;

    public static void showPictureSelector(Activity activity) {

        View.OnClickListener click = (v) -> {
            int id = v.getId();
            if (id == R.id.tv_camera) {
                // The lambda reads the static field at click time, so it refers to the dialog from
                // the most recent showPictureSelector call.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Storage and camera are requested together. The listener checks the permission
                // name and opens the camera only when the granted permission is storage, so a
                // camera grant alone opens nothing.
                PermissionHelper.with(activity)
                        .requestPermissions(new PermissionListener() {
                            @Override
                            public void permissionGranted(com.tbruyelle.rxpermissions2.Permission permissionRequest) {
                                String permission = permissionRequest.name;
                                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                                    openCamera(activity);
                                }
                            }

                            @Override
                            public void permissionRejected(com.tbruyelle.rxpermissions2.Permission permissionRequest) {
                                ToastUtils.showCenteredToast(activity, "您已拒绝相机权限,请先开启权限");
                            }

                            @Override
                            public void permissionShouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions2.Permission permissionRequest) {
                                ToastUtils.showCenteredToast(activity, "请先开启权限");
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);


            } else if (id == R.id.tv_gallery) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only storage is requested here, and the gallery opens from that grant.
                PermissionHelper.with(activity)
                        .requestPermissions(new PermissionListener() {
                            @Override
                            public void permissionGranted(com.tbruyelle.rxpermissions2.Permission permissionRequest) {
                                String permission = permissionRequest.name;
                                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                                    openGallery(activity);
                                }
                            }

                            @Override
                            public void permissionRejected(com.tbruyelle.rxpermissions2.Permission permissionRequest) {
                                ToastUtils.showCenteredToast(activity, "您拒绝了手机存储权限，无法选择图片，请在应用管理中打开相关权限");
                            }

                            @Override
                            public void permissionShouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions2.Permission permissionRequest) {
                                ToastUtils.showCenteredToast(activity, "您拒绝了手机存储权限，无法选择图片");
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ;

            } else if (id == R.id.tv_cancel) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };

        // All three button ids share one click handler that branches on the view id; tapping
        // outside also closes the dialog.
        dialog = new CommonDialog.Builder(activity)
                .setContentView(R.layout.dialog_picture_selector_layout)
                .setGravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(true)// 根据自己逻辑设置
                .setThemeResId(R.style.DialogTheme)
                .setOnClickListener(R.id.tv_camera, click)
                .setOnClickListener(R.id.tv_gallery, click)
                .setOnClickListener(R.id.tv_cancel, click)
                .create();

        dialog.show();
    }

    /**
     * 1.解码 图片 获取 图片宽，高
     */
    public static Bitmap decodeSampledBitmap(String sourcePath, int maxResolution, int minResolution) {
        // Two-pass decode: the first pass fills only outWidth and outHeight without allocating
        // pixels, and the second decodes using the derived sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 只解码图片边缘
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        Bitmap resultBitmap = BitmapFactory.decodeFile(sourcePath, options);
        // Both stay 0 when the image fits, which BitmapFactory treats as a sample size of 1, so
        // the bitmap decodes at full size.
        float scaleX = 0;
        float scaleY = 0;
        int w = options.outWidth;// 获取图片宽
        int h = options.outHeight;// 获取图片高

        // 使用inSampleSize缩放图片有" 压缩质量" 的风险
        if (w > maxResolution || h > minResolution) {
            // 1.分别计算图片宽，高 与 目标宽，高的比例
            // 保持原宽高比例 等比例缩放
            scaleX = w / (float) maxResolution;
            scaleY = h / (float) minResolution;
        }
        // 2.如果图片宽，高 大于 目标宽，高，inSampleSize = 宽，高比例最大值
        options.inJustDecodeBounds = false;
        // Width is checked against maxResolution and height against minResolution, and the larger
        // ratio is truncated. For example, a 4000 by 3000 image with limits 1000 and 800 gives
        // ratios 4.0 and 3.75, so inSampleSize is 4 and the result is about 1000 by 750. A ratio
        // below 2 truncates to 1 and gives no reduction.
        options.inSampleSize = (int) Math.max(scaleX, scaleY);
        resultBitmap = BitmapFactory.decodeFile(sourcePath, options);
        return resultBitmap;
    }

    public static File createImageFile(Context context, boolean isCrop) {
        // Create an image file name
        try {
            // The timestamp has one-second resolution, so two calls in the same second produce the
            // same name; _CROP marks files made as crop output.
            @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "";
            if (isCrop) {
                imageFileName = "IMG_" + timeStamp + "_CROP" + ".jpg";
            } else {
                imageFileName = "IMG_" + timeStamp + ".jpg";
            }

            // The capture directory under the app's external files root is created on every call,
            // even though on Android 11 and later the returned file sits in the public Pictures
            // directory instead.
            File storageDir = new File(getCaptureDir(context) + File.separator + "capture");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            File image = null;
            // On Android 11 and later a MediaStore row is inserted with the target path, name and
            // type, and its content Uri is kept in imageUri as the crop output. No file is written
            // here.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                image = new File(Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_PICTURES) + File.separator + imageFileName);
                // android 11 - 裁剪要使用uri
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, image.getAbsolutePath());
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFileName);
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
                imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // Earlier versions get a path inside the capture directory; nothing is written to
                // disk and imageUri is left unchanged.
                image = new File(storageDir.getAbsolutePath() + File.separator + imageFileName);
            }
            return image;
        } catch (Exception e) {
            // Any exception yields null, and the crop helpers then fall back to the temp-file
            // crop.
            e.printStackTrace();
            return null;
        }
    }

    public static void startCrop(Activity activity, Uri inputPath, String imageCropPicName) {
        // Square crop: delegates with isSquareCrop set to true.
        startCropNormal(activity, inputPath, imageCropPicName, true);
    }

    public static void startCropWithAspect(Activity activity, Uri inputPath, String imageCropPicName, int aspectX, int aspectY) {
        try {
            // The MediaStore path needs both Android 11 or later and a created file; if either is
            // missing, control falls through to the temp-file crop below.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                File file = createImageFile(activity, true);
                if (file != null) {
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    // 调起系统裁剪 一定要设置这个跳转标志
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("crop", "true");// 才能出剪辑的小方框，不然没有剪辑功能，只能选取图片
                    intent.putExtra("aspectX", aspectX); // 放大缩小比例的X
                    intent.putExtra("aspectY", aspectY);// 放大缩小比例的Y
                    intent.putExtra("scale ", true);//某些系统会出现黑边，设置true裁剪黑边
                    intent.putExtra("return-data", false);//设置为true直接返回bitmap可能会很占内存不建议
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//返回数据的格式
                    intent.setDataAndType(inputPath, "image/*");// 已经选择的图片Uri
                    // The outer test already requires Android 11, so the output extra here is
                    // imageUri, which createImageFile has just stored.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        }
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    }
                    // The crop result arrives in onActivityResult under request code 4097; the
                    // return skips the fallback launch.
                    activity.startActivityForResult(intent, 4097);
                    return;
                }
            }
            // The fallback writes through a file Uri to imageCropPicName inside the external cache
            // temp directory, so the caller can find the result by that name.
            Intent intent = new Intent("com.android.camera.action.CROP", null);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(inputPath, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra("scale", true);
            intent.putExtra("nofacedetection", true); // no face detection
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile(activity, imageCropPicName)));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            activity.startActivityForResult(intent, 4097);

        } catch (Exception e) {
            // Any exception, such as no activity handling the crop action, is only logged, and no
            // result comes back.
            e.printStackTrace();
        }
    }

    public static void startCropNormal(Activity activity, Uri inputPath, String imageCropPicName, boolean isSquareCrop) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                File file = createImageFile(activity, true);
                if (file != null) {
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    // 调起系统裁剪 一定要设置这个跳转标志
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("crop", "true");// 才能出剪辑的小方框，不然没有剪辑功能，只能选取图片
                    // Only this branch reads isSquareCrop: false stores aspectY as the double
                    // 1.001 against an aspectX of 1.
                    if (isSquareCrop) {
                        intent.putExtra("aspectX", 1); // 放大缩小比例的X
                        intent.putExtra("aspectY", 1);// 放大缩小比例的Y
                    } else {
                        intent.putExtra("aspectX", 1); // 放大缩小比例的X
                        intent.putExtra("aspectY", 1.001);// 放大缩小比例的Y
                    }
                    intent.putExtra("scale ", true);//某些系统会出现黑边，设置true裁剪黑边
                    intent.putExtra("return-data", false);//设置为true直接返回bitmap可能会很占内存不建议
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//返回数据的格式
                    intent.setDataAndType(inputPath, "image/*");// 已经选择的图片Uri
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        }

                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    }
                    activity.startActivityForResult(intent, 4097);
                    return;
                }
            }

            // The fallback ignores isSquareCrop and always asks for 1:1.
            Intent intent = new Intent("com.android.camera.action.CROP", null);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(inputPath, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("nofacedetection", true); // no face detection
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile(activity, imageCropPicName)));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            activity.startActivityForResult(intent, 4097);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startCropFree(Activity activity, Uri inputPath, String imageCropPicName) {
        try {
            // Sets no aspect extras and turns scale off, writes to the temp file on every Android
            // version, and never touches imageUri.
            Intent intent = new Intent("com.android.camera.action.CROP", null);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(inputPath, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", false);
            intent.putExtra("nofacedetection", true); // no face detection
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile(activity, imageCropPicName)));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            activity.startActivityForResult(intent, 4097);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the app-specific external files root; createImageFile appends a capture folder to
     * it.
     */
    public static File getCaptureDir(Context context) {
        // 从应用私有目录获取
        File storageDir = context.getExternalFilesDir(null);
        return storageDir.getAbsoluteFile();
    }

    /**
     * 裁剪临时文件
     */
    public static File getTempFile(Context context, String fileName) {
        // The file goes under exampleapp/temp in the external cache dir. Parent directories are
        // created, but the file itself is left for the crop activity to write.
        File temp = new File(context.getExternalCacheDir().getAbsolutePath() + "/exampleapp/temp", fileName);
        if (!temp.getParentFile().exists()) {
            temp.getParentFile().mkdirs();
        }
        return temp;
    }


    public static File getFileFromUri(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Maps a content Uri to a filesystem path through the DATA column of the first row; with
        // no rows the method returns null.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor.moveToFirst()) {
            // 获取照片的真实路径
            final String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            cursor.close();
            return new File(imagePath);
        }
        return null;

    }

    // 7.0及以上通过FileProvider获取Uri
    public static Uri getUriForFile(Context context, File file) {
        if (context != null && file != null) {
            // From Android 7.0 this returns a FileProvider content Uri whose authority is the
            // package name plus .provider, so that provider must be declared and must cover the
            // file's directory. Earlier versions get a plain file Uri. A null context or file
            // yields null.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".provider", file) : Uri.fromFile(file);
        }
        return null;
    }

    /**
     * 打开相机
     */
    public static void openCamera(Activity activity) {
        // Opens the library camera for one image, with compression on and cropping off. The result
        // reaches the activity's onActivityResult under request code 188, the same code the
        // gallery uses.
        PictureSelector.create(activity)
                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".jpeg")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);   // 结果回调onActivityResult code
    }

    public static void openGallery(Activity activity) {
        // Gallery picking uses the shared ImageLoader as the library's image engine for thumbnails
        // and previews. It allows one image, hides the in-picker camera entry, and reports under
        // request code 188 like the camera.
        PictureSelector.create(activity)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .imageEngine(ImageLoader.getInstance())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .isPreviewImage(true)
                .isCamera(false)
                .imageFormat(".jpeg")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .isEnableCrop(false)
                .isCompress(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .isPreviewEggs(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);
    }

    public static void dismissDialog() {
        // Dismisses the static dialog and drops the reference, which would otherwise keep the
        // dialog and its activity reachable. PermissionHelper is reset even when no dialog exists.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        PermissionHelper.reset();
    }
}
