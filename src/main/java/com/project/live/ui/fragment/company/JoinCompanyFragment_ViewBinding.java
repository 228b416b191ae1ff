/*
 * Binds JoinCompanyFragment's view fields to an inflated layout and sends clicks on the industry
 * field, the next button and the clear icon to the fragment's onClick. Every lookup is required,
 * so a missing id or a widget of another type stops construction with an exception. unbind
 * reverses this work once: it nulls the fragment's fields, detaches the three listeners and
 * forgets the views.
 */
package com.project.live.ui.fragment.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.donkingliang.labels.LabelsView;
import com.project.live.view.CommonTitleView;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavalia.meeting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JoinCompanyFragment_ViewBinding implements Unbinder {
  private JoinCompanyFragment target;

  private View etIndustryView;

  private View tvNextView;

  private View ivClearView;

  public JoinCompanyFragment_ViewBinding(JoinCompanyFragment target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name,
        "field 'etName'", MaterialEditText.class);
    // The company widget must be a MaterialAutoCompleteTextView in the layout; a plain EditText
    // with this id would fail the type check.
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company,
        "field 'etCompany'", MaterialAutoCompleteTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_industry, "field 'etIndustry' and method 'onClick'");
    target.etIndustry = Utils.castView(view, R.id.et_industry,"field 'etIndustry'", MaterialEditText.class);
    etIndustryView = view;
    // DebouncingOnClickListener forwards to doClick but ignores clicks that arrive before the
    // previous one has been released on the main thread, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job,
        "field 'tvJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next,"field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvJob = Utils.findRequiredViewAsType(source, R.id.lv_job,
        "field 'lvJob'", LabelsView.class);
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title,
        "field 'ctTitle'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear,"field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JoinCompanyFragment target = this.target;
    // this.target is cleared before the views, so any further unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCompany = null;
    target.etIndustry = null;
    target.tvJob = null;
    target.tvNext = null;
    target.lvJob = null;
    target.ctTitle = null;
    target.ivClear = null;

    // Removing the listeners matters because each one holds the fragment through the captured
    // constructor argument.
    etIndustryView.setOnClickListener(null);
    etIndustryView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
