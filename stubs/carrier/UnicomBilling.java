// Stand-in for China Unicom's carrier billing: takes no money and answers unpaid.
package carrier;

import android.util.Log;

public class UnicomBilling {
    public static void pay(String payCode, String goodsId, String channelId, PayListener listener) {
        Log.i("CarrierBilling", "China Unicom pay " + payCode + " goods " + goodsId + " channel " + channelId);
        listener.onPayResult(false);
    }
}
