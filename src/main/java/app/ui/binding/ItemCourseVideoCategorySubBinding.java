/*
 * Binds five views of layout item_course_video_category_sub_layout (a ShapeableImageView, an
 * ImageView and three TextViews) under a ConstraintLayout root. The single inflate overload
 * inflates the layout, optionally adds it to the parent, and hands the root to bind. bind returns
 * a complete binding or throws.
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

public final class ItemCourseVideoCategorySubBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView bgImage;
    public final TextView containedText;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView reviewText;

    /**
     * Parameter order (bg, icon, contained, name, review) follows the lookup order in bind rather
     * than the field declarations.
     */
    public ItemCourseVideoCategorySubBinding(ConstraintLayout rootView, ShapeableImageView bgImage, ImageView iconImage, TextView containedText, TextView nameText, TextView reviewText) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.iconImage = iconImage;
        this.containedText = containedText;
        this.nameText = nameText;
        this.reviewText = reviewText;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemCourseVideoCategorySubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so parent only shapes the layout params. The
        // addView below is the one place the root is attached.
        View root = inflater.inflate(R.layout.item_course_video_category_sub_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCourseVideoCategorySubBinding bind(View rootView) {
        // Each lookup first stores its id; the nested checks stop at the first null and the throw
        // names that id. For example, a layout lacking tv_contained yields a message naming
        // tv_contained after iv_bg and iv_icon are found.
        int id = R.id.iv_bg;
        ShapeableImageView bgImage = rootView.findViewById(R.id.iv_bg);
        if (bgImage != null) {
            id = R.id.iv_icon;
            ImageView iconImage = rootView.findViewById(R.id.iv_icon);
            if (iconImage != null) {
                id = R.id.tv_contained;
                TextView containedText = rootView.findViewById(R.id.tv_contained);
                if (containedText != null) {
                    id = R.id.tv_name;
                    TextView nameText = rootView.findViewById(R.id.tv_name);
                    if (nameText != null) {
                        id = R.id.tv_review;
                        TextView reviewText = rootView.findViewById(R.id.tv_review);
                        if (reviewText != null) {
                            return new ItemCourseVideoCategorySubBinding((ConstraintLayout) rootView, bgImage, iconImage, containedText, nameText, reviewText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
