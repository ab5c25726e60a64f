// Stand-in for the Midas billing SDK. It takes no money and answers unpaid: a payment with no login key
// asks for a login, any other gets a non-zero result code.
package com.tencent.midas.api;

import android.app.Activity;
import android.util.Log;

import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.midas.api.request.APMidasGoodsRequest;

public class APMidasPayAPI {
    public static void init(Activity activity, APMidasGameRequest request) {
        Log.i("Midas", "init offer " + request.offerId + " user " + request.openId + " key " + request.openKey
                + " session " + request.sessionId + "/" + request.sessionType + " pf " + request.pf);
    }

    public static void setEnv(String env) {
        Log.i("Midas", "env " + env);
    }

    public static void launchPay(Activity activity, APMidasGoodsRequest request, IAPMidasPayCallBack callBack) {
        Log.i("Midas", "pay " + request.prodcutId);
        if (request.openKey == null || request.openKey.isEmpty()) {
            callBack.MidasPayNeedLogin();
            return;
        }
        APMidasResponse response = new APMidasResponse();
        response.resultCode = -1;
        response.resultMsg = "not paid: billing stand-in";
        callBack.MidasPayCallBack(response);
    }
}
