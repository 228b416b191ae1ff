/*
 * Binds the member-list activity's views for ButterKnife. The constructor looks up each required
 * view by id in the source view, which defaults to the window's decor view, assigns it to the
 * activity's field and hooks the search button to onClick. unbind clears those fields and the
 * button's listener, and a binding can be unbound only once.
 */
package com.project.live.ui.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OnlineMemberActivity2_ViewBinding implements Unbinder {
  private OnlineMemberActivity2 target;

  /**
   * Kept so unbind can detach the click listener set below.
   */
  private View tvSearchView;

  public OnlineMemberActivity2_ViewBinding(OnlineMemberActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineMemberActivity2_ViewBinding(final OnlineMemberActivity2 target, View source) {
    this.target = target;

    View view;
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Looked up once and used both for the field and for the click listener; the description names
    // both uses, so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", CornerTextView.class);
    tvSearchView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a quick
    // double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.miIndicator = Utils.findRequiredViewAsType(source, R.id.mi_indicator, "field 'miIndicator'", MagicIndicator.class);
    target.vpLayout = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'vpLayout'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OnlineMemberActivity2 target = this.target;
    // A second call throws, because the first sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.llNormal = null;
    target.rvSearch = null;
    target.tvEmpty = null;
    target.llSearchResult = null;
    target.miIndicator = null;
    target.vpLayout = null;

    // Detaching the listener drops its captured reference to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
