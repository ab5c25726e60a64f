/*
 * Drives the whole plug-in in Robolectric as a runnable demo that prints what reaches Unity
 * instead of asserting on it.
 */
package com.dalrano.tikimonkeys;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dalrano.tikimonkeys.alert.NativeAlert;
import com.dalrano.tikimonkeys.payment.TencentPaymentActivitySMS;
import com.tencent.msdk.WeGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Plays Unity's part: launches the plug-in, shows an alert and taps its button, logs in with QQ, buys an item
// through Midas and one by SMS on a China Mobile SIM, then prints what the plug-in sent to Unity.
// Not a test (surefire runs only *Test): mvn -q test -Dtest=PluginExample
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    @Test
    public void run() {
        TencentActivity activity = Robolectric.buildActivity(TencentActivity.class).setup().get();

        NativeAlert.showAlert(activity, "Tiki Monkeys", "Buy more rubies?", "Yes", "No");
        // Runs pending main-looper work so the alert exists before getLatestDialog reads it, and
        // after the click so its message is sent.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.login(WeGame.QQPLATID);
        activity.purchase("PileOfRubies", "30");

        // The SIM operator must be set before the SMS purchase, which reads it to pick a carrier;
        // 46000 takes the branch the SMS tests treat as China Mobile.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        TencentPaymentActivitySMS.purchase("StarterPack", "6");

        // Prints, in order, AlertButtonClicked(Yes), PaymentFail(PileOfRubies) from the refused
        // Midas purchase and PaymentFail(StarterPack) from the SMS one.
        for (String message : Logs.of("Unity")) {
            System.out.println("to Unity: " + message);
        }
    }
}
