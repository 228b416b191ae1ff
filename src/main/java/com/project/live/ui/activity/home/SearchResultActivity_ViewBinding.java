/*
 * Binds SearchResultActivity's seven views to its public fields, wires click handling for the
 * search and cancel views, and undoes all of it on unbind. Both click listeners are debounced, so
 * rapid repeat taps are dropped. The search view's listener calls the no-argument onClick and then
 * onClick(View); cancel calls only the latter. The clicked views are kept in fields so unbind can
 * detach their listeners.
 */
package com.project.live.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Retained so unbind can remove the listener, which holds a reference to the activity.
   */
  private View searchClickView;

  private View cancelClickView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View searchView = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch', method 'onClick', and method 'onClick'");
    target.tvSearch = Utils.castView(searchView, R.id.tv_search, "field 'tvSearch'", CornerTextView.class);
    searchClickView = searchView;
    // target is final so this anonymous listener can capture it.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
        target.onClick(v);
      }
    });
    target.tvResultHint = Utils.findRequiredViewAsType(source, R.id.tv_result_hint, "field 'tvResultHint'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    View cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(cancelView, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = cancelView;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rgSearchType = Utils.findRequiredViewAsType(source, R.id.rg_search_type, "field 'rgSearchType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.tvResultHint = null;
    target.rvList = null;
    target.tvEmpty = null;
    target.tvCancel = null;
    target.rgSearchType = null;

    // Listeners are detached after the fields are cleared, dropping the last references these
    // views hold to the activity.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
