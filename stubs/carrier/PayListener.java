// Stand-in for the carriers' billing: the answer to a carrier payment.
package carrier;

public interface PayListener {
    void onPayResult(boolean paid);
}
