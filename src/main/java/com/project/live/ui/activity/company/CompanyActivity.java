/*
 * Runs a company onboarding flow in one activity. Its fragments post CompanyEvents over EventBus,
 * and companyEvent turns each one into a fragment push, a presenter request, an image pick or
 * navigation. Presenter results come back through the viewer callbacks, which feed whichever join
 * or create fragment is added. They also cache companies, industries and jobs, so names chosen in
 * the UI can later be mapped to numbers and ids. Authentication first fetches OSS credentials,
 * then uploads the cropped logo and certificate one after the other, and only then applies.
 * EventBus is registered in setView and unregistered in onDestroy.
 */
package com.project.live.ui.activity.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.CompanyEvent;
import com.project.live.event.MineEvent;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.bean.CompanyBean;
import com.project.live.ui.bean.IndustryBean;
import com.project.live.ui.bean.JobBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.fragment.company.ApplyAuthenticationFragment;
import com.project.live.ui.fragment.company.CreateCompanyFragment;
import com.project.live.ui.fragment.company.JoinCompanyFragment2;
import com.project.live.ui.fragment.company.SelectCompanyFragment;
import com.project.live.ui.fragment.company.UploadCompanyImageFragment;
import com.project.live.ui.presenter.CompanyPresenter;
import com.project.live.ui.presenter.OssPresenter;
import com.project.live.ui.viewer.CompanyViewer;
import com.project.live.ui.viewer.OssViewer;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.core.base.router.ActivityRouter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common2.MainHandler;
import app.common2.PictureHelper;
import app.oss.upload.ImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyActivity extends BaseFragmentActivity implements CompanyViewer, OssViewer {
    private final String TAG = CompanyActivity.class.getSimpleName();
    private Context context;
    /**
     * Temp file names shared by the crop step, the bitmap preview and the upload, so all three
     * work on the same files.
     */
    private final String LOGO_CROP_TEMP = "logo_crop_temp.jpg";
    private final String CERTIFICATE_CROP_TEMP = "certificate_crop_temp.jpg";
    /**
     * Search results, updated only while the join fragment is added, and searched by name when
     * info is submitted.
     */
    private List<CompanyBean> companyList = new ArrayList<>();
    private JoinCompanyFragment2 joinFragment;
    private CreateCompanyFragment createFragment;
    private UploadCompanyImageFragment uploadImageFragment;
    private CompanyPresenter presenter = new CompanyPresenter(this);
    private OssPresenter ossPresenter = new OssPresenter(this);
    private String logoPath;
    private String certificatePath;
    /**
     * Cached industries, used to turn the chosen industry name into an id when applying.
     */
    private List<IndustryBean> industryList;
    /**
     * Holds 3 while a logo pick is running and 4 for a certificate, and -1 before any pick. Both
     * the picker result and the crop result read it.
     */
    private int selectType = -1;
    private List<JobBean> jobList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        setContentView(R.layout.activity_company_layout);
        context = this;
        // Registered before the first fragment is added so its events are received. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // The selection fragment is the first screen and is added without animation.
        addFragmentWithoutAnimation(R.id.fl_layout, SelectCompanyFragment.getInstance(), "select_company");
    }

    /**
     * 获取企业成功
     *
     * @param datas 返回的数据
     */
    @Override
    public void getCompanySuccess(List<CompanyBean> datas) {
        hideLoading();
        // Results are dropped when the join fragment is not shown, so companyList keeps its old
        // contents.
        if (joinFragment != null && isFragmentAdded(joinFragment)) {
            joinFragment.setCompany(datas);
            companyList = datas;
        }
    }

    /**
     * 获取企业失败
     *
     * @param code 错误码
     * @param msg  错误描述
     */
    @Override
    public void getCompanyFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }


    /**
     * Runs on the main thread because most branches add fragments or show loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void companyEvent(CompanyEvent event) {
        switch (event.getActionType()) {
            case CompanyEvent.ACTION_CREATE: // create a company
                // Keeping the fragment reference lets later presenter results reach it while it
                // stays added.
                addFragment(R.id.fl_layout, createFragment = CreateCompanyFragment.getInstance(), "set_info");
                break;
            case CompanyEvent.ACTION_JOIN: // join a company
                addFragment(R.id.fl_layout, joinFragment = JoinCompanyFragment2.getInstance(), "set_info");
                break;
            case CompanyEvent.COMPLETE: // submit info: "name,company,industry[,job]"
                showLoading();
                // Example: the message "n,c,i,j" gives name n and industry i, passed as text.
                // Company c is looked up in companyList for its number, and job j in jobList for
                // its id. If c is not found, no stays empty. With only three parts, or with no
                // jobs loaded, jobId stays null.
                String no = "";
                for (int i = 0; i < companyList.size(); i++) {
                    if (companyList.get(i).getName().equals(event.getMessage().split(",")[1])) {
                        no = companyList.get(i).getCompanyNo();
                        break;
                    }
                }
                String jobId = null;
                if (event.getMessage().split(",").length == 4 && !CollectionUtils.isEmpty(jobList)) {
                    for (int i = 0; i < jobList.size(); i++) {
                        if (jobList.get(i).getName().equals(event.getMessage().split(",")[3])) {
                            jobId = String.valueOf(jobList.get(i).getId());
                            break;
                        }
                    }
                }
                presenter.setInfo(no, event.getMessage().split(",")[2], jobId, event.getMessage().split(",")[0]);
                break;
            case CompanyEvent.NEXT: // upload company images
                addFragment(R.id.fl_layout, uploadImageFragment = UploadCompanyImageFragment.getInstance(), "uplpad_company_image");
                break;
            case CompanyEvent.ACTION_SELECT_LOGO: // pick logo
                // selectType is set once the picker is opened. onActivityResult reads it to decide
                // which crop file to write.
                PictureHelper.showPictureSelector(getActivity());
                selectType = 3;
                break;
            case CompanyEvent.ACTION_SELECT_CERTIFICATE: // pick certificate
                PictureHelper.showPictureSelector(getActivity());
                selectType = 4;
                break;
            case CompanyEvent.ACTION_APPLY: // apply for authentication
                showLoading();
                // The uploads start in getOssSuccess once the credentials arrive. Loading stays on
                // until the apply result comes back.
                ossPresenter.getOss();
                break;
            case -1: // back
                back();
                break;
            case CompanyEvent.ACTION_SKIP: // authentication completed
                // Returns to MainActivity and closes this screen.
                ActivityRouter.with(this).backTo(MainActivity.class);
                finish();
                break;
            case CompanyEvent.INDUSTRY: // load industries
                showLoading();
                presenter.getIndustry();
                break;
            case CompanyEvent.COMPANY: // search companies
                // The message is the search text. No loading indicator is shown for this request.
                presenter.getCompany(event.getMessage());
                break;
            case CompanyEvent.JOB: // load jobs
                showLoading();
                presenter.getJob();
                break;
            default:
                break;
        }
    }

    /**
     * 获取行业成功
     *
     * @param datas 返回的数据
     */
    @Override
    public void getIndustrySuccess(List<IndustryBean> datas) {
        hideLoading();
        industryList = datas;
        // The fragments get only the names. The full beans stay in industryList for the id lookup.
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            lists.add(datas.get(i).getName());
        }
        if (joinFragment != null && isFragmentAdded(joinFragment)) {
            joinFragment.setIndustries(lists);
        }
        if (createFragment != null && isFragmentAdded(createFragment)) {
            createFragment.setIndustries(lists);
        }
    }

    /**
     * 获取行业失败
     *
     * @param code 错误码
     * @param msg  错误描述
     */
    @Override
    public void getIndustryFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getJobFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getJobSuccess(List<JobBean> jobList) {
        hideLoading();
        if (joinFragment != null && isFragmentAdded(joinFragment)) {
            joinFragment.setJobs(jobList);
        }
        if (createFragment != null && isFragmentAdded(createFragment)) {
            createFragment.setJobs(jobList);
        }
        // Kept for the job-name lookup in the COMPLETE branch.
        this.jobList = jobList;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the first picked item is used. Its compressed copy is cropped into the temp
            // file for the current selectType.
            if (requestCode == 188) {
                // image picked, crop it
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (!CollectionUtils.isEmpty(medias)) {
                    LocalMedia localMedia = medias.get(0);
                    File file = new File(localMedia.getCompressPath());
                    if (selectType == 3) {
                        PictureHelper.startCropFree(this, PictureHelper.getUriForFile(getActivity(), file), LOGO_CROP_TEMP);
                    }
                    if (selectType == 4) {
                        PictureHelper.startCropFree(this, PictureHelper.getUriForFile(getActivity(), file), CERTIFICATE_CROP_TEMP);
                    }
                }
            } else if (requestCode == 4097) {
                // cropped image ready
                if (uploadImageFragment != null && isFragmentAdded(uploadImageFragment)) {
                    // After cropping, the temp file is decoded at a size scaled for a 320 by 180
                    // dp preview. It is shown only if the upload fragment is added.
                    if (selectType == 3) {
                        Bitmap bitmap = PictureHelper.decodeSampledBitmap(PictureHelper.getTempFile(getActivity(), LOGO_CROP_TEMP).getAbsolutePath(), DensityUtils.dp2px(320), DensityUtils.dp2px(180));
                        uploadImageFragment.setLogo(bitmap);
                    }
                    if (selectType == 4) {
                        Bitmap bitmap = PictureHelper.decodeSampledBitmap(PictureHelper.getTempFile(getActivity(), CERTIFICATE_CROP_TEMP).getAbsolutePath(), DensityUtils.dp2px(320), DensityUtils.dp2px(180));
                        uploadImageFragment.setCertificate(bitmap);
                    }
                }
            }
        }
    }

    @Override
    public void getOssSuccess(OssBean ossBean) {
        hideLoading();
        // This local logoPath is the temp file. The field of the same name, written through
        // CompanyActivity.this, receives the uploaded URL.
        String logoPath = PictureHelper.getTempFile(getActivity(), LOGO_CROP_TEMP).getAbsolutePath();
        // The suffix is the text after the last dot. For example, a path ending in
        // logo_crop_temp.jpg yields jpg and an upload name like logo_<millis>.jpg.
        String logoSuffix = logoPath.split("\\.")[logoPath.split("\\.").length - 1];
        ImageUploader.compressAndUpload(getActivity(), ossBean, logoPath, "image", "logo_" + System.currentTimeMillis() + "." + logoSuffix, new ImageUploader.UploadCallback() {
            @Override
            public void result(ArrayList<String> urls) {
                if (!CollectionUtils.isEmpty(urls)) {
                    CompanyActivity.this.logoPath = urls.get(0);
                    String cePath = PictureHelper.getTempFile(getActivity(), CERTIFICATE_CROP_TEMP).getAbsolutePath();
                    String cerSuffix = cePath.split("\\.")[cePath.split("\\.").length - 1];
                    // The certificate upload starts only after the logo upload returns a URL, so
                    // both URLs exist before applying.
                    ImageUploader.compressAndUpload(getActivity(), ossBean, cePath, "image", "certificate_" + System.currentTimeMillis() + "." + cerSuffix, new ImageUploader.UploadCallback() {
                        @Override
                        public void result(ArrayList<String> urls) {
                            if (!CollectionUtils.isEmpty(urls)) {
                                certificatePath = urls.get(0);
                                // Loading is shown again to cover the apply request, and the apply
                                // callbacks hide it.
                                showLoading();
                                // Applying needs the create fragment for the company, name and
                                // industry. If that fragment is not added, no request is sent.
                                if (createFragment != null && isFragmentAdded(createFragment)) {
                                    String selectIndustry = createFragment.getIndustry();
                                    // Stays 0 if the industry list is empty or no name matches the
                                    // create fragment's choice.
                                    int industryId = 0;
                                    if (!CollectionUtils.isEmpty(industryList)) {
                                        for (int i = 0; i < industryList.size(); i++) {
                                            if (industryList.get(i).getName().equals(selectIndustry)) {
                                                industryId = industryList.get(i).getId();
                                                break;
                                            }
                                        }
                                    }
                                    presenter.applyAuthentication(certificatePath, String.valueOf(industryId), CompanyActivity.this.logoPath, createFragment.getCompany(), createFragment.getName());
                                }
                            } else {
                                ToastUtils.showCenteredToast(context, getString(R.string.upload_certificate_failed));
                            }
                        }
                    });
                } else {
                    ToastUtils.showCenteredToast(context, getString(R.string.upload_logo_failed));
                }
            }
        });
    }

    @Override
    public void getOssFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * 申请认证成功
     */
    @Override
    public void applyCompanyAuthenticationSuccess(String message) {
        hideLoading();
        if (uploadImageFragment != null && isFragmentAdded(uploadImageFragment)) {
            uploadImageFragment.applyAuthenticationSuccess();
        }
        // The upload fragment shows success first, and the authentication fragment is added one
        // second later.
        MainHandler.getInstance().postDelayed(1000, () -> addFragment(R.id.fl_layout, ApplyAuthenticationFragment.getInstance(), "apply_authentication"));
    }

    /**
     * 申请认证失败
     *
     * @param code 错误码
     * @param msg  错误描述
     */
    @Override
    public void applyCompanyAuthenticationFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * 设置信息成功
     */
    @Override
    public void setInfoSuccess() {
        hideLoading();
        ToastUtils.showCenteredToast(this, "设置信息成功");
        // Returns to MainActivity and posts the company refresh MineEvent through eventPostSticky
        // before finishing.
        ActivityRouter.with(this).backTo(MainActivity.class);
        eventPostSticky(new MineEvent(MineEvent.ACTION_REFRESH_COMPANY));
        finish();
    }

    /**
     * 设置信息失败
     */
    @Override
    public void setInfoFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in setView, then releases the picture dialog and the OSS
        // presenter.
        EventBus.getDefault().unregister(this);
        PictureHelper.dismissDialog();
        ossPresenter.destroy();
    }
}
