/*
 * Single client for the WeChat Open SDK. A lazily created singleton builds and registers one
 * IWXAPI, and every request goes through it: login authorisation, mini program launch, payment,
 * file sharing and webpage sharing. Responses come back through handleIntent to the handler the
 * caller supplies. Webpage shares attach a 150x150 PNG thumbnail encoded by
 * BitmapUtils.bitmapToPngBytes. The image-URL variant sends only after Glide delivers the image.
 */
package app.wechat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.project.live.LiveApplication;
import com.project.live.third.bean.WeChatPayBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quavalia.meeting.R;

import app.common2.BitmapUtils;
import app.toast.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class WeChatManager {

    /**
     * volatile lets other threads see a fully constructed instance under the double-checked
     * locking in getInstance.
     */
    public static volatile WeChatManager instance;
    public IWXAPI api;
    public WeChatManager() {
        initApi();
    }

    public static WeChatManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (WeChatManager.class) {
                if (instance == null) {
                    instance = new WeChatManager();
                }
            }
        }
        return instance;
    }

    public final void initApi() {
        // The client is bound to the application context with signature checking on; registerApp
        // must run before any sendReq.
        api = WXAPIFactory.createWXAPI(
                LiveApplication.getInstance(),
                "YOUR_WECHAT_APP_ID",
                true
        );
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        // Passes a result intent from WeChat to the handler, which receives the matching response
        // callbacks.
        api.handleIntent(intent, eventHandler);
    }

    public boolean isWeChatInstalled() {
        return api.isWXAppInstalled();
    }

    public void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        // The state value is returned in the auth response, so the handler can tell this login
        // request apart.
        req.state = "wechat_login";
        api.sendReq(req);
    }

    public void launchHomeMiniProgram(String weChatMiniProgramUrl) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_USERNAME";
        req.path = "/pages/index/index?type=1";
        // The path is fixed with type=1; miniprogramType 0 is the SDK's release type.
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    public void launchGoodsMiniProgram(String id, String linkCompanyNo, String groupNo) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_USERNAME";
        // The three values are inserted without URL encoding, so a value containing & or = changes
        // the query the mini program receives.
        req.path = String.format("/pages/goods/goodsDetial/index?id=%s&linkCompanyNo=%s&groupNo=%s", id, linkCompanyNo, groupNo);//进入小程序时的自定义页面路径
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    public void sendPayRequest(WeChatPayBean weChatPayBean) {
        final PayReq request = new PayReq();
        // Every field except appId comes from the pay bean; WeChat checks sign against these
        // fields, so they must be passed as received.
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = weChatPayBean.getPartnerid();
        request.prepayId = weChatPayBean.getPrepayid();
        request.packageValue = weChatPayBean.getPackageValue();
        request.nonceStr = weChatPayBean.getNoncestr();
        request.timeStamp = weChatPayBean.getTimestamp();
        request.sign = weChatPayBean.getSign();
        api.sendReq(request);
    }

    public void shareFile(String i_filePath, int i_scene)
    {
        File file = new File(i_filePath);
        // A missing file is reported with a toast and nothing is sent.
        if (!file.exists()) {
            ToastUtils.showToast(LiveApplication.getInstance(), "文件不存在");
            return;
        }
        WXFileObject fileObject = new WXFileObject();
        fileObject.setFilePath(i_filePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = fileObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction string distinct per request, so a response can be
        // matched to it.
        req.transaction = "file_" + System.currentTimeMillis();
        req.message = msg;
        req.scene = i_scene;
        api.sendReq(req);
    }

    public void shareWebpage(
            Context context,
            String webpageUrl,
            int scene,
            String title,
            String description) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = description;

        // The logo is scaled to 150x150 to keep the thumbnail small, then the original is
        // recycled. Passing true to bitmapToPngBytes also recycles the scaled copy.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo_big);
        Bitmap thumbBp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = BitmapUtils.bitmapToPngBytes(thumbBp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public void shareWebpageWithResId(
            Context context,
            String webpageUrl,
            int scene,
            String title,
            String description,
            int resId) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = description;

        // Same flow as shareWebpage, but the caller chooses the thumbnail resource.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap thumbBp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = BitmapUtils.bitmapToPngBytes(thumbBp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public void shareWebpageWithUrl(
            Context context,
            String webpageUrl,
            int scene,
            String title,
            String description,
            String imageUrl) {

        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = description;

        // Glide loads the image asynchronously and the request is sent only in onResourceReady.
        // The method returns before sharing, and nothing is sent if the load fails.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        //将图片的尺寸缩放为150x150
                        Bitmap bitmapthumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        // The scaled thumbnail is encoded without recycling, and the source bitmap
                        // is left to Glide.
                        msg.thumbData = BitmapUtils.bitmapToPngBytes(bitmapthumb,false);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "webpage" + System.currentTimeMillis();
                        req.message = msg;
                        req.scene = scene;
                        api.sendReq(req);
                    }
                });
    }


}
