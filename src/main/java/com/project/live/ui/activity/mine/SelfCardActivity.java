/*
 * Runs the business-card screens: it opens an edit fragment built from the user info in the
 * intent, loads the user's cards and card templates through CardPresenter, and swaps fragments
 * when CardEvent posts arrive on the EventBus. Buying is a chain: a comma-separated message is
 * stored in cardInfo, OSS credentials are fetched, the image at index 5 is compressed and
 * uploaded, buyCard is sent with fields 0–4 plus the uploaded URL, and on success a PayActivity
 * order opens. A successful PayEvent then reloads the cards. Saving requests storage permissions
 * and downloads the image with Aria, and completion comes back through the listener proxy to
 * taskComplete.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.CardEvent;
import com.project.live.event.PayEvent;
import com.project.live.ui.activity.PayActivity;
import com.project.live.ui.bean.CardBean;
import com.project.live.ui.bean.CardTemplateBean;
import com.project.live.ui.bean.OrderBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.fragment.mine.CardDetailFragment;
import com.project.live.ui.fragment.mine.CardListFragment;
import com.project.live.ui.fragment.mine.EditCardFragment;
import com.project.live.ui.presenter.CardPresenter;
import com.project.live.ui.presenter.OssPresenter;
import com.project.live.ui.viewer.CardViewer;
import com.project.live.ui.viewer.OssViewer;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.PriceUtils;
import app.common.AppPaths;
import app.common2.FileUtils;
import app.common.core.util.MediaUtils;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.oss.upload.ImageUploader;
import com.tbruyelle.rxpermissions2.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfCardActivity extends BaseFragmentActivity  implements CardViewer, OssViewer {

    private final String TAG = SelfCardActivity.class.getSimpleName();

    private static final String KEY_INFO = "info";

    /**
     * The user info put here under KEY_INFO is read back in loadData to build the edit fragment.
     */
    public static Intent start(Context context, UserInfoBean.UserResult info){
        Intent buyCard = new Intent(context,SelfCardActivity.class);
        buyCard.putExtra(KEY_INFO,info);
        return buyCard;
    }

    private CardPresenter cardPresenter = new CardPresenter(this);

    private OssPresenter ossPresenter = new OssPresenter(this);

    private Context context;

    private EditCardFragment editCardFragment;

    /**
     * Holds the list from the most recent getCardSuccess and is handed to CardListFragment on
     * ACTION_LIST; it stays null until a load succeeds.
     */
    private ArrayList<CardBean> cardList;

    /**
     * Fields of the ACTION_BUY message split on commas; getOssSuccess reads indices 0 to 5, with
     * index 5 being the local image path.
     */
    private String[] cardInfo;

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        context = this;
        // Registration lets payEvent and cardEvent receive posts; onDestroy unregisters so the
        // activity stops getting events.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_self_card_layout);
        // After this registration, finished downloads reach taskComplete through the download
        // listener proxy.
        Aria.download(this).register();
    }

    @Override
    public void loadData() {
        if (getIntent() == null)
            return;
        // Both requests start before the edit fragment is added, so their callbacks check
        // isFragmentAdded before touching it.
        cardPresenter.getCard();
        cardPresenter.cardTemplate();
        editCardFragment = EditCardFragment.getInstance((UserInfoBean.UserResult) getIntent().getParcelableExtra(KEY_INFO));
        addFragmentWithoutAnimation(R.id.fl_layout,editCardFragment,"edit_card");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event){
        // Reloading the cards after payment refreshes the card count in the edit fragment through
        // getCardSuccess.
        if (event.isPaySuccess()){
            ToastUtils.showCenteredToast(this,"支付成功，并以为您生产名片");
            cardPresenter.getCard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardEvent(CardEvent event){
        switch (event.getActionType()){
            // An action type of -1 closes the current screen through back().
            case -1:
                back();
                break;
            case CardEvent.ACTION_LIST:
                addFragment(R.id.fl_layout,CardListFragment.getInstance(cardList),"edit_card");
                break;
            case CardEvent.ACTION_BUY:
                // For example, "a,b,c,d,e,/x/p.png" gives six fields; the upload itself waits
                // until getOss answers in getOssSuccess.
                cardInfo = event.getMessage().split(",");
                ossPresenter.getOss();
                break;
            case CardEvent.ACTION_DETAIL://名片详情
                addFragment(R.id.fl_layout, CardDetailFragment.getInstance(event.getMessage()),"card_detail");
                break;
            case CardEvent.ACTION_SAVE://下载名片
                // Read and write storage are both requested, but the download runs only in the
                // grant callback for the write permission.
                PermissionHelper.with(getActivity()).requestPermissions(new PermissionListener() {
                    @Override
                    public void permissionGranted(Permission request) {
                        if (request.name.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            //创建对应的文件夹
                            String path = AppPaths.personalCardDir;
                            FileUtils.createDirectory(path);
                            // The event message is used as the download URL, and the
                            // current-millis file name gives each save a distinct file.
                            Aria.download(SelfCardActivity.this).load(event.getMessage())
                                    .setFilePath(path+"/"+System.currentTimeMillis()+".jpg")
                                    .create();
                        }
                    }

                    @Override
                    public void permissionRejected(Permission request) {
                        ToastUtils.showCenteredToast(context,"您拒绝了手机存储权限，无法保存名片，请在应用管理中打开相关权限");
                    }

                    @Override
                    public void permissionShouldShowRequestPermissionRationale(Permission request) {
                        ToastUtils.showCenteredToast(context,"您拒绝了手机存储权限，无法保存名片");
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE"
                        , "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return cardPresenter;
    }

    @Override
    public void cardTemplateSuccess(List<CardTemplateBean> bean) {
        // If the edit fragment is not attached yet, the template list is dropped.
        if (editCardFragment!=null&&isFragmentAdded(editCardFragment)){
            editCardFragment.initBanner(bean);
        }
    }

    @Override
    public void cardTemplateFailed(long code, String msg) {
        ToastUtils.showCenteredToast(this,msg);
    }

    @Override
    public void getCardSuccess(List<CardBean> bean) {
        // The cast needs the presenter to supply an ArrayList, because CardListFragment receives
        // the list in that type.
        cardList = (ArrayList<CardBean>) bean;
        String cardNumber = ResourceUtils.getString(R.string.none);
        // For example, three cards give "3张", while an empty result keeps the "none" string.
        if (!CollectionUtils.isEmpty(bean)){
            cardNumber = bean.size()+ "张";
        }

        if ( editCardFragment!=null&&isFragmentAdded(editCardFragment)){
            editCardFragment.refreshCardNumber(cardNumber);
        }
    }

    @Override
    public void getCardFailed(long code, String msg) {
        ToastUtils.showCenteredToast(this,msg);
    }

    @Override
    public void buyCardSuccess(String keyWord) {
        hideLoading();
        OrderBean orderBean = new OrderBean();
        orderBean.setDes("购买名片");
        orderBean.setKeyWord(keyWord);
        orderBean.setMeetingNo("");
        orderBean.setOrderType("2");
        // The price comes from the template selected in the edit fragment when the buy succeeds,
        // and PriceUtils formats it.
        orderBean.setPrice(PriceUtils.formatPrice(editCardFragment.getSelectTemplate().getMoney()));
        startActivityWithAnimation(PayActivity.start(this,orderBean));
    }

    @Override
    public void buyCardFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this,msg);
    }

    @Override
    public void getOssSuccess(OssBean ossBean) {
        // The extension is the last dot-separated part: "/a/b.photo.jpg" gives "jpg", so the
        // upload name becomes "card_<millis>.jpg".
        String imagePath = cardInfo[5];
        String[] tmp = imagePath.split("\\.");
        String type = tmp[tmp.length - 1];
        String fileName = "card" + "_" +System.currentTimeMillis() + "." + type;
        ImageUploader.compressAndUpload(getActivity(), ossBean, imagePath, "image", fileName, new ImageUploader.UploadCallback() {
            @Override
            public void result(ArrayList<String> list) {
                // A non-empty result means the upload worked: the local image is deleted, and the
                // first uploaded entry goes to buyCard along with fields 0–4.
                if (!CollectionUtils.isEmpty(list)){
                    File file = new File(imagePath);
                    file.delete();
                    cardPresenter.buyCard(cardInfo[0],cardInfo[1],cardInfo[2],cardInfo[3],cardInfo[4],list.get(0));
                }else {
                    ToastUtils.showCenteredToast(context,getString(R.string.upload_image_failed));
                }
            }
        });
    }

    @Override
    public void getOssFailed(long code, String msg) {
        // Only the failure path hides the loading indicator here; buyCardSuccess or buyCardFailed
        // hides it after a successful upload.
        hideLoading();
        ToastUtils.showCenteredToast(this,msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the Aria and EventBus registrations made in setView, so no callbacks reach the
        // destroyed activity.
        Aria.download(this).unRegister();
        ossPresenter.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The proxy calls this when a download finishes; scanning the saved path makes the image
     * visible to the device's media store.
     */
    public void taskComplete(DownloadTask task){
        ToastUtils.showCenteredToast(this,"图片保存成功");
        MediaUtils.scanFile(this,task.getFilePath());
    }

}
