/*
 * Drives the GuGame SDK for the game. init starts the SDK with buyInfoCallback, which receives
 * configuration values and writes them as flags on the shared activity, and it also starts a
 * thread that sets the activity's GA flag. pay sends a numeric code to one of two GuGame pay
 * calls. Outcomes return through guGameCallback, or through guGameOtherCallback after
 * otherSDKCallback hands the payment to the third-party SDK, and all of them end in
 * PaymentCtl.success or fail. Every callback reads the static mActivity and mContext, so init must
 * run first.
 */
package com.Melvalia;

import android.content.Context;
import android.util.Log;

import com.LCSDK.TelephoneUtils;
import com.gugame.gusdk.BuyInfoCallback;
import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.GuGameCallback;
import com.gugame.gusdk.OtherSDKCallback;
import com.gugame.gusdk.PhoneUtils;
import com.gugame.gusdk.Shiming;
import com.gugame.othersdk.GuGameOtherCallback;
import com.gugame.othersdk.GuGameOtherExitCallback;
import com.gugame.othersdk.otherClass;
import com.szgd.Runningzombies.egame.StartApplication;
import com.szgd.Runningzombies.egame.UnityPlayerActivity;

public class payClass {

    /**
     * Created on the first getInstance call and shared afterwards by PaymentCtl and the lifecycle
     * methods.
     */
    public static payClass instance = null;
    public static UnityPlayerActivity mActivity;
    public static Context mContext;

    public static payClass getInstance() {
        if (instance == null) {
            synchronized(payClass.class){
                instance = new payClass();
            }
        }
        return instance;
    }

    public void init(UnityPlayerActivity mactivity, Context mcontext) {
        // 初始化GuGame sdk，并注册计费配置回调
        mActivity = mactivity;
        mContext = mcontext;
        // The fields above are assigned before this call, so buyInfoCallback already has the
        // activity and context when the SDK invokes it.
        GuGame.getInstance().init(mActivity, mContext, true, true, buyInfoCallback);
        // The lookup runs off the calling thread, so GA keeps its old value until it finishes;
        // only the string "1" gives 1, and anything else, null included, gives 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(TelephoneUtils.showHuoDong(mActivity))) {
                    mActivity.GA = 1;
                } else {
                    mActivity.GA = 0;
                }
            }
        }).start();
    }

    public static int isshow = 0;
    /**
     * jj1 and aa1 start at 1 and 0 and are overwritten by the second and third arguments of
     * setHappiness.
     */
    public static int jj1 = 1;
    public static int aa1 = 0;
    public static boolean isShowCustomize = true;

    /**
     * Given to GuGame's pay and otherExit; it forwards a payment to the third-party SDK with both
     * price strings and guGameOtherCallback, and an exit with guGameOtherExitCallback.
     */
    public static OtherSDKCallback otherSDKCallback = new OtherSDKCallback(){

        @Override
        public void pay(String lessPay, String fullPay) {
            otherClass.getInstance().pay(lessPay, fullPay, guGameOtherCallback);

        }

        @Override
        public void orherExit() {
            otherClass.getInstance().otherExit(guGameOtherExitCallback);

        }
    };

    /**
     * Listener for GuGame's own payments; a cancel is reported as a failure, so the game only ever
     * sees success or fail.
     */
    public static GuGameCallback guGameCallback = new GuGameCallback() {

        @Override
        public void payFaild() {
            // FunnyGameSDK道具购买失败-此处可以添加自己的处理逻辑
            // 在此处做fail
            PaymentCtl.fail();
        }

        @Override
        public void paySusses() {
            // FunnyGameSDK道具购买回调-此处可以添加自己的处理逻辑
            PaymentCtl.success();
        }

        @Override
        public void payCancal() {
            // FunnyGameSDK道具购买取消-此处可以添加自己的处理逻辑
            // 在此处做fail
            PaymentCtl.fail();
        }
    };

    /**
     * Listener for third-party payments; for each outcome it reports to PaymentCtl, passes its own
     * code to otherTj (20 for success, 30 for failure, 40 for cancel) and shows a toast.
     */
    public static GuGameOtherCallback guGameOtherCallback = new GuGameOtherCallback() {

        @Override
        public void payFaild(String pay) {
            // 第三方支付失败-此处可以添加自己的处理逻辑
            // 在此处做fail
            PaymentCtl.fail();
            GuGame.getInstance().otherTj(30);
            Log.i("jill", "res="+pay);
            GuGame.getInstance().showToast("\u05a7支付失败");
        }

        @Override
        public void paySusses() {
            // 第三方支付回调-此处可以添加自己的处理逻辑
            PaymentCtl.success();
            GuGame.getInstance().otherTj(20);
            GuGame.getInstance().showToast("\u05a7支付成功");
        }

        @Override
        public void payCancal() {
            // 第三方支付取消-此处可以添加自己的处理逻辑
            // 在此处做fail
            PaymentCtl.fail();
            GuGame.getInstance().otherTj(40);
            GuGame.getInstance().showToast("取消支付");

        }
    };

    public static GuGameOtherExitCallback guGameOtherExitCallback = new GuGameOtherExitCallback() {

        @Override
        public void GuGameExit() {
            // sdk退出回调接口
            GuGame.getInstance().GuGameExit();
        }
    };

    /**
     * Holds the last code passed to pay, as the raw string.
     */
    public static String SIM_ID="";

    public static BuyInfoCallback buyInfoCallback = new BuyInfoCallback(){

        @Override
        public void setHappiness(int xa, int xb, int xc) {
            // jj1 and aa1 are stored before the xa check, so they update whatever xa is.
            jj1 = xb;
            aa1 = xc;
            // xa sets the pair xianshi, xinshou: 0 gives 1,0; 1 and 4 give 1,1; 2 and 3 give 0,1;
            // any other value leaves both unchanged.
            if (xa ==1) {
                mActivity.xianshi = 1;
                mActivity.xinshou = 1;
            } else if (xa == 0) {
                mActivity.xianshi = 1;
                mActivity.xinshou = 0;
            } else if (xa == 2) {
                mActivity.xianshi = 0;
                mActivity.xinshou = 1;
            } else if (xa == 3) {
                mActivity.xianshi = 0;
                mActivity.xinshou = 1;
            } else if(xa == 4){
                mActivity.xianshi = 1;
                mActivity.xinshou = 1;
            }


            if (PhoneUtils.getChannelName(mActivity, "UMENG_CHANNEL").equals("小米")) {
                if (xc == 32) {
                }
            }
        }

        @Override
        public void setMyDlog(int paymode) {

        }

        @Override
        public void setOtherKong(String xa, String xb, String xc) {

        }

        @Override
        public void setSound(boolean gameb) {

        }

        @Override
        public void setKong(int gamep, int gamec, int buy, int gameh) {
            // buy sets isView, pt and st: 2 gives 1,1,1; 1 gives 1,0,2; 0 gives 0,1,1; other
            // values leave them unchanged.
            if (buy == 2) {
                mActivity.isView = 1;
                mActivity.pt = 1;
                mActivity.st = 1;
            } else if (buy == 1) {
                mActivity.isView = 1;
                mActivity.pt = 0;
                mActivity.st = 2;
            } else if (buy == 0) {
                mActivity.isView = 0;
                mActivity.pt = 1;
                mActivity.st = 1;
            }
            // gamep 1, 3 and 5 set showkefu to 1, and 0, 2 and 4 set it to 0. Values 2 to 5 also
            // show the customize dialog, but only the first time, because isShowCustomize is then
            // cleared. Values 2 and 3 also set Shiming.isToNext to false.
            if (gamep == 0) {
                mActivity.showkefu = 0;
            } else if (gamep == 1) {
                mActivity.showkefu = 1;
            } else if (gamep == 2) {
                mActivity.showkefu = 0;
                Shiming.isToNext = false;
                if (isShowCustomize) {
                    Shiming.showCustomizeDialog(mContext, mActivity);
                    isShowCustomize = false;
                }
            } else if (gamep == 3) {
                mActivity.showkefu = 1;
                Shiming.isToNext = false;
                if (isShowCustomize) {
                    Shiming.showCustomizeDialog(mContext, mActivity);
                    isShowCustomize = false;
                }
            } else if (gamep == 4) {
                mActivity.showkefu = 0;
                if (isShowCustomize) {
                    Shiming.showCustomizeDialog(mContext, mActivity);
                    isShowCustomize = false;
                }
            } else if (gamep == 5) {
                mActivity.showkefu = 1;
                if (isShowCustomize) {
                    Shiming.showCustomizeDialog(mContext, mActivity);
                    isShowCustomize = false;
                }
            }
            // Only gamec 1 sets isGoumai; 0 and 2 clear both flags, and any other value, negatives
            // included, sets sc instead.
            if (gamec == 0) {
                mActivity.isGoumai = 0;
                mActivity.sc = 0;
            } else if (gamec == 1) {
                mActivity.isGoumai = 1;
                mActivity.sc = 0;
            } else if (gamec == 2) {
                mActivity.isGoumai = 0;
                mActivity.sc = 0;
            } else {
                mActivity.isGoumai = 0;
                mActivity.sc = 1;
            }
        }

        @Override
        public void setMianFei(int free) {

        }

        @Override
        public void setMonth(int month) {

        }

        @Override
        public void setdrop(int drop, int drop2, int drop3) {
            mActivity.DropA = drop;
            // drop3 sets DropC, DropD and DropE: 0 gives 0,0,0; 1 gives 1,1,1; 2 gives 1,0,0; 3
            // gives 1,0,1; 4 gives 1,1,0; other values keep the previous flags.
            if (drop3 == 0) {
                mActivity.DropC = 0;
                mActivity.DropD = 0;
                mActivity.DropE = 0;
            } else if (drop3 == 1) {
                mActivity.DropC = 1;
                mActivity.DropD = 1;
                mActivity.DropE = 1;
            } else if (drop3 == 2) {
                mActivity.DropC = 1;
                mActivity.DropD = 0;
                mActivity.DropE = 0;
            } else if (drop3 == 3) {
                mActivity.DropC = 1;
                mActivity.DropD = 0;
                mActivity.DropE = 1;
            } else if (drop3 == 4) {
                mActivity.DropC = 1;
                mActivity.DropD = 1;
                mActivity.DropE = 0;
            }

            // A drop2 of 2 becomes DropB 1 with yan 1.5; any other drop2 is copied into DropB and
            // yan is set to 0.
            if (drop2 == 2) {
                mActivity.DropB = 1;
                mActivity.yan = 1.5f;
            } else {
                mActivity.DropB = drop2;
                mActivity.yan = 0.0f;
            }

            if (drop3 > 0) {
                if (GuGame.c1 == 1) {
                    int p = PhoneUtils.getProvidersType(mContext);
                    if (p == 1) {

                    }
                }
            }

        }

        @Override
        public void onCreateAfter() {
            // Forwards the SDK's post-create signal to the application object's static instance.
            StartApplication.instance.onCreateAfter();
        }
    };

    /**
     * For example, "105" is at least 100, so when GuGame.c1 is 1 or 3 it pays with "5" through the
     * overload without the flag, and otherwise it reports failure immediately. "7" is sent
     * unchanged with the true flag. A non-numeric id makes parseInt throw before anything is sent,
     * though SIM_ID has already been updated.
     */
    public void pay(String id) {
        Log.e("liny", "payCode=" + id);
        SIM_ID = id;
        int id_int = Integer.parseInt(id);
        if (id_int >= 100) {
            if (GuGame.c1 == 1 || GuGame.c1 == 3) {
                GuGame.getInstance().pay(String.valueOf(id_int - 100), guGameCallback, otherSDKCallback);
            } else {
                PaymentCtl.fail();
            }
        } else {
            GuGame.getInstance().pay(SIM_ID, true, guGameCallback, otherSDKCallback);
        }
    }

    /**
     * The exit is delegated to GuGame along with otherSDKCallback, whose orherExit forwards to the
     * third-party exit.
     */
    public void exit() {
        // 退出游戏
        GuGame.getInstance().otherExit(otherSDKCallback);
    }

    /**
     * Both SDKs are resumed together, so this should be called from the activity's matching
     * lifecycle callback, as should onPause.
     */
    public void onResume() {
        GuGame.getInstance().onResume();
        otherClass.getInstance().onResume();
    }

    public void onPause() {
        GuGame.getInstance().onPause();
        otherClass.getInstance().onPuase();
    }

    /**
     * Only the third-party SDK is destroyed here; GuGame gets no destroy call.
     */
    public void onDestroy() {
        otherClass.getInstance().onDestroy();
    }
}
