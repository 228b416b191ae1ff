/*
 * Binds views of OnlineMemberActivity for ButterKnife in the same way. Each required id is found
 * in the source view, the decor view unless one is given, and assigned to the activity's field,
 * and the search button is wired to onClick through a debouncing listener. Besides the search
 * views it binds the member list and the refresh layout. unbind clears every bound field, detaches
 * the click listener and may run only once.
 */
package com.project.live.ui.activity.live;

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

public class OnlineMemberActivity_ViewBinding implements Unbinder {
  private OnlineMemberActivity target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View tvSearchView;

  public OnlineMemberActivity_ViewBinding(OnlineMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineMemberActivity_ViewBinding(final OnlineMemberActivity target, View source) {
    this.target = target;

    View view;
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", CornerTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    // The list and its refresh layout are required ids too; a missing one fails while binding, not
    // when it is first used.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.srlOnline = Utils.findRequiredViewAsType(source, R.id.srl_online, "field 'srlOnline'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnlineMemberActivity target = this.target;
    // Throws on a second call, because the first sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvList = null;
    target.llNormal = null;
    target.rvSearch = null;
    target.tvEmpty = null;
    target.llSearchResult = null;
    target.srlOnline = null;

    // Detaching the listener drops the activity reference that the anonymous listener captured.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
