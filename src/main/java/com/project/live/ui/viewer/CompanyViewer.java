/*
 * Declares success and failure pairs for loading industries, jobs and companies, applying for
 * company authentication and setting info. Each failure method receives a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.CompanyBean;
import com.project.live.ui.bean.IndustryBean;
import com.project.live.ui.bean.JobBean;

import app.mvp.Viewer;

import java.util.List;

public interface CompanyViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getIndustrySuccess(List<IndustryBean> industryBeans);

    void getIndustryFailed(long errorCode, String msg);

    void getJobSuccess(List<JobBean> jobBeans);

    void getJobFailed(long errorCode, String msg);

    void getCompanySuccess(List<CompanyBean> companyBeans);

    void getCompanyFailed(long errorCode, String msg);

    /**
     * Authentication success receives a hosId string.
     */
    void applyCompanyAuthenticationSuccess(String hosId);

    void applyCompanyAuthenticationFailed(long errorCode, String msg);

    /**
     * Setting info reports success without any data.
     */
    void setInfoSuccess();

    void setInfoFailed(long errorCode, String msg);
}
