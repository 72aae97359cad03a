// Stand-in for the third-party pay SDK's init callback, told of earlier orders and whether they were paid.
package com.gugame.othersdk;

public interface GuGameOtherInitCallback {
    void payQuery(String payName, boolean sf);
}
