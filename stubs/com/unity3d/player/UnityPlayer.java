// Stand-in for the Unity engine's UnityPlayer: keeps each message sent to the Unity side so a run can read it.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    /** Messages sent, each as "gameObject.method(message)". */
    public static final List<String> sent = new ArrayList<String>();

    /**
     * In this stub the message is only appended to sent. Unity's UnitySendMessage instead delivers
     * it to the named method on the named GameObject in the running scene.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        sent.add(gameObject + "." + method + "(" + message + ")");
    }
}
