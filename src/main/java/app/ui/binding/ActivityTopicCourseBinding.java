/*
 * Gives typed access to the views of the topic-course screen layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which resolves each required child by id
 * and passes them to the constructor. A tree inflated by other means can go straight to bind. The
 * final fields are assigned once, so the binding always refers to the views of that one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @noinspection unused
 */
public final class ActivityTopicCourseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonTitleView ctvTitle;

    @NonNull
    public final MagicIndicator miTab;

    @NonNull
    public final TextView tvAllCourse;

    @NonNull
    public final ViewPager vpLayout;

    public ActivityTopicCourseBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitleView ctvTitle, @NonNull MagicIndicator miTab,
            @NonNull TextView tvAllCourse, @NonNull ViewPager vpLayout) {
        this.rootView = rootView;
        this.ctvTitle = ctvTitle;
        this.miTab = miTab;
        this.tvAllCourse = tvAllCourse;
        this.vpLayout = vpLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root stays detached and has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_topic_course_layout, parent, false);
        // The inflater was told not to attach, so this explicit add is the only attach.
        // attachToParent set to true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopicCourseBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        // Order only decides which id is reported. With ctv_title and mi_tab present but
        // tv_all_course absent, the block exits with id equal to R.id.tv_all_course, and vp_layout
        // is never looked up.
        missingId: {
            id = R.id.ctv_title;
            CommonTitleView ctvTitle = rootView.findViewById(id);
            if (ctvTitle == null) {
                break missingId;
            }

            id = R.id.mi_tab;
            MagicIndicator miTab = rootView.findViewById(id);
            if (miTab == null) {
                break missingId;
            }

            id = R.id.tv_all_course;
            TextView tvAllCourse = rootView.findViewById(id);
            if (tvAllCourse == null) {
                break missingId;
            }

            id = R.id.vp_layout;
            ViewPager vpLayout = rootView.findViewById(id);
            if (vpLayout == null) {
                break missingId;
            }

            return new ActivityTopicCourseBinding((ConstraintLayout) rootView, ctvTitle, miTab,
                    tvAllCourse, vpLayout);
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
