/*
 * Company-creation form with name, company and industry fields, where the next button is made
 * clickable only while all three are non-empty. Actions are posted as sticky CompanyEvents rather
 * than handled here: JOB when data loads, INDUSTRY on tapping the industry field, NEXT on the
 * button and -1 on back. Industry choices arrive through setIndustries, which opens a wheel picker
 * whose selection is written into the industry field; that write runs the field's watcher, so
 * choosing an industry can enable the next button.
 */
package com.project.live.ui.fragment.company;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.base.BaseLoadingFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.CompanyEvent;
import com.project.live.ui.bean.JobBean;
import com.project.live.ui.dialog.SingleWheelSelectDialog;
import com.project.live.view.CommonTitleView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavalia.meeting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 创建公司
 */
public class CreateCompanyFragment extends BaseLoadingFragment {
    private final String TAG = CreateCompanyFragment.class.getSimpleName();
    public static final String STACK_TAG = "set_info";
    @BindView(R.id.et_name)
    public MaterialEditText etName;
    @BindView(R.id.et_company)
    public MaterialEditText etCompany;
    @BindView(R.id.et_industry)
    public MaterialEditText etIndustry;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    private String job = "";
    /**
     * Each flag records whether its field was empty at its last text change. All three start
     * true.
     */
    private boolean nameEmpty = true;
    private boolean companyEmpty = true;
    private boolean industryEmpty = true;
    private SingleWheelSelectDialog industryTypeDialog;


    public static CreateCompanyFragment getInstance() {
        return new CreateCompanyFragment();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_create_company_layout;
    }

    /**
     * Dismisses only when the dialog exists and is showing, so it can be called at any time,
     * including before any picker was built.
     */
    private void hideIndustryType() {
        if (industryTypeDialog != null && industryTypeDialog.isShowing()) {
            industryTypeDialog.dismiss();
        }
    }

    /**
     * The first call builds the dialog, wires the selection and shows it with these industries;
     * later calls only re-show the existing dialog when it is hidden, so a different array passed
     * later is not displayed.
     */
    private void showIndustryType(String[] industry) {
        if (industryTypeDialog == null) {
            industryTypeDialog = new SingleWheelSelectDialog(getContext());
            // setText here fires etIndustry's watcher, which updates industryEmpty and the next
            // button's state.
            industryTypeDialog.setOnSelectedListener((selected, index) -> {
                etIndustry.setText(selected);
                hideIndustryType();
            });
            industryTypeDialog.showIndustryType(industry, 7, ResourceUtils.getString(R.string.industry_type));
        } else if (!industryTypeDialog.isShowing()) {
            industryTypeDialog.show();
        }
    }

    /**
     * Each getter reads the field's current text, so the views must already be bound.
     */
    public String getName() {
        return etName.getText().toString();
    }

    public String getCompany() {
        return etCompany.getText().toString();
    }

    public String getIndustry() {
        return etIndustry.getText().toString();
    }


    @Override
    public void loadData() {
        eventPostSticky(new CompanyEvent(CompanyEvent.JOB));
    }

    @OnClick({R.id.et_industry, R.id.tv_next})
    public void onClick(View v) {
        // The switch keys on the clicked view's ID; the binding class routes both the industry
        // field and the next button here.
        switch (v.getId()) {
            case R.id.et_industry:
                eventPostSticky(new CompanyEvent(CompanyEvent.INDUSTRY));
                break;
            case R.id.tv_next:
                eventPostSticky(new CompanyEvent(CompanyEvent.NEXT));
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A picker that is still showing is closed, and the field is cleared so the fragment no
        // longer holds the dialog.
        if (industryTypeDialog != null && industryTypeDialog.isShowing()) {
            industryTypeDialog.dismiss();
        }
        industryTypeDialog = null;
    }

    private void initJobs(List<String> jobs) {
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Back is reported as a CompanyEvent of type -1 instead of closing the fragment here.
        ctTitle.getTvBack().setOnClickListener(v -> eventPostSticky(new CompanyEvent(-1)));

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with company and industry filled, typing "A" here makes all three flags
                // false and enables next; deleting it gives length 0, nameEmpty becomes true and
                // next is disabled again.
                if (s.length() >= 1) {
                    nameEmpty = false;
                } else {
                    nameEmpty = true;
                }
                // The three watchers share this same check and each updates only its own flag, so
                // after any edit the button reflects all three fields.
                if (nameEmpty || companyEmpty || industryEmpty) {
                    viewClickable(tvNext, false);
                } else {
                    viewClickable(tvNext, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the name watcher, applied to the company field.
                if (s.length() >= 1) {
                    companyEmpty = false;
                } else {
                    companyEmpty = true;
                }
                if (nameEmpty || companyEmpty || industryEmpty) {
                    viewClickable(tvNext, false);
                } else {
                    viewClickable(tvNext, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etIndustry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for typed edits and for the picker's setText alike.
                if (s.length() >= 1) {
                    industryEmpty = false;
                } else {
                    industryEmpty = true;
                }
                if (nameEmpty || companyEmpty || industryEmpty) {
                    viewClickable(tvNext, false);
                } else {
                    viewClickable(tvNext, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Collects each JobBean's name in list order and passes the names to initJobs.
     */
    public void setJobs(List<JobBean> jobs) {
        List<String> job = new ArrayList<>();
        for (int i = 0; i < jobs.size(); i++) {
            job.add(jobs.get(i).getName());
        }
        initJobs(job);
    }

    /**
     * Copies the list into an array in the same order for the picker; an empty list gives an empty
     * array.
     */
    public void setIndustries(List<String> industries) {
        String[] industry = new String[industries.size()];
        for (int i = 0; i < industries.size(); i++) {
            industry[i] = industries.get(i);
        }
        showIndustryType(industry);
    }
}
