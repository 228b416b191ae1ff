/*
 * Binds NewFriendActivity's annotated view fields to views found by id and sends tv_search clicks
 * to its onClick through a debouncing listener. unbind reverses this by clearing the fields and
 * the listener.
 */
package com.project.live.ui.activity.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
  private NewFriendActivity target;

  private View tvSearchView;

  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted field description in its message, if the id
    // is missing or the view has another type.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tvSearch is looked up and cast in two steps so the same View can be kept in tvSearchView and
    // its listener removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", CornerTextView.class);
    tvSearchView = view;
    // The debouncing listener ignores clicks that come too close together, so one tap starts a
    // single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onClick();
      }
    });
    target.rvMaybe = Utils.findRequiredViewAsType(source, R.id.rv_maybe, "field 'rvMaybe'", RecyclerView.class);
    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.srlNewFriend = Utils.findRequiredViewAsType(source, R.id.srl_new_friend, "field 'srlNewFriend'", SmartRefreshLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    NewFriendActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvMaybe = null;
    target.rvApply = null;
    target.srlNewFriend = null;
    target.rvSearch = null;
    target.tvEmpty = null;
    target.llSearchResult = null;
    target.llSearch = null;
    target.tvAll = null;

    // Removing the listener and nulling the fields drops this object's references to the activity
    // and its views.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
