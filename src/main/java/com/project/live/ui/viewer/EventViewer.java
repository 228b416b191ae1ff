/*
 * Declares success and failure pairs for loading meeting types and for loading industries.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.IndustryBean;
import com.project.live.ui.bean.MeetingTypeBean;

import app.mvp.Viewer;

import java.util.List;

public interface EventViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void eventMeetingTypeSuccess(List<MeetingTypeBean> meetingTypeBeans);

    void eventMeetingTypeFailed(long errorCode, String msg);

    /**
     * Industry success receives IndustryBean items, the same type that CompanyViewer uses.
     */
    void eventIndustrySuccess(List<IndustryBean> eventMeetingBeans);

    void eventIndustryFailed(long errorCode, String msg);
}
