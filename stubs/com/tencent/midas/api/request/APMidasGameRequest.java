// Stand-in for the Midas billing SDK: the set-up request, with the fields the plug-in sets.
package com.tencent.midas.api.request;

public class APMidasGameRequest {
    public String offerId, openId, openKey, sessionId, sessionType, pf, pfKey;
}
