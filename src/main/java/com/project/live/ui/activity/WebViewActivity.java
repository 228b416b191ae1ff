/*
 * Shows an HTML page or a document chosen by a type extra: a fixed agreement or fee page, a
 * caller-supplied URL, or a file opened through the X5 QbSdk file reader. For every type except
 * the two agreements, a repeating one-minute tick reports 60 seconds to the presenter and resets
 * startTime. When the user leaves an invite page, the back button reports the seconds since the
 * last tick. Invite pages get a share button that builds shareUrl and opens a bottom dialog for
 * sharing it to WeChat. A WebViewHolder is exposed to page scripts as "Android" and removed again
 * in onDestroy.
 */
package com.project.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.presenter.WebViewPresenter;
import com.project.live.ui.viewer.WebViewViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.X5WebView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.dialog.CommonDialog;
import app.wechat.WeChatManager;
import settings.UserPrefs;
import app.common2.BitmapUtils;
import app.common2.MainHandler;
import app.common2.WebViewHolder;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity implements WebViewViewer {
    private final String TAG = WebViewActivity.class.getSimpleName();
    /**
     * Type codes run from 1 to 5. A missing type extra reads as 0 and falls to the default branch
     * in loadData.
     */
    public static final int TYPE_PRIVATE = 1;                       //隐私协议
    public static final int TYPE_PROTOCOL = TYPE_PRIVATE + 1;       //用户协议
    public static final int TYPE_EXTRA_DETAIL = TYPE_PRIVATE + 2;   //费用明细
    public static final int TYPE_INVITE = TYPE_PRIVATE + 3;         //邀请有礼
    public static final int TYPE_FILE = TYPE_PRIVATE + 4;           //打开链接文件

    /**
     * Intent extra keys written by the start factories and read back in loadData and in the back
     * handler.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_URL = "url";
    private static final String KEY_INVITE = "invite";
    private WebViewHolder webJs;
    private int type;

    @BindView(R.id.wv_view)
    public X5WebView wvView;
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    /**
     * Milliseconds at loadData or at the last tick, used to measure the partial minute when an
     * invite page is left.
     */
    private long startTime = 0;
    private WebViewPresenter presenter = new WebViewPresenter(this);
    /**
     * Reports a full minute, restarts the measurement and then reposts itself, so ticks repeat
     * every 60 s until the back handler or onDestroy cancels them.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            presenter.time(60);
            startTime = System.currentTimeMillis();
            MainHandler.getInstance().postDelayed(60 * 1000, this);
        }
    };

    /**
     * The factories only build the Intent and leave starting it to the caller. This one suits the
     * two agreement types and the fee page, which need no URL.
     */
    public static Intent start(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    public static Intent start(Context context, int type, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    /**
     * Only the TYPE_INVITE share button reads the invite code.
     */
    public static Intent start(Context context, int type, String url, String invite) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_INVITE, invite);
        return intent;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        // Example: type 3 starts the timer and loads the fee page, while type 1 or 2 loads an
        // agreement with no timing.
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        if (type != TYPE_PRIVATE && type != TYPE_PROTOCOL) {
            startTime = System.currentTimeMillis();
            MainHandler.getInstance().postDelayed(60 * 1000, runnable);
        }
        switch (type) {
            case TYPE_PRIVATE:
                wvView.loadUrl("https://h5.meeting.example/privacyAgreement");
                ctTitle.getTvTitle().setText("隐私协议");
                break;
            case TYPE_PROTOCOL:
                wvView.loadUrl("https://h5.meeting.example/userAgreement");
                ctTitle.getTvTitle().setText("用户协议");
                break;
            case TYPE_EXTRA_DETAIL:
                wvView.loadUrl("https://h5.meeting.example/serviceFeeIntro");
                ctTitle.getTvTitle().setText("费用明细");
                break;
            case TYPE_FILE:
                // The file path or link comes from the url extra. The reader's callback value is
                // only logged.
                QbSdk.openFileReader(this, getIntent().getStringExtra(KEY_URL), new HashMap<>(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.d("+1+1+1+1+1+", ": " + value);
                    }
                });
                break;
            case TYPE_INVITE:
                String url = getIntent().getStringExtra(KEY_URL);
                wvView.loadUrl(url);
                ctTitle.getTvTitle().setText("邀请有礼");
                ctTitle.getTvRight().setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_share), null, null, null);
                // shareUrl is formatted when the button is tapped, from the invite extra and the
                // current account, just before the dialog shows.
                ctTitle.getTvRight().setOnClickListener(v -> {
                    shareUrl = String.format("https://h5.meeting.example/activityRegister?inviteCode=%s&userNo=%s", getIntent().getStringExtra(KEY_INVITE), UserPrefs.getInstance().getAccount());
                    showShareDialog();
                });
                break;
            default:
                // Any type not listed, including 0, loads the url extra. A URL with the invite
                // registration prefix also gets the invite title and the share button, with the
                // invite code taken from UserPrefs instead of the intent.
                String url1 = getIntent().getStringExtra(KEY_URL);
                wvView.loadUrl(url1);
                if (url1.startsWith("https://h5.meeting.example/inviteReg?")) {
                    ctTitle.getTvTitle().setText("邀请有礼");
                    ctTitle.getTvRight().setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_share), null, null, null);
                    ctTitle.getTvRight().setOnClickListener(v -> {
                        shareUrl = String.format("https://h5.meeting.example/activityRegister?inviteCode=%s&userNo=%s", UserPrefs.getInstance().getInvite(), UserPrefs.getInstance().getAccount());
                        showShareDialog();
                    });
                }
                break;
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        wvView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    @Override
    public void onDestroy() {
        // The tick is stopped first so no report fires for a destroyed screen. The script
        // interface, the clients and the child views are released before destroy.
        MainHandler.getInstance().cancel(runnable);
        if (wvView != null) {
            wvView.removeJavascriptInterface("Android");
            // Release all Webview-related resources
            wvView.setWebViewClient(null);
            wvView.setWebChromeClient(null);
            wvView.removeAllViews();
            wvView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // ctTitle is used right after setContentView, so the bound views must exist by this point.
        setContentView(R.layout.activity_webview_layout);

        ctTitle.getTvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is read when back is tapped, not when the listener is set. On invite pages
                // back first walks the web history. Only when no history is left is the time since
                // the last tick reported: for example, 25 000 ms gives presenter.time(25).
                if (type == TYPE_INVITE || (type == 0 && getIntent().getStringExtra(KEY_URL).startsWith("https://h5.meeting.example/inviteReg?"))) {
                    if (wvView.canGoBack()) {
                        wvView.goBack();
                        return;
                    }
                    long time = System.currentTimeMillis() - startTime;
                    presenter.time((int) (time / 1000));
                }
                // Every path that finishes the screen cancels the tick first.
                MainHandler.getInstance().cancel(runnable);
                finish();
            }
        });
        initJs();
    }

    private void initJs() {
        // The holder is registered under "Android", the same name removed in onDestroy. Its
        // listener callbacks do nothing here.
        webJs = new WebViewHolder(wvView);
        webJs.setListener(new WebViewHolder.Listener() {
            @Override
            public void onClick(String id) {

            }

            @Override
            public void onJumpPage(String url) {

            }
        });
        wvView.addJavascriptInterface(webJs, "Android");
    }

    /**
     * The dialog is built once and reused. The WeChat button reads shareUrl when tapped, so it
     * uses the value the share button set last.
     */
    private CommonDialog shareDialog;
    private String shareUrl;

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_share_2_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setThemeResId(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, v -> hideShareDialog())
                    .setOnClickListener(R.id.tv_share_wechat, v -> {
                        // Shares shareUrl as a webpage with the invite title and description, then
                        // tells the presenter a share happened. The dialog stays open.
                        WeChatManager.getInstance().shareWebpage(this, shareUrl, 0, getString(R.string.share_invite_title), getString(R.string.share_invite_des));
                        presenter.share();
                    })
                    .create();
            shareDialog.setFullWidth(true);
        }
        // This check keeps a repeated tap from calling show on a dialog that is already visible.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }


}
