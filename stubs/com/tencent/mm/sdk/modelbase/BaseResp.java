// Stand-in for the WeChat SDK's response base class: the result WeChat hands back (see WXAPIFactory).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
    public String transaction;
}
