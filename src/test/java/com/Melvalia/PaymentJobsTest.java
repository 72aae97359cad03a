/*
 * Runs UnityPlayerActivity under Robolectric against GuGame and otherClass singletons that record
 * every call and answer each pay as the test chose. Before each test, the shared static state is
 * reset and the activity is created and resumed. Each test then drives PaymentCtl, payClass or the
 * config callback and checks three things: the recorded SDK calls, the messages in
 * UnityPlayer.sent, and the toasts and dialogs that were shown. The tests depend on the order of
 * calls, because the answer set with answerNext is used up by the next pay only.
 */
package com.Melvalia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.LCSDK.TelephoneUtils;
import com.gugame.gusdk.BuyInfoCallback;
import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.Shiming;
import com.gugame.othersdk.otherClass;
import com.szgd.Runningzombies.egame.StartApplication;
import com.szgd.Runningzombies.egame.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * These are the exact entries that a UUCBridge result leaves in UnityPlayer.sent, in the form
     * gameObject.method() with an empty message.
     */
    private static final String FAILURE = "UUCBridge.getFailure()", SUCCESS = "UUCBridge.getSuccessful()";
    /**
     * Both SDK objects are process-wide singletons, so their recorded calls would carry over from
     * one test to the next if they were not cleared.
     */
    private final GuGame guGame = GuGame.getInstance();
    private final otherClass other = otherClass.getInstance();
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // UnityPlayer.sent, the call lists and these static switches outlive a single test, so all
        // of them are reset before the activity is built. The c1 value of 0 and the huoDong value
        // of "1" are the defaults that the tests below assume.
        UnityPlayer.sent.clear();
        guGame.calls.clear();
        other.calls.clear();
        GuGame.c1 = 0;
        payClass.isShowCustomize = true;
        TelephoneUtils.huoDong = "1";
        // setup() runs create, start and resume, so each SDK has already recorded init and
        // onResume before any test begins.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    private static String last(List<String> list) {
        // Throws if the list is empty, so a test that calls this expects at least one entry.
        return list.get(list.size() - 1);
    }

    @Test
    public void launchInitsBothSdksAndSetsGaFromHuoDong() throws InterruptedException {
        // The same object as Robolectric's application shows that StartApplication.onCreate ran.
        assertSame(RuntimeEnvironment.getApplication(), StartApplication.instance);
        assertSame(activity, PaymentCtl.activity);
        assertSame(payClass.buyInfoCallback, guGame.buyInfoCallback);
        assertEquals(asList("init", "onResume"), guGame.calls);
        assertEquals(asList("init", "onResume"), other.calls);
        assertNotNull(other.initCallback);
        // Polls up to 200 times with a 10 ms pause, about 2 s in all, because GA may be set only
        // after setup returns.
        for (int i = 0; i < 200 && activity.GA != 1; i++) Thread.sleep(10);
        assertEquals(1, activity.GA);
    }

    @Test
    public void orderUnder100PaysItsCodeAndReportsToUnity() {
        // With no answer queued, the pay ends in payFaild. A code below 100 is paid with the
        // overload that also takes a boolean, which is recorded as "pay 5 true".
        PaymentCtl.order(5);
        assertEquals("pay 5 true", last(guGame.calls));
        assertEquals(FAILURE, last(UnityPlayer.sent));
        // PAID applies only to the next pay call and then falls back to unpaid.
        guGame.answerNext(GuGame.PAID);
        PaymentCtl.order(5);
        assertEquals(SUCCESS, last(UnityPlayer.sent));
    }

    @Test
    public void orderOf100AndUpPaysCodeLess100OnlyWhenC1IsOneOrThree() {
        // With c1 at 2, order 107 makes no pay call at all, and failure is reported straight away,
        // so the call list still holds only the launch entries.
        GuGame.c1 = 2;
        PaymentCtl.order(107);
        assertEquals(asList("init", "onResume"), guGame.calls);
        assertEquals(asList(FAILURE), UnityPlayer.sent);
        // For c1 of 1 or 3, code 107 is paid as "7", which is 107 minus 100, through the overload
        // without the boolean.
        for (int c1 : new int[] {1, 3}) {
            GuGame.c1 = c1;
            guGame.answerNext(GuGame.PAID);
            PaymentCtl.order(107);
            assertEquals("pay 7", last(guGame.calls));
            assertEquals(SUCCESS, last(UnityPlayer.sent));
        }
    }

    @Test
    public void thirdPartyPaymentReportsCountsAndToasts() {
        // Each row gives the third-party answer, then the result reported to Unity, then the
        // otherTj call, then the toast text.
        Object[][] cases = {
            {otherClass.UNPAID, FAILURE, "otherTj 30", "\u05a7支付失败"},
            {otherClass.PAID, SUCCESS, "otherTj 20", "\u05a7支付成功"},
            {otherClass.CANCELLED, FAILURE, "otherTj 40", "取消支付"},
        };
        for (Object[] c : cases) {
            // OTHER_SDK makes GuGame pass the code on to other.pay, which then answers with the
            // row's value.
            guGame.answerNext(GuGame.OTHER_SDK);
            other.answerNext((Integer) c[0]);
            PaymentCtl.order(8);
            assertEquals("pay 8", last(other.calls));
            assertEquals(c[1], last(UnityPlayer.sent));
            assertEquals(c[2], last(guGame.calls));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void confirmedOrderIsReissuedOnlyWhenPaid() {
        // A query whose order was not paid sends nothing to Unity and shows no toast.
        other.initCallback.payQuery("金币福袋", false);
        assertTrue(UnityPlayer.sent.isEmpty());
        assertNull(ShadowToast.getLatestToast());
        // A paid query for this item name results in GamePayment with index 9, together with a
        // confirmation toast.
        other.initCallback.payQuery("金币福袋", true);
        assertEquals(asList("Main.GamePayment(9)"), UnityPlayer.sent);
        assertEquals("金币福袋道具确认支付成功，补发道具完成！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billingConfigSetsTheActivityFlags() {
        BuyInfoCallback config = guGame.buyInfoCallback;
        // Each row gives the xa value passed in, then the expected xianshi, then the expected
        // xinshou. For example, xa 2 gives xianshi 0 and xinshou 1.
        int[][] happiness = {{0, 1, 0}, {1, 1, 1}, {2, 0, 1}, {3, 0, 1}, {4, 1, 1}};
        for (int[] h : happiness) {
            config.setHappiness(h[0], 6, 7);
            assertEquals(h[1], activity.xianshi);
            assertEquals(h[2], activity.xinshou);
        }
        // setHappiness also keeps its second and third arguments, 6 and 7, in payClass.jj1 and
        // payClass.aa1.
        assertEquals(6, payClass.jj1);
        assertEquals(7, payClass.aa1);

        // buy -> isView, pt, st; gamep -> showkefu; gamec -> isGoumai, sc
        int[][] kong = {{0, 0, 0, 0, 1, 1, 0, 0, 0}, {1, 1, 1, 1, 0, 2, 1, 1, 0}, {0, 2, 2, 1, 1, 1, 0, 0, 0},
                        {1, 3, 0, 0, 1, 1, 1, 0, 1}};
        // Each row gives gamep, gamec and buy, then the six expected flags. For example, buy 1
        // gives isView 1, pt 0 and st 2, and gamep 1 gives showkefu 1.
        for (int[] k : kong) {
            config.setKong(k[0], k[1], k[2], 0);
            assertEquals(asList(k[3], k[4], k[5], k[6], k[7], k[8]), asList(activity.isView, activity.pt,
                    activity.st, activity.showkefu, activity.isGoumai, activity.sc));
        }

        // drop3 -> DropC, DropD, DropE; drop2 -> DropB, yan
        int[][] drop = {{0, 0, 0, 0}, {1, 1, 1, 1}, {2, 1, 0, 0}, {3, 1, 0, 1}, {4, 1, 1, 0}};
        // Each row gives drop3, then the expected DropC, DropD and DropE.
        for (int[] d : drop) {
            // DropA takes the first argument unchanged. A drop2 of 2 gives DropB 1 and yan 1.5.
            config.setdrop(9, 2, d[0]);
            assertEquals(asList(9, 1, d[1], d[2], d[3]), asList(activity.DropA, activity.DropB, activity.DropC,
                    activity.DropD, activity.DropE));
            assertEquals(1.5f, activity.yan, 0f);
        }
        // A drop2 of 3 is stored as is in DropB, and yan falls to 0.
        config.setdrop(9, 3, 0);
        assertEquals(3, activity.DropB);
        assertEquals(0f, activity.yan, 0f);
    }

    @Test
    public void realNameDialogShowsOnceForGamepTwoToFive() {
        // A gamep of 1 shows no real-name dialog.
        guGame.buyInfoCallback.setKong(1, 0, 0, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A gamep of 2 shows the dialog and leaves Shiming.isToNext false.
        guGame.buyInfoCallback.setKong(2, 0, 0, 0);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown.isShowing());
        assertFalse(Shiming.isToNext);
        shown.dismiss();
        // After that first dialog, gamep values 3 to 5 open no new one, because the latest dialog
        // is still the dismissed one.
        for (int gamep = 3; gamep <= 5; gamep++) guGame.buyInfoCallback.setKong(gamep, 0, 0, 0);
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(shown.isShowing());
    }

    @Test
    public void exitEndsTheGameThroughBothSdks() {
        // Exit passes through GuGame.otherExit and then the third-party otherExit, whose
        // GuGameExit callback finishes the activity.
        payClass.getInstance().exit();
        assertEquals("otherExit", last(guGame.calls));
        assertEquals("otherExit", last(other.calls));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesBothSdks() {
        // GuGame records onPause but no onDestroy, while otherClass records onPuase and onDestroy.
        // The stop step adds nothing to either list.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(asList("init", "onResume", "onPause", "onResume", "onPause"), guGame.calls);
        assertEquals(asList("init", "onResume", "onPuase", "onResume", "onPuase", "onDestroy"), other.calls);
    }

    @Test
    public void isOnlineFollowsTheActiveNetwork() {
        // Robolectric starts with a connected active network. A disconnected network and a null
        // network both make isOnline return false.
        assertTrue(PaymentCtl.isOnline(activity));
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(PaymentCtl.isOnline(activity));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(PaymentCtl.isOnline(activity));
    }
}
