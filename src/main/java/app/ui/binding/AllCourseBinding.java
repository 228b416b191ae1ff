/*
 * Typed view binding for activity_all_course_layout, exposing two layout groups, a search field
 * and button, three RecyclerViews and a refresh layout under a LinearLayout root. inflate creates
 * the layout and hands it to bind. bind returns the views only if all nine required ids resolve;
 * otherwise it throws with the name of the missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public final class AllCourseBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout searchLayout;

  public final CommonTitleView titleView;

  public final EditText searchEdit;

  public final LinearLayout normalLayout;

  public final RecyclerView categoryList;

  public final RecyclerView courseList;

  public final RecyclerView searchList;

  public final SmartRefreshLayout refreshLayout;

  public final CornerTextView searchButton;

  /**
   * bind passes only non-null views, but a direct call to this constructor gets no such check.
   */
  public AllCourseBinding(LinearLayout rootView, ConstraintLayout searchLayout,
      CommonTitleView titleView, EditText searchEdit,
      LinearLayout normalLayout, RecyclerView categoryList,
      RecyclerView courseList, RecyclerView searchList,
      SmartRefreshLayout refreshLayout, CornerTextView searchButton) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.titleView = titleView;
    this.searchEdit = searchEdit;
    this.normalLayout = normalLayout;
    this.categoryList = categoryList;
    this.courseList = courseList;
    this.searchList = searchList;
    this.refreshLayout = refreshLayout;
    this.searchButton = searchButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AllCourseBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static AllCourseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added manually if requested. attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.activity_all_course_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AllCourseBinding bind(View rootView) {
    int id;
    // Lookups run in id order, not field order: cl_search, ctv_title, et_search, ll_normal,
    // rv_category, rv_course, rv_search, srl_layout, tv_search.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        // A missing view exits the block at once, so later ids are never looked up.
        break missingId;
      }

      id = R.id.ctv_title;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout normalLayout = rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView courseList = rootView.findViewById(id);
      if (courseList == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      // If the refresh layout is absent, the seven views before it were found and the error names
      // srl_layout.
      id = R.id.srl_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      CornerTextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, and the root must itself be a LinearLayout
      // for the cast.
      return new AllCourseBinding((LinearLayout) rootView, searchLayout, titleView, searchEdit,
          normalLayout, categoryList, courseList, searchList, refreshLayout, searchButton);
    }
    // Resolves the id recorded before the break into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
