/*
 * Binds SyncCalendarFragment's title and switch views from the inflated layout and clears them
 * again on unbind; it installs no click listeners, because the fragment attaches those itself in
 * setView.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.quavalia.meeting.R;

public class SyncCalendarFragment_ViewBinding implements Unbinder {
    private SyncCalendarFragment target;

    public SyncCalendarFragment_ViewBinding(SyncCalendarFragment target, View source) {
        this.target = target;

        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.hwCalendar = Utils.findRequiredViewAsType(source, R.id.hw_calendar, "field 'hwCalendar'", HorizontalSwitchMenuLayout.class);
    }

    @Override
    public void unbind() {
        SyncCalendarFragment target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the fragment object remains.
        target.ctTitle = null;
        target.hwCalendar = null;
    }
}
