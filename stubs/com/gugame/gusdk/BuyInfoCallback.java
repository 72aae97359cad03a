// Stand-in for the GuGame billing SDK's config callback.
package com.gugame.gusdk;

public interface BuyInfoCallback {
    void setHappiness(int xa, int xb, int xc);

    void setMyDlog(int paymode);

    void setOtherKong(String xa, String xb, String xc);

    void setSound(boolean gameb);

    void setKong(int gamep, int gamec, int buy, int gameh);

    void setMianFei(int free);

    void setMonth(int month);

    void setdrop(int drop, int drop2, int drop3);

    void onCreateAfter();
}
