/*
 * Hosts the game. On create, the activity hands itself to PaymentCtl.initFunction. It forwards
 * resume, pause and destroy to the payClass singleton, and it passes item grants to the Unity
 * object Main as text messages. The public flag fields are written from outside the class.
 */
package com.szgd.Runningzombies.egame;

import android.app.Activity;
import android.os.Bundle;

import com.Melvalia.PaymentCtl;
import com.Melvalia.payClass;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {

    // 计费配置开关，由 payClass 写入，Unity 侧读取
    public int GA, xianshi, xinshou, isView, pt, st, showkefu, isGoumai, sc;
    public int DropA, DropB, DropC, DropD, DropE;
    public float yan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must happen before the first onResume, because onResume expects
        // payClass.getInstance() to be ready for the SDKs.
        PaymentCtl.initFunction(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        payClass.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        payClass.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payClass.getInstance().onDestroy();
    }

    // 补发道具：交给 Unity 侧发放
    public void GamePayment(int index) {
        // The index goes as its decimal text, so 9 is received as "9".
        UnityPlayer.UnitySendMessage("Main", "GamePayment", String.valueOf(index));
    }

    // 活动奖励：类型与数量交给 Unity 侧发放
    public void GameActGift(int type, int number) {
        // Both numbers go in one comma-joined string, so type 3 with number 10 arrives as "3,10"
        // and the Unity side has to split it.
        UnityPlayer.UnitySendMessage("Main", "GameActGift", type + "," + number);
    }
}
