/*
 * Lets the user review a meeting's documents, delete them, and add local files through a file
 * picker, with at most five entries in the list. loadData reads the meeting number and
 * earlier-picked files from the intent and asks the presenter for the server's documents.
 * getPPTSuccess then puts the server entries first and the local files after them in the adapter.
 * The upload button requests storage permissions before opening the picker, and onActivityResult
 * adds the resolved files to both the adapter and newUploadList. The title's back button posts
 * newUploadList as a sticky MeetingEvent and finishes, so that list is what the caller gets back.
 */
package com.project.live.ui.activity.meeting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.util.FileUtil;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.adapter.recyclerview.meeting.UploadFileAdapter;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.UploadFileBean;
import com.project.live.ui.presenter.NewUploadDocPresenter;
import com.project.live.ui.viewer.NewUploadDocViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.ui.dialog.MeetingItemAnimator;
import app.ui.dialog.SpaceItemDecoration;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewUploadDocActivity extends BaseActivity implements NewUploadDocViewer {

    private final String TAG = NewUploadDocActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.tv_upload)
    public CornerTextView tvUpload;
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;

    /**
     * Upper bound on entries in the adapter; the picker is only offered the slots left, so with 3
     * listed it may return at most 2.
     */
    public int maxSelectSize = 5;
    /**
     * Set when the picker is launched so a second permission grant cannot open it again; cleared
     * in onResume and when a picker result arrives.
     */
    public boolean isInto = false;

    private Context context;
    private UploadFileAdapter adapter;
    /**
     * Server documents received in getPPTSuccess, kept as PPTBean and converted to UploadFileBean
     * for display.
     */
    private ArrayList<PPTBean> selectList = new ArrayList<>();
    private ArrayList<UploadFileBean> allUploadList = new ArrayList<>();
    /**
     * Locally picked files: seeded from the intent, extended by picker results and trimmed by
     * local deletes; this list is posted back on exit.
     */
    private ArrayList<UploadFileBean> newUploadList = new ArrayList<>();

    private NewUploadDocPresenter presenter = new NewUploadDocPresenter(this);

    private void gotoDocSelect() {
        droidninja.filepicker.FilePickerBuilder.getInstance()
                .enableCameraSupport(false)
                .showGifs(false)
                .enableVideoPicker(false)
                .enableImagePicker(false)
                .setMaxCount(maxSelectSize - adapter.getList().size())
                .setActivityTheme(R.style.LibAppTheme)
                .pickFile(this);
    }

    /**
     * Builds the intent only; the caller launches it. Both extra keys are read back in loadData.
     */
    public static Intent start(Context context, String meetingNo, ArrayList<UploadFileBean> list) {
        Intent intent = new Intent(context, NewUploadDocActivity.class);
        intent.putExtra("meeting_no", meetingNo);
        intent.putParcelableArrayListExtra("new_doc", list);
        return intent;
    }

    @Override
    public void deletePPTFailed(long code, String msg) {
        hideLoading();

        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void deletePPTSuccess(int position) {
        hideLoading();

        // Removes by the position captured when deletion was requested, so it relies on that index
        // still pointing at the same row.
        adapter.getList().remove(position);
        adapter.notifyDataSetChanged();
        // Only the hint text is restored when the list empties; the list's visibility is left
        // unchanged.
        if (adapter.getList().size() <= 0) {
            tvHint.setText("暂无会议文档，仅支持上传PPT\n您最多可以上传5个PPT文档");
        }
    }

    @Override
    public void getPPTFailed(long code, String msg) {
        hideLoading();

        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getPPTSuccess(List<PPTBean> list) {
        hideLoading();

        // Each server entry gets an empty URL, and its type is the text after the last dot:
        // "plan.pptx" gives "pptx", and a name with no dot gives the whole name because
        // lastIndexOf returns -1.
        selectList.addAll(list);
        for (int i = 0; i < selectList.size(); i++) {
            UploadFileBean uploadFileBean = new UploadFileBean();
            uploadFileBean.setPptUrl("");
            uploadFileBean.setType(selectList.get(i).getPptName().substring(selectList.get(i).getPptName().lastIndexOf(".") + 1));
            uploadFileBean.setPptName(selectList.get(i).getPptName());
            uploadFileBean.setId(selectList.get(i).getId());
            allUploadList.add(uploadFileBean);
        }
        // Local files are appended after the server ones, so server documents are listed first.
        allUploadList.addAll(newUploadList);

        adapter.setCollection(allUploadList);
        // If both sources are empty, the hint and list keep the state the layout gave them.
        if (!CollectionUtils.isEmpty(allUploadList)) {
            tvHint.setText("");
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void loadData() {
        showLoading();

        // Replaces the field's empty list and must happen before the server reply, because
        // getPPTSuccess appends this list.
        newUploadList = getIntent().getParcelableArrayListExtra("new_doc");
        presenter.getPPT(getIntent().getStringExtra("meeting_no"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with request code 234, RESULT_OK and non-null data are read; the chosen
        // URIs come from the SELECTED_DOCS extra.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null) {
            // Reset here so the upload button can open the picker again after a result.
            isInto = false;
            List<Uri> uris = data.getParcelableArrayListExtra("SELECTED_DOCS");
            try {
                List<UploadFileBean> uploadFileBeanList = new ArrayList<>();
                for (int i = 0; i < uris.size(); i++) {
                    String filePath = ContentUriUtils.getFilePath(context, uris.get(i));
                    if (filePath == null) {
                        ToastUtils.showCenteredToast(context, "部分文档无法读取，已跳过");
                        continue;
                    }
                    // Entries built here keep the local path as their URL, take the type from the
                    // file extension and the name from the file itself; no id is set.
                    UploadFileBean uploadFileBean = new UploadFileBean();
                    uploadFileBean.setPptUrl(filePath);
                    uploadFileBean.setType(FileUtil.getFileExtensionName(filePath));
                    uploadFileBean.setPptName(new File(filePath).getName());
                    uploadFileBeanList.add(uploadFileBean);
                }
                // A URI that fails to resolve is skipped with a toast; any other failure leaves
                // the adapter as it was for this batch and is only logged.
                adapter.addCollection(uploadFileBeanList);
                // Mirrors the batch into newUploadList so that local deletion and the back button
                // see these files.
                newUploadList.addAll(uploadFileBeanList);

                if (adapter.getList().size() > 0) {
                    rvList.setVisibility(View.VISIBLE);
                    tvHint.setText("");
                } else {
                    tvHint.setText("暂无会议文档，仅支持上传PPT\n您最多可以上传5个PPT文档");
                }
            } catch (Exception e) {
                Log.d(TAG, "onActivityResult: failed " + e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Triggers the title's back listener, which posts newUploadList and finishes.
        ctTitle.getTvBack().performClick();
    }

    @OnClick
    public void onClick() {
        // Both storage permissions are requested, and the picker is opened only from
        // permissionGranted behind the isInto check.
        PermissionHelper.with(getActivity()).requestPermissions(new PermissionListener() {
            @Override
            public void permissionGranted(com.tbruyelle.rxpermissions2.Permission request) {
                if (!isInto) {
                    isInto = true;
                    gotoDocSelect();
                }
            }

            @Override
            public void permissionRejected(com.tbruyelle.rxpermissions2.Permission request) {
                ToastUtils.showCenteredToast(context, "您拒绝了手机存储权限，无法选择文档，请在应用管理中打开相关权限");
            }

            @Override
            public void permissionShouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions2.Permission request) {
                ToastUtils.showCenteredToast(context, "您拒绝了手机存储权限，无法选择文档");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here lets the button work again when the picker closes without a
        // result.
        isInto = false;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_upload_doc_layout);
        // Must be set before the adapter and the callbacks below use it.
        context = this;

        // Posts newUploadList as a sticky event so it can be picked up after this screen finishes.
        ctTitle.getTvBack().setOnClickListener(v -> {
            eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_SELECT_DOC_LIS, newUploadList));
            finish();
        });

        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UploadFileAdapter(context);
        adapter.setDownloadListener((bean, position) -> {
            // Rows with id -1 are removed locally without a server call, and the first
            // newUploadList entry with the same pptUrl is dropped with them.
            if (bean.getId() == -1) {
                adapter.remove(position);
                for (int i = 0; i < newUploadList.size(); i++) {
                    if (bean.getPptUrl().equals(newUploadList.get(i).getPptUrl())) {
                        newUploadList.remove(i);
                        break;
                    }
                }

                if (adapter.getList().size() <= 0) {
                    tvHint.setText("暂无会议文档，仅支持上传PPT\n您最多可以上传5个PPT文档");
                }
            } else {
                // Any other id is deleted through the presenter; deletePPTSuccess removes the row
                // once the server confirms.
                showLoading();

                presenter.deletePPT(String.valueOf(bean.getId()), position);
            }
        });
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new MeetingItemAnimator());
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtils.dip2px(12.0F), 0));
    }
}
