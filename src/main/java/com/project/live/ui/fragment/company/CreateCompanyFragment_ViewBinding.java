/*
 * Connects CreateCompanyFragment to its inflated view: the constructor fills its five view fields
 * from the source layout and sends clicks on the industry field and the next button to the
 * fragment's onClick, passing the clicked view so it can switch on the ID. unbind clears the
 * fields and removes both click listeners, and throws if it runs a second time.
 */
package com.project.live.ui.fragment.company;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavalia.meeting.R;

public class CreateCompanyFragment_ViewBinding implements Unbinder {
    private CreateCompanyFragment target;

    private View industryView;
    private View nextView;

    public CreateCompanyFragment_ViewBinding(final CreateCompanyFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the given description if the ID is missing, so the layout needs
        // all five views.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MaterialEditText.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.et_industry, "field 'etIndustry' and method 'onClick'");
        target.etIndustry = Utils.castView(view, R.id.et_industry, "field 'etIndustry'", MaterialEditText.class);
        industryView = view;
        // Both listeners call the same onClick, which tells the two views apart by their ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    }

    @Override
    public void unbind() {
        CreateCompanyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etCompany = null;
        target.etIndustry = null;
        target.tvNext = null;
        target.ctTitle = null;

        // Only the two views with listeners are kept in fields, since they alone need their
        // listener removed beyond nulling the fragment's references.
        industryView.setOnClickListener(null);
        industryView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
