/*
 * Holds a code, a message and an arbitrary data object; the class has setters only.
 */
package com.quavanor.xllc.login.model;

/**
 * 返回给H5页面的结果 {code, msg, data}
 */
public class ResultModel {

    private String code;
    private String msg;
    private Object data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
