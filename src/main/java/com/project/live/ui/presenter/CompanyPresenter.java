/*
 * Presenter for company and profile setup. It loads job and industry lists, searches companies by
 * name, saves the user's company, job and name, and submits a company-verification application.
 * Each outcome is reported to a matching CompanyViewer method. Requests run through the
 * HttpOperation singleton with the inherited compositeDisposable, and each callback returns early
 * when no viewer is attached. No state is kept, so the lookups and the two submissions can be
 * called in any order.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.CompanyBean;
import com.project.live.ui.bean.IndustryBean;
import com.project.live.ui.bean.JobBean;
import com.project.live.ui.viewer.CompanyViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyPresenter extends BasePresenter<CompanyViewer> {

    private final String TAG = CompanyPresenter.class.getSimpleName();

    public CompanyPresenter(CompanyViewer owner) {
        super(owner);
    }

    public void getJob() {
        // The job list is requested with an empty parameter map, so no filter or paging values are
        // sent.
        Map<String, String> map = new HashMap<>();
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().jobList(map), compositeDisposable, new HttpOperation.HttpCallback<List<JobBean>>() {
            /**
             * 请求失败
             * @param code 错误码
             * @param msg  错误信息
             */
            @Override
            public void onFailed(String msg, long code) {
                // Dropping the result here avoids calling into a viewer that has already been
                // detached.
                if (getViewer() == null) {
                    return;
                }
                // Failure passes (code, msg), reversing the callback's own (msg, code) order.
                getViewer().getJobFailed(code, msg);
            }

            @Override
            public void onSuccess(List<JobBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getJobSuccess(data);
            }
        });
    }

    /**
     * The company name is passed to getCompany as the search term. Matches arrive as a list of
     * CompanyBean.
     */
    public void getCompany(String name) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getCompany(name), compositeDisposable, new HttpOperation.HttpCallback<List<CompanyBean>>() {
            /**
             * 请求失败
             * @param code 错误码
             * @param msg  错误信息
             */

            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getCompanyFailed(code, msg);
            }

            @Override
            public void onSuccess(List<CompanyBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getCompanySuccess(data);
            }
        });
    }

    /**
     * The request carries three keys, companyNo, job and name, each holding the argument of the
     * same name as given.
     */
    public void setInfo(String companyNo, String companyName, String job, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("companyNo", companyNo);
        map.put("job", job);
        map.put("name", name);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().setInfo(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            /**
             * 请求失败
             * @param code 错误码
             * @param msg  错误信息
             */
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().setInfoFailed(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                // The server's String reply is not forwarded, because setInfoSuccess takes no
                // arguments. The viewer learns only that the save succeeded.
                getViewer().setInfoSuccess();
            }
        });
    }

    /**
     * All five fields, including the business-licence picture and logo values, are sent as plain
     * strings. Each goes under a key matching its parameter name.
     */
    public void applyAuthentication(String businessLicensePicture, String industry, String logo, String name, String userName) {
        Map<String, String> map = new HashMap<>();
        map.put("businessLicensePicture", businessLicensePicture);
        map.put("industry", industry);
        map.put("logo", logo);
        map.put("name", name);
        map.put("userName", userName);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().applyCompany(map), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            /**
             * 请求失败
             * @param code 错误码
             * @param msg  错误信息
             */
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().applyCompanyAuthenticationFailed(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                // Unlike setInfo, this success path hands the server's String reply to the viewer.
                getViewer().applyCompanyAuthenticationSuccess(data);
            }
        });
    }

    public void getIndustry() {
        // Like getJob, the industry list is requested with a fresh empty map. It comes back as a
        // list of IndustryBean.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().industryList(new HashMap<>()), compositeDisposable, new HttpOperation.HttpCallback<List<IndustryBean>>() {
            /**
             * 请求失败
             * @param code 错误码
             * @param msg  错误信息
             */
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getIndustryFailed(code, msg);
            }

            @Override
            public void onSuccess(List<IndustryBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getIndustrySuccess(data);
            }
        });
    }
}
