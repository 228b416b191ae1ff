/*
 * Screen that shows an order's price and lets the user pay it with WeChat or Alipay, closing
 * itself after a 15-minute countdown. loadData reads the OrderBean from the intent, shows its
 * price or requests a meeting-order price, and starts a one-second countdown tick. The confirm
 * button asks the presenter for a payment order, and the presenter's success callbacks launch the
 * WeChat or Alipay SDK. WeChat results arrive as a WeChatEvent on EventBus. Alipay results are
 * settled by querying order status on resume and every two seconds while the trade awaits payment.
 * Each exit path posts a PayEvent telling subscribers whether payment succeeded.
 */
package com.project.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.base.activity.BaseActivity;
import com.project.live.event.PayEvent;
import com.project.live.third.bean.WeChatPayBean;
import com.project.live.third.bean.event.AliPayEvent;
import com.project.live.third.bean.event.WeChatEvent;
import com.project.live.ui.bean.AliBean;
import com.project.live.ui.bean.OrderBean;
import com.project.live.ui.presenter.PayPresenter;
import com.project.live.ui.viewer.PayViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.DensityUtils;
import alipay.AliPayManager;
import app.wechat.WeChatManager;
import app.common2.AppUtils;
import app.common2.MainHandler;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements PayViewer {
    /**
     * 订单的 Intent extra key
     */
    public static final String KEY_ORDER = "order";
    private final String TAG = PayActivity.class.getSimpleName();
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_des)
    public TextView tvDes;
    @BindView(R.id.rb_wechat)
    public RadioButton rbWechat;
    @BindView(R.id.rb_ali)
    public RadioButton rbAli;
    @BindView(R.id.rg_pay)
    public RadioGroup rgPay;
    @BindView(R.id.tv_confirm)
    public CornerTextView tvConfirm;
    /**
     * Built with this activity as its viewer; getPresenter hands it to the base activity.
     */
    private PayPresenter payPresenter = new PayPresenter(this);
    /**微信支付*/
    private static final int PAY_WECHAT = 2;
    /**支付宝支付*/
    private static final int PAY_ALI = 1;
    /**
     * Defaults to WeChat. The radio-group listener switches it, and onClick branches on it.
     */
    private int type = PAY_WECHAT;
    /**
     * 支付状态
     */
    private boolean paySuccess;
    /**
     * Read from the intent in loadData. onClick dereferences it, so loadData must have run before
     * the confirm button is used.
     */
    private OrderBean orderBean;
    private boolean payStatus;
    /**
     * True between onResume and onPause. getAliPayResultSuccess schedules another status poll only
     * while it is true.
     */
    private boolean isResume;
    /**
     * Set when the presenter returns an Alipay order. Until then it is null, so onResume and
     * DelayRunnable send no status query.
     */
    private AliBean aliPayBean;
    /**
     * The pending two-second status poll. It is kept so it can be cancelled before a new one is
     * posted, and again in onDestroy.
     */
    private DelayRunnable delayRunnable;
    /**是否在支付中*/
    private boolean isPaying;
    /**
     * 会议订单的参数
     */
    private int bitRateId, meetingScaleId, times;
    /**倒计时自动关闭*/
    private int totalTime = 15 * 60;
    /**
     * The countdown tick. It reposts itself each second, so this one reference lets onDestroy
     * cancel the whole countdown.
     */
    private Runnable timeRunnable;
    /**是否已经关闭界面*/
    private boolean isFinish;

    /**
     * Only builds the launch intent; the caller starts it. No meeting parameters are added, so
     * loadData falls back to 3, 1 and 3 for any order type other than "2".
     */
    public static Intent start(Context context, OrderBean orderBean){
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(KEY_ORDER, orderBean);
        return intent;
    }

    /**
     * Adds the meeting-order parameters under plain string keys that loadData reads back by the
     * same names.
     */
    public static Intent start(Context context, OrderBean orderBean, int bitRateId, int meetingScaleId, int times){
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(KEY_ORDER, orderBean);
        intent.putExtra("bitRateId", bitRateId);
        intent.putExtra("meetingScaleId", meetingScaleId);
        intent.putExtra("times", times);
        return intent;
    }

    @Override
    public BasePresenter getPresenter() {
        return payPresenter;
    }

    /**
     * Writes to tvDes and tvPrice, so the views must already be bound.
     */
    @Override
    public void loadData() {
        // With no intent, nothing is shown and the countdown never starts.
        if (getIntent() == null) {
            return;
        }
        orderBean = getIntent().getParcelableExtra(KEY_ORDER);
        tvDes.setText(orderBean.getDes());
        // Type "2" shows the bean's own price after a currency sign. Every other type asks the
        // presenter for the price, which arrives in orderPriceSuccess, and replaces the
        // description with the countdown.
        if (orderBean.getOrderType().equals("2")) {
            SpannableString spannableString = new SpannableString("￥" + orderBean.getPrice());
            // Only index 0 to 1, the currency sign, is sized to 24sp. For "￥99", just "￥" is
            // enlarged.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(24.0F)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString);
        }else{
            // These defaults apply when the intent was built by the shorter start method.
            bitRateId = getIntent().getIntExtra("bitRateId", 3);
            meetingScaleId = getIntent().getIntExtra("meetingScaleId", 1);
            times = getIntent().getIntExtra("times", 3);
            payPresenter.meetingOrderPrice(bitRateId, meetingScaleId, times);
            // Formats seconds as m:ss, padding seconds below 10. For example, 900 gives "15:00"
            // and 545 gives "9:05".
            tvDes.setText("订单关闭时间："+totalTime/60+":"+(totalTime%60>9?totalTime%60:("0"+totalTime%60)));
        }
        // The first tick runs one second after loadData. Each tick decrements before checking, so
        // starting from 900 the screen closes on the 901st tick, when totalTime reaches -1.
        MainHandler.getInstance().postDelayed(1000, timeRunnable = new Runnable() {
            @Override
            public void run() {
                totalTime--;
                if (totalTime < 0) {
                    MainHandler.getInstance().cancel(this);
                    // Closing through the back button reuses its listener, so the order ends with
                    // PayEvent(false) and finish.
                    ctTitle.getTvBack().performClick();
                }else{
                    // The next tick is queued before the destroyed check, so only the view update
                    // is skipped once the activity is destroyed.
                    MainHandler.getInstance().postDelayed(1000, this);
                    if(isDestroyed()) return;
                    // This runs for every order type, so after the first second a type "2" order's
                    // description is also replaced by the countdown.
                    tvDes.setText("订单关闭时间："+totalTime/60+":"+(totalTime%60>9?totalTime%60:("0"+totalTime%60)));
                }
            }
        });
    }

    /**
     * Registers with EventBus here, and onDestroy unregisters, so the two must stay paired.
     * Because onBackPressed does nothing, the title's back button and the countdown are this
     * code's own ways to leave the screen.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_layout);
        //注册eventbus
        EventBus.getDefault().register(this);
        // Leaving by the back arrow is reported to PayEvent subscribers as an unpaid order.
        ctTitle.getTvBack().setOnClickListener(view -> {
            EventBus.getDefault().post(new PayEvent(false));
            finish();
        });
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than the two radio buttons leave type unchanged.
                if (checkedId == R.id.rb_ali) {
                    type = PAY_ALI;
                }
                if (checkedId == R.id.rb_wechat) {
                    type = PAY_WECHAT;
                }
            }
        });
    }

    /**
     * Runs when the confirm button is clicked. It checks that the chosen payment app is installed,
     * shows loading and requests a payment order. The reply comes back through weChatPaySuccess,
     * aliPaySuccess or the matching failure callback.
     */
    @OnClick
    public void onClick() {
        if (type == PAY_ALI) {
            if (!AppUtils.isAliPayInstalled(this)) {
                ToastUtils.showCenteredToast(this, "未找到支付宝应用，请下载安装后重试");
                return;
            }
            showLoading();
            // Order type "-1" uses the timeout request, which needs only the meeting number and
            // keyword. Other types also send the meeting parameters; for type "2" these are still
            // 0, because loadData sets them only for other types.
            if(orderBean.getOrderType().equals("-1")){
                payPresenter.aliPayTimeout(orderBean.getMeetingNo(), orderBean.getKeyWord());
            }else {
                payPresenter.aliPay(orderBean.getKeyWord(), orderBean.getOrderType(), orderBean.getMeetingNo(), bitRateId, meetingScaleId, times);
            }
        }
        // type holds a single value, so at most one of the two branches runs per click.
        if (type == PAY_WECHAT) {
            if (!AppUtils.isAppInstalled(this, "com.tencent.mm")) {
                ToastUtils.showCenteredToast(this, "未找到微信应用，请下载安装后重试");
                return;
            }
            showLoading();
            if(orderBean.getOrderType().equals("-1")){
                payPresenter.weChatPayTimeout(orderBean.getMeetingNo(), orderBean.getKeyWord());
            }else{
                payPresenter.weChatPay(orderBean.getKeyWord(), orderBean.getOrderType(), orderBean.getMeetingNo(), bitRateId, meetingScaleId, times);
            }
        }
    }

    /**
     * Unregisters from EventBus and cancels both the pending status poll and the countdown tick,
     * so neither runs against the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: onResume: +++++++");
        EventBus.getDefault().unregister(this);
        MainHandler.getInstance().cancel(delayRunnable);
        if (timeRunnable != null) {
            MainHandler.getInstance().cancel(timeRunnable);
        }
    }

    /**
     * Delivered on the main thread. Only pay events are handled: result code 0 finishes as paid
     * and -2 as cancelled. Any other code leaves the screen open with no message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatEvent(WeChatEvent event) {
        if (event.getType() != WeChatEvent.WECHAT_TYPE_PAY) return;
        if (event.getResultCode() == 0) {
            ToastUtils.showCenteredToast(this, getString(R.string.pay_success));
            EventBus.getDefault().post(new PayEvent(true));
            finish();
        }
        if (event.getResultCode() == -2) {
            ToastUtils.showCenteredToast(this, getString(R.string.pay_cancel));
            EventBus.getDefault().post(new PayEvent(false));
            finish();
        }
    }

    /**
     * Only result 6001 is handled here, as a cancellation. Other Alipay outcomes are settled by
     * the order-status queries from onResume and DelayRunnable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliPayEvent(AliPayEvent event) {
        if (event.getSuccess() == 6001) {
            hideLoading();
            EventBus.getDefault().post(new PayEvent(false));
            ToastUtils.showCenteredToast(this, "支付已取消");
            finish();
        }
    }

    /**
     * Hands the presenter's pay bean to the WeChat SDK; the outcome comes back later as a
     * WeChatEvent. Loading is hidden before the WeChat app opens.
     */
    @Override
    public void weChatPaySuccess(String msg, WeChatPayBean payBean) {
        hideLoading();
        WeChatManager.getInstance().sendPayRequest(payBean);
    }

    @Override
    public void weChatPayFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * Keeps the bean so onResume can query its trade number once the Alipay app returns, then
     * launches Alipay with the order string. Loading stays visible until a status result or
     * failure arrives.
     */
    @Override
    public void aliPaySuccess(String msg, AliBean aliPayBean) {
        Log.d(TAG, "onResume: +++++++    9    "+aliPayBean.getOrderStr());
        this.aliPayBean = aliPayBean;
        AliPayManager.getInstance().pay(getActivity(), aliPayBean.getOrderStr());
    }

    @Override
    public void aliPayFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * Clearing isResume stops getAliPayResultSuccess from scheduling more polls while the screen
     * is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        Log.d(TAG, "onPause: ++++++++++");
    }

    /**
     * After an Alipay order exists, each return to the foreground queries that trade's status.
     * Before that, aliPayBean is null and nothing is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        Log.d(TAG, "onResume: +++++++    0");
        if (aliPayBean != null) {
            String tradeNo = aliPayBean.getTradeNo();
            if (!TextUtils.isEmpty(tradeNo)) {
                Log.d(TAG, "onResume: +++++++    1");
                payPresenter.getOrderStatus(tradeNo);
            }
        }
    }

    /**
     * Maps the trade status string. TRADE_SUCCESS finishes with PayEvent(true). TRADE_FINISHED and
     * TRADE_CLOSED show a toast and finish with PayEvent(false). WAIT_BUYER_PAY polls again in two
     * seconds if the screen is resumed. Any other string changes nothing.
     */
    @Override
    public void getAliPayResultSuccess(String msg) {
        Log.d(TAG, "onResume: +++++++    3   "+msg);
        if (msg.equals("TRADE_SUCCESS")) {
            hideLoading();
            EventBus.getDefault().post(new PayEvent(true));
            finish();
        }
        if (msg.equals("TRADE_FINISHED")) {
            hideLoading();
            ToastUtils.showCenteredToast(this, "支付失败");
            EventBus.getDefault().post(new PayEvent(false));
            finish();
        }
        if (msg.equals("TRADE_CLOSED")) {
            hideLoading();
            ToastUtils.showCenteredToast(this, "支付已关闭");
            EventBus.getDefault().post(new PayEvent(false));
            finish();
        }
        if (msg.equals("WAIT_BUYER_PAY")) {
            if (isResume) {
                Log.d(TAG, "onResume: +++++++    4");
                // Cancels any queued poll before posting a new one, so only one is pending. Two
                // quick WAIT_BUYER_PAY replies therefore leave a single poll.
                MainHandler.getInstance().cancel(delayRunnable);
                MainHandler.getInstance().postDelayed(2000,
                        delayRunnable = new DelayRunnable(this));
            }
        }
    }

    /**
     * Code 500 only hides loading and keeps the screen open, so a later resume can query again.
     * Any other code shows the message and finishes with PayEvent(false).
     */
    @Override
    public void getAliPayResultFailed(long code, String msg) {
        hideLoading();
        if(code == 500) return;
        ToastUtils.showCenteredToast(this, msg);
        Log.d(TAG, "onResume: +++++++    10");
        EventBus.getDefault().post(new PayEvent(false));
        finish();
    }

    /**
     * Receives the meeting-order price requested in loadData and appends the yuan sign, so "120"
     * becomes "120元".
     */
    @Override
    public void orderPriceSuccess(String price) {
        hideLoading();
        tvPrice.setText(price + "元");
    }

    @Override
    public void orderPriceFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * One status query for the current Alipay trade, run two seconds after a WAIT_BUYER_PAY reply.
     * The activity is reached through a weak reference for the presenter call.
     */
    public class DelayRunnable implements Runnable {
        private WeakReference<PayActivity> weakReference;

        public DelayRunnable(PayActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (weakReference.get().aliPayBean != null) {
                String tradeNo = aliPayBean.getTradeNo();
                if (!TextUtils.isEmpty(tradeNo)) {
                    Log.d(TAG, "onResume: +++++++    2");
                    weakReference.get().payPresenter.getOrderStatus(tradeNo);
                }
            }
        }
    }

    /**
     * 禁掉返回键
     */
    @Override
    public void onBackPressed() {

    }
}
