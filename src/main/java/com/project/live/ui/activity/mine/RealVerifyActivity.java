/*
 * Collects a name, an ID code and photos of both sides of an ID card, then submits them through
 * RealVerifyPresenter. Tapping either card image opens the picture selector and records in isFront
 * which side it is for; onActivityResult shows the picked image and stores its file in frontImage
 * or backImage. On confirm with no photos picked, the stored paths are sent at once. Otherwise
 * OssPresenter fetches upload settings, and getOssSuccess uploads the front and then the back, one
 * after the other, before calling realVerify. A successful verification shows a dialog that closes
 * the screen when it is dismissed, either by the user or after three seconds.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.presenter.OssPresenter;
import com.project.live.ui.presenter.RealVerifyPresenter;
import com.project.live.ui.viewer.OssViewer;
import com.project.live.ui.viewer.RealVerifyViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import com.luck.picture.lib.PictureSelector;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.mvp.BasePresenter;
import app.common2.BitmapUtils;
import app.common2.MainHandler;
import app.common2.PictureHelper;
import app.oss.upload.ImageUploader;
import app.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证
 */
public class RealVerifyActivity extends BaseActivity implements OssViewer, RealVerifyViewer {

    private final String TAG = RealVerifyActivity.class.getSimpleName();
    //公共标题
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_id_code)
    public EditText etIdCode;

    @BindView(R.id.tv_id_card_front)
    public TextView tvIdCardFront;
    @BindView(R.id.tv_id_card_back)
    public TextView tvIdCardBack;
    @BindView(R.id.tv_confirm)
    public CornerTextView tvConfirm;
    @BindView(R.id.iv_id_card_front)
    public ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_back)
    public ImageView ivIdCardBack;

    private Context context;
    /**
     * Receives verifySuccess or verifyFailed through RealVerifyViewer, and is also the presenter
     * returned by getPresenter.
     */
    private RealVerifyPresenter presenter = new RealVerifyPresenter(this);
    private final String AVATAR_TEMP_NAME = "avatar_crop_temp.jpg";
    /**
     * Which card side the next picker result belongs to; the image click listeners set it before
     * the picker opens, and refresh and onActivityResult read it.
     */
    private boolean isFront = true;
    /**
     * The picked photo files. Confirm only goes on when both are null or both are set, and
     * getOssSuccess relies on this when it reads both.
     */
    private File frontImage;
    private File backImage;
    private OssPresenter ossPresenter = new OssPresenter(this);
    /**
     * These start empty and are filled by the upload callbacks; a confirm with no photos picked
     * sends them as they are.
     */
    private String frontPath = "";
    private String backPath = "";
    /**
     * Kept so onDestroy can cancel the pending three-second auto-dismiss posted by verifySuccess.
     */
    private Runnable dialogDismissRunnable;
    private CommonDialog successDialog;
    @Override
    public void loadData() {

    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real_verify_layout);
        context = this;
        ctTitle.getTvBack().setOnClickListener(view -> {
            finish();
        });
        ctTitle.getTvBack().setCompoundDrawables(BitmapUtils.getDrawable(this, R.drawable.icon_back_black_), null, null, null);
        ctTitle.getTvBack().setText("");
        initListener();
    }

    private void initListener() {
        ivIdCardFront.setOnClickListener(view -> {
            isFront = true;
            PictureHelper.showPictureSelector(this);
        });
        ivIdCardBack.setOnClickListener(view -> {
            isFront = false;
            PictureHelper.showPictureSelector(this);
        });
        // Checks run in order: ID code pattern, then name, then that photos are picked for neither
        // side or both; loading is shown only once all of them pass.
        tvConfirm.setOnClickListener(view -> {
            String regex = "";
            if (!etIdCode.getText().toString().matches(regex)){
                ToastUtils.showCenteredToast(this, "");
                return;
            }
            if (TextUtils.isEmpty(etName.getText().toString())){
                ToastUtils.showCenteredToast(this, "");
                return;
            }
            if ((frontImage == null) != (backImage == null)){//只选了一面，getOssSuccess要上传两面
                ToastUtils.showCenteredToast(this, getString(R.string.please_select));
                return;
            }
            showLoading();

            if (frontImage == null && backImage == null){//没有上传图片
                presenter.realVerify(etIdCode.getText().toString(), backPath, frontPath, etName.getText().toString());
            } else {
                // The uploads start in getOssSuccess once the OSS settings arrive; a failure ends
                // in getOssFailed instead.
                ossPresenter.getOss();
            }

        });
    }

    /**
     * Puts the decoded bitmap on the image view of the side chosen by isFront.
     */
    private void refresh(Bitmap bitmap) {
        if (isFront) {
            ivIdCardFront.setImageBitmap(bitmap);
        } else {
            ivIdCardBack.setImageBitmap(bitmap);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RealVerifyActivity.class));
    }

    @Override
    public void getOssFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getOssSuccess(OssBean ossBean) {
        // Loading is hidden here and shown again only right before realVerify, so it is off during
        // both uploads.
        hideLoading();
        String absolutePath = frontImage.getAbsolutePath();
        // Takes the text after the last dot of the path as the extension; for example, /x/img.jpg
        // splits into [/x/img, jpg] and gives jpg.
        String type = absolutePath.split("\\.")[absolutePath.split("\\.").length - 1];
        ImageUploader.compressAndUpload(getActivity(), ossBean, absolutePath, "image", "logo_" + System.currentTimeMillis() + "." + type, new ImageUploader.UploadCallback() {
            @Override
            public void result(ArrayList<String> pathList) {
                // The back is uploaded only after the front succeeds, inside this callback. An
                // empty result shows a toast and stops the chain, leaving frontPath unchanged.
                if (!CollectionUtils.isEmpty(pathList)) {
                    frontPath = pathList.get(0);
                    String absolutePath = backImage.getAbsolutePath();
                    String type = absolutePath.split("\\.")[absolutePath.split("\\.").length - 1];
                    ImageUploader.compressAndUpload(getActivity(), ossBean, absolutePath, "image", "certificate_" + System.currentTimeMillis() + "." + type, new ImageUploader.UploadCallback() {
                        @Override
                        public void result(ArrayList<String> pathList) {
                            if (!CollectionUtils.isEmpty(pathList)) {
                                backPath = pathList.get(0);
                                showLoading();
                                // The argument order puts the back path before the front path.
                                presenter.realVerify(etIdCode.getText().toString(), backPath, frontPath, etName.getText().toString());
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
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with a non-empty selection changes anything, and only the first
        // item's compressed path is used.
        if (resultCode == RESULT_OK) {
            // result of the image picker opened in initListener
            if (requestCode == 188) {
                List<LocalMedia> paths = PictureSelector.obtainMultipleResult(data);
                if (!CollectionUtils.isEmpty(paths)) {
                    File file = new File(paths.get(0).getCompressPath());
                    // Decodes the preview using 255 by 148 dp, converted to pixels, as the target
                    // size.
                    Bitmap bitmap = PictureHelper.decodeSampledBitmap(file.getAbsolutePath(), DensityUtils.dp2px(255.0F), DensityUtils.dp2px(148.0F));
                    refresh(bitmap);
                    // The file is stored after the preview is set, on the same side that isFront
                    // chose.
                    if (isFront) {
                        frontImage = file;
                    } else {
                        backImage = file;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending auto-dismiss and closes the dialog so that neither outlives the
        // activity.
        ossPresenter.destroy();
        MainHandler.getInstance().cancel(dialogDismissRunnable);
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
            successDialog = null;
        }
    }

    @Override
    public void verifyFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void verifySuccess(String msg) {
        hideLoading();
        // The dialog can be cancelled with the back key or a touch outside it; any dismissal, by
        // hand or on the timer, runs the listener that finishes the activity.
        successDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_hint_2_layout)
                .setThemeResId(R.style.DialogTheme)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create();
        successDialog.setFullWidth(false);
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        successDialog.show();
        // The runnable is assigned inline so onDestroy can cancel it. After 3000 ms it dismisses
        // the dialog if it is still showing, which triggers finish.
        MainHandler.getInstance().postDelayed(3000L, dialogDismissRunnable = new Runnable() {
            @Override
            public void run() {
                if (successDialog != null && successDialog.isShowing()) {
                    successDialog.dismiss();
                    successDialog = null;
                }
            }
        });


    }
}
