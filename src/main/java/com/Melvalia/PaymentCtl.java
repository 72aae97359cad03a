/*
 * Connects the Unity game activity to the payment SDKs. initFunction stores the activity and
 * context, starts payClass, and registers a callback with the third-party SDK. When that SDK
 * confirms a purchase by name, the callback looks the name up in map and tells the activity to
 * grant that payment index. order passes a numeric index to payClass as a string, and success and
 * fail relay payment outcomes to UUCBridge. initFunction must run before order or the callback,
 * since both rely on the stored activity.
 */
package com.Melvalia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.Unity.IAP.UUCBridge;
import com.gugame.othersdk.GuGameOtherInitCallback;
import com.gugame.othersdk.otherClass;
import com.szgd.Runningzombies.egame.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class PaymentCtl {

    public static UnityPlayerActivity activity;
    public static Context context;

    public static void initFunction(UnityPlayerActivity mactivity, Context mcontext) {
        activity = mactivity;
        context = mcontext;
        payClass.getInstance().init(activity, context);
        // 初始化第三方sdk（并注册支持道具回调监听）
        otherClass.getInstance().init(context, activity, new GuGameOtherInitCallback() {
            @Override
            public void payQuery(String payName, boolean sf) {
                // Only a confirmed query grants the item again; an unconfirmed one does nothing
                // and reports no failure.
                if (sf) {
                    int payIndex = map.get(payName);
                    activity.GamePayment(payIndex);
                    Toast.makeText(activity, payName + "道具确认支付成功，补发道具完成！",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // 道具名称到游戏内支付编号的对应表
    public static Map<String, Integer> map = new HashMap<String, Integer>() {
        {
            put("极速飞驰", 1);
            put("首冲礼包", 2);
            put("加比纳飞车", 3);
            put("领跑雷古曼", 4);
            put("路霸吉亚多", 5);
            put("最强卡维力", 6);
            put("极速作战包", 7);
            put("钻石加速包", 8);
            put("金币福袋", 9);
            put("钻石小福袋", 10);
            put("钻石中福袋", 11);
            put("钻石大福袋", 12);
            put("护盾保卫",13);
            put("开拓境界",14);
            // These two names share index 15, so confirming either one grants the same payment.
            put("新手礼包",15);
            put("限时礼包",15);
        }
    };

    public static void order(int index) {
        Log.e("liny", "index=" + index);
        payClass.getInstance().pay(String.valueOf(index));

    }

    public static void fail() {
        UUCBridge.getInstance().getFailure();

    }

    public static void success() {
        UUCBridge.getInstance().getSuccessful();

    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then yields
     * null; otherwise returns whether that network is connected.
     */
    public static boolean isOnline(Context context) {

        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());

    }

}
