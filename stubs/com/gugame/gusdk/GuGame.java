// Stand-in for the GuGame billing SDK: no billing is done. Every pay answers unpaid (payFaild), unless a
// test's own call to answerNext chose another answer for the next order. It records the calls it gets.
package com.gugame.gusdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class GuGame {

    public static final int UNPAID = 0, PAID = 1, OTHER_SDK = 2;

    /** Payment route switch that the SDK's config sets; codes of 100 and up are paid only on 1 or 3. */
    public static int c1;

    private static final GuGame instance = new GuGame();

    public static GuGame getInstance() {
        return instance;
    }

    /** The calls received, in order, such as "pay 5 true" or "otherTj 20". */
    public final List<String> calls = new ArrayList<String>();
    /** The config callback that init was given. */
    public BuyInfoCallback buyInfoCallback;
    private Activity activity;
    private int next = UNPAID;

    public void answerNext(int answer) {
        next = answer;
    }

    public void init(Activity activity, Context context, boolean option1, boolean option2, BuyInfoCallback callback) {
        this.activity = activity;
        buyInfoCallback = callback;
        calls.add("init");
        callback.onCreateAfter();
    }

    public void pay(String code, boolean option, GuGameCallback callback, OtherSDKCallback other) {
        calls.add("pay " + code + " " + option);
        answer(code, callback, other);
    }

    public void pay(String code, GuGameCallback callback, OtherSDKCallback other) {
        calls.add("pay " + code);
        answer(code, callback, other);
    }

    private void answer(String code, GuGameCallback callback, OtherSDKCallback other) {
        int answer = next;
        next = UNPAID;
        if (answer == PAID) {
            callback.paySusses();
        } else if (answer == OTHER_SDK) {
            other.pay(code, code);
        } else {
            callback.payFaild();
        }
    }

    public void otherExit(OtherSDKCallback other) {
        calls.add("otherExit");
        other.orherExit();
    }

    public void otherTj(int type) {
        calls.add("otherTj " + type);
    }

    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void GuGameExit() {
        activity.finish();
    }

    public void onResume() {
        calls.add("onResume");
    }

    public void onPause() {
        calls.add("onPause");
    }
}
