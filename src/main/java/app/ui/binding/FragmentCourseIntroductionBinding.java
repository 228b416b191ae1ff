/*
 * Gives typed access to the course-introduction fragment layout, a NestedScrollView root with one
 * required TextView. inflate builds the tree and calls bind, which checks that single child and
 * either constructs the binding or throws naming it. With only one view there is no labeled block,
 * and the id is used directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quavalia.meeting.R;

/**
 * @noinspection unused
 */
public final class FragmentCourseIntroductionBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TextView tvIntroduction;

    public FragmentCourseIntroductionBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView tvIntroduction) {
        this.rootView = rootView;
        this.tvIntroduction = tvIntroduction;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCourseIntroductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The add below is the only attach. attachToParent set to true requires a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_course_introduction_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCourseIntroductionBinding bind(@NonNull View rootView) {
        final TextView tvIntroduction = rootView.findViewById(R.id.tv_introduction);
        if (tvIntroduction == null) {
            // The resource name of tv_introduction goes into the message, so the failure names the
            // view.
            final String missingId = rootView.getResources().getResourceName(R.id.tv_introduction);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires a NestedScrollView root.
        return new FragmentCourseIntroductionBinding((NestedScrollView) rootView, tvIntroduction);
    }
}
