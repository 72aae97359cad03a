// Stand-in for the GuGame billing SDK's phone helpers.
package com.gugame.gusdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class PhoneUtils {

    /** The manifest meta-data value of that name, or "" when it can't be read. */
    public static String getChannelName(Context context, String name) {
        try {
            return String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or other. */
    public static int getProvidersType(Context context) {
        String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if (op == null) return 0;
        if (op.equals("46000") || op.equals("46002") || op.equals("46007")) return 1;
        if (op.equals("46001") || op.equals("46006")) return 2;
        if (op.equals("46003") || op.equals("46005") || op.equals("46011")) return 3;
        return 0;
    }
}
