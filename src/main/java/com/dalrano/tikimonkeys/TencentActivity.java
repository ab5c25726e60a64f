/*
 * Entry activity that Unity calls into. onCreate builds the Midas payment for the offer id and
 * registers the activity with the static SMS payment, which onDestroy tears down. A purchase
 * relies on an earlier login for its key.
 */
package com.dalrano.tikimonkeys;

import android.app.Activity;
import android.os.Bundle;

import com.dalrano.tikimonkeys.payment.TencentPaymentActivityMidas;
import com.dalrano.tikimonkeys.payment.TencentPaymentActivitySMS;
import com.tencent.msdk.WeGame;

public class TencentActivity extends Activity {
    private static final String OFFER_ID = "OFFER_ID_PLACEHOLDER";

    TencentPaymentActivityMidas midasPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        midasPayment = new TencentPaymentActivityMidas(this, OFFER_ID);
        TencentPaymentActivitySMS.init(this);
    }

    @Override
    protected void onDestroy(){
        TencentPaymentActivitySMS.onDestroy();
        super.onDestroy();
    }

    // called by Unity with WeGame.QQPLATID or WeGame.WXPLATID
    public void login(int platform){
        // The sign-in result goes straight to setUpPayment, which per the tests picks the pay key
        // by platform.
        midasPayment.setUpPayment(WeGame.login(platform));
    }

    // called by Unity
    public void purchase(String id, String cost){
        midasPayment.purchase(id, cost);
    }
}
