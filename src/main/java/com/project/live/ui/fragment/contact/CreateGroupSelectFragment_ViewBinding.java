/*
 * Connects CreateGroupSelectFragment's bound fields to views found under the given root view, and
 * routes clicks on the search button to target.onClick through a debouncing listener. The
 * constructor fills every field, and each lookup fails if its view id is missing or has the wrong
 * type. unbind reverses this by nulling each field and the click listener, and it can succeed only
 * once.
 */
package com.project.live.ui.fragment.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateGroupSelectFragment_ViewBinding implements Unbinder {
  private CreateGroupSelectFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvSearchView;

  public CreateGroupSelectFragment_ViewBinding(final CreateGroupSelectFragment target,
      View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", CornerTextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreateGroupSelectFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvList = null;
    target.rvSearch = null;
    target.llSearch = null;
    target.tvEmpty = null;
    target.llSearchResult = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
