// Stand-in for China Mobile's carrier billing: takes no money and answers unpaid.
package carrier;

import android.util.Log;

public class MobileBilling {
    public static void pay(String appId, String appKey, String payCode, PayListener listener) {
        Log.i("CarrierBilling", "China Mobile app " + appId + " pay " + payCode);
        listener.onPayResult(false);
    }
}
