/*
 * Gives typed access to the course-home header layout, a LinearLayout root containing a GridLayout
 * and a TextView. inflate creates the tree and passes its root to bind. bind finds the two
 * children and constructs the binding, or throws naming the first absent one. Fields are final and
 * assigned once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavalia.meeting.R;

/**
 * @noinspection unused
 */
public final class HeaderCourseHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final GridLayout glTopic;

    @NonNull
    public final TextView tvAllCourse;

    public HeaderCourseHomeBinding(@NonNull LinearLayout rootView, @NonNull GridLayout glTopic,
            @NonNull TextView tvAllCourse) {
        this.rootView = rootView;
        this.glTopic = glTopic;
        this.tvAllCourse = tvAllCourse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderCourseHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here. Attachment is the explicit add below
        // and requires a non-null parent.
        final View root = inflater.inflate(R.layout.header_course_home_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderCourseHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // gl_topic is checked first. If it is present and tv_all_course is absent, id leaves the
        // block as R.id.tv_all_course.
        missingId: {
            id = R.id.gl_topic;
            GridLayout glTopic = rootView.findViewById(id);
            if (glTopic == null) {
                break missingId;
            }

            id = R.id.tv_all_course;
            TextView tvAllCourse = rootView.findViewById(id);
            if (tvAllCourse == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new HeaderCourseHomeBinding((LinearLayout) rootView, glTopic, tvAllCourse);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
