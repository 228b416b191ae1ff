/*
 * Binds six views of layout item_course_video_collection_layout (a ShapeableImageView, an
 * ImageView and four TextViews) under a ConstraintLayout root. It has the same views as the
 * catalogue item binding plus iv_bg. inflate creates and optionally attaches the root, then
 * delegates to bind, which fills every field or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalia.meeting.R;

public final class ItemCourseVideoCollectionBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    /**
     * Declared as plain ImageView, so any ImageView subclass with id iv_bg passes the assignment
     * in bind.
     */
    public final ImageView bgImage;
    public final ConstraintLayout rootView;
    public final TextView durationText;
    public final TextView nameText;
    public final TextView reviewText;
    public final TextView tipsText;

    /**
     * Arguments follow the lookup order in bind, with bgImage second; the constructor call in bind
     * must keep this order.
     */
    public ItemCourseVideoCollectionBinding(ConstraintLayout rootView, ShapeableImageView avatarImage, ImageView bgImage, TextView durationText, TextView nameText, TextView reviewText, TextView tipsText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.bgImage = bgImage;
        this.durationText = durationText;
        this.nameText = nameText;
        this.reviewText = reviewText;
        this.tipsText = tipsText;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCourseVideoCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true the root is added to parent
        // explicitly, and bind then runs on it.
        View root = inflater.inflate(R.layout.item_course_video_collection_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCourseVideoCollectionBinding bind(View rootView) {
        // id holds the view currently being looked up, so the throw names the first missing one.
        // For example, with iv_avatar and iv_bg found but tv_duration absent, the message names
        // tv_duration.
        int id = R.id.iv_avatar;
        ShapeableImageView avatarImage = rootView.findViewById(R.id.iv_avatar);
        if (avatarImage != null) {
            id = R.id.iv_bg;
            ImageView bgImage = rootView.findViewById(R.id.iv_bg);
            if (bgImage != null) {
                id = R.id.tv_duration;
                TextView durationText = rootView.findViewById(R.id.tv_duration);
                if (durationText != null) {
                    id = R.id.tv_name;
                    TextView nameText = rootView.findViewById(R.id.tv_name);
                    if (nameText != null) {
                        id = R.id.tv_review;
                        TextView reviewText = rootView.findViewById(R.id.tv_review);
                        if (reviewText != null) {
                            id = R.id.tv_tips;
                            TextView tipsText = rootView.findViewById(R.id.tv_tips);
                            if (tipsText != null) {
                                return new ItemCourseVideoCollectionBinding((ConstraintLayout) rootView, avatarImage, bgImage, durationText, nameText, reviewText, tipsText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; getResourceName converts the stored id into the full
        // resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
