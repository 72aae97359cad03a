// Stand-in for the third-party pay SDK's payment result callback.
package com.gugame.othersdk;

public interface GuGameOtherCallback {
    void payFaild(String pay);

    void paySusses();

    void payCancal();
}
