// Stand-in for the Unity side's payment bridge: hands the payment result to Unity through UnityPlayer.
package com.Unity.IAP;

import com.unity3d.player.UnityPlayer;

public class UUCBridge {

    private static final UUCBridge instance = new UUCBridge();

    public static UUCBridge getInstance() {
        return instance;
    }

    public void getSuccessful() {
        UnityPlayer.UnitySendMessage("UUCBridge", "getSuccessful", "");
    }

    public void getFailure() {
        UnityPlayer.UnitySendMessage("UUCBridge", "getFailure", "");
    }
}
