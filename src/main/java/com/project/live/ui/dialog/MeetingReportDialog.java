/*
 * Shows a bottom sheet where the user picks one report reason from a list and can attach up to
 * three images before confirming or cancelling. Callers set listeners and then call one of the
 * show methods; the first show runs onCreate, which finds the views and wires the clicks. Tapping
 * a reason leaves only that row checked and stores it in selected, and confirm passes its content
 * or null. Image slots 0 to 2 are filled by the caller through updateImage after an image-click
 * callback, and their paths are kept in imageArrays keyed by slot.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.live.MeetingReportAdapter;
import com.project.live.ui.bean.MeetingReportBean;
import com.quavalia.meeting.R;

import app.common.core.util.DensityUtils;
import app.common2.BitmapUtils;
import app.ui.dialog.MeetingItemAnimator;

import java.util.List;

public class MeetingReportDialog extends Dialog {

    private final String TAG = MeetingReportDialog.class.getSimpleName();

    private TextView tvCancel;
    private TextView tvConfirm;
    private RecyclerView rvList;
    private MeetingReportAdapter adapter;
    private MeetingReportDialog.OnClickListener onClickListener;
    private OnCLickListener2 onClickListener2;
    /**
     * Last tapped reason. It is reset to null on every show, so confirm reports null until a row
     * is tapped again.
     */
    private MeetingReportBean selected;
    private ConstraintLayout clImage;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView v1Delete;
    private ImageView v2Delete;
    private ImageView v3Delete;
    /**
     * Maps slot index (0, 1, 2) to image path. It is created fresh only by show with addImage
     * true, and each delete icon removes its own key.
     */
    private SparseArray<String> imageArrays;

    public MeetingReportDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }

    public MeetingReportDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (iv1 != null) {
            iv1.setImageBitmap(null);
        }
        if (iv2 != null) {
            iv2.setImageBitmap(null);
        }
        if (iv3 != null) {
            iv3.setImageBitmap(null);
        }
    }

    /**
     * Returns the field itself, not a copy, so later deletes and updates show through. It is null
     * until show is called with addImage true.
     */
    public SparseArray<String> getImages() {
        return imageArrays;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_meeting_report_layout);
        // Back and outside taps are ignored, and the cancel and confirm handlers only call the
        // listener, so closing the dialog is left to that listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Removing decor padding and using MATCH_PARENT width with BOTTOM gravity turns the window
        // into a full-width sheet at the bottom of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        clImage = findViewById(R.id.cl_images);
        iv1 = findViewById(R.id.iv_1);
        iv2 = findViewById(R.id.iv_2);
        iv3 = findViewById(R.id.iv_3);
        v1Delete = findViewById(R.id.iv_1_delete);
        v2Delete = findViewById(R.id.iv_2_delete);
        v3Delete = findViewById(R.id.iv_3_delete);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MeetingReportAdapter(getContext());
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new MeetingItemAnimator());
        // Single choice: for a tap at position 2 in a list of four, rows 0, 1 and 3 are unchecked
        // and row 2 is checked. The whole list is then redrawn, and confirm is marked selected.
        adapter.setItemClickListener((position, item) -> {
            List<MeetingReportBean> collection = adapter.getList();
            for (int i = 0; i < collection.size(); i++) {
                if (i == position) {
                    collection.get(i).setCheck(true);
                    selected = item;
                    tvConfirm.setSelected(true);
                } else {
                    collection.get(i).setCheck(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
        tvCancel.setOnClickListener(view -> {
            if (onClickListener != null) onClickListener.onCancel();
        });
        // Hands over the content of the selected reason, or null when no row was tapped since the
        // last show.
        tvConfirm.setOnClickListener(view -> {
            if (onClickListener != null && selected != null) {
                onClickListener.onConfirm(selected.getContent());
            } else if (onClickListener != null) {
                onClickListener.onConfirm(null);
            }
        });
        // The dialog only reports which slot was tapped; the caller supplies the picked image
        // through updateImage with the matching index (0 for this slot).
        iv1.setOnClickListener(view -> {
            if (onClickListener2 != null) onClickListener2.imageClick1();
        });
        iv2.setOnClickListener(view -> {
            if (onClickListener2 != null) onClickListener2.imageClick2();
        });
        iv3.setOnClickListener(view -> {
            if (onClickListener2 != null) onClickListener2.imageClick3();
        });
        // Restores the add-image placeholder, hides this delete icon and removes key 0 from
        // imageArrays. SparseArray.delete does nothing when the key is absent, so tapping it twice
        // is harmless.
        v1Delete.setOnClickListener(view -> {
            v1Delete.setVisibility(View.INVISIBLE);
            iv1.setImageResource(R.drawable.list_icon_addimg);
            if (imageArrays != null) {
                imageArrays.delete(0);
            }
        });
        v2Delete.setOnClickListener(view -> {
            v2Delete.setVisibility(View.INVISIBLE);
            iv2.setImageResource(R.drawable.list_icon_addimg);
            if (imageArrays != null) {
                imageArrays.delete(1);
            }
        });
        v3Delete.setOnClickListener(view -> {
            v3Delete.setVisibility(View.INVISIBLE);
            iv3.setImageResource(R.drawable.list_icon_addimg);
            if (imageArrays != null) {
                imageArrays.delete(2);
            }
        });
    }

    public void setOnClickListener(MeetingReportDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnClickListener2(OnCLickListener2 onClickListener) {
        this.onClickListener2 = onClickListener;
    }

    public void show(List<MeetingReportBean> collection) {
        // super.show runs onCreate on the first call, so it must come before adapter is used;
        // later calls reuse the same views.
        super.show();
        selected = null;
        adapter.setCollection(collection);
    }

    public void show(List<MeetingReportBean> collection, boolean addImage) {
        super.show();
        selected = null;
        // Resets all three slots to the placeholder with hidden delete icons and starts an empty
        // imageArrays, discarding paths from any earlier showing. Without addImage, the image area
        // keeps whatever visibility and contents it had.
        if (addImage) {
            clImage.setVisibility(View.VISIBLE);
            iv1.setImageResource(R.drawable.list_icon_addimg);
            iv2.setImageResource(R.drawable.list_icon_addimg);
            iv3.setImageResource(R.drawable.list_icon_addimg);
            v1Delete.setVisibility(View.INVISIBLE);
            v2Delete.setVisibility(View.INVISIBLE);
            v3Delete.setVisibility(View.INVISIBLE);
            imageArrays = new SparseArray<>();
        }
        adapter.setCollection(collection);
    }

    public void updateImage(String imagePath, int guide) {
        // Decodes the file down-sampled for a 44dp by 44dp target instead of at full resolution.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imagePath, DensityUtils.dp2px(44.0F), DensityUtils.dp2px(44.0F), false);
        // guide picks the slot. A value outside 0 to 2 updates no view, but its path is still
        // stored under that key below.
        switch (guide) {
            case 0:
                iv1.setImageBitmap(bitmap);
                v1Delete.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv2.setImageBitmap(bitmap);
                v2Delete.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv3.setImageBitmap(bitmap);
                v3Delete.setVisibility(View.VISIBLE);
                break;
        }
        // Needs imageArrays to have been created by show(collection, true) beforehand.
        imageArrays.put(guide, imagePath);
    }

    public interface OnClickListener {
        void onCancel();

        void onConfirm(String content);
    }

    public interface OnCLickListener2 {

        void imageClick1();

        void imageClick2();

        void imageClick3();
    }
}
