/*
 * Shows the notice passed to getInstance in a text box. Save posts the edited text and then
 * closes, while back only closes. The isLive flag read in loadData picks both the save action and
 * the close event, so the two buttons act in the same mode.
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
 * Edits a meeting's notice. While a meeting is being created or edited the text goes back as
 * MeetingEvent 9 and MeetingEvent -1 closes the page; inside a live room (isLive) it goes as
 * MeetingEvent 29, which the room saves, and MeetingManagerEvent -1 closes the page.
 */
public class ModifyNoticeFragment extends BaseLoadingFragment {
    public static final String STACK_TAG = "modify_notice";

    private final String TAG = ModifyNoticeFragment.class.getSimpleName();

    private CommonTitleView ctTitle;
    private EditText etContent;
    private boolean isLive;

    /**
     * The one-argument form sets isLive to false.
     */
    public static ModifyNoticeFragment getInstance(String notice) {
        return getInstance(notice, false);
    }

    public static ModifyNoticeFragment getInstance(String notice, boolean isLive) {
        ModifyNoticeFragment fragment = new ModifyNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("notice", notice);
        bundle.putBoolean("is_live", isLive);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_modify_content_layout;
    }

    /**
     * Back and save both end here, so the close event always matches the isLive mode.
     */
    private void close() {
        if (isLive) {
            eventPostSticky(new MeetingManagerEvent(-1));
        } else {
            eventPostSticky(new MeetingEvent(-1));
        }
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle = mContentView.findViewById(R.id.ct_title);
        etContent = mContentView.findViewById(R.id.et_content);
        ctTitle.getTvTitle().setText(R.string.meeting_notice_title);
        ctTitle.getTvRight().setText(R.string.save);
        ctTitle.getTvBack().setOnClickListener(v -> close());
        ctTitle.getTvRight().setOnClickListener(v -> {
            String notice = etContent.getText().toString();
            // The text is posted as typed; an empty notice is not checked or rejected.
            eventPostSticky(new MeetingEvent(isLive ? MeetingEvent.ACTION_SAVE_NOTICE_ : MeetingEvent.ACTION_SAVE_NOTICE, notice));
            close();
        });
    }

    @Override
    public void loadData() {
        if (getArguments() == null) {
            return;
        }
        // A missing key gives false, which is the non-live mode.
        isLive = getArguments().getBoolean("is_live");
        String notice = getArguments().getString("notice");
        if (notice != null) {
            etContent.setText(notice);
            // Puts the cursor after the last character, so typing appends to the notice.
            etContent.setSelection(notice.length());
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
