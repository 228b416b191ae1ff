/*
 * Shows one switch for calendar sync and reports its final state when the user leaves. The initial
 * state comes from getInstance's argument through loadData, and the switch listener keeps isSync
 * current. On back, the state is posted as a SettingEvent, followed by an action -1 event.
 */
package com.project.live.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.project.live.event.SettingEvent;
import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;

public class SyncCalendarFragment extends BaseLoadingFragment {
    @Override
    public int getContentViewId() {
        return R.layout.fragment_sync_calendar_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    private final String TAG = SyncCalendarFragment.class.getSimpleName();


    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    @BindView(R.id.hw_calendar)
    public HorizontalSwitchMenuLayout hwCalendar;

    public static final String STACK_TAG = "sync_calendar";

    private static String KEY_SYNC = "is_sync";
    /**
     * Current switch state. It is false unless the arguments or the switch set it.
     */
    private boolean isSync;


    public static SyncCalendarFragment getInstance(boolean isSync) {
        SyncCalendarFragment syncFragment = new SyncCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SYNC, isSync);
        syncFragment.setArguments(bundle);
        return syncFragment;
    }

    @Override
    public void loadData() {
        if (getArguments() == null) {
            return;
        }

        isSync = getArguments().getBoolean(KEY_SYNC);
        hwCalendar.getSbSelect().setChecked(isSync);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle.getTvBack().setOnClickListener(v -> {
            // Posted before the -1 event, with the state as the text "true" or "false"; for
            // example, opened with true and switched off, back posts "false".
            eventPostSticky(new SettingEvent(SettingEvent.ACTION_MODIFY_SYNC_CALENDAR, String.valueOf(isSync)));
            eventPostSticky(new SettingEvent(-1));
        });
        // Each switch change overwrites isSync, so only the last state before back is reported.
        hwCalendar.setOnSelectListener(selected -> isSync = selected);
    }
}
