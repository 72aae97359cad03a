/*
 * Opens WebViewDialog over a UnityPlayerActivity under Robolectric, with a local ActivityServer
 * started on a free port. The JVM's HTTP proxy properties send the dialog's POSTs to that server.
 * Tests tap links through the WebView's client and confirm the newest AlertDialog. They then idle
 * the main looper until the toast posted by the request thread appears, and finally compare the
 * grants in UnityPlayer.sent with what the server handed out. Each test stops the server and
 * clears the proxy properties afterwards, so no test reaches another test's server.
 */
package com.obdaren.zjkb.lottery;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Bratetia.DargonWarriorRace.mi.R;
import com.szgd.Runningzombies.egame.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import gameact.ActivityServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {

    /**
     * Requests to this host reach the local server through the proxy properties set in setUp.
     */
    private static final String URL = "http://app.gameact.example:9448/xyfcAct/index.php";
    /**
     * The server's eggs and award maps are keyed by this subscriber id, which setUp gives to the
     * telephony service.
     */
    private static final String IMSI = "460001234567890";
    private ActivityServer server;
    private UnityPlayerActivity activity;
    private WebViewDialog dialog;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through port().
        server = new ActivityServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The permission is granted before the activity is built, so that code reading the
        // subscriber id is allowed to do so.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId(IMSI);
        // The list is cleared after setup, so it holds only the messages sent by the test itself.
        UnityPlayer.sent.clear();
    }

    @After
    public void tearDown() {
        // The proxy properties are JVM-wide, so they are cleared here as well as stopping the
        // server.
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void open() {
        // Each call creates a fresh dialog, and later follow calls act on this newest one.
        dialog = new WebViewDialog(activity, URL);
        dialog.show();
    }

    private void follow(String link) {
        // Passes the link to the dialog's WebViewClient, as the page would when a link is tapped.
        shadowOf(dialog.mWebView).getWebViewClient().shouldOverrideUrlLoading(dialog.mWebView, link);
    }

    private static void confirm() {
        // Idling the main looper after the click runs the work that the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits, in bounded time, for the request thread's answer to reach the main looper. */
    private static void awaitToast(String expected) throws InterruptedException {
        // Waits at most 500 turns of 10 ms, about 5 s.
        for (int i = 0; i < 500 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        // The walk is depth-first and includes the root view itself.
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    private static List<String> texts(WebViewDialog dialog) {
        List<String> texts = new ArrayList<String>();
        for (TextView t : find(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            texts.add(t.getText().toString());
        }
        return texts;
    }

    private static ImageButton exitButton(WebViewDialog dialog) {
        // The first ImageButton in the dialog's view tree is taken to be the exit button.
        return find(dialog.getWindow().getDecorView(), ImageButton.class, new ArrayList<ImageButton>()).get(0);
    }

    private static int image(ImageButton button) {
        // Returns the resource id that the button's current drawable was created from, so an image
        // swap can be checked.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void onlineLoadsThePageWithTheBottomBarAndExitCloses() {
        open();
        assertEquals(URL, shadowOf(dialog.mWebView).getLastLoadedUrl());
        // A link on the same site is loaded inside the dialog's WebView.
        follow("http://app.gameact.example:9448/xyfcAct/rule.php");
        assertEquals("http://app.gameact.example:9448/xyfcAct/rule.php", shadowOf(dialog.mWebView).getLastLoadedUrl());

        ImageButton exit = exitButton(dialog);
        assertEquals(R.drawable.lcwx_exit, image(exit));
        // Pressing down swaps in the lcwx_exit_on image, and lifting restores lcwx_exit.
        exit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(R.drawable.lcwx_exit_on, image(exit));
        exit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(R.drawable.lcwx_exit, image(exit));
        exit.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backGoesBackInThePageOrClosesAndAPageErrorShowsText() {
        open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // When the page has history, back steps back once and keeps the dialog open.
        shadowOf(dialog.mWebView).setCanGoBack(true);
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(dialog.mWebView).getGoBackInvocations());
        assertTrue(dialog.isShowing());

        // Error code -2 replaces the page with the starred connection-failed text.
        shadowOf(dialog.mWebView).getWebViewClient().onReceivedError(dialog.mWebView, -2, "", URL);
        assertTrue(texts(dialog).contains("***连接失败,请检查网络或返回重试***"));
        shadowOf(dialog.mWebView).setCanGoBack(false);
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offlineShowsConnectionFailedWithTheBottomBar() {
        // With no active network, the dialog opens on the plain connection-failed text and still
        // shows the exit bar.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open();
        assertTrue(texts(dialog).contains("连接失败,请检查网络或返回重试"));
        assertEquals(R.drawable.lcwx_exit, image(exitButton(dialog)));
    }

    @Test
    public void eggExchangeGrantsTheWaitingPrizeOnce() throws Exception {
        // A waiting egg result of "4" grants shield ×10 and missile ×1, sent as GameActGift(3,10)
        // and GameActGift(2,1).
        server.eggs.put(IMSI, "4");
        open();
        follow("exchange://1");
        confirm();
        awaitToast("兑换成功");
        assertEquals(asList("Main.GameActGift(3,10)", "Main.GameActGift(2,1)"), UnityPlayer.sent);
        assertEquals("您成功兑换了护盾×10，导弹×1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(dialog.isShowing());

        // The first request removed the waiting result, so the server now answers "0" and nothing
        // new is sent.
        open();
        follow("exchange://1");
        confirm();
        awaitToast("兑换失败,暂无奖品可以兑换");
        assertEquals(2, UnityPlayer.sent.size());
    }

    @Test
    public void redeemCodeGrantsEachPairOnce() throws Exception {
        // The gift list "12,50|11,1000" holds two type,number pairs.
        server.codes.put("GIFT-88", "12,50|11,1000");
        server.note = "活动截止12月31日";
        open();
        follow("exchange://2");
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming an empty code only shows a toast, and the input dialog remains the latest
        // one.
        confirm();
        assertEquals("兑奖码不能为空", ShadowToast.getTextOfLatestToast());
        assertSame(input, ShadowAlertDialog.getLatestAlertDialog());

        // Each row gives the code entered, then the expected toast: first a valid code, then the
        // same code once it has been used, then an unknown code.
        String[][] tries = {{"GIFT-88", "兑换成功"}, {"GIFT-88", "该兑换码已使用"}, {"NOPE", "抱歉，无效兑换码"}};
        for (String[] t : tries) {
            follow("exchange://2");
            ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(t[0]);
            confirm();
            awaitToast(t[1]);
            // Every answer opens a dialog that shows the server's note.
            assertEquals(server.note, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
        // Only the first, successful attempt grants anything: one message for each pair.
        assertEquals(asList("Main.GameActGift(12,50)", "Main.GameActGift(11,1000)"), UnityPlayer.sent);

        // Once the server is stopped, the request fails, the failure toast appears and no dialog
        // is left showing.
        server.stop();
        follow("exchange://2");
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("GIFT-99");
        confirm();
        awaitToast("兑换失败,请稍后重试");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void wheelExchangeGrantsTheWaitingPrizeAndFailsWhenTheServerIsDown() throws Exception {
        // The waiting award result "5" grants five items, listed below in order.
        server.award.put(IMSI, "5");
        open();
        follow("exchange://4");
        confirm();
        awaitToast("兑换成功");
        assertEquals(asList("Main.GameActGift(12,30)", "Main.GameActGift(11,300)", "Main.GameActGift(1,3)",
                "Main.GameActGift(3,3)", "Main.GameActGift(2,1)"), UnityPlayer.sent);

        // With the server stopped, the same exchange ends in the failure toast.
        server.stop();
        open();
        follow("exchange://4");
        confirm();
        awaitToast("兑换失败,请稍后重试");
    }
}
