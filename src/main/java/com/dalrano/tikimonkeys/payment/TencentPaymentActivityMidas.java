/*
 * Runs a Midas in-game purchase for a logged-in QQ or WeChat user and relays the outcome to Unity.
 * setUpPayment must run first: it copies the session values from the login result into fields and
 * initialises the Midas API with them. purchase then reuses those fields and builds a goods
 * request whose product id comes from GenerateGoods. It launches payment on the UI thread with
 * this object as callback. MidasPayCallBack maps the result code to a PaymentSuccess or
 * PaymentFail message carrying the goods id stored by the last purchase.
 */
package com.dalrano.tikimonkeys.payment;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dalrano.tikimonkeys.TencentActivity;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.midas.api.request.APMidasGoodsRequest;
import com.tencent.midas.comm.APLog;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.TokenRet;
import com.unity3d.player.UnityPlayer;

public class TencentPaymentActivityMidas implements IAPMidasPayCallBack{
    private static String tag = "Tencent";

    /**
     * The constructor casts its Activity to TencentActivity, so any other Activity type throws
     * ClassCastException.
     */
    private TencentActivity activity;
    private String currentGoodsId, offerId;
    /**
     * These session fields are filled by setLoginValues and shared by setUpPayment and purchase;
     * they stay null until a login result has been applied.
     */
    private String openId, pf, pfKey, userId,qqAccessToken, qqPayToken, userKey, sessionId, sessionType;

    
    private static final String MIDAS_KEY = "MIDAS_APP_KEY_PLACEHOLDER";

    
    public TencentPaymentActivityMidas(Activity act, String offer){
        activity = (TencentActivity)act;
        offerId = offer;
    }
    
    /**
     * Picks the token by platform: for QQ the pay token becomes the open key, for WeChat the
     * access token does, and the session id and type pair changes with it. A platform other than
     * QQ or WeChat leaves every field as it was.
     */
    private void setLoginValues(LoginRet ret){
        if(ret.platform == WeGame.QQPLATID){
            openId = ret.open_id;
            pf = ret.pf;
            pfKey = ret.pf_key;
            userId = openId;        

            // Both tokens are reset before the loop so that values from an earlier login do not
            // survive when the new result lacks them; if a token type appears twice, the last one
            // wins.
            qqAccessToken = "";
            qqPayToken = "";
            for(TokenRet tr : ret.token){
                switch (tr.type) {
                    case 1: // QQ access token
                        qqAccessToken = tr.value;
                        break;
                    
                    case 2: // QQ pay token
                        qqPayToken = tr.value;
                        break;
                    
                    default:
                        break;
                }
            }
            
            userKey = qqPayToken;
            sessionId = "openid";
            sessionType = "kp_actoken";
            
        }else if(ret.platform == WeGame.WXPLATID){
            openId = ret.open_id;
            pf = ret.pf;
            pfKey = ret.pf_key;
            userId = openId;        
            
            // A missing WeChat token therefore yields an empty open key, not a value from an
            // earlier login.
            String wxAccessToken = "";
            for(TokenRet tr : ret.token){    
                switch (tr.type) {
                    case 3: // WeChat access token
                        wxAccessToken = tr.value;
                        break;
                    
                    default:
                        break;
                }
            }
        
            userKey = wxAccessToken;
            sessionId = "hy_gameid";
            sessionType = "wc_actoken";
        }
    }
    
    /**
     * This must be called before purchase; init receives the same open key and session values that
     * each later goods request repeats.
     */
    public void setUpPayment(LoginRet ret){
        setLoginValues(ret);
        
        APMidasGameRequest initRequest = new APMidasGameRequest();
        initRequest.offerId = offerId;
        initRequest.openId = openId; 
        initRequest.openKey = userKey;  
        initRequest.sessionId = sessionId; 
        initRequest.sessionType = sessionType;
        initRequest.pf = pf;
        initRequest.pfKey = pfKey;
        APMidasPayAPI.init(activity, initRequest);
        APMidasPayAPI.setEnv("release");
    }
    
    public void purchase(String id, String cost){
        // The id is stored because the payment callback arrives later and needs it to report which
        // goods were bought; a second purchase before that callback overwrites it.
        currentGoodsId = id;
        final APMidasGoodsRequest request = new APMidasGoodsRequest();
        request.offerId = offerId;
        // userId equals openId on both platforms, so the init request and the goods request
        // identify the same user.
        request.openId = userId; 
        request.openKey = userKey;  
        request.sessionId = sessionId; 
        request.sessionType = sessionType;
        request.zoneId = "1";
        request.pf = pf; 
        request.pfKey = pfKey; 
        request.saveValue = "1";
        request.acctType = "common";
        request.tokenType = 3;
        
        // The product id is the signed string from GenerateGoods, built with isCanChange false,
        // which sets appmode to "1".
        request.prodcutId = GenerateGoods.getGoodsInfo(false, currentGoodsId, cost, MIDAS_KEY);
        
        activity.runOnUiThread(new Runnable() {

            public void run()
            {
                // This instance is the callback, so Midas answers through MidasPayCallBack or
                // MidasPayNeedLogin.
                APMidasPayAPI.launchPay(activity, request, TencentPaymentActivityMidas.this);
            }
        });
    }

    /**
     * This only shows a toast and logs, so Unity gets neither PaymentSuccess nor PaymentFail for
     * this purchase.
     */
    public void MidasPayNeedLogin() {
        Toast toast = Toast.makeText(activity, "支付回调", Toast.LENGTH_LONG);
        
        toast.show() ;
        
        Log.d(tag, "MidasPayCallBack NeedLogin");
    }
    
    public void MidasPayCallBack(APMidasResponse responseInfo) {
        Log.d(tag,"MidasPayCallBack : "+responseInfo.resultCode);
        // Only resultCode 0 counts as success; every other code is sent to Unity as PaymentFail
        // with the stored goods id.
        switch (responseInfo.resultCode) {
            case 0:
                paymentSuccess();
                break;
            default:
                paymentFail(responseInfo.resultCode);
                break;
        }
        
        // The toast and the APLog lines run for every result code, after the Unity message has
        // been queued.
        Toast toast = Toast.makeText(activity, "支付回调", Toast.LENGTH_LONG);
        toast.show() ;
        
        APLog.i("MidasPayCallBack", "resultCode:" + responseInfo.resultCode);
        
        APLog.i("MidasPayCallBack", "resultMsg:" + responseInfo.resultMsg);
        
        APLog.i("MidasPayCallBack", "realSaveNum:" + responseInfo.realSaveNum);
        
        APLog.i("MidasPayCallBack", "payChannel:" + responseInfo.payChannel);
        
        APLog.i("MidasPayCallBack", "payState:" + responseInfo.payState);
        
        APLog.i("MidasPayCallBack", "provideState:" + responseInfo.provideState);
    }
    
    private void paymentSuccess(){
        Log.d(tag, "payment successful");
        
        // currentGoodsId is read when the runnable runs, not when the callback fires.
        activity.runOnUiThread(new Runnable() {

            public void run()
            {
                //call unity event
                UnityPlayer.UnitySendMessage("TencentPluginManager", "PaymentSuccess", currentGoodsId);
            }
        });
    }
    
    private void paymentFail(int resultCode){
        Log.d(tag, "payment fail "+resultCode);
        activity.runOnUiThread(new Runnable() {

            public void run()
            {
                // call unity event
                UnityPlayer.UnitySendMessage("TencentPluginManager", "PaymentFail", currentGoodsId);
            }
        });
        
    }

    /**
     * Maps the eight known goods ids to 1 to 8, with unknown ids giving 0.
     */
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
     * Only five goods ids are covered; the other three and any unknown id return an empty string.
     */
    public static String GetUnicomPayCode(String id){
        return id.equals("DoubleCoins") ? "131028014087" : id.equals("StarterPack") ? "131028014056" : id.equals("PileOfRubies") ?  "131028014056" : id.equals("CrownOfRubies") ? "131028014075" : id.equals("BagOfRubies") ? "131028014087" : "";
    
    }

}
