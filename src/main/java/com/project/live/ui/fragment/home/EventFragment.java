/*
 * Shows the meeting types in a list and, below them, the industries of the selected type as
 * labels. Tapping a label opens EventMeetingListActivity for that industry and the current meeting
 * type. loadData requests the types, and eventMeetingTypeSuccess selects the first type and
 * requests its industries. eventIndustrySuccess then fills the labels. meetingType and
 * industryList hold the current selection that the callbacks and the label click share.
 */
package com.project.live.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.project.live.ui.activity.home.EventMeetingListActivity;
import com.project.live.ui.adapter.recyclerview.home.MeetingTypeAdapter;
import com.project.live.ui.bean.IndustryBean;
import com.project.live.ui.bean.MeetingTypeBean;
import com.project.live.ui.presenter.EventPresenter;
import com.project.live.ui.viewer.EventViewer;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.MeetingItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends BaseLoadingFragment implements EventViewer {

    private final String TAG = EventFragment.class.getSimpleName();

    /**
     * Built with this fragment as its viewer, so its results come back through the EventViewer
     * callbacks below.
     */
    private EventPresenter presenter = new EventPresenter(this);
    private MeetingTypeAdapter adapter;
    /**
     * Label positions index into this list, so it must stay in the same order as the labels shown.
     */
    private List<IndustryBean> industryList;

    private String meetingType;

    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search)
    public CornerTextView tvSearch;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.lv_industry)
    public LabelsView lvIndustry;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_event_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        presenter.getMeetingType();
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MeetingTypeAdapter(getContext());
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new MeetingItemAnimator());

        // Selects one row at a time: the clicked row is checked and every other row is unchecked.
        // Industries are fetched again only when the clicked row was not already checked. For
        // example, with A checked, tapping B sets meetingType to B's value, requests B's
        // industries and unchecks A.
        adapter.setItemClickListener((position, bean) -> {
            List<MeetingTypeBean> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    if (!list.get(i).isChecked()) {
                        meetingType = list.get(i).getValue();
                        presenter.getIndustry(list.get(i).getValue());
                    }
                    list.get(i).setChecked(true);
                } else {
                    list.get(i).setChecked(false);
                }
            }
            adapter.notifyDataSetChanged();
        });

        lvIndustry.setOnLabelClickListener((view, data, position) -> {
            // The clicked label's position picks the industry, whose numeric id is passed as a
            // string along with its name and meetingType.
            startActivityWithAnimation(EventMeetingListActivity.start(getContext(), String.valueOf(industryList.get(position).getId()), industryList.get(position).getName(), meetingType));
        });
    }

    public static EventFragment getInstance() {
        return new EventFragment();
    }

    /**
     * Shows a toast asking for an industry when the search field is empty.
     */
    @OnClick({R.id.tv_search})
    public void onClick() {
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            ToastUtils.showCenteredToast(getContext(), getString(R.string.please_input_search_industry));
        }
    }

    @Override
    public void eventMeetingTypeSuccess(List<MeetingTypeBean> list) {
        hideLoading();
        // When there are no types, the method returns early: the adapter keeps its contents and no
        // industries are requested.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // The first type starts out selected, so a matching industry list loads without any tap.
        list.get(0).setChecked(true);
        meetingType = list.get(0).getValue();
        adapter.setCollection(list);

        presenter.getIndustry(list.get(0).getValue());
    }

    @Override
    public void eventMeetingTypeFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(getContext(), msg);
    }

    @Override
    public void eventIndustrySuccess(List<IndustryBean> list) {
        // When the result is empty, the labels are hidden and the empty text is shown.
        // industryList keeps its earlier value, which cannot be reached while the labels are
        // hidden.
        if (CollectionUtils.isEmpty(list)) {
            lvIndustry.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            lvIndustry.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            industryList = list;
            List<String> li = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                li.add(list.get(i).getName());
            }
            lvIndustry.setLabels(li);
        }
    }

    @Override
    public void eventIndustryFailed(long code, String msg) {
        ToastUtils.showCenteredToast(getContext(), msg);
    }
}
