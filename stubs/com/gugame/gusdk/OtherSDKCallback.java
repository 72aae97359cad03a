// Stand-in for the GuGame billing SDK's hand-over to the third-party pay SDK.
package com.gugame.gusdk;

public interface OtherSDKCallback {
    void pay(String lessPay, String fullPay);

    void orherExit();
}
