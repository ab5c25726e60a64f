/*
 * Charges for goods through carrier SMS billing chosen by the SIM operator and reports the result
 * to Unity. All state is static. init stores the activity and its application context. purchase
 * records the goods id, picks a billing call from the operator code and hands it the shared
 * listener. The listener turns the paid flag into a PaymentSuccess or PaymentFail message for the
 * stored goods id.
 */
package com.dalrano.tikimonkeys.payment;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import carrier.MobileBilling;
import carrier.PayListener;
import carrier.TelecomBilling;
import carrier.UnicomBilling;

public class TencentPaymentActivitySMS{
    private static String tag = "Tencent";
    /**
     * Set only by init: purchase reads context and the result handlers read activity, so init must
     * run first or both throw NullPointerException.
     */
    private static Context context;
    private static Activity activity;
    /**
     * Overwritten by every purchase call and read only when a result is reported.
     */
    private static String currentGoodsId; 
    private static int channel;
    private static String result;

    private static final String APPKEY = "SMS_APP_KEY_PLACEHOLDER";
    private static final String GAME_NAME = "海盗猴";
    private static final String APPID = "SMS_APP_ID_PLACEHOLDER";
    private static final String GAME_ID = "GAME_ID_PLACEHOLDER";
    private static final String OFFER_ID = "OFFER_ID_PLACEHOLDER";
    private static final String CHANNEL_ID = "2002";

    /**
     * One listener serves every carrier and carries no goods id, so a result is matched to
     * whatever currentGoodsId holds when it fires.
     */
    private static final PayListener payListener = new PayListener() {
        public void onPayResult(boolean paid) {
            if (paid) {
                paymentSuccess();
            } else {
                paymentFail();
            }
        }
    };
    
    public static void init(Activity act){
        activity = act;
        context = activity.getApplicationContext();
    }

    
    public static void purchase(String id, String cost){
        currentGoodsId = id;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM's MCC plus MNC as one string; each group of codes below
        // routes to one carrier's billing call.
        String operator = telephony.getSimOperator();

        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46008")) {
            LaunchMobileMMGameBase(id, cost);
        } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            LaunchUnicomWoGameBase(id, cost);
        } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            LaunchTelecomCommonGameBase(id, cost);
        } else {
            // Any other operator code fails at once without calling a billing SDK, so Unity still
            // receives PaymentFail for the goods.
            paymentFail();
        }
    }
    
    /**
     * cost is not passed on; only the goods id selects the codes sent to billing.
     */
    private static void LaunchMobileMMGameBase(String id, String cost){
        MobileBilling.pay(APPID, APPKEY, GetMobileGoodsId(id), payListener);
    }
    
    private static void LaunchUnicomWoGameBase(String id, String cost){
        // Unicom billing receives both a pay code and a goods id, taken from two separate lookups
        // on the same id.
        UnicomBilling.pay(GetUnicomPayCode(id), GetUnicomGoodsId(id), CHANNEL_ID, payListener);
    }
    
    private static void LaunchTelecomCommonGameBase(String id, String cost){
        TelecomBilling.pay(GetTelecomGoodsId(id), GAME_NAME, payListener);
    }
    
    private static void paymentSuccess(){
        Log.d(tag, "payment successful");
        
        // The Unity message is posted through runOnUiThread, whatever thread the listener was
        // called on.
        activity.runOnUiThread(new Runnable() {

            public void run()
            {
                //call unity event
                UnityPlayer.UnitySendMessage("TencentPluginManager", "PaymentSuccess", currentGoodsId);
            }
        });
        

    }
    
    private static void paymentFail(){
        Log.d(tag, "payment fail");
        activity.runOnUiThread(new Runnable() {

            public void run()
            {
                // call unity event
                UnityPlayer.UnitySendMessage("TencentPluginManager", "PaymentFail", currentGoodsId);
            }
        });
        
    }



    /**
     * This is empty: nothing is released and the static fields keep their last values.
     */
    public static void onDestroy() {
    }

    
    public static int GetPointId(String id){
        return id.equals("DoubleCoins") ? 1 : id.equals("StarterPack") ? 2 : id.equals("PileOfRubies") ?  3 : id.equals("CrownOfRubies") ? 4 : id.equals("BagOfRubies") ? 5 : id.equals("PurseOfRubies") ? 6 : id.equals("CartOfRubies") ? 7 : id.equals("VaultOfRubies") ? 8 : 0;
    }
    
    public static String GetMobileGoodsId(String id){
        // PurseOfRubies, CartOfRubies and VaultOfRubies map to "0", the same as an unknown id.
        return id.equals("DoubleCoins") ? "30000877210201" : id.equals("StarterPack") ? "30000877210202" : id.equals("PileOfRubies") ?  "30000877210203" : id.equals("CrownOfRubies") ? "30000877210204" : id.equals("BagOfRubies") ? "30000877210205" : id.equals("PurseOfRubies") ? "0" : id.equals("CartOfRubies") ? "0" : id.equals("VaultOfRubies") ? "0" : "0";
    }
    
    public static String GetTelecomGoodsId(String id){
        return id.equals("DoubleCoins") ? "5083046" : id.equals("StarterPack") ? "5083047" : id.equals("PileOfRubies") ?  "5083048" : id.equals("CrownOfRubies") ? "5083049" : id.equals("BagOfRubies") ? "5083050" : id.equals("PurseOfRubies") ? "0" : id.equals("CartOfRubies") ? "0" : id.equals("VaultOfRubies") ? "0" : "0";
    }
    
    public static String GetUnicomGoodsId(String id){
        return id.equals("DoubleCoins") ? "1" : id.equals("StarterPack") ? "2" : id.equals("PileOfRubies") ?  "3" : id.equals("CrownOfRubies") ? "4" : id.equals("BagOfRubies") ? "5" : id.equals("PurseOfRubies") ? "6" : id.equals("CartOfRubies") ? "7" : id.equals("VaultOfRubies") ? "8" : "0";
    }
    
    public static String GetGoodsName(String id){
        return id.equals("DoubleCoins") ? "金币提升" : id.equals("StarterPack") ? "新手礼包" : id.equals("PileOfRubies") ? "宝石手杖" : id.equals("CrownOfRubies") ? "宝石王冠" : id.equals("BagOfRubies") ? "宝石袋子" : id.equals("PurseOfRubies") ? "Purse Of Rubies" : id.equals("CartOfRubies") ? "Cart Of Rubies" : id.equals("VaultOfRubies") ? "Vault Of Rubies" : "";
    }
    
    /**
     * Only five goods ids are covered; others return an empty string, which Unicom billing then
     * receives as the pay code.
     */
    public static String GetUnicomPayCode(String id){
        return id.equals("DoubleCoins") ? "131028014087" : id.equals("StarterPack") ? "131028014056" : id.equals("PileOfRubies") ?  "131028014056" : id.equals("CrownOfRubies") ? "131028014075" : id.equals("BagOfRubies") ? "131028014087" : "";
    
    }

}
