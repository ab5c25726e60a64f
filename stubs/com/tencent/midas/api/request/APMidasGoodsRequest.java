// Stand-in for the Midas billing SDK: a goods payment request, with the fields the plug-in sets.
package com.tencent.midas.api.request;

public class APMidasGoodsRequest extends APMidasGameRequest {
    public String zoneId, saveValue, acctType, prodcutId;
    public int tokenType;
}
