/*
 * Declares one success/failure pair that delivers a list of BannerBean on success, or a long code
 * and a message on failure.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.BannerBean;

import app.mvp.Viewer;

import java.util.List;

public interface SplashViewer extends Viewer {

    void getBannerSuccess(List<BannerBean> bannerBeans);
    void getBannerFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
