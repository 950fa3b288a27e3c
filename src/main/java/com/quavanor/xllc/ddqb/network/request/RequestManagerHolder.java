/*
 * Holds the single RequestManager, created when the class loads, that getInstance returns.
 */
package com.quavanor.xllc.ddqb.network.request;

/**
 * 单例保持器
 */
public class RequestManagerHolder {
    static RequestManager requestManager = new RequestManager();
}
