/*
 * Shows the agenda passed to getInstance in a text box. Save posts the edited text and then
 * closes, while back only closes. Unlike the notice editor, both buttons close with the manager
 * close event whatever isLive is. isLive, read in loadData, decides whether a single live-room
 * event or a pair of events for the non-live screens is posted.
 */
package com.project.live.ui.fragment.meeting;

import android.os.Bundle;
import android.widget.EditText;

import com.project.live.event.MeetingEvent;
import com.project.live.event.MeetingManagerEvent;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;

/**
 * Edits a meeting's agenda (process). From the manager settings the text goes back as
 * MeetingManagerEvent 19 and, for the create and edit screens beneath, MeetingEvent 19; inside a
 * live room (isLive) it goes as MeetingManagerEvent 22, which the room saves. MeetingManagerEvent
 * -1 closes the page.
 */
public class ModifyProcessFragment extends BaseLoadingFragment {
    public static final String STACK_TAG = "modify_process";

    private final String TAG = ModifyProcessFragment.class.getSimpleName();

    private CommonTitleView ctTitle;
    private EditText etContent;
    private boolean isLive;

    /**
     * The one-argument form sets isLive to false.
     */
    public static ModifyProcessFragment getInstance(String process) {
        return getInstance(process, false);
    }

    public static ModifyProcessFragment getInstance(String process, boolean isLive) {
        ModifyProcessFragment fragment = new ModifyProcessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("process", process);
        bundle.putBoolean("is_live", isLive);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_modify_content_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle = mContentView.findViewById(R.id.ct_title);
        etContent = mContentView.findViewById(R.id.et_content);
        ctTitle.getTvTitle().setText(R.string.meeting_process_title);
        ctTitle.getTvRight().setText(R.string.save);
        ctTitle.getTvBack().setOnClickListener(v -> eventPostSticky(new MeetingManagerEvent(-1)));
        ctTitle.getTvRight().setOnClickListener(v -> {
            String process = etContent.getText().toString();
            // In a live room only the live save action is posted; the MeetingEvent is not sent.
            if (isLive) {
                eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_SAVE_PROCESS_, process));
            } else {
                // Outside a live room the same text goes out twice, once under each event type, so
                // both the manager settings and the meeting screens receive it.
                eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_SAVE_PROCESS, process));
                // The create screen reads the message and the edit screen the extra.
                MeetingEvent event = new MeetingEvent(MeetingEvent.ACTION_SAVE_PROCESS, process);
                event.setExtra(process);
                eventPostSticky(event);
            }
            // The close event is posted last, after the save events, in both modes.
            eventPostSticky(new MeetingManagerEvent(-1));
        });
    }

    @Override
    public void loadData() {
        if (getArguments() == null) {
            return;
        }
        // A missing key gives false, the non-live mode.
        isLive = getArguments().getBoolean("is_live");
        String process = getArguments().getString("process");
        if (process != null) {
            etContent.setText(process);
            // Puts the cursor after the last character so typing appends.
            etContent.setSelection(process.length());
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
