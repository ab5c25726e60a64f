/*
 * Tests the SMS payment's carrier choice. The SIM operator code picks a billing branch, whose stub
 * logs the pay code under CarrierBilling and answers unpaid, so every purchase here ends in
 * PaymentFail to Unity.
 */
package com.dalrano.tikimonkeys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dalrano.tikimonkeys.payment.TencentPaymentActivitySMS;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class TencentPaymentActivitySMSTest {
    private ShadowTelephonyManager sim;

    @Before
    public void start() {
        // Building the activity makes onCreate register it with the static SMS payment. The SIM
        // shadow of its telephony service is kept for each test to set.
        TencentActivity activity = Robolectric.buildActivity(TencentActivity.class).setup().get();
        sim = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void chinaMobileSimPaysThroughMobileBilling() {
        sim.setSimOperator("46000");
        TencentPaymentActivitySMS.purchase("StarterPack", "6");

        // On this branch StarterPack maps to pay code 30000877210202.
        assertEquals(Collections.singletonList("China Mobile app SMS_APP_ID_PLACEHOLDER pay 30000877210202"),
                Logs.of("CarrierBilling"));
        assertEquals(Collections.singletonList("TencentPluginManager.PaymentFail(StarterPack)"), Logs.of("Unity"));
    }

    @Test
    public void eachCarrierTakesItsOwnBranch() {
        // 46001 takes the branch logged as Unicom and 46011 the one logged as Telecom; each item
        // has its own pay code.
        sim.setSimOperator("46001");
        TencentPaymentActivitySMS.purchase("CrownOfRubies", "18");
        sim.setSimOperator("46011");
        TencentPaymentActivitySMS.purchase("BagOfRubies", "12");
        // An empty operator matches no carrier, so nothing reaches CarrierBilling, yet Unity still
        // gets PaymentFail(DoubleCoins).
        sim.setSimOperator("");
        TencentPaymentActivitySMS.purchase("DoubleCoins", "6");

        assertEquals(Arrays.asList("China Unicom pay 131028014075 goods 4 channel 2002",
                "China Telecom pay 5083050 for 海盗猴"), Logs.of("CarrierBilling"));
        assertEquals(Arrays.asList("TencentPluginManager.PaymentFail(CrownOfRubies)",
                "TencentPluginManager.PaymentFail(BagOfRubies)", "TencentPluginManager.PaymentFail(DoubleCoins)"),
                Logs.of("Unity"));
    }
}
