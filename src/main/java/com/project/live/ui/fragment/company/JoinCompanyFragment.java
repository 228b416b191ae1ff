/*
 * Collects a user's name, company, industry and optional job label for joining a company, and
 * reports everything as sticky CompanyEvents rather than calling other screens directly. Three
 * TextWatchers keep one empty-flag per text field and enable Next only when all three hold text.
 * Typing in the company field queues a debounced COMPANY event, and setCompany feeds the returned
 * names into the auto-complete drop-down. loadData asks for jobs (answered through setJobs), and
 * tapping the industry field asks for industries (answered through setIndustries, which opens a
 * wheel picker). Next posts one COMPLETE event carrying the four values joined by commas.
 */
package com.project.live.ui.fragment.company;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.project.live.event.CompanyEvent;
import com.project.live.ui.adapter.recyclerview.login.FilterAdapter;
import com.project.live.ui.bean.CompanyBean;
import com.project.live.ui.bean.JobBean;
import com.project.live.ui.dialog.SingleWheelSelectDialog;
import com.project.live.view.CommonTitleView;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.common.core.util.DensityUtils;
import app.ui.base.BaseLoadingFragment;

import java.util.ArrayList;
import java.util.List;

public class JoinCompanyFragment extends BaseLoadingFragment {

    public static final String STACK_TAG = "set_info";
    private final String TAG = JoinCompanyFragment.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.et_name)
    public MaterialEditText etName;
    @BindView(R.id.et_company)
    public MaterialAutoCompleteTextView etCompany;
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

    /**
     * Each flag is true while its field is empty, and all start true, so Next can only be enabled
     * after each of the three watchers has seen text; clearing any field turns its flag back on
     * and disables Next again.
     */
    private boolean nameEmpty = true;
    private boolean companyEmpty = true;
    private boolean industryEmpty = true;
    private SingleWheelSelectDialog industryTypeDialog;
    private List<String> companyList = new ArrayList<>();
    private FilterAdapter<String> adapter;
    /**
     * Label chosen in lvJob, appended last in the Next payload; while nothing is selected it stays
     * empty, so the payload then ends with a bare comma.
     */
    private String job = "";

    public static JoinCompanyFragment getInstance() {
        return new JoinCompanyFragment();
    }

    private void hideIndustryType() {
        if (industryTypeDialog != null && industryTypeDialog.isShowing()) {
            industryTypeDialog.dismiss();
        }
    }

    private void initCompanyAdapter() {

        // Moves the drop-down 20 dp below its default spot; dp2px converts that to pixels for the
        // screen density.
        etCompany.setDropDownVerticalOffset(DensityUtils.dp2px(20.0F));
        etCompany.addTextChangedListener(new TextWatcher() {

            // Runs on the main looper, so the event is posted on the UI thread; it reads the field
            // when the message fires rather than when it was queued, so the event carries the text
            // as it is after the pause.
            private Handler searchHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    eventPostSticky(new CompanyEvent(CompanyEvent.COMPANY, etCompany.getText().toString()));
                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 1) {
                    companyEmpty = false;
                } else {
                    companyEmpty = true;
                }

                // Same gate as the name and industry watchers: Next is clickable only while none
                // of the three flags is set.
                if (!nameEmpty && !companyEmpty && !industryEmpty) {
                    viewClickable(tvNext, true);
                } else {
                    viewClickable(tvNext, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Debounce the search: drop the pending request if typing continues quickly
                long curTime = System.currentTimeMillis();
                // The tag holds the time of the previous change (null on the first change, so
                // nothing is removed then). Example: changes at 0 ms and 300 ms; the second sees a
                // 300 ms gap, drops the message due at 600 and queues one for 900, so one event
                // covers both. With a gap of 700 ms or more the older message has already fired at
                // 600, so nothing is left to remove.
                if (etCompany.getTag() != null && curTime - (long) etCompany.getTag() < 700) {
                    searchHandler.removeMessages(1);
                }

                searchHandler.sendEmptyMessageDelayed(1, 600);
                // Stored after scheduling so the next change measures its gap from this one.
                etCompany.setTag(curTime);
            }
        });

        // Rows come from item_company_auto_complete_layout with the name in tv_name; companyList
        // starts empty and is filled by setCompany.
        adapter = new FilterAdapter<>(getContext(), R.layout.item_company_auto_complete_layout, R.id.tv_name, companyList);
        adapter.setOnItemTextListener(new FilterAdapter.OnItemTextListener<String>() {

            @Override
            public CharSequence ListItemText(String item, String constraint) {
                String text = item == null ? "" : item;
                CharSequence res = text;
                Log.i(TAG, "ListItemText: " + constraint);
                if (constraint.length() > 0) {
                    int index = text.indexOf(constraint);
                    if (index == -1) {
                        index = text.toLowerCase().indexOf(constraint.toLowerCase());
                    }

                    if (index > -1) {
                        res = setTextColor(text, index, index + constraint.length(), Color.parseColor("#006AFE"));
                    }
                }
                return res;
            }

            @Override
            public boolean filterItem(String item, String constraint) {
                return item.toLowerCase().contains(constraint.toLowerCase());
            }

            @Override
            public CharSequence selectedItemText(String item) {
                // Text written into the field for a chosen row; a null item becomes an empty
                // string.
                return item == null ? "" : item;
            }

        });

        // setText runs the company watcher, so companyEmpty and Next update and a new debounced
        // search is queued for the chosen name.
        adapter.setOnItemClickListener((item, position) -> {
            etCompany.setText(item);
            etCompany.dismissDropDown();
        });

        etCompany.setAdapter(adapter);
    }

    private void initJobs(List<String> data) {
        lvJob.setLabels(data);

        // job keeps the most recently selected label; a deselect clears it only when it is the
        // label job currently holds, so deselecting any other label leaves job unchanged.
        lvJob.setOnLabelSelectChangeListener((label, data1, isSelect, position) -> {
            // Holds the selected label. It stays empty until a label is selected.
            if (isSelect) {
                job = (String) data1;
            } else if (job.equals(data1)) {
                job = "";
            }
        });
    }

    /**
     * The first call builds the dialog, wires its listener and shows it with this array; later
     * calls reuse that dialog and only show it again if it is hidden, so later arrays are not
     * passed to it.
     */
    private void showIndustryType(String[] data) {
        if (industryTypeDialog == null) {
            industryTypeDialog = new SingleWheelSelectDialog(getContext());
            industryTypeDialog.setOnSelectedListener(new SingleWheelSelectDialog.OnSelectedListener() {
                @Override
                public void onSelect(String value, int position) {
                    // setText runs the industry watcher, which updates industryEmpty and Next
                    // before the dialog closes.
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

    @Override
    public void setView(Bundle savedInstanceState) {

        // Back only posts a sticky CompanyEvent(-1); the click does nothing else here.
        ctTitle.getTvBack().setOnClickListener(v -> eventPostSticky(new CompanyEvent(-1)));
        // Must run before setCompany is called, since setCompany fills the adapter created here.
        initCompanyAdapter();

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() >= 1) {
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
    }

    @Override
    public void loadData() {
        // Requests job data with a sticky JOB event; setJobs is the entry point that turns a
        // JobBean list into labels.
        eventPostSticky(new CompanyEvent(CompanyEvent.JOB));
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_join_company_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter: data moves only through posted events and the public setters below.
        return null;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing runs the company watcher, so companyEmpty becomes true, Next is
                // disabled, and a search for the empty text is still queued.
                etCompany.setText("");
                break;
            case R.id.tv_next:

                String name = etName.getText().toString();
                String company = etCompany.getText().toString();
                String industry = etIndustry.getText().toString();

                // Values are joined in a fixed order: name, company, industry, job. Example: "A",
                // "B", "C" with no job selected give "A,B,C,".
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
     * Rebuilds companyList from the bean names, then replaces the adapter's contents with them so
     * the drop-down shows the new results.
     */
    public void setCompany(List<CompanyBean> data) {
        companyList.clear();

        for (int i = 0; i < data.size(); i++) {
            companyList.add(data.get(i).getName());
        }

        adapter.clear();
        adapter.addAll(companyList);
    }

    public void setIndustries(List<String> data) {
        // Copies the list into an array because the wheel dialog takes String[]; an empty list
        // gives an empty array.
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

    /**
     * Returns a new span string with [startIndex, endIndex) colored; EXCLUSIVE_EXCLUSIVE means
     * text inserted at either edge does not take the color.
     */
    public SpannableString setTextColor(String msg, int startIndex, int endIndex, int color) {
        SpannableString spannableString = new SpannableString(msg);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannableString.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
