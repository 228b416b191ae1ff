/*
 * Binds the title view, tab indicator and ViewPager of layout activity_course_detail_layout under
 * a ConstraintLayout root. Both inflate overloads end in bind. bind returns a binding only when
 * all three views are found, and otherwise throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CourseDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MagicIndicator tabIndicator;
    public final CommonTitleView titleView;
    public final ViewPager viewPager;

    public CourseDetailBinding(ConstraintLayout rootView, CommonTitleView titleView, MagicIndicator tabIndicator, ViewPager viewPager) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CourseDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CourseDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so the inflater is always called with false and
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_course_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CourseDetailBinding bind(View rootView) {
        // Lookups run in the order ctv_title, mi_tab, vp_layout, with id updated before each. If
        // ctv_title exists but mi_tab does not, the exception reports mi_tab.
        int id = R.id.ctv_title;
        CommonTitleView titleView = rootView.findViewById(R.id.ctv_title);
        if (titleView != null) {
            id = R.id.mi_tab;
            MagicIndicator tabIndicator = rootView.findViewById(R.id.mi_tab);
            if (tabIndicator != null) {
                id = R.id.vp_layout;
                ViewPager viewPager = rootView.findViewById(R.id.vp_layout);
                if (viewPager != null) {
                    // Casting the root fails with ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    return new CourseDetailBinding((ConstraintLayout) rootView, titleView, tabIndicator, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
