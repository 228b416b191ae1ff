/*
 * Lets the user pick one purchasable item from a three-column grid, choose Alipay or WeChat, and
 * ask the presenter to create a payment order for it. The presenter answers through the viewer
 * callbacks. WeChat results arrive as WeChatEvent and Alipay cancellation as AliPayEvent over
 * EventBus. Alipay completion is confirmed by querying the order status on every resume, and again
 * every 2 seconds while the order is still waiting. Each final outcome posts a PayEvent, plus a
 * sticky MineEvent(5) on success, before the screen finishes. EventBus registration happens in
 * setView and is undone in onDestroy, which also cancels any pending status query.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.project.live.base.activity.BaseActivity;
import com.project.live.event.MineEvent;
import com.project.live.event.PayEvent;
import com.project.live.third.bean.WeChatPayBean;
import com.project.live.third.bean.event.AliPayEvent;
import com.project.live.third.bean.event.WeChatEvent;
import com.project.live.ui.adapter.recyclerview.mine.AiBuyAdapter;
import com.project.live.ui.bean.AiBuyBean;
import com.project.live.ui.bean.AliBean;
import com.project.live.ui.bean.OrderBean;
import com.project.live.ui.presenter.AiBuyPresenter;
import com.project.live.ui.viewer.AiBuyViewer;
import com.quavalia.meeting.R;

import app.common2.AppUtils;
import app.common2.MainHandler;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.binding.AiBuyBinding;
import app.ui.dialog.MeetingItemAnimator;
import app.wechat.WeChatManager;
import alipay.AliPayManager;

import app.common.core.util.DensityUtils;
import widget.decoration.RecycleViewItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiBuyActivity extends BaseActivity implements AiBuyViewer {
    private static final String TAG = AiBuyActivity.class.getSimpleName();
    /**
     * Created at field initialisation with this activity as its viewer, so it exists before
     * setView or loadData run.
     */
    private AiBuyPresenter presenter = new AiBuyPresenter(this);
    private AiBuyBinding binding;
    private AiBuyAdapter adapter;
    private int type = 2;
    /**
     * Stays PAY_WECHAT until the radio group reports a change to the Alipay button.
     */
    private int payType = 2;
    /**
     * Null until the list loads with at least one item or the user taps one; the confirm button
     * refuses to pay while it is null.
     */
    private AiBuyBean selectBuyItem;
    private boolean isFinish;
    /**
     * Set only once an Alipay order has been created; while it is non-null, onResume and
     * DelayRunnable query that order's status.
     */
    private AliBean aliPayBean;
    /**
     * Last scheduled status query, kept so it can be cancelled before a new one is posted and in
     * onDestroy.
     */
    private DelayRunnable delayRunnable;
    /**
     * True between onResume and onPause; a WAIT_BUYER_PAY result only schedules another query
     * while this is true.
     */
    private boolean isResume;

    public static final int TYPE_BUY_VIP = 1;   //会员
    public static final int TYPE_BUY_AI = 2;    //艾豆
    public static final int PAY_ALI = 1;
    public static final int PAY_WECHAT = 2;


    /**
     * Only builds the Intent, which the caller must launch; the type extra is read back in
     * loadData.
     */
    public static Intent start(Context context, int type) {
        Intent intent = new Intent(context, AiBuyActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        // A missing extra falls back to TYPE_BUY_AI, so the default title is the one for AI
        // purchases.
        type = getIntent().getIntExtra("type", TYPE_BUY_AI);
        if (type == TYPE_BUY_AI)
            binding.titleView.getTvTitle().setText("艾豆充值");

        if (type == TYPE_BUY_VIP) {
            binding.titleView.getTvTitle().setText("会员购买");
            binding.confirmButton.setText("立即购买");
        }

        showLoading();

        // The type is sent as a string, for example "1" for TYPE_BUY_VIP.
        presenter.getList(String.valueOf(type));
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = AiBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Needed for weChatEvent and aliPayEvent to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        binding.titleView.getTvBack().setOnClickListener(v -> finish());

        adapter = new AiBuyAdapter(this);
        binding.listView.setItemAnimator(new MeetingItemAnimator());
        binding.listView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.listView.addItemDecoration(new RecycleViewItemDecoration(DensityUtils.dp2px(13f)
                , null, DensityUtils.dp2px(13f), null));
        binding.listView.setAdapter(adapter);
        adapter.setItemClickListener((position, item) -> {
            // Keeps a single selection: every other item is unchecked and each position is
            // notified so the grid redraws.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (i == position) {
                    adapter.getItem(i).setCheck(true);
                } else {
                    adapter.getItem(i).setCheck(false);
                }
                adapter.notifyItemChanged(i);
            }
            this.selectBuyItem = item;
        });

        binding.payGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_ali) {
                payType = PAY_ALI;
            }
            if (checkedId == R.id.rb_wechat) {
                payType = PAY_WECHAT;
            }
        });

        binding.confirmButton.setOnClickListener(v -> {

            if (selectBuyItem == null) {
                ToastUtils.showToast(this, "请选择要购买的物品");
                return;
            }

            // Each payment branch first checks that the matching app is installed and returns
            // without showing loading if it is not.
            if (payType == PAY_ALI) {
               if (!AppUtils.isAliPayInstalled(this)) {
                    ToastUtils.showCenteredToast(this,"未找到支付宝应用，请下载安装后重试");
                    return;
                }
                showLoading();
                // The item id goes out as a string; the created order comes back in aliPaySuccess.
                presenter.aliPay(String.valueOf(selectBuyItem.getId()));
            }

            if (payType == PAY_WECHAT) {
                if (!AppUtils.isAppInstalled(this, "com.tencent.mm")) {
                    ToastUtils.showCenteredToast(this,"未找到微信应用，请下载安装后重试");
                    return;
                }
                showLoading();
                presenter.weChatPay(String.valueOf(selectBuyItem.getId()));
            }

        });

    }

    @Override
    public void buyListSuccess(List<AiBuyBean> list) {
        hideLoading();
        // The first item is preselected so confirm works without a tap; an empty list leaves
        // selectBuyItem unchanged.
        if (list.size() > 0) {
            list.get(0).setCheck(true);
            selectBuyItem = list.get(0);
        }
        adapter.setCollection(list);
    }

    @Override
    public void buyListFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void aliPaySuccess(String msg, AliBean bean) {
        Log.d(TAG, "onResume: +++++++    9    " + bean.getOrderStr());
        // Loading is left showing while the Alipay app runs; storing the bean is what makes
        // onResume start polling the order status.
        aliPayBean = bean;
        AliPayManager.getInstance().pay(getActivity(), bean.getOrderStr());
    }

    @Override
    public void aliPayFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void weChatPaySuccess(String msg, WeChatPayBean bean) {
        hideLoading();
        WeChatManager.getInstance().sendPayRequest(bean);
    }

    @Override
    public void weChatPayFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatEvent(WeChatEvent event) {
        // Only type 1 is handled, with result 0 meaning success and -2 meaning cancel; any other
        // code leaves the screen open.
        if (event.getType() == 1) {
            if (event.getResultCode() == 0) {//支付成功
                ToastUtils.showCenteredToast(this, getString(R.string.pay_success));
                // Posted sticky so subscribers that register later still receive it.
                eventPostSticky(new MineEvent(5));
                EventBus.getDefault().post(new PayEvent(true));
                finish();
            }

            if (event.getResultCode() == -2) {//支付取消
                ToastUtils.showCenteredToast(this, getString(R.string.pay_cancel));
                EventBus.getDefault().post(new PayEvent(false));
                finish();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliPayEvent(AliPayEvent event) {
        // Only code 6001 (cancel) is handled here; other Alipay outcomes are settled by the order
        // status query.
        if (event.getSuccess() == 6001) {
            hideLoading();
            EventBus.getDefault().post(new PayEvent(false));
            ToastUtils.showCenteredToast(this, "支付已取消");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MainHandler.getInstance().cancel(delayRunnable);
    }

    /**
     * Empty body consumes the back key; the screen closes through the title back button or after a
     * payment result.
     */
    @Override
    public void onBackPressed() {
        // The back key is ignored on this screen.
    }

    private boolean isPaying;

    private boolean payStatus;

    private boolean paySuccess;

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        Log.d(TAG, "onPause: ++++++++++");
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume=true;
        Log.d(TAG, "onResume: +++++++    0");
        // Each resume, including the return from the Alipay app, queries the stored order if it
        // has a trade number.
        if (aliPayBean != null) {
            String tradeNo = aliPayBean.getTradeNo();
            if (!TextUtils.isEmpty(tradeNo)) {
                Log.d(TAG, "onResume: +++++++    1");
                presenter.getOrderStatus(tradeNo);
            }
        }
    }

    private OrderBean orderBean;

    @Override
    public void getAliPayResultSuccess(String result) {


        Log.d(TAG, "onResume: +++++++    3   " + result);

        // TRADE_SUCCESS finishes as success; TRADE_FINISHED and TRADE_CLOSED both finish as
        // failure with a toast.
        if (result.equals("TRADE_SUCCESS")) {
            hideLoading();
            eventPostSticky(new MineEvent(5));
            EventBus.getDefault().post(new PayEvent(true));
            finish();
        }

        if (result.equals("TRADE_FINISHED")) {
            hideLoading();
            ToastUtils.showCenteredToast(this, "支付失败");
            EventBus.getDefault().post(new PayEvent(false));
            finish();
        }

        if (result.equals("TRADE_CLOSED")) {
            hideLoading();
            ToastUtils.showCenteredToast(this, "支付已关闭");
            EventBus.getDefault().post(new PayEvent(false));
            finish();
        }


        // A still-unpaid order is queried again 2000 ms later, but only while the screen is
        // resumed; the cancel first keeps at most one query pending.
        if (result.equals("WAIT_BUYER_PAY") && isResume) {
            Log.d(TAG, "onResume: +++++++    4");
            MainHandler.getInstance().cancel(delayRunnable);
            MainHandler.getInstance().postDelayed(2000, delayRunnable = new DelayRunnable(this));
        }

    }

    @Override
    public void getAliPayResultFailed(long code, String msg) {
        hideLoading();
        // Code 500 only hides loading and keeps the screen open; any other error posts
        // PayEvent(false) and finishes.
        if(code == 500){
            return;
        }
        ToastUtils.showCenteredToast(this, msg);
        Log.d(TAG, "onResume: +++++++    10");
        EventBus.getDefault().post(new PayEvent(false));
        finish();
    }


    /**
     * Holds the activity through a WeakReference and, when run, repeats the trade-number check
     * from onResume before querying the order status.
     */
    public class DelayRunnable implements Runnable {
        private WeakReference<AiBuyActivity> weakReference;

        public DelayRunnable(AiBuyActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (weakReference.get().aliPayBean != null) {
                String tradeNo = aliPayBean.getTradeNo();
                if (!TextUtils.isEmpty(tradeNo)) {
                    Log.d(TAG, "onResume: +++++++    2");
                    weakReference.get().presenter.getOrderStatus(tradeNo);
                }
            }
        }
    }

}
