// Stand-in for the third-party pay SDK: no payment is made. pay answers unpaid (payFaild), unless a test's
// own call to answerNext chose another answer for the next order. It records the calls it gets.
package com.gugame.othersdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class otherClass {

    public static final int UNPAID = 0, PAID = 1, CANCELLED = 2;

    private static final otherClass instance = new otherClass();

    public static otherClass getInstance() {
        return instance;
    }

    /** The calls received, in order, such as "pay name" or "onPuase". */
    public final List<String> calls = new ArrayList<String>();
    /** The callback that init was given, to which the SDK reports earlier confirmed orders. */
    public GuGameOtherInitCallback initCallback;
    private int next = UNPAID;

    public void answerNext(int answer) {
        next = answer;
    }

    public void init(Context context, Activity activity, GuGameOtherInitCallback callback) {
        initCallback = callback;
        calls.add("init");
    }

    public void pay(String lessPay, String fullPay, GuGameOtherCallback callback) {
        calls.add("pay " + lessPay);
        int answer = next;
        next = UNPAID;
        if (answer == PAID) {
            callback.paySusses();
        } else if (answer == CANCELLED) {
            callback.payCancal();
        } else {
            callback.payFaild("unpaid");
        }
    }

    public void otherExit(GuGameOtherExitCallback callback) {
        calls.add("otherExit");
        callback.GuGameExit();
    }

    public void onResume() {
        calls.add("onResume");
    }

    public void onPuase() {
        calls.add("onPuase");
    }

    public void onDestroy() {
        calls.add("onDestroy");
    }
}
