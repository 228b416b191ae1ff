/*
 * Binds the fl_layout view to the activity's flLayout field, searching the window's decor view
 * when only the activity is given. unbind clears the field and throws if it is called a second
 * time.
 */
package com.project.live.ui.activity.meeting;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavalia.meeting.R;

public class UploadFastMeetingActivity_ViewBinding implements Unbinder {
    private UploadFastMeetingActivity target;

    public UploadFastMeetingActivity_ViewBinding(UploadFastMeetingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadFastMeetingActivity_ViewBinding(UploadFastMeetingActivity target, View source) {
        this.target = target;

        // Throws if the layout has no fl_layout view or that view is not a FrameLayout.
        target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        UploadFastMeetingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.flLayout = null;
    }
}
