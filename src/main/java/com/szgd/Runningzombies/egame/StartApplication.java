/*
 * Stores the running Application in a static field once onCreate runs, so that other code can
 * reach it without a Context. onCreateAfter only writes a log line.
 */
package com.szgd.Runningzombies.egame;

import android.app.Application;
import android.util.Log;

public class StartApplication extends Application {

    public static StartApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    // 计费sdk初始化完成后回调
    public void onCreateAfter() {
        Log.i("StartApplication", "onCreateAfter");
    }
}
