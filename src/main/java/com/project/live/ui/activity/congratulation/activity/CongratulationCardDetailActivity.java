/*
 * Shows a greeting card loaded either by numeric id or by a string "no", lets the user swap its
 * blessing text, background music, picture and template, then saves the card on the server and
 * shares a link to it through WeChat or QQ. loadData asks the presenter for the detail, and
 * detailSuccess or buildDetailSuccess fill the shared fields detail, musicUrl, blessing and
 * pictureUrl, which the editing screens later overwrite through onActivityResult. A share button
 * records shareType and calls createCard. If pictureUrl is already remote, createCard posts at
 * once; if not, it fetches OSS credentials, uploads the local file in getOssSuccess and then
 * posts. createSuccess reads shareType to pick the channel, and createCard returns silently until
 * detail has loaded.
 */
package com.project.live.ui.activity.congratulation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;

import com.luck.picture.lib.entity.LocalMedia;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.congratulation.bean.CardDetailBean;
import com.project.live.ui.activity.congratulation.viewer.CongratulationCardDetailPresenter;
import com.project.live.ui.activity.congratulation.viewer.CongratulationCardDetailViewer;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.presenter.OssPresenter;
import com.project.live.ui.viewer.OssViewer;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.quavalia.meeting.R;

import com.luck.picture.lib.PictureSelector;
import app.ui.binding.CongratulationCardDetailBinding;
import app.ui.dialog.CommonDialog;
import qq.QQShare;
import app.wechat.WeChatManager;
import lib.project.app.utils.AudioPlayer;
import app.common2.BitmapUtils;
import app.common2.PictureHelper;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.oss.upload.ImageUploader;
import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both viewer interfaces so the card presenter and the OSS presenter call back into
 * this same screen.
 */
public class CongratulationCardDetailActivity extends BaseActivity implements CongratulationCardDetailViewer, OssViewer {

    /**
     * 日志TAG
     */
    private static final String TAG = CongratulationCardDetailActivity.class.getSimpleName();

    /**
     * 控制器
     */
    private CongratulationCardDetailPresenter presenter = new CongratulationCardDetailPresenter(this);
    /**
     * Used only when the card picture is a local file that must be uploaded before the card is
     * created; destroyed in onDestroy.
     */
    private OssPresenter ossPresenter = new OssPresenter(this);

    /**
     * 视图绑定
     */
    public CongratulationCardDetailBinding binding;

    /**
     * 成员变量
     */
    private Context context;
    /**
     * Set only on the id path of loadData; the "no" path leaves it at 0.
     */
    private int id;
    private String no = "";
    /**
     * Tracks whether startPlay last started playback; the music button uses it to toggle between
     * start and stop.
     */
    private boolean isPlaying;
    /**
     * Null until a detail callback arrives; create() dereferences it, so createCard must check it
     * first.
     */
    private CardDetailBean detail;
    /**
     * An empty value makes startPlay return without playing.
     */
    private String musicUrl = "";
    /**
     * Holds either a remote URL (from the server or the material picker) or an absolute local path
     * after cropping; createCard uses its prefix to decide whether an upload is needed.
     */
    private String pictureUrl = "";
    /**
     * Refreshed from the text field inside create(), so createSuccess shares the same blessing
     * that was posted.
     */
    private String blessing = "";
    private CommonDialog pictureSelectDialog;
    private CommonDialog shareDialog;
    /**
     * 0 means no share chosen, 1 WeChat friend, 2 QQ, 3 WeChat Moments; written by the share
     * dialog before createCard and read in createSuccess.
     */
    private int shareType = 0;
    private AudioPlayer audioPlayer;
    /**
     * File name of the crop output, used both when requesting the crop and when reading it back on
     * older SDKs.
     */
    private final String AVATAR_TEMP_NAME = "picture_crop_temp.jpg";

    /**
     * 获取跳转Intent
     */
    public static Intent start(Context context, int id) {
        // Without the "is" extra, loadData takes the id branch and calls presenter.detail.
        Intent intent = new Intent(context, CongratulationCardDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * With is set to true, loadData reads "no" and calls presenter.buildDetail; with false it
     * would read the "id" extra, which this intent does not set, so the id would default to 0.
     */
    public static Intent start(Context context, String no, boolean is) {
        Intent intent = new Intent(context, CongratulationCardDetailActivity.class);
        intent.putExtra("no", no);
        intent.putExtra("is", is);
        return intent;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = CongratulationCardDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;

        binding.titleView.getTvBack().setOnClickListener(v -> finish()); // 返回键

        binding.titleView.getTvRight().setCompoundDrawables(BitmapUtils.getDrawable(this, R.drawable.nav_icon_share),null,null,null);
        binding.titleView.getTvRight().setOnClickListener(v -> shareDialog()); // 分享

        // Tapping the picture forwards to the select button so both views open the same dialog.
        binding.pictureImage.setOnClickListener(v -> binding.pictureSelectImage.performClick()); // 选择图片

        binding.pictureSelectImage.setOnClickListener(v -> {
            // The dialog is built once on first tap and reused afterwards.
            if (pictureSelectDialog == null) {
                pictureSelectDialog = new CommonDialog.Builder(this)
                        .setThemeResId(R.style.DialogTheme)
                        .setContentView(R.layout.dialog_congratulation_picture_select_layout)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener(R.id.tv_custom, view -> {
                            selectPicture();
                            if (pictureSelectDialog != null && pictureSelectDialog.isShowing()) {
                                pictureSelectDialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.tv_store, view -> {
                            // Material type 3 asks for a picture; the result comes back under
                            // request code 3.
                            startActivityForResult(CongratulationMaterialSelectActivity.start(this, 3), 3);
                            if (pictureSelectDialog != null && pictureSelectDialog.isShowing()) {
                                pictureSelectDialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.tv_cancel, view -> {
                            if (pictureSelectDialog != null && pictureSelectDialog.isShowing()) {
                                pictureSelectDialog.dismiss();
                            }
                        })
                        .create();
                pictureSelectDialog.setFullWidth(true);
            }
            // Avoids calling show on a dialog that is already visible.
            if (pictureSelectDialog != null && !pictureSelectDialog.isShowing()) {
                pictureSelectDialog.show();
            }
        });

        binding.musicActionImage.setOnClickListener(v -> {
            if (isPlaying) {
                stopPlay();
            } else {
                startPlay();
            }
        }); // 控制播放

        binding.topicImage.setOnClickListener(v -> {
            // The chosen template id comes back under request code 4 as a string extra.
            startActivityForResult(CongratulationCardActivity.start(this, true), 4);
        }); // 选择贺卡模板

        binding.templateImage.setOnClickListener(v -> {
            // Request code 1 with material type 2 returns blessing text; onActivityResult checks
            // the returned type before using it.
            startActivityForResult(CongratulationMaterialSelectActivity.start(this, 2), 1);
        }); // 编辑文本

        binding.musicImage.setOnClickListener(v -> {
            // Request code 2 with material type 1 returns a music URL; the current musicUrl is
            // passed so the picker can show the present choice.
            startActivityForResult(CongratulationMaterialSelectActivity.start(this, 1, musicUrl), 2);
        }); // 选择背景音乐

        audioPlayer = new AudioPlayer(this);
        // Lets a long blessing scroll inside the text view.
        binding.textEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void loadData() {
        showLoading();
        // A true "is" extra selects the string-number path; anything else uses the numeric id.
        if (!getIntent().getBooleanExtra("is", false)) {
            id = getIntent().getIntExtra("id", 0);
            presenter.detail(id);
        } else {
            no = getIntent().getStringExtra("no");
            presenter.buildDetail(no);
        }
    }

    /**
     * Collects the card fields to post: template data comes from detail, while the text, picture,
     * music and nickname come from the current edits. It needs detail to be non-null.
     */
    private Map<String, String> create() {
        Map<String, String> params = new HashMap<>();
        params.put("backgroundUrl", detail.getBackgroundUrl());
        // The assignment inside put also stores the posted text in blessing for later sharing.
        params.put("blessing", blessing = binding.textEdit.getText().toString());
        params.put("cardPicture", pictureUrl);
        params.put("coverPicture", detail.getCoverPicture());
        params.put("gif1", detail.getGif1());
        params.put("gif2", detail.getGif2());
        params.put("musicUrl", musicUrl);
        params.put("nickName", binding.nameEdit.getText().toString());
        params.put("title", detail.getTitle());
        return params;
    }

    private void createCard() {
        if (detail == null) {
            return;
        }
        showLoading();
        // Any value starting with "http" is treated as already uploaded; a local path goes through
        // the OSS upload first.
        if (pictureUrl.startsWith("http") || pictureUrl.startsWith("https")) {
            Map<String, String> params = create();
            presenter.create(params);
        } else {
            // Creation continues in getOssSuccess once the credentials arrive.
            ossPresenter.getOss();
        }
    }

    /**
     * 开始播放音频
     */
    private void startPlay() {
        // With no music URL, isPlaying stays unchanged.
        if (TextUtils.isEmpty(musicUrl)) {
            return;
        }
        if (audioPlayer != null) {
            // The true flag asks the player to repeat the track.
            audioPlayer.playWithRepeat(musicUrl, true);
        }
        isPlaying = true;
    }

    /**
     * 停止播放音频
     */
    private void stopPlay() {
        if (audioPlayer != null) {
            audioPlayer.stopPlay();
        }
        isPlaying = false;
    }

    private void selectPicture() {
        PermissionHelper.with(CongratulationCardDetailActivity.this).requestPermissions(new PermissionListener() {

            @Override
            public void permissionGranted(com.tbruyelle.rxpermissions2.Permission request) {
                // Only a grant for external storage opens the gallery; the chosen image comes back
                // under request code 188.
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(request.name)) {
                    PictureHelper.openGallery(getActivity());
                }
            }

            @Override
            public void permissionRejected(com.tbruyelle.rxpermissions2.Permission request) {
                ToastUtils.showCenteredToast(context, "您拒绝了手机存储权限，无法选择图片，请在应用管理中打开相关权限");
            }

            @Override
            public void permissionShouldShowRequestPermissionRationale(com.tbruyelle.rxpermissions2.Permission request) {
                ToastUtils.showCenteredToast(context, "您拒绝了手机存储权限，无法选择图片");
            }

        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void shareDialog() {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_share_layout_2)
                    .setGravity(Gravity.BOTTOM)
                    .setThemeResId(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, v ->
                            hideShareDialog())
                    .setOnClickListener(R.id.tv_share_qq, v -> {
                        // Each share option closes the dialog, records its channel and starts card
                        // creation; for example, Moments stores 3, which createSuccess maps to
                        // WeChat scene 1.
                        hideShareDialog();
                        shareType = 2;
                        createCard();
                    })
                    .setOnClickListener(R.id.tv_share_wechat, v -> {
                        hideShareDialog();
                        shareType = 1;
                        createCard();
                    })
                    .setOnClickListener(R.id.tv_share_wechat_circle, v -> {
                        hideShareDialog();
                        shareType = 3;
                        createCard();
                    })
                    .create();
            shareDialog.setFullWidth(true);
        }
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1: // 设置文字模板
                    // The returned type must match the text material type; otherwise the result is
                    // dropped.
                    if (data.getIntExtra("type", 0) == 2) {
                        String blessing = data.getStringExtra("result");
                        // Updates both the text field and the blessing field together.
                        binding.textEdit.setText(this.blessing = blessing);
                    }
                    break;

                case 2: // 设置背景音乐
                    if (data.getIntExtra("type", 0) == 1) {
                        musicUrl = data.getStringExtra("result");
                        // A newly chosen track starts right away, replacing any track that is
                        // playing.
                        startPlay();
                    }
                    break;

                case 3: // 设置图片
                    if (data.getIntExtra("type", 0) == 3) {
                        pictureUrl = data.getStringExtra("result");
                        ImageLoader.getInstance().displayImage(binding.pictureImage, pictureUrl);
                    }
                    break;

                case 4: // 套模板
                    // The template id arrives as a string and is parsed with Integer.parseInt;
                    // detailSuccess then replaces the music, text, picture and title.
                    String id = data.getStringExtra("id");
                    showLoading();
                    presenter.detail(Integer.parseInt(id));
                    break;

                case 188: // 图片选择回调
                    // Only the first selected item is used, and its compressed path is cropped.
                    List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isEmpty(pictures)) {
                        File file = new File(pictures.get(0).getCompressPath());
                        // Crops to a 367:206 aspect; the cropped result comes back under request
                        // code 4097.
                        PictureHelper.startCropWithAspect(this, PictureHelper.getUriForFile(getActivity(), file), AVATAR_TEMP_NAME, 367, 206);
                    }
                    break;

                case 4097: // 图片裁剪
                    // On Android 11 and later the crop file is resolved from
                    // PictureHelper.imageUri; earlier versions read the temp file named
                    // AVATAR_TEMP_NAME. Both branches store a local path in pictureUrl, so the
                    // next share uploads it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        File cropFile = PictureHelper.getFileFromUri(context, PictureHelper.imageUri);
                        String crop = cropFile.getAbsolutePath();
                        Bitmap bitmap = PictureHelper.decodeSampledBitmap(crop, ScreenUtils.getScreenSize(), ScreenUtils.getScreenSize());
                        pictureUrl = cropFile.getAbsolutePath();
                        binding.pictureImage.setImageBitmap(bitmap);
                    } else {
                        File cropFile = PictureHelper.getTempFile(getActivity(), AVATAR_TEMP_NAME);
                        String srcPath = cropFile.getAbsolutePath();
                        Bitmap bitmap = PictureHelper.decodeSampledBitmap(srcPath, ScreenUtils.getScreenSize(), ScreenUtils.getScreenSize());
                        pictureUrl = cropFile.getAbsolutePath();
                        binding.pictureImage.setImageBitmap(bitmap);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the looping music so it does not keep playing after the screen is gone.
        ossPresenter.destroy();
        if (audioPlayer != null) {
            audioPlayer.stopPlay();
        }
    }

    @Override
    public void detailFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(CongratulationCardDetailActivity.this, message);
    }

    @Override
    public void detailSuccess(CardDetailBean bean) {
        hideLoading();
        detail = bean;

        musicUrl = bean.getMusicUrl();
        blessing = bean.getBlessing();
        binding.textEdit.setText(blessing);
        // Music starts automatically as soon as the detail loads.
        startPlay();

        ImageLoader.getInstance().loadImage(binding.gifImage1, bean.getGif1());
        ImageLoader.getInstance().loadImage(binding.gifImage2, bean.getGif2());
        ImageLoader.getInstance().displayImage(binding.bgImage, bean.getBackgroundUrl());
        pictureUrl = bean.getCardPicture();
        ImageLoader.getInstance().displayImage(binding.pictureImage, pictureUrl);
        binding.titleView.getTvTitle().setText(bean.getTitle());
    }

    @Override
    public void buildDetailSuccess(CardDetailBean bean) {
        hideLoading();
        detail = bean;

        musicUrl = bean.getMusicUrl();
        blessing = bean.getBlessing();
        binding.textEdit.setText(blessing);
        startPlay();

        ImageLoader.getInstance().loadImage(binding.gifImage1, bean.getGif1());
        ImageLoader.getInstance().loadImage(binding.gifImage2, bean.getGif2());
        ImageLoader.getInstance().displayImage(binding.bgImage, bean.getBackgroundUrl());
        pictureUrl = bean.getCardPicture();
        ImageLoader.getInstance().displayImage(binding.pictureImage, pictureUrl);
        binding.titleView.getTvTitle().setText(bean.getTitle());
        binding.nameEdit.setText(detail.getNickName());
    }

    @Override
    public void buildDetailFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(CongratulationCardDetailActivity.this, message);
    }

    @Override
    public void createSuccess(String cardId) {
        hideLoading();
        // shareType 0 leaves the saved card unshared.
        switch (shareType) {
            case 1: // 微信好友
                // Scene 0 sends to a WeChat friend; the title uses the nickname, or "你的朋友" when
                // the field is empty, and the link embeds the returned cardId.
                WeChatManager.getInstance()
                        .shareWebpageWithUrl(this,
                                String.format("https://h5.greeting-card.example/card?cardId=%s", cardId),
                                0, String.format("%s发来一张贺卡", !TextUtils.isEmpty(binding.nameEdit.getText().toString()) ? binding.nameEdit.getText().toString() : "你的朋友"),
                                blessing, detail.getCoverPicture());
                break;

            case 2: // qq好友
                // Same title rule as WeChat, with the link placed after the blessing in this
                // call's argument order.
                QQShare.getInstance()
                        .shareWebPage(this,
                                String.format("%s发来一张贺卡", !TextUtils.isEmpty(binding.nameEdit.getText().toString()) ? binding.nameEdit.getText().toString() : "你的朋友"),
                                blessing, String.format("https://h5.greeting-card.example/card?cardId=%s", cardId),
                                detail.getCoverPicture(), new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {

                                    }

                                    @Override
                                    public void onError(UiError uiError) {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onWarning(int i) {

                                    }
                                });
                break;

            case 3: // 微信朋友圈
                // Scene 1 posts the same link and title to WeChat Moments.
                WeChatManager.getInstance()
                        .shareWebpageWithUrl(this,
                                String.format("https://h5.greeting-card.example/card?cardId=%s", cardId),
                                1, String.format("%s发来一张贺卡", !TextUtils.isEmpty(binding.nameEdit.getText().toString()) ? binding.nameEdit.getText().toString() : "你的朋友"),
                                blessing, detail.getCoverPicture());
                break;
        }
    }

    @Override
    public void createFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(CongratulationCardDetailActivity.this, message);
    }

    @Override
    public void getOssSuccess(OssBean bean) {
        hideLoading();
        // Takes the text after the last dot as the extension; for example,
        // ".../picture_crop_temp.jpg" gives "jpg". A path with no dot yields the whole path.
        String type = pictureUrl.split("\\.")[pictureUrl.split("\\.").length - 1];
        // The uploaded name is "congratulation_" plus the current milliseconds plus the extension.
        ImageUploader.compressAndUpload(getActivity(), bean, pictureUrl, "image", "congratulation_" + System.currentTimeMillis() + "." + type, new ImageUploader.UploadCallback() {
            @Override
            public void result(ArrayList<String> data) {
                if (!CollectionUtils.isEmpty(data)) {
                    // Loading was hidden when the credentials arrived, so it is shown again for
                    // the create request.
                    CongratulationCardDetailActivity.this.showLoading();
                    Map<String, String> params = CongratulationCardDetailActivity.this.create();
                    // Replaces the local path in the params with the uploaded URL; the pictureUrl
                    // field keeps the local path, so a later share uploads the file again.
                    params.put("cardPicture", data.get(0));
                    presenter.create(params);
                } else {
                    // An empty upload result shows a toast, and no card is created.
                    ToastUtils.showCenteredToast(context, getString(R.string.upload_image_failed));
                }
            }
        });
    }

    @Override
    public void getOssFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(CongratulationCardDetailActivity.this, message);
    }
}
