/*
 * Same join-company form as the debounced variant, but company suggestions appear in a custom
 * popup window and the Next handler checks each field before posting. Every non-empty change to
 * the company field posts a COMPANY event at once. The selected flag stops a search when a
 * suggestion is written back. setCompany passes results and the current text to the popup and
 * shows it under the company field. Name input is also tested against a special-character pattern,
 * both for enabling Next and before submitting. Back and view teardown close the popup, so it is
 * not left showing after the form goes away.
 */
package com.project.live.ui.fragment.company;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.project.live.event.CompanyEvent;
import com.project.live.ui.adapter.CompanyAutoCompletePopWindow;
import com.project.live.ui.bean.CompanyBean;
import com.project.live.ui.bean.JobBean;
import com.project.live.ui.dialog.SingleWheelSelectDialog;
import com.project.live.view.CommonTitleView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavalia.meeting.R;

import app.core.listener.ItemClickListener;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.base.BaseLoadingFragment;
import app.common2.RegexUtils;

import java.util.ArrayList;
import java.util.List;

public class JoinCompanyFragment2 extends BaseLoadingFragment {

    public static final String STACK_TAG = "set_info";
    private final String TAG = JoinCompanyFragment2.class.getSimpleName();

    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.et_name)
    public MaterialEditText etName;
    @BindView(R.id.et_company)
    public EditText etCompany;
    @BindView(R.id.et_industry)
    public MaterialEditText etIndustry;
    @BindView(R.id.lv_job)
    public LabelsView lvJob;
    @BindView(R.id.tv_job)
    public TextView tvJob;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.tv_hint_company)
    public TextView tvHintCompany;

    /**
     * Flags start true, so Next is enabled only after each of the three watchers has accepted
     * text; name also counts as empty when the pattern check matches.
     */
    private boolean nameEmpty = true;
    private boolean companyEmpty = true;
    private boolean industryEmpty = true;
    private SingleWheelSelectDialog industryTypeDialog;
    private List<String> companyList = new ArrayList<>();
    /**
     * Label chosen in lvJob, sent last in the Next payload; empty when nothing is selected.
     */
    private String job = "";
    // Set while a suggestion is written into the field so that no new search is started
    private boolean selected;
    public CompanyAutoCompletePopWindow companyAutoCompletePopWindow;
    public View popView;

    public static JoinCompanyFragment2 getInstance() {
        return new JoinCompanyFragment2();
    }

    private void hideIndustryType() {
        if (industryTypeDialog != null && industryTypeDialog.isShowing()) {
            industryTypeDialog.dismiss();
        }
    }

    private void initCompanyAdapter() {
        // Inflated against clLayout without attaching it, so the layout params fit that parent
        // while the view stays free for the popup; the popup spans the full width and wraps its
        // height.
        popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_company_auto_complete_layout, clLayout, false);
        companyAutoCompletePopWindow = new CompanyAutoCompletePopWindow(getContext(), popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        companyAutoCompletePopWindow.setOnItemClickListener(new ItemClickListener<String>() {
            @Override
            public void onItemClick(int pos, String item) {
                // The flag has to wrap setText because the company watcher runs inside that call;
                // set any later and choosing a suggestion would post another COMPANY search for
                // the chosen name.
                selected = true;
                etCompany.setText(item);
                selected = false;
                dismissPopWindow();
            }
        });
    }

    private void initJobs(List<String> data) {
        lvJob.setLabels(data);

        // job keeps the latest selected label; a deselect clears it only when it matches the label
        // job holds.
        lvJob.setOnLabelSelectChangeListener((label, data1, isSelect, position) -> {
            if (isSelect) {
                job = (String) data1;
            } else if (job.equals(data1)) {
                job = "";
            }
        });
    }

    /**
     * The first call builds and shows the dialog with this array; later calls only show the
     * existing dialog again, without passing it the new array.
     */
    private void showIndustryType(String[] data) {
        if (industryTypeDialog == null) {
            industryTypeDialog = new SingleWheelSelectDialog(getContext());
            industryTypeDialog.setOnSelectedListener(new SingleWheelSelectDialog.OnSelectedListener() {
                @Override
                public void onSelect(String value, int position) {
                    // setText runs the industry watcher, which updates industryEmpty and Next.
                    etIndustry.setText(value);
                    hideIndustryType();
                }
            });

            industryTypeDialog.showIndustryType(data, 7, ResourceUtils.getString(R.string.industry_type));
        } else {
            if (!industryTypeDialog.isShowing()) {
                industryTypeDialog.show();
            }
        }
    }

    /**
     * Clears the popup's list and closes it without animation, only while it is showing; the popup
     * must already exist, which initCompanyAdapter ensures.
     */
    public void dismissPopWindow() {
        if (companyAutoCompletePopWindow.isShowing()) {
            companyAutoCompletePopWindow.clear();
            companyAutoCompletePopWindow.dismissWithoutAnimation();
        }
    }

    @Override
    public void setView(Bundle savedInstanceState) {

        // The popup is closed first so it does not stay on screen while the sticky back event (-1)
        // is handled.
        ctTitle.getTvBack().setOnClickListener(v -> {
            dismissPopWindow();
            eventPostSticky(new CompanyEvent(-1));
        });
        // Must run before the company watcher or setCompany can use the popup.
        initCompanyAdapter();

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Name counts as filled only when non-empty and RegexUtils.matches rejects it for
                // the same special-character pattern the Next handler checks.
                if (s.length() >= 1 && !RegexUtils.matches(s.toString(), "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f|-]")) {
                    nameEmpty = false;
                } else {
                    nameEmpty = true;
                }

                if (!nameEmpty && !companyEmpty && !industryEmpty) {
                    viewClickable(tvNext, true);
                } else {
                    viewClickable(tvNext, false);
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

                if (s.length() >= 1) {
                    industryEmpty = false;
                } else {
                    industryEmpty = true;
                }

                if (!nameEmpty && !companyEmpty && !industryEmpty) {
                    viewClickable(tvNext, true);
                } else {
                    viewClickable(tvNext, false);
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

                // Updates companyEmpty and Next the same way the other two watchers do.
                if (s.length() >= 1) {
                    companyEmpty = false;
                } else {
                    companyEmpty = true;
                }

                if (!nameEmpty && !companyEmpty && !industryEmpty) {
                    viewClickable(tvNext, true);
                } else {
                    viewClickable(tvNext, false);
                }

                // Emptying the field hides any suggestions still showing.
                if (s.length() <= 0) {
                    dismissPopWindow();
                }

                // There is no delay here: each non-empty change posts its own COMPANY event,
                // except while a suggestion is being written in.
                if (s.length() > 0 && !selected) {
                    eventPostSticky(new CompanyEvent(CompanyEvent.COMPANY, etCompany.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {
        // Requests job data with a sticky JOB event; setJobs builds the labels from a JobBean
        // list.
        eventPostSticky(new CompanyEvent(CompanyEvent.JOB));
    }

    @Override
    public void onDestroyView() {
        // The null check covers teardown before initCompanyAdapter has created the popup.
        if (companyAutoCompletePopWindow != null) {
            dismissPopWindow();
        }
        super.onDestroyView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_join_company_layout2;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing runs the company watcher, which disables Next and closes the popup.
                etCompany.setText("");
                break;
            case R.id.tv_next:

                String name = etName.getText().toString();
                String company = etCompany.getText().toString();
                String industry = etIndustry.getText().toString();

                // Checks run in order and stop at the first failure with a centered toast: name
                // blank after trimming, name matching the pattern, company empty, industry empty.
                // Only the name is trimmed for the check, and the untrimmed text is what gets
                // sent.
                if (TextUtils.isEmpty(name.trim())) {
                    ToastUtils.showCenteredToast(getContext(), ResourceUtils.getString(R.string.input_your_real_name));
                    return;
                }

                if (RegexUtils.matches(name, "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f|-]")) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.name_cannot_have_space));
                    return;
                }

                if (TextUtils.isEmpty(company)) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.please_select_your_company));
                    return;
                }

                if (TextUtils.isEmpty(industry)) {
                    ToastUtils.showCenteredToast(getContext(), ResourceUtils.getString(R.string.please_select_industry_type));
                    return;
                }

                // Payload order is name, company, industry, job; for example "A", "B", "C" with no
                // job gives "A,B,C,".
                StringBuilder builder = new StringBuilder();

                builder.append(name);
                builder.append(",");
                builder.append(company);
                builder.append(",");
                builder.append(industry);
                builder.append(",");
                builder.append(job);

                eventPostSticky(new CompanyEvent(CompanyEvent.COMPLETE, builder.toString()));

                break;
            case R.id.et_industry:
                // Tapping the industry field only requests the list; setIndustries opens the
                // picker with it.
                eventPostSticky(new CompanyEvent(CompanyEvent.INDUSTRY));
                break;
        }
    }

    /**
     * Rebuilds companyList from the bean names. An empty result returns early and leaves the popup
     * as it was.
     */
    public void setCompany(List<CompanyBean> data) {
        companyList.clear();

        for (int i = 0; i < data.size(); i++) {
            companyList.add(data.get(i).getName());
        }

        if (CollectionUtils.isEmpty(companyList)) {
            return;
        }

        // The current field text is passed with the list so the popup gets the query these names
        // are for.
        companyAutoCompletePopWindow.updateList(companyList, etCompany.getText().toString());

        if (!companyAutoCompletePopWindow.isShowing()) {
            // Places the popup at x = 16 dp and y = hint top + hint height + field height, which
            // is just below the company field. Example: hint at y 100 px and 40 px tall, field 120
            // px tall, gives y 260. It is shown only if hidden, so repeated results refresh the
            // list in place.
            companyAutoCompletePopWindow.showAtLocation(clLayout, Gravity.TOP | Gravity.LEFT, DensityUtils.dp2px(16.0F), (int) tvHintCompany.getY() + tvHintCompany.getHeight() + etCompany.getHeight());
        }
    }

    public void setIndustries(List<String> data) {
        // Copies the list into the String[] that the wheel dialog takes.
        String[] val = new String[data.size()];

        for (int i = 0; i < data.size(); i++) {
            val[i] = data.get(i);
        }

        showIndustryType(val);
    }

    /**
     * Maps each JobBean to its name and rebuilds the labels, which also re-registers the selection
     * listener.
     */
    public void setJobs(List<JobBean> data) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getName());
        }

        initJobs(list);
    }
}
