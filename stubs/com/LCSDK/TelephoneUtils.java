// Stand-in for the LC phone/channel SDK: phone and channel facts from Android; no activity server is asked.
package com.LCSDK;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.gugame.gusdk.PhoneUtils;

public class TelephoneUtils {

    /** What showHuoDong answers: "0" (no activity) unless a test's own call sets it. */
    public static String huoDong = "0";

    public static String getIMSI(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
    }

    public static String getChannelID(Context context, String name) {
        return PhoneUtils.getChannelName(context, name);
    }

    public static String showHuoDong(Context context) {
        return huoDong;
    }
}
