// Stand-in for the sign-in SDK (QQ and WeChat): a login signs nobody in; it answers with a made-up open id and
// made-up tokens of the types that platform gives (QQ: 1 access, 2 pay; WeChat: 3 access).
package com.tencent.msdk;

import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.TokenRet;

import java.util.UUID;

public class WeGame {
    public static final int WXPLATID = 1;
    public static final int QQPLATID = 2;

    public static LoginRet login(int platform) {
        LoginRet ret = new LoginRet();
        ret.platform = platform;
        ret.open_id = UUID.randomUUID().toString();
        ret.pf = platform == QQPLATID ? "qq_m_qq" : "wechat_wx";
        ret.pf_key = UUID.randomUUID().toString();
        for (int type : platform == QQPLATID ? new int[]{1, 2} : new int[]{3}) {
            ret.token.add(new TokenRet(type, UUID.randomUUID().toString()));
        }
        return ret;
    }
}
