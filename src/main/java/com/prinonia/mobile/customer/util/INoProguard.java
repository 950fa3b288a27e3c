package com.prinonia.mobile.customer.util;

/**
 * 不能被混淆的接口
 */
public interface INoProguard {
}
