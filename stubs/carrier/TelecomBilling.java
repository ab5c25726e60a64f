// Stand-in for China Telecom's carrier billing: takes no money and answers unpaid.
package carrier;

import android.util.Log;

public class TelecomBilling {
    public static void pay(String payCode, String gameName, PayListener listener) {
        Log.i("CarrierBilling", "China Telecom pay " + payCode + " for " + gameName);
        listener.onPayResult(false);
    }
}
