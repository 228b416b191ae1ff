package alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.project.live.third.bean.event.AliPayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Alipay payment: hands the signed order string from the server to the Alipay SDK off the main
 * thread and posts the SDK's result status (9000 paid, 6001 cancelled, ...) as an AliPayEvent.
 * Whether an order is paid is then asked of the server.
 */
public class AliPayManager {

    private static AliPayManager instance;

    public static synchronized AliPayManager getInstance() {
        if (instance == null) {
            instance = new AliPayManager();
        }
        return instance;
    }

    public void pay(Activity activity, String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            int status;
            try {
                status = Integer.parseInt(result.get("resultStatus"));
            } catch (NumberFormatException e) {
                status = -1;
            }
            EventBus.getDefault().post(new AliPayEvent(status));
        }, "alipay").start();
    }
}
