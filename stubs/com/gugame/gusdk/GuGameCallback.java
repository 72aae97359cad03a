// Stand-in for the GuGame billing SDK's payment result callback.
package com.gugame.gusdk;

public interface GuGameCallback {
    void payFaild();

    void paySusses();

    void payCancal();
}
