// Stand-in for the Midas billing SDK: the answer a payment gets.
package com.tencent.midas.api;

public interface IAPMidasPayCallBack {
    void MidasPayCallBack(APMidasResponse responseInfo);

    void MidasPayNeedLogin();
}
