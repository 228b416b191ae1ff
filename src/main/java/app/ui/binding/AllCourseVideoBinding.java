/*
 * Wraps the course video screen layout and exposes its root LinearLayout plus nine child views as
 * final fields. Callers get an instance from one of the inflate methods, which inflate the layout
 * resource and pass the result to bind, or they call bind directly on a view they already have.
 * bind looks up each child by id in a fixed order and builds the object only when every lookup
 * succeeds. Otherwise it throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public final class AllCourseVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView courseList;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CornerTextView searchButton;

  /**
   * Stores the references as given, with no null checks. The non-null promise on the fields holds
   * because bind only reaches this constructor after every lookup has succeeded.
   */
  public AllCourseVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout searchLayout, @NonNull CommonTitleView titleView,
      @NonNull EditText searchInput, @NonNull LinearLayout normalLayout,
      @NonNull RecyclerView categoryList, @NonNull RecyclerView courseList,
      @NonNull RecyclerView searchList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CornerTextView searchButton) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.titleView = titleView;
    this.searchInput = searchInput;
    this.normalLayout = normalLayout;
    this.categoryList = categoryList;
    this.courseList = courseList;
    this.searchList = searchList;
    this.refreshLayout = refreshLayout;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllCourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from. Passing false
    // here keeps the three-argument version from ever touching that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllCourseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach set to false, so the layout root is returned rather than
    // the parent. A supplied parent still provides layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_all_course_video_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException, so
      // a caller asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllCourseVideoBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and reaching the throw
    // with id still holding the id that failed.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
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

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view message.
      return new AllCourseVideoBinding((LinearLayout) rootView, searchLayout, titleView, searchInput,
          normalLayout, categoryList, courseList, searchList, refreshLayout, searchButton);
    }
    // Only the first missing id in lookup order is reported. If both et_search and tv_search were
    // absent, the checks stop at et_search and the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
