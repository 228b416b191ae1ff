/*
 * Keeps a list of local document files chosen for a new meeting and hands it back when the user
 * leaves. getInstance passes in files already chosen, and loadData copies them into uploadList and
 * the adapter. After that, both lists change together: picks are appended to both in
 * onActivityResult, and deletes remove from both. Upload asks for storage permissions and then
 * opens the file picker for at most the remaining room. isInto keeps a second picker from opening
 * until a result or onResume clears it, and back posts uploadList before the close event.
 */
package com.project.live.ui.fragment.meeting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.util.FileUtil;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.adapter.recyclerview.meeting.UploadFileAdapter;
import com.project.live.ui.bean.UploadFileBean;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.common.core.util.DensityUtils;
import app.mvp.BasePresenter;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.toast.ToastUtils;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.MeetingItemAnimator;
import app.ui.dialog.SpaceItemDecoration;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the documents (PPT) of a meeting that is being created; they are uploaded when the meeting
 * is created. Back sends the list as MeetingEvent 7 and closes the page with MeetingEvent -1, like
 * NewUploadDocActivity does for a meeting that exists.
 */
public class UploadDocFragment extends BaseLoadingFragment {

    public static final String STACK_TAG = "upload_doc";
    private static final String KEY_LOCAL_SELECT = "local_select";
    /**
     * The request code that onActivityResult checks before handling a result.
     */
    private static final int REQUEST_DOC = 234;
    /**
     * Text shown in tvHint while the adapter's list is empty.
     */
    private static final String EMPTY_HINT = "暂无会议文档，仅支持上传PPT\n您最多可以上传5个PPT文档";

    private final String TAG = UploadDocFragment.class.getSimpleName();

    /**
     * Cap on the total number of documents; gotoDocSelect subtracts the ones already listed.
     */
    public int maxSelectSize = 5;
    /**
     * Set when the picker is about to open and cleared by a handled result or by onResume, so
     * repeated taps while the picker is pending open it only once.
     */
    public boolean isInto = false;

    private CommonTitleView ctTitle;
    private RecyclerView rvList;
    private TextView tvHint;
    private UploadFileAdapter adapter;
    /**
     * Starts empty, so back posts an empty list when no files were passed in.
     */
    private ArrayList<UploadFileBean> uploadList = new ArrayList<>();

    public static UploadDocFragment getInstance(ArrayList<UploadFileBean> localFileList) {
        UploadDocFragment fragment = new UploadDocFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_LOCAL_SELECT, localFileList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_upload_doc_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle = mContentView.findViewById(R.id.ct_title);
        rvList = mContentView.findViewById(R.id.rv_list);
        tvHint = mContentView.findViewById(R.id.tv_hint);
        ctTitle.getTvTitle().setText(R.string.upload_doc_title);
        ctTitle.getTvBack().setOnClickListener(v -> {
            // Back posts the current list even when nothing changed.
            eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_SELECT_DOC_LIS, uploadList));
            eventPostSticky(new MeetingEvent(-1));
        });
        mContentView.findViewById(R.id.tv_upload).setOnClickListener(v -> onUploadClick());

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UploadFileAdapter(getContext());
        // Every file here is local, so deleting only drops it from the list.
        adapter.setDownloadListener((bean, position) -> {
            adapter.remove(position);
            // List.remove(Object) drops the first entry equal to bean, keeping uploadList in line
            // with the adapter.
            uploadList.remove(bean);
            refreshHint();
        });
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new MeetingItemAnimator());
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtils.dip2px(12.0F), 0));
    }

    @Override
    public void loadData() {
        if (getArguments() != null && getArguments().getParcelableArrayList(KEY_LOCAL_SELECT) != null) {
            // Copied into a new ArrayList, so edits on this page do not touch the list held in the
            // arguments.
            uploadList = new ArrayList<>(getArguments().<UploadFileBean>getParcelableArrayList(KEY_LOCAL_SELECT));
        }
        // refreshHint reads the adapter's list, so the adapter is filled before it runs.
        adapter.setCollection(uploadList);
        refreshHint();
    }

    private void refreshHint() {
        // The decision rests on the adapter's list, not on uploadList.
        if (adapter.getList().size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            tvHint.setText("");
        } else {
            tvHint.setText(EMPTY_HINT);
        }
    }

    private void onUploadClick() {
        PermissionHelper.with(getActivity()).requestPermissions(new PermissionListener() {
            @Override
            public void permissionGranted(com.tbruyelle.rxpermissions2.Permission request) {
                // If permissionGranted is called more than once, isInto lets only the first call
                // open the picker.
                if (!isInto) {
                    isInto = true;
                    gotoDocSelect();
                }
            }

            @Override
            public void permissionRejected(com.tbruyelle.rxpermissions2.Permission request) {
                ToastUtils.showCenteredToast(getContext(), "您拒绝了手机存储权限，无法选择文档，请在应用管理中打开相关权限");
            }

            @Override
            public void permissionShouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions2.Permission request) {
                ToastUtils.showCenteredToast(getContext(), "您拒绝了手机存储权限，无法选择文档");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Asks for at most the room left under maxSelectSize.
     */
    private void gotoDocSelect() {
        // Only documents can be picked: camera, GIF, video and image picking are off. For example,
        // with maxSelectSize 5 and two files listed, the picker allows 3 more.
        droidninja.filepicker.FilePickerBuilder.getInstance()
                .enableCameraSupport(false)
                .showGifs(false)
                .enableVideoPicker(false)
                .enableImagePicker(false)
                .setMaxCount(maxSelectSize - adapter.getList().size())
                .setActivityTheme(R.style.LibAppTheme)
                .pickFile(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is handled. On a cancel, isInto stays set until
        // onResume clears it.
        if (requestCode == REQUEST_DOC && resultCode == Activity.RESULT_OK && data != null) {
            isInto = false;
            // The picker returns content Uris under this extra key.
            List<Uri> uris = data.getParcelableArrayListExtra("SELECTED_DOCS");
            try {
                List<UploadFileBean> picked = new ArrayList<>();
                for (int i = 0; i < uris.size(); i++) {
                    // Each Uri is turned into a file path. A Uri that gives null is skipped with a
                    // toast, and the others still go in.
                    String filePath = ContentUriUtils.getFilePath(getContext(), uris.get(i));
                    if (filePath == null) {
                        ToastUtils.showCenteredToast(getContext(), "部分文档无法读取，已跳过");
                        continue;
                    }
                    UploadFileBean uploadFileBean = new UploadFileBean();
                    uploadFileBean.setPptUrl(filePath);
                    // The type is the file's extension and the name is the last path segment; for
                    // a path ending in plan.pptx, the name is plan.pptx.
                    uploadFileBean.setType(FileUtil.getFileExtensionName(filePath));
                    uploadFileBean.setPptName(new File(filePath).getName());
                    picked.add(uploadFileBean);
                }
                // Picks are collected first and added in one go, so an exception partway through
                // the loop adds none of them.
                uploadList.addAll(picked);
                adapter.addCollection(picked);
                refreshHint();
            } catch (Exception e) {
                // Any exception, such as a null uris list, is only logged, and the lists stay as
                // they were.
                Log.d(TAG, "onActivityResult: failed " + e.getMessage());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the picker or the permission screen clears isInto, so the upload button
        // works again.
        isInto = false;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
