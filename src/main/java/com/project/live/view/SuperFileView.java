/*
 * Shows one local file inside this frame, replacing whatever was there before. show() only hands
 * this view to the listener, and nothing appears until something calls displayFile. displayFile
 * clears the frame through release, then adds a full-size ImageView if the file decodes as a
 * bitmap, or a centered TextView otherwise. The decoded bitmap is the only state kept between
 * calls, and release frees it.
 */
package com.project.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * File preview. show() asks the OnGetFilePathListener for the file, which hands it to
 * displayFile: a picture is shown as such; any other file (documents need the X5 reader, which
 * is not on the device) is shown by its name and size.
 */
public class SuperFileView extends FrameLayout {

    private OnGetFilePathListener onGetFilePathListener;
    /**
     * Kept so release can recycle it; null whenever no picture is shown.
     */
    private Bitmap bitmap;

    public SuperFileView(Context context) {
        this(context, null);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener onGetFilePathListener) {
        this.onGetFilePathListener = onGetFilePathListener;
    }

    public void show() {
        if (onGetFilePathListener != null) {
            onGetFilePathListener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        // Clearing first means repeated calls replace the content instead of stacking children.
        release();
        if (file == null || !file.isFile()) {
            addText("文件不存在");
            return;
        }
        // decodeFile gives null for files that are not a decodable image, which sends them to the
        // name-and-size text.
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(bitmap);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // The size uses integer division: 1500 bytes shows as 1 KB, and anything under 1024
            // bytes shows as 0 KB.
            addText(file.getName() + "\n" + file.length() / 1024 + " KB");
        }
    }

    private void addText(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void release() {
        // Views are removed before recycling, so no ImageView is left drawing a recycled bitmap.
        removeAllViews();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView view);
    }
}
