/*
 * Binds five views of layout item_course_video_catalogue_layout (a ShapeableImageView and four
 * TextViews) under a ConstraintLayout root. Only the three-argument inflate exists here, so a
 * caller passes a parent, which may be null when attachToParent is false. Every inflation ends in
 * bind, which returns a complete binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalia.meeting.R;

public final class ItemCourseVideoCatalogueBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView avatarImage;
    public final TextView durationText;
    public final TextView nameText;
    public final TextView reviewText;
    public final TextView tipsText;

    public ItemCourseVideoCatalogueBinding(ConstraintLayout rootView, ShapeableImageView avatarImage, TextView durationText, TextView nameText, TextView reviewText, TextView tipsText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.durationText = durationText;
        this.nameText = nameText;
        this.reviewText = reviewText;
        this.tipsText = tipsText;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCourseVideoCatalogueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. parent contributes layout params for the root, and the
        // explicit addView does the attaching when asked.
        View root = inflater.inflate(R.layout.item_course_video_catalogue_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCourseVideoCatalogueBinding bind(View rootView) {
        // Lookups run iv_avatar, tv_duration, tv_name, tv_review, tv_tips, each preceded by an id
        // update. If tv_name is absent, the first two succeed and the exception names tv_name.
        int id = R.id.iv_avatar;
        ShapeableImageView avatarImage = rootView.findViewById(R.id.iv_avatar);
        if (avatarImage != null) {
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
                            // Requires the root to be a ConstraintLayout; otherwise the cast
                            // throws ClassCastException.
                            return new ItemCourseVideoCatalogueBinding((ConstraintLayout) rootView, avatarImage, durationText, nameText, reviewText, tipsText);
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup, so no partial binding is ever built.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
