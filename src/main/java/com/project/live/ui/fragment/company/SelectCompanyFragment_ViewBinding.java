/*
 * Wires SelectCompanyFragment's skip, join and create text views to their layout ids and gives
 * each one a debouncing click listener that calls the fragment's onClick. The three views are also
 * held here so that unbind can strip their listeners after nulling the fragment's fields. A second
 * unbind throws.
 */
package com.project.live.ui.fragment.company;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quavalia.meeting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectCompanyFragment_ViewBinding implements Unbinder {
  private SelectCompanyFragment target;

  private View tvSkipView;

  private View tvJoinCompanyView;

  private View tvCreateCompanyView;

  public SelectCompanyFragment_ViewBinding(SelectCompanyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if tv_skip is absent,
    // so all three ids must exist in the layout bound here.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip,"field 'tvSkip'", TextView.class);
    tvSkipView = view;
    // The listener captures the target parameter, so the fragment stays reachable from the view
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_company, "field 'tvJoinCompany' and method 'onClick'");
    target.tvJoinCompany = Utils.castView(view, R.id.tv_join_company,"field 'tvJoinCompany'", TextView.class);
    tvJoinCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_company, "field 'tvCreateCompany' and method 'onClick'");
    target.tvCreateCompany = Utils.castView(view, R.id.tv_create_company,"field 'tvCreateCompany'", TextView.class);
    tvCreateCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCompanyFragment target = this.target;
    // The guard runs first; without it, a repeated unbind would crash on the nulled view fields
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;
    target.tvJoinCompany = null;
    target.tvCreateCompany = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvJoinCompanyView.setOnClickListener(null);
    tvJoinCompanyView = null;
    tvCreateCompanyView.setOnClickListener(null);
    tvCreateCompanyView = null;
  }
}
