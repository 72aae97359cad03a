// Stand-in for the third-party pay SDK's exit callback.
package com.gugame.othersdk;

public interface GuGameOtherExitCallback {
    void GuGameExit();
}
