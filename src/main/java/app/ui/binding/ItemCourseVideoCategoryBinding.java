/*
 * Wraps a layout whose root is itself a CategoryView, so bind does no child lookups and only casts
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.project.live.view.CategoryView;
import com.quavalia.meeting.R;

import java.util.Objects;

public final class ItemCourseVideoCategoryBinding implements ViewBinding {
    public final CategoryView categoryView;
    public final CategoryView rootView;

    public ItemCourseVideoCategoryBinding(CategoryView rootView, CategoryView categoryView) {
        this.rootView = rootView;
        this.categoryView = categoryView;
    }

    @Override // ViewBinding
    public CategoryView getRoot() {
        return this.rootView;
    }

    public static ItemCourseVideoCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_course_video_category_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCourseVideoCategoryBinding bind(View rootView) {
        // A null root fails here with a NullPointerException carrying the message rootView. A root
        // of another class then fails at the cast below.
        Objects.requireNonNull(rootView, "rootView");
        CategoryView categoryView = (CategoryView) rootView;
        // The same view fills both fields, so categoryView and getRoot always return one object.
        return new ItemCourseVideoCategoryBinding(categoryView, categoryView);
    }
}
