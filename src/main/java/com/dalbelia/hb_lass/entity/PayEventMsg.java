package com.dalbelia.hb_lass.entity;

/**
 * WeChat pay result posted on EventBus; errCode 0 is paid.
 */
public class PayEventMsg {

    private int errCode;

    public PayEventMsg(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
