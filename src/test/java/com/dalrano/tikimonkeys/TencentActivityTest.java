/*
 * Robolectric tests of the activity's bridge to Unity. Each test builds the activity through its
 * lifecycle, drives alerts, logins and purchases, and checks what the stubs logged under Midas and
 * Unity. Since the stubs never take money, success is reached only by feeding a paid response
 * straight into the payment's callback.
 */
package com.dalrano.tikimonkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dalrano.tikimonkeys.alert.NativeAlert;
import com.dalrano.tikimonkeys.payment.TencentPaymentActivitySMS;
import com.tencent.midas.api.APMidasResponse;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.TokenRet;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TencentActivityTest {

    /**
     * setup runs create, start and resume, so the payment wiring from onCreate is in place when
     * this returns.
     */
    private TencentActivity start() {
        return Robolectric.buildActivity(TencentActivity.class).setup().get();
    }

    @Test
    public void launcherStartsThePluginAndDestroysIt() {
        // Proves the manifest's launcher entry is this activity, so the plug-in starts with the
        // app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalrano.tikimonkeys");
        assertEquals(TencentActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<TencentActivity> controller = Robolectric.buildActivity(TencentActivity.class, launch).setup();
        controller.get().purchase("DoubleCoins", "6");        // the Midas payment is there, and wants a login
        assertEquals("支付回调", ShadowToast.getTextOfLatestToast());
        TencentPaymentActivitySMS.purchase("DoubleCoins", "6"); // the SMS payment knows the activity; no SIM here
        assertEquals(Collections.singletonList("TencentPluginManager.PaymentFail(DoubleCoins)"), Logs.of("Unity"));
        // destroy runs onDestroy, which tears down the SMS payment registered in onCreate.
        controller.destroy();
    }

    private static void idle() {
        // Alerts and their click messages go through the main looper; idling runs them so dialogs
        // and log lines exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog showAlert(TencentActivity activity) {
        NativeAlert.showAlert(activity, "Title", "Message", "OK", "Later");
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void alertTapSendsTheButtonsLabel() {
        AlertDialog alert = showAlert(start());

        // Both buttons must show text size 16, within 0.01.
        assertEquals(16f, alert.getButton(DialogInterface.BUTTON_POSITIVE).getTextSize(), 0.01f);
        assertEquals(16f, alert.getButton(DialogInterface.BUTTON_NEGATIVE).getTextSize(), 0.01f);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("TencentPluginManager.AlertButtonClicked(OK)"), Logs.of("Unity"));
    }

    @Test
    public void alertNegativeTapAndCancel() {
        TencentActivity activity = start();
        showAlert(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling rather than tapping a button sends AlertCancelled with an empty argument.
        showAlert(activity).cancel();
        idle();

        assertEquals(Arrays.asList("TencentPluginManager.AlertButtonClicked(Later)", "TencentPluginManager.AlertCancelled()"),
                Logs.of("Unity"));
    }

    @Test
    public void qqLoginThenPurchaseIsRefusedUnpaid() {
        TencentActivity activity = start();
        activity.login(WeGame.QQPLATID);
        activity.purchase("PileOfRubies", "30");

        // List.toString joins the Midas log into one string, so contains() can find each fragment
        // whatever line it is on.
        String midas = Logs.of("Midas").toString();
        // A QQ login sets the session to openid/kp_actoken.
        assertTrue(midas.contains(" session openid/kp_actoken "));
        // A cost of 30 becomes 300 in payitem, ten times the cost, with quantity 1.
        assertTrue(midas.contains("payitem=PileOfRubies*300*1"));
        assertEquals(Collections.singletonList("TencentPluginManager.PaymentFail(PileOfRubies)"), Logs.of("Unity"));
        assertEquals("支付回调", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The tokens get the fixed values token1, token2 and so on, so the log shows which one became
     * the key.
     */
    private static LoginRet loginRet(int platform, int... tokenTypes) {
        LoginRet ret = new LoginRet();
        ret.platform = platform;
        ret.open_id = "user";
        for (int type : tokenTypes) {
            ret.token.add(new TokenRet(type, "token" + type));
        }
        return ret;
    }

    @Test
    public void eachPlatformPicksItsOwnKey() {
        TencentActivity activity = start();
        activity.midasPayment.setUpPayment(loginRet(WeGame.QQPLATID, 1, 2, 3));
        activity.midasPayment.setUpPayment(loginRet(WeGame.WXPLATID, 1, 2, 3));

        String midas = Logs.of("Midas").toString();
        // Given tokens 1 to 3, QQ takes type 2 as its key and WeChat takes type 3.
        assertTrue(midas.contains(" key token2 session openid/kp_actoken "));
        assertTrue(midas.contains(" key token3 session hy_gameid/wc_actoken "));
    }

    @Test
    public void paidResultSendsSuccess() {
        TencentActivity activity = start();
        activity.purchase("BagOfRubies", "12");   // no login: Midas asks for one and the game hears nothing
        APMidasResponse paid = new APMidasResponse();
        // 0 is read as paid. The callback still names BagOfRubies, proving the payment keeps the
        // item id from the last purchase call.
        paid.resultCode = 0;
        activity.midasPayment.MidasPayCallBack(paid);
        assertEquals(Collections.singletonList("TencentPluginManager.PaymentSuccess(BagOfRubies)"), Logs.of("Unity"));
    }
}
