// Stand-in for the sign-in SDK: the answer to a login, with the fields the plug-in reads.
package com.tencent.msdk.api;

import java.util.ArrayList;
import java.util.List;

public class LoginRet {
    public int platform;
    public String open_id, pf, pf_key;
    public List<TokenRet> token = new ArrayList<TokenRet>();
}
